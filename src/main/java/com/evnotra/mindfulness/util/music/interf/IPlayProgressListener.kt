/*
 * Callback receiving playback position and total length, both as Long values.
 */
package com.evnotra.mindfulness.util.music.interf

interface IPlayProgressListener {
    fun onProgress(currentDuration: Long, duration: Long)
}
