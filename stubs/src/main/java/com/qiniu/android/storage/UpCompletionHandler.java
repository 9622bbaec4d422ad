package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Stand-in for the Qiniu upload SDK's completion callback (not served here). */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
