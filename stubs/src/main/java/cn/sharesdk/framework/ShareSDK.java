package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry point (not served here). It knows the three platforms the app
 * uses (WeChat, WeChat Moments, QQ), keeps the developer settings it is given, and reaches no
 * platform: see Platform and cn.sharesdk.onekeyshare.OnekeyShare for how they answer.
 */
public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<>();
    private static final Map<String, HashMap<String, Object>> DEV_INFOS = new HashMap<>();
    private static final Map<String, String[]> SIGNED_IN = new HashMap<>();
    private static boolean removeCookieOnAuthorize;

    static {
        PLATFORMS.put(Wechat.NAME, new Wechat());
        PLATFORMS.put(WechatMoments.NAME, new WechatMoments());
        PLATFORMS.put(QQ.NAME, new QQ());
    }

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }

    public static Platform[] getPlatformList() {
        return PLATFORMS.values().toArray(new Platform[0]);
    }

    /** Each map names its platform under "platformName". */
    public static void setPlatformDevInfos(List<HashMap<String, Object>> devInfos) {
        for (HashMap<String, Object> info : devInfos) {
            DEV_INFOS.put(String.valueOf(info.get("platformName")), new HashMap<>(info));
        }
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }

    /**
     * Stand-in only: as if the platform's app were installed with this account signed in, so that
     * authorize() completes with it. A null userId signs the client out again.
     */
    public static synchronized void setSignedInClient(String platformName, String userId, String token) {
        if (userId == null) {
            SIGNED_IN.remove(platformName);
        } else {
            SIGNED_IN.put(platformName, new String[]{userId, token});
        }
    }

    static synchronized String[] signedInClient(String platformName) {
        return SIGNED_IN.get(platformName);
    }
}
