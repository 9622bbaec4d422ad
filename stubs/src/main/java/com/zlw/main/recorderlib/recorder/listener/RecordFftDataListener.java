package com.zlw.main.recorderlib.recorder.listener;

/** Stand-in for the zlw recorder library's FFT data listener (not served here). */
public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
