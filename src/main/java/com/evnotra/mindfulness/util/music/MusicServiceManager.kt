/*
 * A single process-wide gateway to MusicService: startService starts and binds the service, and
 * the binder received on connection is kept as the controller. Every other method except seekTo
 * first checks that startService has run, and shows a toast and returns a default if it has not;
 * otherwise it forwards to the controller. The controller stays null until onServiceConnected
 * fires and is cleared on disconnect, so calls made in between forward nothing. startService must
 * come first.
 */
package com.evnotra.mindfulness.util.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.extension.showToastMessage
import com.evnotra.mindfulness.service.MusicService
import com.evnotra.mindfulness.util.AppStateChecker
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.music.interf.IPlayProgressListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener

/**
 * The constructor is private; getInstance is the only way to obtain one.
 */
class MusicServiceManager private constructor() {

    private var controller: MusicService.MusicController? = null

    /**
     * The cast assumes the bound service runs in this process and returns
     * MusicService.MusicController as its binder.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger.info("服务已连接")
            controller = service as MusicService.MusicController
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.info("服务断开")
            controller = null
        }
    }
    private var isBound = false
    private var isStarted = false

    /**
     * This tests isStarted, not whether the controller is connected, so it passes in the gap
     * between starting and connecting.
     */
    private fun checkConnected(): Boolean {
        if (!isStarted) {
            showToastMessage("后台服务未启动！")
        }
        return isStarted
    }

    fun stopMusic() {
        if (!checkConnected()) return
        controller?.stopMusic()
    }

    fun unregisterPlayStateListener() {
        if (!checkConnected()) return
        controller?.unregisterPlayStateListener()
    }

    fun unregisterTimingListener() {
        if (!checkConnected()) return
        controller?.unregisterTimingListener()
    }

    fun closeTiming() {
        if (!checkConnected()) return
        controller?.closeTiming()
    }

    /**
     * Before startService this returns 0L; after it, but before connection, it returns null.
     */
    fun getCurrentDuration(): Long? {
        if (!checkConnected()) return 0L
        return controller?.getCurrentDuration()
    }

    fun getDuration(): Long? {
        if (!checkConnected()) return 0L
        return controller?.getDuration()
    }

    fun isPlaying(): Boolean {
        if (!checkConnected()) return false
        return controller?.isPlaying() ?: false
    }

    fun getVolume(): Float {
        if (!checkConnected()) return 0f
        return controller?.getVolume() ?: 0f
    }

    fun pauseMusic() {
        if (!checkConnected()) return
        controller?.pauseMusic()
    }

    fun playMusic(url: String, currentDuration: Long = 0L) {
        if (!checkConnected()) return
        controller?.playMusic(url, currentDuration)
    }

    fun registerPlayProgressListener(playProgressListener: IPlayProgressListener) {
        if (!checkConnected()) return
        controller?.registerPlayProgressListener(playProgressListener)
    }

    fun registerPlayStateListener(playerStateListener: IPlayerStateChanged) {
        if (!checkConnected()) return
        controller?.registerPlayStateListener(playerStateListener)
    }

    fun registerPlayerEventListener(playerEventListener: IPlayerEventListener) {
        if (!checkConnected()) return
        controller?.registerPlayerEventListener(playerEventListener)
    }

    fun registerTimingListener(timingListener: ITimingListener) {
        if (!checkConnected()) return
        controller?.registerTimingListener(timingListener)
    }

    fun releaseWakeLock() {
        if (!checkConnected()) return
        controller?.releaseWakeLock()
    }

    fun resetTiming() {
        if (!checkConnected()) return
        controller?.resetTiming()
    }

    /**
     * No started check is made here, so calling this early shows no toast and does nothing while
     * the controller is null.
     */
    fun seekTo(mills: Long) {
        controller?.seekTo(mills)
    }

    fun setLooping(loop: Boolean, currentDuration: Long = 0) {
        if (!checkConnected()) return
        controller?.setLooping(loop, currentDuration)
    }

    fun setVolume(volume: Float) {
        if (!checkConnected()) return
        controller?.setVolume(volume)
    }

    fun startForeground() {
        if (!checkConnected()) return
        controller?.startForeground()
    }

    fun startService() {
        // Starting is skipped when the app is in the background, since newer Android versions
        // restrict starting services from the background; later calls then keep showing the toast.
        if (isStarted || !AppStateChecker.isInForeground()) return
        // 第一步：启动服务，第二步：绑定服务
        val intent = Intent(MindfulnessApplication.context, MusicService::class.java)
        with(MindfulnessApplication.context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
            isBound = bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
        // This is set even if bindService failed, so later calls pass checkConnected but may find
        // no controller.
        isStarted = true
    }

    fun startTiming() {
        if (!checkConnected()) return
        controller?.startTiming()
    }

    fun stopForeground() {
        if (!checkConnected()) return
        controller?.stopForeground()
    }

    companion object {
        @Volatile // 多线程可见
        private var instance: MusicServiceManager? = null

        fun getInstance(): MusicServiceManager {
            // Double-checked locking: @Volatile makes the published instance visible to other
            // threads, and the second null check stops two threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: MusicServiceManager().also { instance = it }
            }
        }
    }
}
