/*
 * Holds static helpers that connect the app's web views to native features. After a page loads,
 * insertData defines global JavaScript variables for the access token and device details. Bitmaps
 * can be saved to the gallery off the main thread, and the outcome is reported to the page's
 * saveBZAlbumResult through loadJs. A long-pressed image can be saved after a confirmation dialog,
 * with a storage permission request below API 33. Upload results, or errors, are passed to the
 * page's uploadImageCallback. The one shared state is a lazily created main-thread Handler.
 */
package com.evnotra.mindfulness.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evnotra.lib.bznettools.BaseFiled;
import com.evnotra.mindfulness.GlideUtils;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.base.FRxAppCompatActivity;
import com.evnotra.mindfulness.entity.AccessToken;
import com.evnotra.mindfulness.entity.UploadFile;
import com.evnotra.mindfulness.https.LiveDataSingleObserver;
import com.evnotra.mindfulness.https.TServerImpl;
import com.evnotra.mindfulness.util.ImageSelector;
import com.evnotra.mindfulness.util.PermissionFlowHelper;
import com.evnotra.mindfulness.util.PrefsUtil;
import com.evnotra.mindfulness.util.PushManager;
import com.evnotra.mindfulness.util.Tools;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;

import app.helper.SystemInfo;
import app.helper.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Completable;

public class WebViewUtil {

    /**
     * Labels for the refresh, open-in-browser, copy-link and share menu entries.
     */
    public static final String MENU_ITEM_REFRESH = "刷新";
    public static final String MENU_ITEM_OPEN_IN_WEBBROWER = "在浏览器打开";
    public static final String MENU_ITEM_COPY = "复制链接";
    public static final String MENU_ITEM_SHARE = "分享";

    /**
     * Created on first use inside the save-image dialog and bound to the main looper, then reused
     * by later calls.
     */
    private static Handler uiHandler;

    @NonNull
    private static String getFeedBackJsonStr(@NonNull Context context) {
        // Collects device model, SDK level, app version name and code, network kind (WIFI when on
        // Wi-Fi, otherwise MOBILE) and the stored original time zone into one JSON object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", "Android");
            jsonObject.put("mobiletype", SystemInfo.getDeviceModel());
            jsonObject.put("mobileversion", SystemInfo.getSdkVersion());
            jsonObject.put("appversion", SystemInfo.getAppVersionName(context));
            jsonObject.put("version", SystemInfo.getVersionCode(context));
            jsonObject.put("network", SystemInfo.isWifi(context) ? "WIFI" : "MOBILE");
            jsonObject.put("timezone", PrefsUtil.INSTANCE.getOriginTimeZone());
        } catch (JSONException e) {
            // If a put throws, the keys added before it are still serialized and returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static void insertData(Context context, WebView webView) {
        // Token first, then device details; each call runs a separate javascript: load that
        // defines one page global.
        insertToken(context, webView);
        insertPhoneInformation(context, webView);
    }

    /**
     * 插入手机信息,供h5使用
     */
    @Deprecated
    public static void insertPhoneInformation(@NonNull Context context, @NonNull WebView webView) {
        String json = getFeedBackJsonStr(context);
        if (!TextUtils.isEmpty(json)) {
            // The JSON is embedded inside a single-quoted JavaScript literal, so the page receives
            // it as a string that it must parse itself.
            webView.loadUrl("javascript:var crazyPhoneInformation='" + json + "'");
        }
    }

    /**
     * 与h5账户相关的登录逻辑
     */
    @Deprecated
    private static void insertToken(@NonNull Context context, @NonNull WebView webView) {
        String accessToken = PrefsUtil.INSTANCE.getAccessToken();
        AccessToken token = new AccessToken(accessToken);
        Gson gson = new Gson();
        // The stored token is wrapped in an AccessToken and serialized with Gson before it becomes
        // the page global crazyjson.
        String json = gson.toJson(token);
        webView.loadUrl("javascript:var crazyjson='" + json + "'");
    }

    public static void loadJs(Activity context, CustomWebView webView, String jsCode) {
        // WebView calls have to run on the UI thread, and savePhoto calls this from an IO thread.
        context.runOnUiThread(() -> webView.loadUrl(jsCode));
    }

    public static Boolean saveImgToAlbum(Bitmap bmp, Activity context, String fileName) {
        Boolean result = Tools.saveImageToGallery(context, bmp, fileName);
        if (bmp != null && !bmp.isRecycled()) {
            // The bitmap is recycled after the save attempt, so callers must not use it again.
            bmp.recycle();
        }
        return result;
    }

