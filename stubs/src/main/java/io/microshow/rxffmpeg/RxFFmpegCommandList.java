package io.microshow.rxffmpeg;

import java.util.ArrayList;

/** Stand-in for RxFFmpeg's command builder (not served here): "ffmpeg -y" followed by the appended words. */
public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList() {
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList clearCommands() {
        clear();
        return this;
    }

    public RxFFmpegCommandList append(String word) {
        add(word);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
