/*
 * Plays a silent raw audio clip on a loop and holds a partial wake lock for as long as this
 * started service lives; the service cannot be bound. The companion helpers check whether the
 * service is already running before calling startService or stopService. onDestroy stops and
 * releases the player and drops the lock.
 */
package com.evnotra.mindfulness.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import android.os.PowerManager

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools

/**
 * 播放无声音频
 */
class SilentMusicService : Service() {
    companion object {
        //启动服务
        fun startSilentService(context: Context?) {
            // Skips startService when the service is already running, since each onStartCommand
            // builds a new player and wake lock.
            if (Tools.isServiceRunning(context, SilentMusicService::class.java.name)) {
                Logger.info("服务已启动")
                return
            }
            context?.startService(Intent(context, SilentMusicService::class.java))
        }

        //停止服务
        fun stopSilentService(context: Context?) {
            if (Tools.isServiceRunning(context, SilentMusicService::class.java.name)) {
                context?.stopService(Intent(context, SilentMusicService::class.java))
            }
        }
    }

    private var player: MediaPlayer? = null
    private var wakeLock: PowerManager.WakeLock? = null

    //获取唤醒锁
    private fun holdWakeLock() {
        // The lock is not reference counted, so this release clears any earlier hold before
        // acquire(50000) keeps the CPU awake for at most 50 s.
        releaseWakeLock() //避免重复上锁
        wakeLock?.run {
            if (!isHeld) {
                acquire(50000)
            }
        }
    }

    private fun releaseWakeLock() {
        wakeLock?.run {
            if (isHeld) {
                release()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("停止播放无声音频")
        player?.stop()
        player?.release()
        player = null
        releaseWakeLock()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        wakeLock =
            (getSystemService(POWER_SERVICE) as PowerManager).run {
                newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    SilentMusicService::class.java.name
                )
            }
        wakeLock?.setReferenceCounted(false) //不计引用次数，释放一次即可
        // MediaPlayer.create returns an already prepared player, so start() can be called at once;
        // looping repeats the clip until onDestroy.
        player = MediaPlayer.create(MindfulnessApplication.getContext(), R.raw.silent)
            .apply {
                isLooping = true
                start()
            }
        holdWakeLock()
        Logger.info("播放无声音频")
        // START_STICKY asks the system to recreate the service if it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }
}
