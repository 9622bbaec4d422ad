package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Timeline; only a listener argument type. */
public final class Timeline {
}
