package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

/** Stand-in for the zlw recorder library's result listener (not served here): the finished file. */
public interface RecordResultListener {
    void onResult(File result);
}
