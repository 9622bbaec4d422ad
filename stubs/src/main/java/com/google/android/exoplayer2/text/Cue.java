package com.google.android.exoplayer2.text;

/** Stand-in for ExoPlayer's Cue (a subtitle cue); only a listener argument type. */
public final class Cue {
}
