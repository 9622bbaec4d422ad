package com.evnotra.mindfulness.webview;

import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public interface OnWebViewCallBackListener {
    void onCreateWindow(@NonNull WebView webView, Message resultMsg, String url);

    /**
     * 页面加载完成回调
     *
     * @param webView WebView
     * @param url     String
     */
    void onPageFinished(@NonNull WebView webView, String url);

    /**
     * 页面开始加载回调
     *
     * @param webView WebView
     * @param url     String
     */
    void onPageStarted(@NonNull WebView webView, String url);

    /**
     * 页面进度回调
     *
     * @param webView  WebView
     * @param progress int
     */
    void onProgress(@NonNull WebView webView, int progress);

    /**
     * 网页收到错误 回调
     *
     * @param webView     WebView
     * @param errorCode   int
     * @param description String
     * @param failingUrl  String
     */
    void onReceivedError(@NonNull WebView webView, int errorCode, String description, String failingUrl);

    /**
     * 标题更新 回调
     *
     * @param webView WebView
     * @param title   String
     */
    void onReceivedTitle(@NonNull WebView webView, String title);

    /**
     * 下拉刷新 处理
     *
     * @param enable boolean
     */
    void onRefreshEnable(boolean enable);

    /**
     * 文件选择器回调
     *
     * @param webView            WebView
     * @param filePathCallback   ValueCallback
     * @param fileChooserParams  FileChooserParams
     */
    void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * URL加载处理
     *
     * @param url URL
     * @return boolean
     */
    boolean onUrlLoading(String url);

    /**
     * 处理webview的request
     *
     * @param url String
     * @return WebResourceResponse
     */
    WebResourceResponse shouldInterceptRequest(String url);

    /**
     * 处理url请求
     *
     * @param webView WebView
     * @param url     String
     * @return boolean
     */
    boolean shouldOverrideUrlLoading(@NonNull WebView webView, String url);
}
