package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

/** Stand-in for ExoPlayer's MediaSource (no registry here serves ExoPlayer): the media to play. */
public interface MediaSource {
    MediaItem getMediaItem();
}
