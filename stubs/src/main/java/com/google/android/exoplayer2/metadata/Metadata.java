package com.google.android.exoplayer2.metadata;

/** Stand-in for ExoPlayer's Metadata; only a listener argument type. */
public final class Metadata {
}
