package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's WeChat Moments platform (not served here). */
public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }
}
