package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK OnekeyShare's per-platform content hook (not served here). */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
