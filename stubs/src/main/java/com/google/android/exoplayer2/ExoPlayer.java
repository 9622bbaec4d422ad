package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * Stand-in for ExoPlayer's ExoPlayer interface (no registry here serves ExoPlayer): a Player that
 * plays MediaSources. The Builder makes a SimpleExoPlayer, which plays through the platform's
 * MediaPlayer.
 */
public interface ExoPlayer extends Player {

    void setMediaSource(MediaSource mediaSource);

    boolean getSkipSilenceEnabled();

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
