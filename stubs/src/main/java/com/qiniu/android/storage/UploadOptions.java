package com.qiniu.android.storage;

/** Stand-in for the Qiniu upload SDK's per-upload options (not served here); callers pass null. */
public final class UploadOptions {
}
