package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/**
 * Stand-in for ExoPlayer's LoopingMediaSource (no registry here serves ExoPlayer): another source
 * played loopCount times in all.
 */
public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;
    private final int loopCount;

    public LoopingMediaSource(MediaSource childSource, int loopCount) {
        this.childSource = childSource;
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    @Override
    public MediaItem getMediaItem() {
        return childSource.getMediaItem();
    }
}
