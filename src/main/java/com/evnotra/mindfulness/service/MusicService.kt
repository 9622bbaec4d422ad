/*
 * Runs a bound service that owns one MusicOverlapPlayer at a time, a partial wake lock and a
 * once-per-second elapsed-time counter, and exposes all of them through the MusicController
 * binder. Clients register listeners on the binder and then call playMusic. The player reports
 * numeric states to PlayerStateListener, which starts playback, takes the wake lock, polls
 * progress every second and forwards the state to the client's listener. The playerActive flag
 * decides whether playMusic builds a new player or resumes the current one; it is cleared on state
 * 3 or by releasePlayer. The timing counter runs on a Handler independently of playback.
 */
package com.evnotra.mindfulness.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager

import androidx.core.app.NotificationCompat

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.receiver.ServiceNotificationReceiver
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.music.MusicOverlapPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayProgressListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener

import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import io.reactivex.Flowable

class MusicService : Service() {

    private var player: MusicOverlapPlayer? = null //音乐播放
    private var playerActive = false //音乐播放是否活跃
    private var volume = 1f // the volume set last; a player built later by playMusic starts at it

    private var progressSubscription: Disposable? = null //进度条订阅

    private var playStateListener: IPlayerStateChanged? = null //播放状态监听器
    private var playProgressListener: IPlayProgressListener? = null //播放进度监听器

    private var playerEventListener: IPlayerEventListener? = null //播放器事件监听器

    private var timingListener: ITimingListener? = null //计时监听器

    private var elapsedSeconds: Long = 0 //已计时秒数

    private var wakeLock: PowerManager.WakeLock? = null //唤醒锁

    private val playerStateListener = PlayerStateListener() //播放状态监听

