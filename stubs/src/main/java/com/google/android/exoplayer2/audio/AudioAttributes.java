package com.google.android.exoplayer2.audio;

/** Stand-in for ExoPlayer's AudioAttributes; only a listener argument type. */
public final class AudioAttributes {
}
