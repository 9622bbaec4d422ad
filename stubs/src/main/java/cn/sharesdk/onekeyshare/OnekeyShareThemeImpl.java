package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Stand-in for ShareSDK OnekeyShare's theme base (not served here): the pages a theme shows, and
 * a listener that does nothing with share results.
 */
public abstract class OnekeyShareThemeImpl implements PlatformActionListener {
    protected Context context;

    protected abstract void showPlatformPage(Context context);

    protected abstract void showEditPage(Context context, Platform platform, Platform.ShareParams shareParams);

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
