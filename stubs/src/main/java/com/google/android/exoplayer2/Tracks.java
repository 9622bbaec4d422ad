package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Tracks; only a listener argument type. */
public final class Tracks {
}
