/*
 * Pauses both the main and the overlap music player whenever the observed lifecycle reaches
 * ON_STOP, so playback stops once the app is in the background.
 */
package com.evnotra.mindfulness

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.util.music.MusicOverlapPlayer
import com.evnotra.mindfulness.util.music.MusicPlayer

class ProcessLifecycleObserver : LifecycleObserver {

    /**
     * 应用进入后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        MusicPlayer.pause()
        MusicOverlapPlayer.pause()
    }
}
