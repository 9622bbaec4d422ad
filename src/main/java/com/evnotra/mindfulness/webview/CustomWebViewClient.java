/*
 * Page-level WebView callbacks are forwarded, in registration order, to listeners added through
 * addOnWebViewCallBackListeners. A per-instance error flag links the calls. onPageStarted clears
 * it, and a main-frame error or any error through the older overload sets it. onPageFinished
 * reports to listeners only while the flag is clear, so a failed page gives an error callback but
 * no finish callback. For URL overrides and request interception the first listener to claim the
 * request wins. An SSL error asks the user through a dialog when an active Activity hosts the
 * view, and is cancelled otherwise.
 */
package com.evnotra.mindfulness.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.ToastUtils;

import java.util.ArrayList;

public class CustomWebViewClient extends WebViewClient {

    /**
     * Shared by all instances and bound to the main looper, so queued error callbacks run on the
     * UI thread after the current callback returns.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset by each page start and stays set until the next onPageStarted.
     */
    private boolean error = false;

    private ArrayList<OnWebViewCallBackListener> onWebViewCallBackListeners = new ArrayList<>();

    public void addOnWebViewCallBackListeners(@Nullable final OnWebViewCallBackListener onWebViewCallBackListener) {
        if (null != onWebViewCallBackListener) {
            onWebViewCallBackListeners.add(onWebViewCallBackListener);
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView webView, String url) {
        super.onPageFinished(webView, url);
        // A page whose load recorded an error is not reported as finished.
        if (!error) {
            for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                onWebViewCallBackListener.onPageFinished(webView, url);
            }
        }
    }

    @Override
    public void onPageStarted(@NonNull WebView webView, String url, @Nullable Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        error = false;
        for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onPageStarted(webView, url);
        }
    }

    @Override
    public void onReceivedError(@NonNull WebView view, @NonNull WebResourceRequest request, @NonNull WebResourceError error) {
        // Only main-frame failures mark the page as failed; subresource errors still reach
        // listeners but do not suppress onPageFinished.
        if (request.isForMainFrame()) {
            this.error = true;
        }
        handler.post(() -> {
            // Listeners hear this overload only on API 23 and above, where WebResourceError's code
            // and description exist; below that the older overload reports, so each error reaches
            // listeners through one path only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                    onWebViewCallBackListener.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }
            }
        });
        super.onReceivedError(view, request, error);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(@NonNull WebView webView, int errorCode, String description, String failingUrl) {
        // Sets the flag for every error arriving here, with no main-frame check.
        this.error = true;
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                onWebViewCallBackListener.onReceivedError(webView, errorCode, description, failingUrl);
            }
        }
    }

    @Override
    public void onReceivedSslError(@NonNull WebView view, final @NonNull SslErrorHandler handler, SslError error) {
        Activity ctv = null;
        // The dialog needs an Activity that is not finishing; any other context cancels the load
        // without a prompt.
        if (view.getContext() instanceof Activity) {
            ctv = (Activity) view.getContext();
        }
        if (ctv != null && !ctv.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setTitle("不安全的证书");
            builder.setMessage("您正在访问一个证书无效的地址,确定要继续访问吗?");
            // Each way of leaving the dialog answers the handler: Cancel and dismissal both
            // cancel, Cancel also shows a toast, and Continue proceeds past the certificate error.
            builder.setNegativeButton("取消", (di, i) -> {
                handler.cancel();
                ToastUtils.postShortToast("取消访问");
            });
            builder.setPositiveButton("继续", (di, i) -> handler.proceed());
            builder.setOnCancelListener(di -> handler.cancel());
            builder.show();
        } else {
            handler.cancel();
        }
    }

    /**
     * 处理url
     *
     * @param webView WebView
     * @param url     String
     * @return boolean
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView webView, @Nullable String url) {
        // Listeners are asked in order, and the first to return true stops the loop; if none
        // claims the URL, the default result applies.
        for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            if (onWebViewCallBackListener.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }


    /**
     * 拦截请求
     *
     * @param webView WebView
     * @param url     String
     * @return WebResourceResponse
     */
    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(@NonNull WebView webView, @Nullable String url) {
        // The first non-null response from a listener is served to the page and later listeners
        // are not asked; if there is none, the default result applies.
        for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            WebResourceResponse webResourceResponse = onWebViewCallBackListener.shouldInterceptRequest(url);
            if (null != webResourceResponse) {
                return webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }
}
