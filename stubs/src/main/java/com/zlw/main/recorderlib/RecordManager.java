package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the zlw recorder library's RecordManager (not served here). It records no sound and
 * sends no FFT data, but keeps the recorder's state: start() moves to RECORDING; stop() moves to
 * STOP, writes the take as silence (as long as it was recorded) in the record folder with the
 * chosen format's extension, reports it to the result listener and moves to FINISH. Listeners are
 * called on the main thread.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RecordConfig config = new RecordConfig();
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftDataListener;
    private Application application;
    private long startedAt;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        this.fftDataListener = listener;
    }

    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) {
            return;
        }
        startedAt = System.currentTimeMillis();
        setState(RecordHelper.RecordState.RECORDING);
    }

    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING && state != RecordHelper.RecordState.PAUSE) {
            return;
        }
        setState(RecordHelper.RecordState.STOP);
        File dir = new File(config.getRecordDir());
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date())
                + config.getFormat().getExtension();
        File file = new File(dir, name);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(silence(config.getFormat(), System.currentTimeMillis() - startedAt));
            }
        } catch (IOException e) {
            state = RecordHelper.RecordState.IDLE;
            main.post(() -> {
                RecordStateListener listener = stateListener;
                if (listener != null) {
                    listener.onError(e.getMessage());
                }
            });
            return;
        }
        main.post(() -> {
            RecordResultListener listener = resultListener;
            if (listener != null) {
                listener.onResult(file);
            }
        });
        setState(RecordHelper.RecordState.FINISH);
    }

    /**
     * Silence of the given length: MP3 as silent MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono,
     * 144 bytes and 36 ms each: the header and an all-zero body), WAV and PCM as 8 kHz 16-bit mono
     * zero samples (WAV with its 44-byte header).
     */
    private static byte[] silence(RecordConfig.RecordFormat format, long millis) {
        if (format == RecordConfig.RecordFormat.MP3) {
            int frames = (int) Math.max(1, (millis + 35) / 36);
            byte[] b = new byte[frames * 144];
            for (int k = 0; k < frames; k++) {
                b[k * 144] = (byte) 0xFF;
                b[k * 144 + 1] = (byte) 0xFB;
                b[k * 144 + 2] = (byte) 0x18;
                b[k * 144 + 3] = (byte) 0xC0;
            }
            return b;
        }
        int samples = (int) Math.max(1, millis * 8);
        int head = format == RecordConfig.RecordFormat.WAV ? 44 : 0;
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.allocate(head + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (head > 0) {
            bb.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                    .put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                    .putShort((short) 16).put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII))
                    .putInt(samples * 2);
        }
        return bb.array();
    }

    private void setState(RecordHelper.RecordState newState) {
        state = newState;
        main.post(() -> {
            RecordStateListener listener = stateListener;
            if (listener != null) {
                listener.onStateChange(newState);
            }
        });
    }
}
