/*
 * Callback for player loading changes, media item switches and possibly null playback errors.
 */
package com.evnotra.mindfulness.util.music.interf

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException

interface IPlayerEventListener {
    fun onLoadingChanged(isLoading: Boolean)
    fun onMediaItemTransition(mediaItem: MediaItem)
    fun onPlayerError(error: PlaybackException?)
}
