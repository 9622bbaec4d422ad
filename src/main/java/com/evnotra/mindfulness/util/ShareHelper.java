/*
 * Wraps the ShareSDK one-key share UI: share builds an OnekeyShare from title, text, image, link
 * and platform list, and the shareWithImage, shareLink, shareContent and shareTextOnly entry
 * points call it with some fields empty and their own customize callback. Results fan out through
 * a CompositeShareListener to a theme object, an EventBus poster and the caller's optional
 * listener. applyPlatformFilter narrows the platforms offered, and fillShareParams swaps in
 * per-platform text, title, image and link for WeChat chat, WeChat Moments and QQ.
 */
package com.evnotra.mindfulness.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareThemeImpl;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evnotra.mindfulness.share.ShareCallback;
import com.evnotra.mindfulness.share.ShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ShareHelper {
    /**
     * Rewrites several older image host prefixes to one current host and passes null through;
     * other URLs come back unchanged.
     */
    private static String normalizeImageUrl(String url) {
        return url == null ? null : url.replace("//image.legacy-vendor.example", "//img.vendor.example").replace("//img.legacy-vendor.example", "//img.vendor.example").replace("//imgshare.vendor.example/image", "//img.vendor.example").replace("//image.vendor.example", "//img.vendor.example");
    }

    /**
     * With exactly one requested name matching a registered platform, that platform is set
     * directly. Otherwise every registered platform not named in the list is hidden, so a single
     * unknown name hides all of them; a null or empty list leaves every platform shown.
     */
    private static void applyPlatformFilter(OnekeyShare oks, List platforms) {
        boolean platformSet = false;
        if (platforms != null && platforms.size() == 1) {
            for (Platform p : ShareSDK.getPlatformList()) {
                if (p.getName().equals(platforms.get(0))) {
                    oks.setPlatform(p.getName());
                    platformSet = true;
                }
            }
        }

        if (!platformSet && platforms != null && !platforms.isEmpty()) {
            for (Platform p : ShareSDK.getPlatformList()) {
                String name = p.getName();
                if (!platforms.contains(name)) {
                    oks.addHiddenPlatform(name);
                }
            }

        }
    }

    /**
     * Case-insensitive suffix test, so "a.gif" and "a.GIF" both match; a null URL is not a GIF.
     */
    private static boolean isGifUrl(String imgUrl) {
        return imgUrl != null && imgUrl.toLowerCase().endsWith("gif");
    }

    /**
     * The general content text is set first so other platforms, and WeChat Moments which sets no
     * text, keep it; each branch then overrides fields with that platform's ShareContent values.
     */
    private static void fillShareParams(ShareContent shareContent, Platform platform, Platform.ShareParams s) {
        s.setText(shareContent.getContent());
        if (Wechat.NAME.equals(platform.getName())) {
            s.setText(shareContent.getWeixinSessionContent());
            s.setImageUrl(shareContent.getWeixinSessionImage());
            s.setTitle(shareContent.getWeixinSessionTitle());
            s.setUrl(shareContent.getWeixinSessionUrl());
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            s.setTitle(shareContent.getWeixinTimelineTitle());
            s.setImageUrl(shareContent.getWeixinTimelineImage());
            s.setUrl(shareContent.getWeixinTimelineUrl());
        } else if (QQ.NAME.equals(platform.getName())) {
            s.setTitle(shareContent.getQqFriendTitle());
            s.setText(shareContent.getQqFriendContent());
            s.setImageUrl(shareContent.getQqFriendImage());
            s.setUrl(shareContent.getQqFriendUrl());
        }
    }

    private static void emptyCustomize(Platform paramPlatform, Platform.ShareParams params) {

    }

    /**
     * Theme whose platform-list and edit pages are overridden to show nothing; share registers it
     * as one of the listeners.
     */
    private static class NoPageShareTheme extends OnekeyShareThemeImpl {
        NoPageShareTheme(Context context) {
            this.context = context;
        }

        @Override
        protected void showPlatformPage(Context context) {
        }

        @Override
        protected void showEditPage(Context context, Platform platform, Platform.ShareParams shareParams) {
        }
    }

    /**
     * Posts each outcome as a ShareCallback on the default EventBus: 0 for complete, 1 for error,
     * 2 for cancel, with the platform name converted by ShareCallback.toPlatformId.
     */
    private static class EventBusShareListener implements PlatformActionListener {
        @Override
        public void onCancel(Platform platform, int action) {
            EventBus.getDefault()
                    .post(new ShareCallback(2, ShareCallback.toPlatformId(platform.getName())));
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
            EventBus.getDefault()
                    .post(new ShareCallback(0, ShareCallback.toPlatformId(platform.getName())));
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            EventBus.getDefault()
                    .post(new ShareCallback(1, ShareCallback.toPlatformId(platform.getName())));
        }
    }

    /**
     * Forwards each callback to every added listener in the order added; null listeners are
     * dropped at add time, so share can pass the caller's listener unchecked.
     */
    public static class CompositeShareListener implements PlatformActionListener {
        private final ArrayList listeners = new ArrayList();

        public void addListener(PlatformActionListener platformActionListener) {
            if (platformActionListener != null) {
                listeners.add(platformActionListener);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((PlatformActionListener) iterator.next()).onCancel(platform, action);
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((PlatformActionListener) iterator.next()).onComplete(platform, action, map);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((PlatformActionListener) iterator.next()).onError(platform, action, throwable);
            }
        }
    }

    /**
     * A GIF image is swapped for a fixed PNG URL before host normalization, and imagePath is set
     * only when non-empty. Listener, customize callback and platform filter are all set before
     * show opens the share UI with silent mode off.
     */
    public static void share(Context context, String title, String content, String image, String imagePath, String url, List platforms, PlatformActionListener platformActionListener, ShareContentCustomizeCallback shareContentCustomizeCallback) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(content);
        oks.setSite("以静");
        oks.setSiteUrl("https://www.vendor.example/app/mindfulness/download/");
        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setImageUrl(normalizeImageUrl(isGifUrl(image) ? "https://fs.vendor.example/2022112517081374480.png" : image));
        if (!TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        }
        CompositeShareListener compositeShareListener = new CompositeShareListener();
        compositeShareListener.addListener(new NoPageShareTheme(context));
        compositeShareListener.addListener(new EventBusShareListener());
        compositeShareListener.addListener(platformActionListener);
        oks.setCallback(compositeShareListener);
        oks.setShareContentCustomizeCallback(shareContentCustomizeCallback);
        applyPlatformFilter(oks, platforms);
        oks.setSilent(false);
        oks.show(context);
    }

    public static void shareWithImage(Context context, String title, String content, String image, String url, List platforms) {
        // Passes a customize callback that changes nothing and no listener of the caller.
        share(context, title, content, image, "", url, platforms, null, (ShareContentCustomizeCallback) (paramPlatform, paramShareParams) -> emptyCustomize(paramPlatform, paramShareParams));
    }

    /**
     * Shares only a local image file: title, text, image URL and link are empty strings.
     */
    public static void shareLink(Context context, String imagePath, List platforms, PlatformActionListener platformActionListener) {
        share(context, "", "", "", imagePath, "", platforms, platformActionListener, null);
    }

    /**
     * Uses the general ShareContent fields for the common request and lets fillShareParams replace
     * them per platform when ShareSDK asks for customization.
     */
    public static void shareContent(Context context, List platforms, ShareContent content) {
        share(context, content.getTitle(), content.getContent(), content.getImage(), "", content.getUrl(), platforms, null, (ShareContentCustomizeCallback) (paramPlatform, paramShareParams) -> fillShareParams(content, paramPlatform, paramShareParams));
    }

    /**
     * Shares text alone; every other field is empty and no customize callback is set.
     */
    public static void shareTextOnly(Context context, String text, List platforms, PlatformActionListener platformActionListener) {
        share(context, "", text, "", "", "", platforms, platformActionListener, null);
    }
}
