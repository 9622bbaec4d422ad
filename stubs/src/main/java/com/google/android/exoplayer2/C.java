package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's C constants (no registry here serves ExoPlayer); only the one its callers read. */
public final class C {

    /** The value a player returns for a time it does not know yet, such as the duration before preparing. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
