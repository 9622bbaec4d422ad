package io.microshow.rxffmpeg;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (not served here). There is no FFmpeg: a command runs
 * nothing, writes no output and answers a stream error ("FFmpeg is not available"), which
 * RxFFmpegSubscriber reports as onError; like the progress of a real run, the answer comes on the
 * main thread, where the callers' subscribers update their views. Media info is empty.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>error(new UnsupportedOperationException("FFmpeg is not available: " + String.join(" ", command)))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** "key=value;..." pairs about a media file; empty, as nothing reads the file. */
    public String getMediaInfo(String path) {
        return "";
    }
}
