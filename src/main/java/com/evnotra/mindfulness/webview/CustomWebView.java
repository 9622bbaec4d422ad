/*
 * WebView subclass that configures itself on construction. Every constructor gives the super class
 * a possibly wrapped context and keeps the caller's context. It then runs init, which applies the
 * settings, installs CustomWebViewClient and CustomWebChromeClient and exposes one JsBridge to
 * page scripts, and initEvent, which wires long-click, back-key and download handling. Listeners
 * registered through addOnWebViewCallBackListener go to both clients, which forward page events to
 * them. Each loadUrl and reload first picks a cache mode from current connectivity.
 */
package com.evnotra.mindfulness.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.NetworkUtils;

import com.evnotra.mindfulness.https.UserAgentProvider;

import java.util.Map;

public class CustomWebView extends WebView {
    /**
     * The caller's own context, kept separately because the super class may have received a
     * configuration context built from it; downloads start activities through it.
     */
    private Context realContext;
    /**
     * When true, canScrollHorizontally reports true in every direction whatever the content's real
     * scroll range; when false, the answer comes from the WebView.
     */
    private boolean canScrollHor;
    /**
     * Only stored and read through isHookLeave and setHookLeave in this class.
     */
    private boolean isHookLeave = false;
    private OnWebViewCloseListener onWebViewCloseListener;
    private CustomWebViewClient client;
    private CustomWebChromeClient chromeClient;
    /**
     * The most recently added listener, used only for setRefreshEnable; earlier listeners stay
     * registered in both clients.
     */
    @Nullable
    private OnWebViewCallBackListener listener;
    private JsBridge jsBridge;

    public CustomWebView(@NonNull Context context) {
        // realContext is stored before init and initEvent, so getRealContext returns the caller's
        // context rather than the wrapped one.
        super(getFixedContext(context));
        canScrollHor = false;
        realContext = context;
        init();
        initEvent();
    }

    public CustomWebView(@NonNull Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        canScrollHor = false;
        realContext = context;
        init();
        initEvent();
    }

    public CustomWebView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        canScrollHor = false;
        realContext = context;
        init();
        initEvent();
    }

    /**
     * Below API 23 the context is replaced by a configuration context built from an empty
     * Configuration; from API 23 on it is returned as given.
     */
    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void init() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        // With wide viewport on and overview mode off, pages are not zoomed out to fit the screen
        // when they first load.
        webSettings.setLoadWithOverviewMode(false);
        //保存表单数据
        webSettings.setSaveFormData(true);
        //允许cookie
        CookieManager.getInstance().setAcceptCookie(true);
        //允许数据库
        webSettings.setDatabaseEnabled(true);
        //允许访问本地文件
        webSettings.setAllowFileAccess(true);
        //允许使用内建缩放机制
        webSettings.setSupportZoom(true);
        //允许弹窗
        webSettings.setSupportMultipleWindows(true);
        // 允许媒体自动播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        setLongClickable(true);//长按
        setScrollbarFadingEnabled(true); //滚动条
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条见于覆盖模式
        setDrawingCacheEnabled(true);// 开启绘图缓存
        //设置DomStorage API

        webSettings.setDomStorageEnabled(true);
        // Compatibility mode lets some insecure subresources load on secure pages, a middle ground
        // between always allowing and never allowing them.
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Reads the default user agent and replaces it with the one UserAgentProvider builds from
        // it, before any page loads.
        setUserAgentString(webSettings);
        client = new CustomWebViewClient();
        setWebViewClient(client);
        chromeClient = new CustomWebChromeClient();
        setWebChromeClient(chromeClient);

        // One JsBridge instance is exposed under two JavaScript names, so scripts using either
        // name reach the same object and its state.
        jsBridge = new JsBridge(this);
        addJavascriptInterface(jsBridge, "Crazy");
        addJavascriptInterface(jsBridge, "bzinner");
    }

    private void initEvent() {
        setOnLongClickListener(v -> {
            WebViewUtil.showSaveImageDialog(CustomWebView.this);
            // Returning false leaves the long click unconsumed, so default long-press handling
            // still runs after the dialog is requested.
            return false;
        });

        setOnKeyListener((v, keyCode, event) -> {
            // The back key is consumed only on key-down while history exists; otherwise returning
            // false leaves back handling to the hosting screen.
            if (canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                goBack();
                return true;
            }
            return false;
        });

        setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are not handled in the WebView; the URL goes to whatever app resolves an
            // ACTION_VIEW intent, started from the caller's context.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getRealContext().startActivity(intent);
        });
    }

    /**
     * 设置CallBackListener
     *
     * @param onWebViewCallBackListener 回调监听OnWebViewCallBackListener
     */
    public void addOnWebViewCallBackListener(@Nullable final OnWebViewCallBackListener onWebViewCallBackListener) {
        // Replaces the stored listener but appends to each client's list. After repeated calls,
        // all earlier listeners still receive page events, while only the last one gets refresh
        // toggles. Passing null clears the stored listener and adds nothing to the clients.
        listener = onWebViewCallBackListener;
        client.addOnWebViewCallBackListeners(onWebViewCallBackListener);
        chromeClient.addOnWebViewCallBackListeners(onWebViewCallBackListener);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Either condition can make this true, so setting canScrollHor never reduces what the
        // WebView itself reports.
        return canScrollHor || super.canScrollHorizontally(direction);
    }

    public void close() {
        if (onWebViewCloseListener != null) {
            onWebViewCloseListener.onWebViewClose();
        }
    }

    @NonNull
    public JsBridge getLocalObject() {
        return jsBridge;
    }

    public Context getRealContext() {
        // If realContext was never set, this falls back lazily to the view's own context, which
        // may be the wrapped configuration context.
        if (realContext == null) {
            realContext = getContext();
        }
        return realContext;
    }

    public boolean isHookLeave() {
        return isHookLeave;
    }

    @Override
    public void loadUrl(String url) {
        // The cache mode is chosen on every load: LOAD_DEFAULT when connected, and
        // LOAD_CACHE_ELSE_NETWORK when offline, so cached copies are used even if expired. The
        // second loadUrl overload and reload repeat this check.
        if (NetworkUtils.isConnected(getContext())) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (NetworkUtils.isConnected(getContext())) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void reload() {
        if (NetworkUtils.isConnected(getContext())) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        super.reload();
    }

    public void setCanScrollHor(boolean canScrollHor) {
        this.canScrollHor = canScrollHor;
    }

    public void setHookLeave(boolean hookLeave) {
        isHookLeave = hookLeave;
    }

    public void setOnWebViewCloseListener(OnWebViewCloseListener onWebViewCloseListener) {
        this.onWebViewCloseListener = onWebViewCloseListener;
    }

    public void setRefreshEnable(boolean enable) {
        // Does nothing until a non-null listener has been added.
        if (null != listener) {
            listener.onRefreshEnable(enable);
        }
    }

    public void setUserAgentString(@NonNull WebSettings webSettings) {
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(UserAgentProvider.INSTANCE.buildUserAgent(getContext(), ua));
    }

}
