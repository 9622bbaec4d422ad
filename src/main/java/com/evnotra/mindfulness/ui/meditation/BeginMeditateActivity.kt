/*
 * Runs a meditation session screen: it plays audio through the shared MusicServiceManager, keeps
 * the display awake and counts how many seconds the user has meditated, so the end screen can be
 * opened with whole minutes. There are two modes. In pure-enjoyment mode a fixed 900-second Rx
 * countdown drives the subtitle and stops the music when it completes. In track mode the player's
 * progress callbacks show the remaining time. Player state callbacks start or stop a separate
 * timing counter, a screen on/off receiver raises that counter by the time the display was off,
 * and the paused flag gates both.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.Track
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.mindfulness.util.music.interf.IPlayProgressListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import app.databinding.ContentLayoutBinding
import app.helper.DateUtils
import app.helper.DimenUtil
import app.helper.StatusBarUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class BeginMeditateActivity : BaseViewBindingActivity<ContentLayoutBinding>(), IPlayerStateChanged, IPlayProgressListener, ITimingListener {
    
    private val musicPlayerManager by lazy { MusicServiceManager.getInstance() }
    private var screenOff = false
    private var screenOffTime = 0
    private var screenOffDuration = 0
    private var paused = false
    private var pauseDuration: Long = 0
    private var durationReached = false
    /**
     * Session length in seconds (15 * 60 = 900) for pure-enjoyment mode; the countdown and the
     * looping decision both compare against it.
     */
    private var totalDuration: Long = 15 * 60
    
    private var track: Track? = null
    /**
     * Seconds counted by onTiming callbacks. The screen receiver may also raise it, and it is
     * added to the played or counted-down seconds in getElapsedSeconds.
     */
    private var timingCount: Long = 0
    /**
     * Seconds already consumed by the countdown; startCountDown resumes from here after a dispose,
     * so pausing does not restart the 900 seconds.
     */
    private var countDownElapsed: Long = 0
    private var fromPureEnjoyment = false
    private var countDownDisposable: Disposable? = null
    /**
     * Set once a state 3 callback arrives; in pure-enjoyment mode it turns pause and resume into
     * timing-only toggles instead of player calls.
     */
    private var playbackFinished = false
    private var playUrl: String = ""
    private var title: String = ""
    private var duration: Long = 0

    private var startTime = 0
    private var type: Int = 0
    private var albumId: Int = 0

    private fun getPlayerManager() = musicPlayerManager

    // 注册广播
    private fun registerScreenReceiver() {
        // From API 33 a runtime-registered receiver must declare an export flag. Both actions go
        // to the same receiver object, so the single unregisterReceiver in onDestroy removes both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                screenReceiver,
                IntentFilter(Intent.ACTION_SCREEN_ON),
                Context.RECEIVER_EXPORTED
            )
            registerReceiver(
                screenReceiver,
                IntentFilter(Intent.ACTION_SCREEN_OFF),
                Context.RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
            registerReceiver(screenReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        }
    }

    private val screenReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    if (!paused) {
                        // Uses Unix seconds on both sides, so the difference is whole seconds the
                        // display stayed off.
                        screenOffDuration = DateUtils.currentUnixSecondsInt() - screenOffTime
                        // When timing had not started at screen-off, pauseDuration holds the
                        // seconds of audio left, so only the off time beyond it counts as timing.
                        // Example: 300 s left and 500 s off gives 200. Otherwise pauseDuration is
                        // the timing count at screen-off and the off time is added. Example: 120
                        // plus 60 gives 180.
                        val tmp = (if (screenOff) screenOffDuration + pauseDuration else screenOffDuration - pauseDuration)
                        // Only raises the count, so callbacks that kept arriving while the display
                        // was off are never undone.
                        if (tmp > timingCount) {
                            timingCount = tmp
                        }
                    }
                }
                Intent.ACTION_SCREEN_OFF -> if (!paused) {
                    screenOffTime = DateUtils.currentUnixSecondsInt()
                    // A zero count means timing has not begun, so the remaining audio is stored
                    // instead. The player values are divided by 1000 to turn milliseconds into
                    // seconds, matching the countdown's seconds.
                    if (0L == timingCount) {
                        pauseDuration =
                            if (fromPureEnjoyment) totalDuration - countDownElapsed else ((getPlayerManager().getDuration()
                                ?: 0L) - (getPlayerManager().getCurrentDuration() ?: 0L)) / 1000
                        screenOff = false
                    } else {
                        screenOff = true
                        pauseDuration = timingCount
                    }
                }
            }
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Reads the extras written by Launcher.launch; the key strings must match on both sides.
        // Track may be null if the activity is started another way.
        track = intent.getSerializableExtra("key_track") as Track?
        fromPureEnjoyment = intent.getBooleanExtra("key_from_music_pure_enjoyment", false)
        type = intent.getIntExtra("key_type", 0)
        albumId = intent.getIntExtra("key_album_id", 0)
        playUrl = intent.getStringExtra("key_play_url") ?: ""
        title = intent.getStringExtra("key_title") ?: ""
        duration = intent.getLongExtra("key_duration", 0)
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        val i = DimenUtil.getStatusBarHeight()
        // Sizes the bottom spacer to the status bar height, falling back to 30 dp when that height
        // reads as 0.
        binding.bottomSpace.updateLayoutParams<ViewGroup.LayoutParams> { height = if (i == 0) this@BeginMeditateActivity.dpToPixel(30).toInt() else i }
        // 设置屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Must run before resumePlayback, because it sets durationReached, which resumePlayback
        // passes to setLooping. Listeners are bound before playback so the first state change is
        // not missed.
        bindTrackInfo()
        bindListeners()
        registerScreenReceiver() // 注册广播
        resumePlayback()
    }

    override fun getLayoutId(): Int = R.layout.content_layout

    private fun bindTrackInfo() {
        startTime = DateUtils.currentUnixSecondsInt() // 设置开始时间
        if (fromPureEnjoyment) {
            // A track shorter than the session is looped so audio lasts until the countdown ends.
            // Example: 600 < 900 sets looping.
            if (duration < totalDuration) {
                durationReached = true
            }
            binding.badgeText.text = title
            GlideUtil.displayBlurredImage(
                this,
                "",
                binding.leftImage,
                sampling = 3,
                placeholder = R.color.black_40
            )
        } else {
            track?.let {
                // Shows the track length as mm:ss, treating getDuration as seconds. Example: 125
                // gives "02:05".
                binding.subtitleText.text = String.format(
                    "%s:%s",
                    String.format("%02d", it.getDuration() / 60),
                    String.format("%02d", it.getDuration() % 60)
                )
                binding.badgeText.text = it.getTrackTitle()
                GlideUtil.displayBlurredImage(
                    this,
                    if (fromPureEnjoyment) "" else it.getCoverUrlLarge(),
                    binding.leftImage,
                    sampling = 3,
                    placeholder = R.color.black_40
                )
            }
        }
    }

    private fun bindListeners() {
        getPlayerManager().registerPlayStateListener(this)
        getPlayerManager().registerPlayProgressListener(this)
        getPlayerManager().registerTimingListener(this)
        binding.footerText.setOnClickListener(::onClick)
        binding.titleText.setOnClickListener(::onClick)
        binding.unitText.setOnClickListener(::onClick)
        binding.rightImage.setOnClickListener(::onClick)
    }

    /**
     * Tears down everything doBusiness set up: the countdown, the manager's timing, playback and
     * wake lock, and the receiver registered in registerScreenReceiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownDisposable?.dispose()
        getPlayerManager().resetTiming()
        getPlayerManager().stopMusic()
        getPlayerManager().releaseWakeLock()
        unregisterReceiver(screenReceiver)
    }

    override fun onPlayerStateChange(playState: Int) {
        when (playState) {
            // Starts the countdown only in pure-enjoyment mode and only if none is running, so
            // repeated callbacks with this value do not reset it.
            1 -> {
                if (!fromPureEnjoyment) return
                if (countDownDisposable != null && !countDownDisposable!!.isDisposed) return
                startCountDown()
            }
            // Stops both counters; countDownElapsed is kept, so a later start continues from it.
            2 -> {
                getPlayerManager().closeTiming()
                countDownDisposable?.dispose()
            }
            // Closes timing first so startTiming never stacks on a running timer; while paused it
            // stays closed.
            3 -> {
                playbackFinished = true
                getPlayerManager().closeTiming()
                if (!paused && fromPureEnjoyment) {
                    getPlayerManager().startTiming()
                }
            }
            // Only track mode restarts timing here. Closing first avoids two timers running at
            // once.
            4 -> {
                if (!fromPureEnjoyment) {
                    getPlayerManager().closeTiming()
                    if (!paused) {
                        getPlayerManager().startTiming()
                    }
                }
            }
        }
    }

    override fun onProgress(currentDuration: Long, duration: Long) {
        // 非纯享模式
        if (fromPureEnjoyment) return
        // Player values arrive in milliseconds; remaining seconds are shown only while the
        // position has not passed the length.
        val current = currentDuration / 1000f
        val total = duration / 1000f
        Logger.info("currentDuration: $currentDuration,duration: $duration")
        if (current <= total) {
           binding.subtitleText.text = formatMinutesSeconds((total - current).toLong())
        }
    }

    override fun onTiming(timingCount: Long) {
        // The callback's argument is ignored; each call adds one to the field instead.
        this.timingCount++
        if (this.timingCount > 60) {
            binding.valueText.text = String.format(getString(R.string.minutes_of_meditation), (getElapsedSeconds() / 60))
            fadeInBackground()
        }
    }

    /**
     * Elapsed seconds are the countdown seconds in pure-enjoyment mode, or the player position in
     * track mode, plus timingCount. Example: 185 s in total gives 3 minutes in the label and in
     * finishWithResult.
     */
    private fun getElapsedSeconds() = (if (fromPureEnjoyment) countDownElapsed else (getPlayerManager().getCurrentDuration()
        ?: 0L) / 1000) + timingCount

    private fun startCountDown() {
        countDownDisposable?.dispose()
        val total = totalDuration - countDownElapsed
        // Emits 1..total, one per second starting immediately, so the first tick shows total - 1.
        // Example: countDownElapsed 100 gives total 800 and first shows 799. On completion the
        // music is stopped, which can lead to the state 3 path.
        countDownDisposable = Flowable.intervalRange(1L, total, 0L, 1L, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({
                binding.subtitleText.text = formatMinutesSeconds(total - it)
                countDownElapsed++
            }, { it.printStackTrace() }, { MusicServiceManager.getInstance().stopMusic() })
    }

    private fun updatePlayPauseVisibility(isPlay: Boolean) {
        binding.unitText.visibility = if (isPlay) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (isPlay) View.GONE else View.VISIBLE
    }

    private fun finishWithResult() {
        // Minutes are truncated, so anything under 60 seconds is sent as 0; this path is also
        // reached directly from footerText regardless of elapsed time.
        EndMeditateActivity.start(
            this,
            startTime = startTime,
            meditateDuration = (getElapsedSeconds() / 60).toInt(),
            courseTitle = if (fromPureEnjoyment) "" else track?.getTrackTitle() ?: "",
            type = type,
            albumId = albumId,
            trackId = track?.getId() ?: 0
        )
        finish()
    }

    /**
     * Under a minute the session closes without opening the end screen.
     */
    private fun onFinishConfirmed(v: View) = if (getElapsedSeconds() < 60) finish() else finishWithResult()
    private fun onContinueConfirmed(v: View) = resumePlayback()

    private fun pausePlayback() {
        paused = true
        updatePlayPauseVisibility(false)
        // After pure-enjoyment audio has finished there is nothing to pause, so reusing state 3
        // with paused already true just closes the timer.
        if (fromPureEnjoyment && playbackFinished) {
            onPlayerStateChange(3)
        } else {
            getPlayerManager().pauseMusic()
        }
    }

    private fun resumePlayback() {
        paused = false
        updatePlayPauseVisibility(true)
        // With paused now false, the state 3 path restarts the timer instead of replaying audio.
        if (fromPureEnjoyment && playbackFinished) {
            onPlayerStateChange(3)
            return
        } else {
            getPlayerManager().run {
                if (fromPureEnjoyment) {
                    // playMusic is called again with the URL on every resume, and looping is
                    // reapplied. In track mode nothing plays if track is null.
                    playMusic(playUrl)
                    setLooping(durationReached)
                } else {
                    track?.run {
                        playMusic(getDownloadUrl())
                        setLooping(durationReached)
                    }
                }
                return
            }
        }
    }

    fun onClick(v: View?) {
        when (v) {
            binding.footerText -> finishWithResult()
            binding.titleText -> pausePlayback()
            // Pauses first so time does not accrue while the non-cancelable dialog asks to end or
            // continue.
            binding.unitText -> {
                pausePlayback()
                val dialog = CommonDialogFragment
                    .newInstance()
                    .setTitle(getString(R.string.mind_relax_finish_meditation))
                    .setInfo(getString(R.string.mind_relax_finish_meditation_info))
                    .setLeftButton(getString(R.string.mind_relax_end)) { onFinishConfirmed(it) }
                    .setRightButton(getString(R.string.mind_relax_continue)) { onContinueConfirmed(it) }
                dialog.isCancelable = false
                Tools.replaceDialogFragment(supportFragmentManager, dialog, "finishMeditationDialog")
            }
            binding.rightImage -> resumePlayback()
        }
    }

    private fun fadeInBackground() {
        // The visibility check makes the fade run once, although onTiming calls this on every tick
        // past 60.
        if (binding.valueText.visibility == View.VISIBLE) return
        binding.valueText.visibility = View.VISIBLE
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 500
        animation.fillAfter = true
        binding.valueText.startAnimation(animation)
    }

    companion object Launcher {
        fun launch(
            context: Context?,
            track: Track,
            type: Int = 0,
            albumId: Int = 0,
            fromPureEnjoyment: Boolean = false
        ) {
            // A null context ends the launch silently.
            if (context == null) {
                return
            }
            context.startActivity(
                Intent(context, BeginMeditateActivity::class.java)
                    .putExtra("key_track", track)
                    .putExtra("key_from_music_pure_enjoyment", fromPureEnjoyment)
                    .putExtra("key_type", type)
                    .putExtra("key_album_id", albumId)
                    .putExtra("key_play_url", track.getDownloadUrl())
                    .putExtra("key_title", track.getTrackTitle())
                    .putExtra("key_duration", track.getDuration().toLong())
            )
        }
    }

    /**
     * Back does nothing; the session ends only through footerText or the finish dialog.
     */
    override fun onBackPressed() = Unit
}
