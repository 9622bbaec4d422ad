package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's MediaMetadata; only a listener argument type. */
public final class MediaMetadata {
}
