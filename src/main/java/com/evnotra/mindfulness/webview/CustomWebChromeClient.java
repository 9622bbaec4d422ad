/*
 * Chrome-level WebView callbacks for progress, titles, user-started new windows and file choosers
 * are forwarded, in registration order, to every listener added through
 * addOnWebViewCallBackListeners, which CustomWebView calls from its own listener method. The class
 * also supplies an app icon when the platform has no video poster, marks console messages as
 * handled, and grants a fixed database quota. It holds upload callbacks that are set from outside.
 * parseResult turns an activity result into an image Uri, using the captured-image Uri when the
 * result Intent is null.
 */
package com.evnotra.mindfulness.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.FileUtils;

import com.evnotra.mindfulness.MindfulnessApplication;
import com.evnotra.mindfulness.R;

import java.util.ArrayList;

public class CustomWebChromeClient extends WebChromeClient {

    public final static int REQUEST_FILE_CHOOSER = 2888;
    private Uri mCapturedImageURI = null;
    private ValueCallback<Uri> uploadMessage;

    private ValueCallback<Uri[]> uploadMessageApi21;
    /**
     * Listeners are kept in insertion order and are not deduplicated, so adding the same one twice
     * makes it receive every event twice.
     */
    private ArrayList<OnWebViewCallBackListener> onWebViewCallBackListeners = new ArrayList<>();

    public void addOnWebViewCallBackListeners(@Nullable final OnWebViewCallBackListener onWebViewCallBackListener) {
        // Null is dropped here so the forwarding loops never reach a null element.
        if (null != onWebViewCallBackListener) {
            onWebViewCallBackListeners.add(onWebViewCallBackListener);
        }
    }

    @Nullable
    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = super.getDefaultVideoPoster();
        // The app icon is decoded from the application's resources only when the platform supplies
        // no poster; a non-null super result is returned unchanged.
        if (null == bitmap) {
            //覆盖默认的背景图
            bitmap = BitmapFactory.decodeResource(MindfulnessApplication.Companion.getInstance().getResources(), R.mipmap.default_icon);
        }
        return bitmap;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public ValueCallback<Uri[]> getUploadMessageApi21() {
        return uploadMessageApi21;
    }

    @Override
    public boolean onCreateWindow(@NonNull WebView webView, boolean isDialog, boolean isUserGesture, @NonNull Message resultMsg) {
        // Only non-dialog windows opened by a user gesture are handled here. requestFocusNodeHref
        // fills the message's data bundle with the focused link under the key "url", and that link
        // is passed to each listener along with resultMsg. Returning false tells the WebView this
        // client created no window; all other requests go to the default implementation.
        if (!isDialog && isUserGesture) {
            Handler handler = webView.getHandler();
            Message m = handler.obtainMessage();
            webView.requestFocusNodeHref(m);
            String url = m.getData().getString("url");
            for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
                onWebViewCallBackListener.onCreateWindow(webView, resultMsg, url);
            }
            return false;
        } else {
            return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks every console message as handled, so the WebView does not log page
        // console output itself.
        return true;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize,
                                        long totalQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        // Grants a fixed 5 * 1024 * 1024 = 5,242,880 bytes, whatever the estimated size or current
        // quota.
        quotaUpdater.updateQuota(5 * 1024 * 1024);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onProgress(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        for (final OnWebViewCallBackListener onWebViewCallBackListener : onWebViewCallBackListeners) {
            onWebViewCallBackListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // Returning true tells the WebView a chooser is being shown, so a listener is expected to
        // deliver the picked files, or null, through filePathCallback.
        return true;
    }

    public Uri parseResult(@NonNull Activity ctv, int resultCode, @Nullable Intent data) {
        Uri result = null;
        // Any result code other than RESULT_OK yields null. With OK, a null Intent means no data
        // came back, so the stored mCapturedImageURI is used. The Uri is resolved to a file path
        // and passed to FileUtils.getImageUri together with a Crazy folder under external storage.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data == null ? mCapturedImageURI : data.getData();
            String path = FileUtils.getFilePathFromUri(ctv, uri);
            result = FileUtils.getImageUri(ctv, path, Environment.getExternalStorageDirectory().getPath() + "/Crazy");
        }
        return result;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public void setUploadMessageApi21(ValueCallback<Uri[]> uploadMessageApi21) {
        this.uploadMessageApi21 = uploadMessageApi21;
    }

}
