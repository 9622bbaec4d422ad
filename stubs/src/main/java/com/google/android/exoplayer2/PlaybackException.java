package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's PlaybackException (no registry here serves ExoPlayer): why playback
 * failed, with an error code.
 */
public class PlaybackException extends Exception {
    public static final int ERROR_CODE_UNSPECIFIED = 1000;
    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
