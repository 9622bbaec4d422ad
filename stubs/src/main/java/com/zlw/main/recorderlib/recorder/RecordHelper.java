package com.zlw.main.recorderlib.recorder;

/** Stand-in for the zlw recorder library's RecordHelper (not served here): only its state type is used. */
public class RecordHelper {
    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSE,
        STOP,
        FINISH
    }

    private RecordHelper() {
    }
}
