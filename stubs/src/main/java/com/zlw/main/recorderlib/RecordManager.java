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
 * STOP, writes an empty file in the record folder with the chosen format's extension, reports it to
 * the result listener and moves to FINISH. Listeners are called on the main thread.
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
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("cannot write " + file);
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
