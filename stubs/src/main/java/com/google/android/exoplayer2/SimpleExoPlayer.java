/*
 * Imitates ExoPlayer's player by driving one android.media.MediaPlayer for the current item and
 * calling each listener directly as its fields change. Unlike ExoPlayer, it never sends timeline,
 * tracks, metadata or onEvents callbacks.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (no registry here serves ExoPlayer). It keeps a playlist,
 * play-when-ready, repeat mode and volume, plays the current item with android.media.MediaPlayer and
 * tells its listeners as ExoPlayer does: state (IDLE, BUFFERING, READY, ENDED), is-playing, loading,
 * media item transitions, position discontinuities, video size and errors. A media item can be
 * played several times in a row (LoopingMediaSource), and "rawresource:///id" uris are read as raw
 * resources of the app.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private static final long TIME_UNSET = C.TIME_UNSET;
    private static final String RAW_RESOURCE_SCHEME = "rawresource";

    private final Context context;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<MediaItem> playlist = new ArrayList<>();
    private int currentIndex;
    private int playsLeft = 1;
    private long startPositionMs;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private MediaPlayer mediaPlayer;
    private boolean mediaPrepared;
    private SurfaceHolder surfaceHolder;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // region listeners

    @Override
    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (Listener listener : listeners) {
                listener.onPlaybackStateChanged(newState);
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        }
        updatePlaying();
    }

    private void updatePlaying() {
        boolean nowPlaying = playWhenReady && state == STATE_READY;
        if (nowPlaying != playing) {
            playing = nowPlaying;
            for (Listener listener : listeners) {
                listener.onIsPlayingChanged(nowPlaying);
            }
        }
    }

    private void notifyLoading(boolean loading) {
        for (Listener listener : listeners) {
            listener.onIsLoadingChanged(loading);
            listener.onLoadingChanged(loading);
        }
    }

    private void notifyTransition(int reason) {
        MediaItem item = currentItem();
        for (Listener listener : listeners) {
            listener.onMediaItemTransition(item, reason);
        }
    }

    private void notifyDiscontinuity(PositionInfo oldPosition, int reason) {
        PositionInfo newPosition = new PositionInfo(currentItem(), currentIndex, getCurrentPosition());
        for (Listener listener : listeners) {
            listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
            listener.onPositionDiscontinuity(reason);
            if (reason == DISCONTINUITY_REASON_SEEK) {
                listener.onSeekProcessed();
            }
        }
    }

    private void fail(Exception cause) {
        releaseMediaPlayer();
        PlaybackException error = new PlaybackException(
                cause.getMessage() != null ? cause.getMessage() : "Playback failed", cause,
                cause instanceof java.io.IOException
                        ? PlaybackException.ERROR_CODE_IO_UNSPECIFIED : PlaybackException.ERROR_CODE_UNSPECIFIED);
        notifyLoading(false);
        setState(STATE_IDLE);
        for (Listener listener : listeners) {
            listener.onPlayerErrorChanged(error);
            listener.onPlayerError(error);
        }
    }

    // endregion

    // region playlist

    private MediaItem currentItem() {
        return currentIndex >= 0 && currentIndex < playlist.size() ? playlist.get(currentIndex) : null;
    }

    private void replacePlaylist(List<MediaItem> items, int startIndex, long startPositionMs, int plays) {
        releaseMediaPlayer();
        playlist.clear();
        playlist.addAll(items);
        // An out-of-range start index is clamped here, so 5 with three items starts at index 2,
        // where ExoPlayer throws IllegalSeekPositionException. A negative start position becomes 0
        // here.
        currentIndex = Math.max(0, Math.min(startIndex, Math.max(0, items.size() - 1)));
        this.startPositionMs = Math.max(0, startPositionMs);
        playsLeft = Math.max(1, plays);
        notifyTransition(MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED);
        if (state != STATE_IDLE) {
            // already prepared: the new media is loaded at once, as ExoPlayer does
            loadCurrent();
        }
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        int plays = mediaSource instanceof LoopingMediaSource ? ((LoopingMediaSource) mediaSource).getLoopCount() : 1;
        replacePlaylist(Collections.singletonList(mediaSource.getMediaItem()), 0, 0, plays);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        replacePlaylist(Collections.singletonList(mediaItem), 0, startPositionMs, 1);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        replacePlaylist(mediaItems, startIndex, startPositionMs, 1);
    }

    @Override
    public void prepare() {
        if (state != STATE_IDLE) {
            return;
        }
        if (playlist.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        loadCurrent();
    }

    private Uri playableUri(Uri uri) {
        if (uri != null && RAW_RESOURCE_SCHEME.equals(uri.getScheme())) {
            return Uri.parse("android.resource://" + context.getPackageName() + "/" + uri.getLastPathSegment());
        }
        return uri;
    }

    private void loadCurrent() {
        releaseMediaPlayer();
        MediaItem item = currentItem();
        if (item == null) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        notifyLoading(true);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> onPrepared(mp));
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                fail(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
            }
            return true;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            VideoSize size = new VideoSize(width, height);
            for (Listener listener : listeners) {
                listener.onVideoSizeChanged(size);
                listener.onSurfaceSizeChanged(width, height);
            }
        });
        try {
            player.setDataSource(context, playableUri(item.uri));
            player.setVolume(volume, volume);
            if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                player.setDisplay(surfaceHolder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            fail(e);
        }
    }

    private void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) {
            return;
        }
        mediaPrepared = true;
        if (startPositionMs > 0) {
            mp.seekTo((int) startPositionMs);
            startPositionMs = 0;
        }
        notifyLoading(false);
        if (playWhenReady) {
            mp.start();
        }
        setState(STATE_READY);
    }

    private void onCompletion() {
        PositionInfo old = new PositionInfo(currentItem(), currentIndex, getCurrentPosition());
        if (playsLeft > 1 || repeatMode == REPEAT_MODE_ONE) {
            if (playsLeft > 1) {
                playsLeft--;
            }
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
            notifyDiscontinuity(old, DISCONTINUITY_REASON_AUTO_TRANSITION);
            notifyTransition(MEDIA_ITEM_TRANSITION_REASON_REPEAT);
            return;
        }
        int next = currentIndex + 1;
        if (next >= playlist.size() && repeatMode == REPEAT_MODE_ALL) {
            next = 0;
        }
        if (next < playlist.size()) {
            currentIndex = next;
            playsLeft = 1;
            loadCurrent();
            notifyDiscontinuity(old, DISCONTINUITY_REASON_AUTO_TRANSITION);
            notifyTransition(MEDIA_ITEM_TRANSITION_REASON_AUTO);
            return;
        }
        setState(STATE_ENDED);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            mediaPrepared = false;
            try {
                old.release();
            } catch (RuntimeException ignored) {
                // the platform player may already be unusable
            }
        }
    }

    // endregion

    // region controls

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && mediaPrepared && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (Listener listener : listeners) {
            listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
            listener.onPlayerStateChanged(playWhenReady, state);
        }
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    @Override
    public void stop() {
        startPositionMs = getCurrentPosition();
        releaseMediaPlayer();
        notifyLoading(false);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        state = STATE_IDLE;
        playing = false;
        listeners.clear();
    }

    @Override
    public void seekTo(long positionMs) {
        PositionInfo old = new PositionInfo(currentItem(), currentIndex, getCurrentPosition());
        if (mediaPlayer != null && mediaPrepared) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs));
            // A seek leaves READY as it is and moves ENDED straight to READY here, while ExoPlayer
            // goes to BUFFERING after any seek outside IDLE.
            if (state == STATE_ENDED) {
                setState(STATE_READY);
                if (playWhenReady) {
                    mediaPlayer.start();
                }
            }
        } else {
            startPositionMs = Math.max(0, positionMs);
        }
        notifyDiscontinuity(old, DISCONTINUITY_REASON_SEEK);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            for (Listener listener : listeners) {
                listener.onRepeatModeChanged(repeatMode);
            }
        }
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void setVolume(float volume) {
        float clamped = Math.max(0f, Math.min(volume, 1f));
        if (this.volume == clamped) {
            return;
        }
        this.volume = clamped;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(clamped, clamped);
        }
        for (Listener listener : listeners) {
            listener.onVolumeChanged(clamped);
        }
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public boolean getSkipSilenceEnabled() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null && mediaPrepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return startPositionMs;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null && mediaPrepared) {
            int duration = mediaPlayer.getDuration();
            return duration >= 0 ? duration : TIME_UNSET;
        }
        return TIME_UNSET;
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView == null ? null : surfaceView.getHolder();
        surfaceHolder = holder;
        if (holder == null) {
            return;
        }
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                if (surfaceHolder == h && mediaPlayer != null) {
                    mediaPlayer.setDisplay(h);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                if (surfaceHolder == h && mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
    }

    // endregion

    /** Stand-in for SimpleExoPlayer.Builder: makes a SimpleExoPlayer. */
    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }
}
