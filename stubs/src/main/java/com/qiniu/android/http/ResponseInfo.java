package com.qiniu.android.http;

/** Stand-in for the Qiniu upload SDK's ResponseInfo (not served here): the outcome of one upload. */
public final class ResponseInfo {
    /** The upload could not reach the host (no answer, no name, refused). */
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
