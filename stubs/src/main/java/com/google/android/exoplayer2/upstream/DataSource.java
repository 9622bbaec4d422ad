package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer's DataSource: the reader of media bytes. */
public interface DataSource {

    /** Makes the data sources that read media; here media is read by the platform player. */
    interface Factory {
    }
}
