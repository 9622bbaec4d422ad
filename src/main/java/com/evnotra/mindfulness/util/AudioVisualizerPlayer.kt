/*
 * Plays one audio file at a time with MediaPlayer and attaches a Visualizer to its audio session,
 * so the caller gets FFT captures during playback. Each of play, stop and natural completion
 * releases the current player and visualizer and nulls the fields, so both exist only between a
 * play call and that track's stop or end.
 */
package com.evnotra.mindfulness.util

import android.media.MediaPlayer
import android.media.audiofx.Visualizer

class AudioVisualizerPlayer {
    private var player: MediaPlayer? = null
    private var visualizer: Visualizer? = null


    private fun setupVisualizer(listener: Visualizer.OnDataCaptureListener) {

        // An existing visualizer is released first, so the new listener and session are used.
        if (visualizer != null) {
            releaseVisualizer()
        }
        //这个0代表编号为0的轨道
        Visualizer(player?.audioSessionId ?: 0).also { visualizer = it }.apply {
            // Index 1 of the range is the largest capture size the device allows.
            captureSize = Visualizer.getCaptureSizeRange()[1]
            setDataCaptureListener(
                listener,
                Visualizer.getMaxCaptureRate() / 2,
                false,
                true
            )
            enabled = true
        }
    }

    fun play(
        path: String,
        onCompletionListener: MediaPlayer.OnCompletionListener,
        onDataCaptureListener: Visualizer.OnDataCaptureListener
    ) {
        player?.release()
        player = null
        MediaPlayer().apply {
            setDataSource(path)
            setOnCompletionListener {
                onCompletionListener.onCompletion(it)
                release()
                releaseVisualizer()
                player = null
            }
            // The field is set before prepare, so if prepare throws, the next play or stop call
            // still releases this instance.
            player = this
            prepare()
        }
        player?.start()

        setupVisualizer(onDataCaptureListener)
    }
    fun stop() {
        player?.apply {
            stop()
            release()
        }
        player = null
        releaseVisualizer()
    }

    /**
     * 释放Visualizer
     */
    private fun releaseVisualizer() {
        visualizer?.apply {
            enabled = false
            release()
        }
        visualizer = null
    }
}
