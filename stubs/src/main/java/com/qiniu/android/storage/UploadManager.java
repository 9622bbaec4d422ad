package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Qiniu upload SDK's UploadManager (not served here). put() sends the file as a
 * Qiniu form upload (multipart POST of token, key and file to the configured upload host) with
 * OkHttp on a worker thread, and answers on the main thread. A host that cannot be reached answers
 * a failure (ResponseInfo.NetworkError).
 */
public final class UploadManager {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });

    private final Configuration config;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * The options argument is ignored here, unlike the Qiniu SDK, whose UploadOptions carry custom
     * params, MIME type, progress and cancellation.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        WORKER.execute(() -> {
            ResponseInfo info;
            JSONObject body = null;
            try {
                MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token == null ? "" : token);
                if (key != null) {
                    form.addFormDataPart("key", key);
                }
                form.addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                // One fixed host, with no retry on backup hosts and no chunked upload for large
                // files, both of which the Qiniu SDK does.
                Request request = new Request.Builder().url("https://" + config.uploadHost + "/")
                        .post(form.build()).build();
                try (Response response = client.newCall(request).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    try {
                        body = new JSONObject(text);
                    } catch (JSONException e) {
                        body = null;
                    }
                    String error = response.isSuccessful() ? null
                            : (body != null ? body.optString("error", response.message()) : response.message());
                    info = new ResponseInfo(response.code(), error);
                }
            } catch (IOException e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
            }
            ResponseInfo result = info;
            JSONObject response = body;
            main.post(() -> handler.complete(key, result, response));
        });
    }
}
