package com.qiniu.android.storage;

/**
 * Stand-in for the Qiniu upload SDK's Configuration (not served here). It holds the form-upload
 * host that UploadManager posts to.
 */
public final class Configuration {
    /** Qiniu's public form-upload host. */
    public static final String DEFAULT_UPLOAD_HOST = "upload.qiniup.com";

    public final String uploadHost;

    private Configuration(Builder builder) {
        this.uploadHost = builder.uploadHost;
    }

    public static final class Builder {
        private String uploadHost = DEFAULT_UPLOAD_HOST;

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
