/*
 * Holds share settings parsed from JSON, as createDefault does: a generic title, content, url and
 * image; optional per-platform overrides for WeChat chat, WeChat Moments and QQ friends; and the
 * list of platforms to offer. The per-platform getters fall back to the generic field when their
 * override is null or empty, so one generic value serves every platform unless it is overridden.
 * getSharePlatforms turns the platform tokens into ShareSDK platform names.
 */
package com.evnotra.mindfulness.share;

import android.text.TextUtils;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.Serializable;
import java.util.ArrayList;

import app.helper.JsonUtils;

/**
 * webview 的 分享、跳转、绑定用户 绑定验证码 的请求链接 方式
 */
public class ShareContent implements Serializable {
    /**
     * 假如没有任何分享内容。
     */
    public static final String DEFAULT_EMPTY_SHARECONTENT = "{\"type\":\"webShare\",\"shareList\": [\"ShareTypeSinaWeibo\",\"ShareTypeQQSpace\",\"ShareTypeWeixinSession\",\"ShareTypeWeixinTimeline\",\"ShareTypeQQFriend\"],\"content\":\"\",\"url\":\"\",\"title\":\"\",\"description\":\"\",\"image\":\"\"}";

    /**
     * The default JSON sets type to "webShare", the name of one constant here; the type field is
     * kept as a plain String, so it is not checked against these names.
     */
    public static enum WebType {
        askCode
        , getCode
        , webShare
        , shop
        , readThread
        , postThread
        , weixinLogin
        , goToXingFuShengHuo;
    }

    public enum WebStatus {
        ERROR,
        FINISH,
        START
    }

    private static final long serialVersionUID = 1L;

    private int isPostForum;
    private String bzWebviewBtn;
    private String title;
    private String description;
    private String url;
    private String image;
    private String content;
    private String from;
    private String weixinSessionContent;
    private String weixinSessionTitle;
    private String weixinSessionUrl;
    private String weixinSessionImage;
    private String weixinTimelineContent;
    private String weixinTimelineTitle;
    private String weixinTimelineUrl;
    private String weixinTimelineImage;
    private String qqSpaceTitle;
    private String qqSpaceUrl;
    private String qqSpaceImage;

    private String qqFriendContent;
    private String qqFriendTitle;
    private String qqFriendUrl;
    private String qqFriendImage;

    private String type;
    private int debug;

    private int weixinLogin;

    /**
     * Platform tokens from the JSON; when this is null, getSharePlatforms offers all three
     * supported platforms.
     */
    ArrayList<String> shareList;
    private String picFile;// 图片本地路径

    /**
     * Parses the constant JSON, whose title, url, image and content are empty strings and whose
     * list holds five tokens.
     */
    public static ShareContent createDefault() {
        return JsonUtils.fromJson(DEFAULT_EMPTY_SHARECONTENT, ShareContent.class);
    }

    /**
     * The setters replace the generic value, which every per-platform getter returns when its own
     * override is empty.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getBzWebviewBtn() {
        return bzWebviewBtn;
    }

    public String getContent() {
        return content;
    }

    public int getDebug() {
        return debug;
    }

    public String getImage() {
        return image;
    }

    public String getPicFile() {
        return picFile;
    }

    /**
     * Maps tokens in list order and keeps duplicates; only ShareTypeWeixinTimeline,
     * ShareTypeWeixinSession and ShareTypeQQFriend are recognized, and other tokens are dropped.
     * Example: the default list of five tokens yields Wechat, WechatMoments, QQ, without the Weibo
     * and QQ Space entries.
     */
    public ArrayList<String> getSharePlatforms() {
        ArrayList<String> shares = new ArrayList<>();
        if (shareList != null) {
            for (String string : shareList) {
                if (string.equals("ShareTypeWeixinTimeline")) {
                    shares.add(WechatMoments.NAME);
                }
                if (string.equals("ShareTypeWeixinSession")) {
                    shares.add(Wechat.NAME);
                }
                if (string.equals("ShareTypeQQFriend")) {
                    shares.add(QQ.NAME);
                }
            }
        } else {
            // With no list at all, all three platforms are offered in the order Moments, chat, QQ.
            shares.add(WechatMoments.NAME);
            shares.add(Wechat.NAME);
            shares.add(QQ.NAME);
        }
        return shares;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWeixinLogin() {
        return weixinLogin;
    }

    /**
     * True only when the stored value is exactly 1; 0 or any other number gives false.
     */
    public boolean isPostForum() {
        return isPostForum == 1;
    }

    /**
     * Returns the QQ friend override unless it is null or empty, and otherwise the generic
     * content; the other override getters below follow the same rule.
     */
    public String getQqFriendContent() {
        return TextUtils.isEmpty(qqFriendContent) ? content : qqFriendContent;
    }

    public String getQqFriendImage() {
        return TextUtils.isEmpty(qqFriendImage) ? image : qqFriendImage;
    }

    public String getQqFriendTitle() {
        return TextUtils.isEmpty(qqFriendTitle) ? title : qqFriendTitle;
    }

    public String getQqFriendUrl() {
        return TextUtils.isEmpty(qqFriendUrl) ? url : qqFriendUrl;
    }

    public String getWeixinSessionContent() {
        return TextUtils.isEmpty(weixinSessionContent) ? content : weixinSessionContent;
    }

    public String getWeixinSessionImage() {
        return TextUtils.isEmpty(weixinSessionImage) ? image : weixinSessionImage;
    }

    public String getWeixinSessionTitle() {
        return TextUtils.isEmpty(weixinSessionTitle) ? title : weixinSessionTitle;
    }

    public String getWeixinSessionUrl() {
        return TextUtils.isEmpty(weixinSessionUrl) ? url : weixinSessionUrl;
    }

    /**
     * Prints the override fields as stored rather than their fallbacks.
     */
    @Override
    public String toString() {
        return "ShareContent [type=" + type + ", title=" + title + ", description=" + description + ", url=" + url
                + ", image=" + image + ", content=" + content + ", from=" + from + ", weixinSessionContent="
                + weixinSessionContent + ", weixinSessionTitle=" + weixinSessionTitle + ", weixinSessionUrl="
                + weixinSessionUrl + ", weixinSessionImage=" + weixinSessionImage + ", weixinTimelineContent="
                + weixinTimelineContent + ", weixinTimelineTitle=" + weixinTimelineTitle + ", weixinTimelineUrl="
                + weixinTimelineUrl + ", weixinTimelineImage=" + weixinTimelineImage + ", qqSpaceTitle=" + qqSpaceTitle
                + ", qqSpaceUrl=" + qqSpaceUrl + ", qqSpaceImage=" + qqSpaceImage + ", debug=" + debug
                + ", weixinLogin=" + weixinLogin + ", bzWebViewBtn=" + bzWebviewBtn + ", shareList=" + shareList + "]";
    }

    /**
     * Moments has image, title and url getters with the same fallback, but no content getter.
     */
    public String getWeixinTimelineImage() {
        return TextUtils.isEmpty(weixinTimelineImage) ? image : weixinTimelineImage;
    }

    public String getWeixinTimelineTitle() {
        return TextUtils.isEmpty(weixinTimelineTitle) ? title : weixinTimelineTitle;
    }

    public String getWeixinTimelineUrl() {
        return TextUtils.isEmpty(weixinTimelineUrl) ? url : weixinTimelineUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
