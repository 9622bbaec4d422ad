package com.google.android.exoplayer2;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer's MediaItem (no registry here serves ExoPlayer): a uri to play and the id
 * the app gave it.
 */
public final class MediaItem {
    public final String mediaId;
    final Uri uri;

    private MediaItem(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class Builder {
        private String mediaId = "";
        private Uri uri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(mediaId, uri);
        }
    }
}
