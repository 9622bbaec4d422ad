package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PlaybackParameters; only a listener argument type. */
public final class PlaybackParameters {
}