    public static void savePhoto(Bitmap bmp, Activity context, CustomWebView webView, String fileName) {
        // The gallery write runs on the RxJava IO scheduler. The page receives code 1 on a null
        // bitmap or a failed save, and code 2 on success.
        Completable.fromAction(() -> {
            ToastUtils.postShortToast("正在保存到相册……");
            if (bmp == null) {
                ToastUtils.postShortToast("bitmap is null");
                loadJs(context, webView, "javascript:saveBZAlbumResult(1,'bitmap is null')");
                return;
            }

            if (!saveImgToAlbum(bmp, context, fileName)) {
                context.getString(R.string.save_failed);
                ToastUtils.postShortToast("保存失败");
                loadJs(context, webView, "javascript:saveBZAlbumResult(1,'保存失败')");
            } else {
                ToastUtils.postShortToast("保存成功");
                loadJs(context, webView, "javascript:saveBZAlbumResult(2,'保存成功')");
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 显示保存图片到相册的弹出框
     *
     * @param webView WebView
     */
    @SuppressLint("CheckResult")
    public static void showSaveImageDialog(@NonNull CustomWebView webView) {
        WebView.HitTestResult result = webView.getHitTestResult();
        // The dialog appears only for IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE hits; any other
        // long-press target does nothing.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            builder.setTitle("提示");
            builder.setMessage("保存图片到相册");

            builder.setPositiveButton("确认", (dialog, which) -> {
                // For these hit types, getExtra holds the image URL that Glide loads below.
                String pic = result.getExtra();
                Context context = webView.getContext();
                if (context instanceof Activity) {
                    if (uiHandler == null) {
                        uiHandler = new Handler(Looper.getMainLooper());
                    }
                    // The download and save are posted to the main thread before Glide is started.
                    uiHandler.post(() -> {
                        // From API 33 on, the image is saved without a storage permission request.
                        // Below that, WRITE_EXTERNAL_STORAGE must be granted first.
                        if (Build.VERSION.SDK_INT >= 33) {
                            // Memory and disk caches are skipped, so the image is fetched again
                            // each time.
                            GlideUtils.withView(webView)
                                .asBitmap()
                                .load(pic)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> t) {
                                        // The file is named after the current time in
                                        // milliseconds, for example 1700000000000.png. When the
                                        // save fails, no toast is shown.
                                        if (Tools.saveImageToGallery(webView.getContext(), resource, System.currentTimeMillis() + ".png")) {
                                            ToastUtils.postShortToast("保存成功");
                                        }
                                    }
                                });
                            PushManager.INSTANCE.initPush();
                        } else {
                            // The context is cast to FragmentActivity here, which the Activity
                            // check alone does not ensure.
                            PermissionFlowHelper.requestInActivity(((FragmentActivity) context), new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                }, PermissionFlowHelper.INSTANCE.getExportTips(), b -> {
                                if (b) {
                                    GlideUtils.withView(webView)
                                        .asBitmap()
                                        .load(pic)
                                        .skipMemoryCache(true)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> t) {
                                                if (Tools.saveImageToGallery(webView.getContext(), resource, System.currentTimeMillis() + ".png")) {
                                                    ToastUtils.postShortToast("保存成功");
                                                }
                                            }
                                        });
                                    PushManager.INSTANCE.initPush();
                                }
                                // The callback returns null because the helper expects a function
                                // result even though nothing is produced.
                                return null;
                            });
                        }
                    });
                } else {
                    // A context that is not an Activity shows a failure toast and saves nothing.
                    ToastUtils.postShortToast(context.getString(R.string.file_save_tips, context.getString(R.string.fail)));
                }
            });

            builder.setNegativeButton("取消", null);
            builder.create().show();
        }
    }

    /**
     * 上传图片到服务器,并将结果传给h5
     */
    public static void uploadImage2Web(@NonNull FRxAppCompatActivity activity, @NonNull WebView webView) {
        // Single selection is enforced, and only the first extracted path is uploaded.
        ImageSelector.create(activity)
            .setCallBack(new ImageSelector.OnImageSelectCallBack() {
                @Override
                public void onImageSelectCallBack(List<? extends LocalMedia> list) {
                    // A cancelled or empty selection returns without calling into the page.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    List<String> paths = ImageSelector.extractPaths(list);
                    if (paths.size() > 0) {
                        TServerImpl.INSTANCE.postImage(activity, new File(paths.get(0)), "mindfulness")
                            .subscribe(new LiveDataSingleObserver<UploadFile>() {
                                @Override
                                public void onError(int code, String msg) {
                                    String jsonStr = "{\"error_code\":" + code + ",\"error_message\":" + JSONObject.quote(msg) + "}";
                                    // 转义后再放入 JS 的单引号字符串中
                                    String jsArg = jsonStr.replace("\\", "\\\\").replace("'", "\\'");
                                    webView.loadUrl("javascript:uploadImageCallback('" + jsArg + "')");
                                }

                                @Override
                                public void onNext(@NonNull UploadFile uploadFile) {
                                    // The upload result is wrapped in a BaseFiled under data, so
                                    // the page receives the same envelope shape as a server
                                    // response.
                                    BaseFiled<UploadFile> objectBaseFiled = new BaseFiled<>();
                                    objectBaseFiled.data = uploadFile;
                                    String jsonStr = new Gson().toJson(objectBaseFiled);
                                    webView.loadUrl("javascript:uploadImageCallback('" + jsonStr + "')");
                                    // The page is notified before the base observer's own handling
                                    // runs.
                                    super.onNext(uploadFile);
                                }
                            });
                    }
                }
            }).setSingleSelection(true).requestImageGallery();
    }
}
