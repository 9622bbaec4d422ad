/*
 * Supplies a listener for web view events where most callbacks do nothing, so subclasses override
 * only the ones they need. Three callbacks do act. Requests to open a new window open the URL in a
 * separate page through CommonActivity. A finished page load injects the stored token and device
 * details into the page through WebViewUtil.insertData. URL override decisions are delegated to
 * UrlRouter.
 */
package com.evnotra.mindfulness.webview;

import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.evnotra.mindfulness.ui.common.CommonActivity;
import com.evnotra.mindfulness.util.UrlRouter;

/**
 * 如果有其它处理逻辑，请单独重写对应的方法
 */
public class SimpleOnWebViewCallBack implements OnWebViewCallBackListener {


    @Override
    public void onProgress(@NonNull WebView view, int progress) {

    }

    @Override
    public void onReceivedTitle(@NonNull WebView view, String title) {

    }

    @Override
    public void onRefreshEnable(boolean enable) {

    }

    @Override
    public boolean onUrlLoading(String url) {
        // Returns false for every URL, so this default never claims a URL load.
        return false;
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallBack,
        WebChromeClient.FileChooserParams fileChooserParams) {

    }

    @Override
    public void onCreateWindow(@NonNull WebView view, Message message, String url) {
        // The Message argument is not used; only the URL is handed to the new page.
        CommonActivity.startWebPage(view.getContext(), url);
    }

    @Override
    public void onPageStarted(@NonNull WebView view, String url) {

    }

    @Override
    public void onPageFinished(@NonNull WebView view, String url) {
        // Injection runs after each page load, once the page is ready to receive the
        // script-defined variables.
        WebViewUtil.insertData(view.getContext(), view);
    }

    @Override
    public void onReceivedError(@NonNull WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(String url) {
        // Returns no replacement response for any request.
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
        // A CustomWebView passes its getRealContext() to the router, and any other WebView passes
        // its own context; the router's boolean is returned unchanged.
        return UrlRouter
                .shouldOverrideUrl(view instanceof CustomWebView ? ((CustomWebView) view).getRealContext() : view.getContext(), view, url);
    }
}
