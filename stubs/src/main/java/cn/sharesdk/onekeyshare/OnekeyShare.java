package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's OnekeyShare (not served here). Nothing is shared. With one platform
 * chosen (setPlatform) the customize callback adjusts the content for it and the callback then gets
 * onError (that platform's app is not installed); otherwise the platform picker closes unchosen and
 * the callback gets onCancel for the first platform not hidden. Callbacks run on the main thread.
 */
public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final Set<String> hidden = new HashSet<>();
    private String platform;
    private String site;
    private String siteUrl;
    private boolean silent;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void addHiddenPlatform(String platform) {
        hidden.add(platform);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    private static Platform.ShareParams lastShared;

    /** Stand-in only: the content of the latest share handed to one platform, as that platform's app would get it. */
    public static synchronized Platform.ShareParams lastShared() {
        return lastShared;
    }

    public void show(Context context) {
        Platform target = null;
        if (platform != null) {
            target = ShareSDK.getPlatform(platform);
        } else {
            for (Platform p : ShareSDK.getPlatformList()) {
                if (!hidden.contains(p.getName())) {
                    target = p;
                    break;
                }
            }
        }
        if (target == null) {
            return;
        }
        Platform chosen = target;
        boolean direct = platform != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (direct) {
                if (customizeCallback != null) {
                    customizeCallback.onShare(chosen, params);
                }
                synchronized (OnekeyShare.class) {
                    lastShared = params;
                }
                if (callback != null) {
                    callback.onError(chosen, Platform.ACTION_SHARE, new Throwable(chosen.getName() + " client is not installed"));
                }
            } else if (callback != null) {
                callback.onCancel(chosen, Platform.ACTION_SHARE);
            }
        });
    }
}
