/*
 * Methods marked @JavascriptInterface are called by page scripts off the UI thread, so any work
 * that touches views is posted to the WebView. They read the access token and device details, and
 * test whether a URL scheme resolves to an activity. They return the image list set by setImgs and
 * toggle horizontal scrolling and pull-to-refresh on the owning CustomWebView. They also parse
 * share JSON, post it to EventBus and then route it to the login or share path.
 */
package com.evnotra.mindfulness.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.helper.SystemInfo;
import app.helper.ToastUtils;

import com.evnotra.mindfulness.base.FRxAppCompatActivity;
import com.evnotra.mindfulness.entity.UserInfo;
import com.evnotra.mindfulness.share.ShareContent;
import com.evnotra.mindfulness.util.PrefsUtil;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JavascriptInterFace {
    /**
     * Static, so one setting affects every instance; when false, share JSON is still posted but
     * shareAction is skipped.
     */
    public static boolean isShowShareDialog = true;
    /**
     * Set from native code by setImgs and read back by getUploadImage; null until set.
     */
    private String[] imgs;
    private CustomWebView webView;
    private Context context;

    public JavascriptInterFace(@NonNull CustomWebView webView) {
        context = webView.getContext();
        this.webView = webView;
    }

    @JavascriptInterface
    public String bzAppCallback() {
        return "dsfdsfdsfsdf";
    }

    @JavascriptInterface
    public void bzHideHeaderRefresh(String enable) {
        if (checkWebView()) {
            // Only the exact string YES disables refresh; any other value, including null, enables
            // it.
            webView.setRefreshEnable("YES".equals(enable) ? false : true);
        }
    }

    @JavascriptInterface
    public void closeTouch() {
        if (checkWebView()) {
            // Setting canScrollHor to true makes the view report horizontal scrolling as possible;
            // openTouch clears it again.
            webView.setCanScrollHor(true);
        }
    }

    @NonNull
    @JavascriptInterface
    public String getBZToken() {
        return PrefsUtil.INSTANCE.getAccessToken();
    }

    @JavascriptInterface
    public void getJson(@Nullable String text, boolean http) {
        try {
            // With http true the text is used as received; otherwise it is URL-decoded as UTF-8,
            // so %7B%7D becomes {}. A null or empty result falls through to the error toast.
            String json = http ? text : (text != null ? URLDecoder.decode(text, "UTF-8") : text);
            if (!TextUtils.isEmpty(json)) {
                ShareContent shareContent = new Gson().fromJson(json, ShareContent.class);
                // The parsed content is posted to EventBus before routing, so subscribers receive
                // it whichever branch follows.
                EventBus.getDefault().post(shareContent);
                // A weixinLogin value of 1, or a type equal to the weixinLogin enum name, selects
                // the login check; the share path runs only otherwise, and only when the static
                // flag allows it.
                if (shareContent.getWeixinLogin() == 1 || shareContent.getType().equals(ShareContent.WebType.weixinLogin.toString())) {
                    checkOauth(shareContent);
                } else if (isShowShareDialog) {
                    shareAction(shareContent);
                }
                if (shareContent.getDebug() == 1) {
                    // The raw JSON is shown in a dialog only when debug is 1; posting to the view
                    // moves dialog creation onto the UI thread.
                    webView.post(() -> new AlertDialog.Builder(context).setTitle(shareContent.getTitle())
                            .setMessage(json)
                            .setPositiveButton(android.R.string.ok, null)
                            .setCancelable(false).create().show());
                }
            } else {
                ToastUtils.postShortToast("分享出错，请刷新后再试");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @JavascriptInterface
    public String getPhoneInfo() {
        // A JSONException stops adding keys, but the method still returns a JSON string holding
        // whatever was put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", "Android");
            jsonObject.put("mobileversion", SystemInfo.getSdkVersion());
            jsonObject.put("mobiletype", SystemInfo.getDeviceModel());
            jsonObject.put("version", SystemInfo.getVersionCode(context));
            jsonObject.put("network", SystemInfo.isWifi(context) ? "WIFI" : "MOBILE");
            jsonObject.put("appversion", SystemInfo.getAppVersionName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public int getSchemeCanOpen(@Nullable String json) {
        // Returns 1 only when the text contains :// and at least one activity resolves a VIEW
        // intent for it with ss appended; any other input, including null or empty, returns 0.
        if (!TextUtils.isEmpty(json) && json.contains("://")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(json + "ss"));
            List<ResolveInfo> x = context.getPackageManager().queryIntentActivities(i, PackageManager.GET_META_DATA);
            if (x.size() > 0) {
                return 1;
            }
        }
        return 0;
    }

    @NonNull
    @JavascriptInterface
    public String getUploadImage() {
        // Arrays.toString gives [a, b] for two entries; an unset list returns an empty string.
        return imgs != null ? Arrays.toString(imgs) : "";
    }

    @JavascriptInterface
    public void openTouch() {
        if (checkWebView()) {
            webView.setCanScrollHor(false);
        }
    }

    public void setImgs(@NonNull String[] imgs) {
        this.imgs = imgs;
    }

    @JavascriptInterface
    public void uploadImage(String size, String quality) {
        // The WebView's context must be an FRxAppCompatActivity, since it is cast directly.
        WebViewUtil.uploadImage2Web((FRxAppCompatActivity) webView.getContext(), webView);
    }

    private void checkOauth(@NonNull ShareContent shareContent) {
        UserInfo userInfo = PrefsUtil.INSTANCE.getUserInfo();
        if (userInfo != null) {
            userInfo.getOauth().getWechat().getAuthorized();
        }
    }

    private boolean checkWebView() {
        return webView != null;
    }

    private void getAccessToken(@NonNull Activity activity, @Nullable final String appId, @Nullable String code) {
    }

    private void loginWithWeChat(@NonNull Activity activity) {
    }

    private void shareAction(@NonNull ShareContent shareContent) {
        // Runs on the WebView's UI thread because it reads the page title and URL. An empty title
        // or content falls back to the page title, an empty image to a fixed image URL, and an
        // empty URL to the current page URL.
        webView.getHandler().post(() -> {
            if (TextUtils.isEmpty(shareContent.getTitle())) {
                shareContent.setTitle(webView.getTitle());
            }
            if (TextUtils.isEmpty(shareContent.getContent())) {
                shareContent.setContent(webView.getTitle());
            }
            if (TextUtils.isEmpty(shareContent.getImage())) {
                shareContent.setImage("https://files.example/2022112517081374480.png");
            }
            if (TextUtils.isEmpty(shareContent.getUrl())) {
                shareContent.setUrl(webView.getUrl());
            }
            if (context instanceof Activity) {
                ((FragmentActivity) context).getSupportFragmentManager();
            }
        });
    }
}
