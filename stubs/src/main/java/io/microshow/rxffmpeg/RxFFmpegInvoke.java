package io.microshow.rxffmpeg;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for RxFFmpeg's RxFFmpegInvoke (not served here). It hands the work on to Debian's
 * ffmpeg and ffprobe (package ffmpeg): a command (the app's commands start with "ffmpeg") runs as that
 * process; its progress is ffmpeg's "time=" against the inputs' "Duration:" added up (the app's
 * commands read their inputs one after another), then STATE_FINISH on exit code 0, or a stream
 * error with ffmpeg's last line, which RxFFmpegSubscriber reports as onError. Like the progress of
 * the library's run, the items come on the main thread, where the callers' subscribers update their
 * views. Cancelling the stream kills the process.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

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
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            try {
                run(command, emitter);
            } catch (Exception e) { // no ffmpeg, or the run was cancelled
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.BUFFER).observeOn(AndroidSchedulers.mainThread());
    }

    private void run(String[] command, FlowableEmitter<RxFFmpegProgress> emitter) throws Exception {
        // no terminal: ffmpeg reads no keys, and an output that exists is not overwritten unless -y says so
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectInput(new File("/dev/null")).start();
        emitter.setCancellable(process::destroyForcibly);
        long totalMs = 0;
        String last = "";
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = out.readLine()) != null; ) { // stats lines end in '\r', which ends a line too
                if (debug) System.out.println("ffmpeg: " + line);
                if (!line.trim().isEmpty()) last = line.trim();
                Matcher d = DURATION.matcher(line);
                if (d.find()) totalMs += millis(d);
                Matcher t = TIME.matcher(line);
                if (t.find() && totalMs > 0) {
                    long ms = millis(t);
                    emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, (int) (ms * 100 / totalMs), ms));
                }
            }
        }
        if (process.waitFor() == 0) {
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, totalMs));
            emitter.onComplete();
        } else {
            emitter.tryOnError(new RuntimeException("ffmpeg failed: " + last));
        }
    }

    private static long millis(Matcher m) {
        return Math.round((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3))) * 1000);
    }

    /** "key=value;..." pairs about a media file, from ffprobe: its duration in milliseconds ("duration=1220 ms;"), or empty when ffprobe cannot read it. */
    public String getMediaInfo(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectInput(new File("/dev/null")).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String seconds;
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                seconds = out.readLine();
            }
            if (process.waitFor() != 0 || seconds == null) return "";
            return "duration=" + Math.round(Double.parseDouble(seconds.trim()) * 1000) + " ms;";
        } catch (Exception e) {
            return "";
        }
    }
}