    /**
     * Built with the looper of the thread that constructs the service, so TimingTask runs and
     * reposts itself on that thread.
     */
    private val handler = Handler() //计时处理器
    private val timingRunnable = TimingTask() //计时Runnable

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification() //展示前台通知
        // On Android O and above the notification is shown and then taken out of the foreground
        // 500 ms later by stopForeground(true). The wake lock is only created here, not acquired.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Handler().postDelayed(
                {
                    stopForeground(true)
                }, 500
            )
        }
        //初始化
        wakeLock =
            (getSystemService(POWER_SERVICE) as PowerManager).run {
                newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    MusicService::class.java.name
                )
            }
        wakeLock?.setReferenceCounted(false) //不计引用次数，释放一次即可
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Each bind returns a new MusicController, but every controller acts on this same service
        // instance and shares its listener fields.
        return MusicController()
    }

    override fun onDestroy() {
        super.onDestroy()
        progressSubscription?.dispose()
        handler.removeCallbacks(timingRunnable)
        stopMusic()
        Logger.error("service 销毁")
        releaseWakeLock()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Clearing playerActive through releasePlayer makes the next playMusic after a rebind
        // build a fresh player instead of resuming the released one.
        releasePlayer()
        releaseWakeLock()
        Logger.error("service onUnbind")
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    //播放音乐
    fun playMusic(url: String, positionMs: Long) {
        // An empty url is ignored and leaves the current player and playerActive unchanged.
        if (url.isEmpty()) return
        // Example: a first call with positionMs 30000 builds a player, applies the stored volume
        // and event listener, loads the url and seeks to 30000 ms. A second call while active only
        // calls play() and ignores both url and positionMs.
        if (!playerActive) {
            // The previous player, if any, has clearEventListener called before the field is
            // overwritten; it is not released here.
            player?.clearEventListener()
            player = MusicOverlapPlayer(MindfulnessApplication.getContext())
            player?.setVolume(volume)
            player?.setEventListener(playerEventListener)
            // Playback does not start here: when state 0 comes back, PlayerStateListener calls
            // play().
            player?.setSource(url, playerStateListener)
            if (positionMs != 0L) player?.seekTo(positionMs)
            // Cleared when state 3 (stop) is reported or the player is released, so the first
            // playMusic after either builds a fresh player.
            playerActive = true
        } else {
            player?.play()
        }
    }

    //暂停播放
    fun pauseMusic() {
        // Progress polling stops before the pause and restarts only when state 1 is reported
        // again.
        progressSubscription?.dispose()
        player?.pause()
    }

    //停止播放
    fun stopMusic() {
        player?.stop()
    }

    //跳转到制定进度播放
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs)
    }

    //获取当前播放的位置
    fun getCurrentPosition(): Long? {
        return player?.getCurrentPosition()
    }

    //获取音频总时长
    fun getDuration(): Long? {
        return player?.duration
    }

    //获取播放音量
    fun getVolume(): Float {
        // Returns 0f when there is no player, even if the stored volume field holds another value.
        return player?.getVolume() ?: 0f
    }

    //设置播放音量
    fun setVolume(volume: Float) {
        this.volume = volume
        player?.setVolume(volume)
    }

    //设置是否循环播放
    fun setLooping(isLooping: Boolean, overlapDuration: Long) {
        // Applies only to the current player; playMusic does not pass this setting to a player it
        // builds later.
        player?.setLooping(isLooping, overlapDuration)
    }

    //是否正在播放
    fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    //获取唤醒锁
    fun acquireWakeLock() {
        // Because the lock is not reference counted, this release undoes any earlier acquire. Each
        // call therefore restarts the hold with a fresh timeout instead of stacking holds.
        releaseWakeLock() //避免重复获取
        wakeLock?.run {
            // acquire(50000) keeps the CPU awake for at most 50 000 ms, after which the platform
            // drops the lock. PlayerStateListener calls this method again on every state 1.
            if (!isHeld) {
                //设置超时，到时自动释放
                acquire(50000)
            }
        }
    }

    //释放唤醒锁
    fun releaseWakeLock() {
        wakeLock?.run {
            if (isHeld) {
                release()
            }
        }
    }

    //重置计时
    fun resetTiming() {
        // Zeroes the count and stops ticking, so the next startTiming reports 1, 2, … again.
        elapsedSeconds = 0L
        handler.removeCallbacks(timingRunnable)
    }

    //开始计时
    fun startTiming() {
        // Removing any pending tick first ensures repeated calls never run two chains. The count
        // continues from elapsedSeconds, which only resetTiming zeroes, and the first tick comes
        // 1000 ms later.
        cancelTiming()
        handler.postDelayed(timingRunnable, 1000)
    }

    //取消计时
    fun cancelTiming() {
        handler.removeCallbacks(timingRunnable)
    }

    //释放播放器
    fun releasePlayer() {
        // The released instance stays in the player field, so getters and controls still reach it
        // until playMusic replaces it.
        playerActive = false
        player?.release()
    }

    fun showForegroundNotification() {
        // On versions below O nothing happens, and the service is not put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one passed to NotificationCompat.Builder below.
            // IMPORTANCE_NONE together with a zero vibration pattern keeps the channel silent.
            val channel = NotificationChannel(
                "666", "channel_sync",
                NotificationManager.IMPORTANCE_NONE
            )
            channel.vibrationPattern = longArrayOf(0) // 不震动
            val alarmIntent =
                Intent(this, ServiceNotificationReceiver::class.java).apply {
                    action = "com.evnotra.mindfulness.receiver.ServiceNotificationReceiver"
                }
            // Tapping the notification sends a broadcast to ServiceNotificationReceiver. Request
            // code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls. Android S
            // and above require an explicit mutability flag, so FLAG_MUTABLE is added there.
            val pendingIntent =
                PendingIntent.getBroadcast(
                    this, 10, alarmIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    else
                        PendingIntent.FLAG_UPDATE_CURRENT
                )
            //启动前台服务
            val notify =  NotificationCompat.Builder(this, "666")
                .setSmallIcon(R.mipmap.icon_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(
                    getString(R.string.app_name) + "正在记录你的练习时长"
                )
                .setAutoCancel(true)
                .setVibrate(longArrayOf(0)).setSound(null)
                .setPriority(2).setContentIntent(pendingIntent)
                .build()
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
            // The channel is created before this call so the notification has somewhere to post.
            // Calling again with id 888 replaces the same notification.
            startForeground(888, notify)
        }
    }

    //播放状态监听器
    private inner class PlayerStateListener : IPlayerStateChanged {
        /**
         * The states are numeric codes from MusicOverlapPlayer. Codes 1 to 4 are forwarded to
         * playStateListener with the same number, while 0 only triggers play() and is not
         * forwarded.
         */
        override fun onPlayerStateChange(state: Int) {
            when (state) {
                0 -> {
                    player?.play()
                }

                1 -> {
                    //播放开始
                    Logger.info("开始播放")
                    acquireWakeLock() //获取唤醒锁
                    playStateListener?.onPlayerStateChange(1)
                    // One report is sent immediately, then the interval reports once per second.
                    // Missing values are sent as 0.
                    playProgressListener?.onProgress(
                        getCurrentPosition() ?: 0,
                        getDuration() ?: 0
                    )
                    //播放进度轮循
                    progressSubscription?.dispose()
                    // The old subscription is disposed first, so a repeated state 1 never leaves
                    // two polls running.
                    progressSubscription =
                        Flowable
                            .interval(1, TimeUnit.SECONDS)
                            .compose(RxSchedulers.flowableSchedulers())
                            .subscribe(
                                {
                                    playProgressListener?.onProgress(
                                        getCurrentPosition() ?: 0,
                                        getDuration() ?: 0
                                    )
                                },
                                {
                                    // An error ends the interval stream; it is only printed, and
                                    // polling stays off until the next state 1.
                                    it.printStackTrace()
                                }
                            )
                }

                2 -> {
                    //暂停播放
                    Logger.info("暂停播放")
                    playStateListener?.onPlayerStateChange(2)
                }

                3 -> {
                    //停止播放
                    progressSubscription?.dispose()
                    playStateListener?.onPlayerStateChange(3)
                    // Clearing the flag and releasing the player means the next playMusic builds a
                    // new player rather than calling play() on this one.
                    playerActive = false
                    player?.release()
                    Logger.info("停止播放")
                }

                4 -> {
                    //结束播放
                    playStateListener?.onPlayerStateChange(4)
                    Logger.info("结束播放")
                    // Unlike state 3, this keeps playerActive true, so the next playMusic calls
                    // play() on the same player instead of reloading the url.
                    progressSubscription?.dispose()
                }
            }
        }
    }

    //计时处理
    private inner class TimingTask : Runnable {
        /**
         * Increments before reporting, so the first report after startTiming is 1, about one
         * second in. It reposts every 1000 ms until resetTiming, cancelTiming, startTiming or
         * onDestroy removes it.
         */
        override fun run() {
            elapsedSeconds++
            timingListener?.onTiming(elapsedSeconds)
            handler.postDelayed(this, 1000)
        }
    }

    //音乐控制 binder
    inner class MusicController : Binder() {
        /**
         * With the default positionMs of 0, playMusic skips the seek.
         */
        fun playMusic(url: String, positionMs: Long = 0) {
            this@MusicService.playMusic(url, positionMs)
        }

        fun pauseMusic() {
            this@MusicService.pauseMusic()
        }

        fun stopMusic() {
            this@MusicService.stopMusic()
        }

        fun seekTo(positionMs: Long) {
            this@MusicService.seekTo(positionMs)
        }

        /**
         * Returns the current playback position in milliseconds, not the total length.
         */
        fun getCurrentDuration(): Long? {
            return this@MusicService.getCurrentPosition()
        }

        fun getDuration(): Long? {
            return this@MusicService.getDuration()
        }

        fun getVolume(): Float {
            return this@MusicService.getVolume()
        }

        fun setVolume(volume: Float) {
            this@MusicService.setVolume(volume)
        }

        fun setLooping(isLooping: Boolean, overlapDuration: Long) {
            this@MusicService.setLooping(isLooping, overlapDuration)
        }

        fun isPlaying(): Boolean {
            return this@MusicService.isPlaying()
        }

        fun acquireWakeLock() {
            this@MusicService.acquireWakeLock()
        }

        fun releaseWakeLock() {
            this@MusicService.releaseWakeLock()
        }

        fun resetTiming() {
            this@MusicService.resetTiming()
        }

        fun startTiming() {
            this@MusicService.startTiming()
        }

        fun closeTiming() {
            this@MusicService.cancelTiming()
        }

        fun startForeground() {
            this@MusicService.showForegroundNotification()
        }

        fun stopForeground() {
            // Below Android O nothing happens, matching showForegroundNotification, which only
            // starts the foreground there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                this@MusicService.stopForeground(true)
        }

        fun release() {
            this@MusicService.releasePlayer()
        }

        //注册音乐播放状态监听
        fun registerPlayStateListener(playerStateListener: IPlayerStateChanged) {
            // Only one listener is kept, and registering again replaces the previous one.
            playStateListener = playerStateListener
        }

        //取消播放状态监听
        fun unregisterPlayStateListener() {
            playStateListener = null
        }

        //注册定时状态监听
        fun registerTimingListener(timingListener: ITimingListener) {
            this@MusicService.timingListener = timingListener
        }

        //取消定时状态监听
        fun unregisterTimingListener() {
            timingListener = null
        }

        //注册播放进度监听
        fun registerPlayProgressListener(playProgressListener: IPlayProgressListener) {
            this@MusicService.playProgressListener = playProgressListener
        }

        //注册播放器事件监听器
        fun registerPlayerEventListener(playerEventListener: IPlayerEventListener) {
            // Stored only: playMusic hands it to a player when it builds one, so a listener
            // registered while a player is active reaches only later players.
            this@MusicService.playerEventListener = playerEventListener
        }
    }
}
