package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer's TrackSelectionParameters; only a listener argument type. */
public final class TrackSelectionParameters {
}
