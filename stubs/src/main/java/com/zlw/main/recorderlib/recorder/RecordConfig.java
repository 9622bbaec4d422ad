package com.zlw.main.recorderlib.recorder;

/** Stand-in for the zlw recorder library's RecordConfig (not served here): output format and folder. */
public class RecordConfig {
    public enum RecordFormat {
        MP3(".mp3"),
        WAV(".wav"),
        PCM(".pcm");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    /**
     * Unlike the library's RecordConfig, no sample rate, channel or encoding settings exist here.
     */
    private RecordFormat format = RecordFormat.WAV;
    private String recordDir = "";

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
