/*
 * Declares the player controls, the state, repeat, discontinuity and transition constants, and a
 * listener whose methods all do nothing by default. ExoPlayer's Player declares many more methods,
 * and its Commands and Events hold the available commands and the events of a round, while both
 * are empty here.
 */
package com.google.android.exoplayer2;

import android.view.SurfaceView;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Stand-in for ExoPlayer's Player interface (no registry here serves ExoPlayer): the controls and
 * state the app uses, and the listener it implements.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int DISCONTINUITY_REASON_AUTO_TRANSITION = 0;
    int DISCONTINUITY_REASON_SEEK = 1;

    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    int MEDIA_ITEM_TRANSITION_REASON_REPEAT = 0;
    int MEDIA_ITEM_TRANSITION_REASON_AUTO = 1;
    int MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED = 3;

    /** The commands a player offers (a listener argument type). */
    final class Commands {
    }

    /** The events of one round of listener calls (a listener argument type). */
    final class Events {
    }

    /** Where playback was before or after a discontinuity. */
    final class PositionInfo {
        /**
         * ExoPlayer's PositionInfo also carries window and period uids, a period index, a content
         * position and ad indexes, and its constructor takes them all; here only the item, its
         * index and the position exist.
         */
        public final MediaItem mediaItem;
        public final int mediaItemIndex;
        public final long positionMs;

        public PositionInfo(MediaItem mediaItem, int mediaItemIndex, long positionMs) {
            this.mediaItem = mediaItem;
            this.mediaItemIndex = mediaItemIndex;
            this.positionMs = positionMs;
        }
    }

    /** Hears player events; every method does nothing unless overridden. */
    interface Listener {
        default void onTimelineChanged(Timeline timeline, int reason) {
        }

        default void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        /** Deprecated twin of onIsLoadingChanged; called with it. */
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        }

        /** Deprecated pair of onPlayWhenReadyChanged and onPlaybackStateChanged; called with them. */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onPlayerErrorChanged(PlaybackException error) {
        }

        /** Deprecated form of the three-argument onPositionDiscontinuity; called with it. */
        default void onPositionDiscontinuity(int reason) {
        }

        default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        }

        default void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        }

        default void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        }

        /** Deprecated; called after a seek. */
        default void onSeekProcessed() {
        }

        default void onAudioSessionIdChanged(int audioSessionId) {
        }

        default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        }

        default void onVolumeChanged(float volume) {
        }

        default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        }

        default void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        }

        default void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onSurfaceSizeChanged(int width, int height) {
        }

        default void onRenderedFirstFrame() {
        }

        default void onCues(List<Cue> cues) {
        }

        default void onCues(CueGroup cueGroup) {
        }

        default void onMetadata(Metadata metadata) {
        }

        default void onEvents(Player player, Events events) {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    void setMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs);

    void prepare();

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    boolean isPlaying();

    void setRepeatMode(int repeatMode);

    int getRepeatMode();

    void setVolume(float volume);

    float getVolume();

    long getCurrentPosition();

    /** The duration in ms, or C.TIME_UNSET (Long.MIN_VALUE + 1) while not known. */
    long getDuration();

    void setVideoSurfaceView(SurfaceView surfaceView);
}
