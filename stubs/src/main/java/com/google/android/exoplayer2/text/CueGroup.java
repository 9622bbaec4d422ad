package com.google.android.exoplayer2.text;

/** Stand-in for ExoPlayer's CueGroup; only a listener argument type. */
public final class CueGroup {
}
