/*
 * Screen where the user swipes between singing bowls in a ViewPager2 and taps to strike the
 * selected one, either once or on a repeating schedule with an optional auto-stop timer. The
 * starting bowl index arrives as an intent extra. It is clamped into the audio list and used to
 * place the pager two pages in, past the leading placeholder pages. The loop and close settings
 * come from two dialogs and are kept in fields. startRinging reads them, plays through the shared
 * MusicPlayer and keeps its Rx subscriptions in loopDisposable and closeDisposable. A page change
 * to another bowl, the close timer, a tap while ringing and onDestroy all end in stopRinging.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AlarmBellRingBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmBellRingAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.ScalePageTransformer
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 敲钵：选一个钵，轻触敲响；可设置循环敲钵（间隔、次数或不间断）和定时关闭
 *
 * 从首页能量闹钟的钵图标进入，extra_audio_id 为钵的序号（AlarmClockHelper.getAlarmAudios 的下标）。
 */
class AlarmBellRingActivity : BaseViewBindingActivity<AlarmBellRingBinding>() {

    companion object {
        /**
         * A null context is ignored and no screen opens; audioId is the bowl's index into the
         * audio list and is clamped on arrival.
         */
        fun start(context: Context?, audioId: Int) {
            context ?: return
            context.startActivity(Intent(context, AlarmBellRingActivity::class.java).apply {
                putExtra("extra_audio_id", audioId)
            })
        }
    }

    /**
     * Read once on first use. handleIntent clamps against its lastIndex, so an empty list gives
     * coerceIn the range 0..-1, which throws.
     */
    private val audios by lazy { AlarmClockHelper.getAlarmAudios() }
    private val bowlAdapter by lazy { AlarmBellRingAdapter() }
    /**
     * One player for the whole screen, built on the application context; onDestroy releases it.
     */
    private val audioPlayer by lazy { MusicPlayer(MindfulnessApplication.mContext) }

    /** 当前选中的钵 */
    private var selectedIndex = 0
    /**
     * Raw ViewPager2 position, placeholders included, stored by onPageSelected so the idle
     * callback can tell whether it stopped on an end placeholder.
     */
    private var pageIndex = 0

    /** 循环敲钵：间隔分钟（0 表示未设置循环）、每次敲几下、是否不间断循环 */
    private var loopIntervalMinute = 0
    /**
     * Strikes per round; stays 1 until the loop dialog is confirmed.
     */
    private var loopTimes = 1
    private var isNoIntervalLoop = false

    /** 定时关闭的分钟数，0 表示不定时关闭 */
    private var closeMinutes = 0

    /**
     * True from startRinging until stopRinging. onBellClick uses it to toggle, and stopRinging
     * only touches the player when it is set.
     */
    private var isRinging = false
    private var loopDisposable: Disposable? = null
    private var closeDisposable: Disposable? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // 滚动到两端的占位页时，无动画跳到对应的真实页
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // Real bowls sit on pages 2 to n+1, with n the base count. Page 1 jumps to n+1,
                // the last real bowl, and page n+2 jumps to 2, the first. For example, with 5
                // bowls page 1 goes to 6 and page 7 goes to 2.
                if (pageIndex == 1) {
                    binding.pager.setCurrentItem(bowlAdapter.getBaseItemCount() + pageIndex, false)
                } else if (pageIndex == bowlAdapter.getBaseItemCount() + 2) {
                    binding.pager.setCurrentItem(2, false)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            pageIndex = position
            // Only a mapped index different from selectedIndex stops ringing and reselects; an
            // equal index changes nothing.
            val realPosition = bowlAdapter.getDataPosition(position)
            if (realPosition != selectedIndex) {
                // 换钵时停止正在敲的钵
                stopRinging()
                selectBowl(realPosition)
            }
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // A missing extra gives 0, and out-of-range values are pulled into 0..lastIndex. For
        // example, with 4 bowls, 9 becomes 3 and -1 becomes 0.
        selectedIndex = intent.getIntExtra("extra_audio_id", 0).coerceIn(0, audios.lastIndex)
    }

    override fun doBusiness() {
        StatusBarUtils.setTransparentStatusBar(this)
        initPager()
        initModes()
        binding.imageCover.setOnClick { onBackPressed() }
        binding.imageBell.setOnClick { onBellClick() }
        // Shows the tap hint, since nothing is ringing yet.
        updateSubtitle()
    }

    private fun initPager() = binding.run {
        pager.apply {
            adapter = bowlAdapter
            setPageTransformer(ScalePageTransformer(0.8f))
            // 内部的 RecyclerView 留出左右边距，露出两侧的钵
            (getChildAt(0) as? RecyclerView)?.run {
                // 92dp on each side, with clipToPadding off, lets neighbouring pages draw inside
                // the padding so the side bowls stay in view.
                setPadding(dipToPx(92f).toInt(), 0, dipToPx(92f).toInt(), 0)
                clipToPadding = false
            }
        }
        bowlAdapter.addData(audios)
        // 前面有两个占位页，真实的第 n 个钵在第 n + 2 页
        pager.setCurrentItem(selectedIndex + 2, false)
        // pageIndex is set by hand because the page callback is not registered yet.
        pageIndex = selectedIndex + 2
        selectBowl(selectedIndex)
        // Registered after the first setCurrentItem, so the starting page does not reach
        // onPageSelected.
        pager.registerOnPageChangeCallback(pageChangeCallback)
        pager.offscreenPageLimit = 1
    }

    private fun selectBowl(index: Int) {
        selectedIndex = index
        bowlAdapter.setSelectedIndex(index)
        // The title follows the selected bowl; index must lie within audios.
        binding.textTitle.text = audios[index].bowlName
    }

    private fun initModes() = binding.run {
        bellModeFirst.setData(R.drawable.ic_alarm_bell_loop, getString(R.string.alarm_bell_loop_mode))
        bellModeSecond.setData(R.drawable.ic_alarm_bell_close, getString(R.string.alarm_bell_close_mode))
        bellModeFirst.setOnClick { showLoopSettingDialog() }
        bellModeSecond.setOnClick { showCloseSettingDialog() }
    }

    private fun showLoopSettingDialog() {
        val dialog = AlarmBellLoopSettingDialog.newInstance()
            .setLoopSettingListener(object : AlarmBellLoopSettingDialog.ILoopSettingListener {
                override fun onCancel() {}

                // Confirming stores the settings and starts ringing with them at once;
                // startRinging clears any running schedule first.
                override fun onConfirm(intervalMinute: Int, times: Int, isNoIntervalLoop: Boolean) {
                    loopIntervalMinute = intervalMinute
                    loopTimes = times
                    this@AlarmBellRingActivity.isNoIntervalLoop = isNoIntervalLoop
                    binding.bellModeFirst.setSelectState(true)
                    binding.bellModeFirst.setText(
                        if (isNoIntervalLoop) getString(R.string.alarm_bell_loop_no_interval)
                        else getString(R.string.alarm_bell_loop_format, intervalMinute, times)
                    )
                    startRinging()
                }

                // 购买流程由对话框自己拉起
                override fun onBuyVip() {}
            })
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "AlarmBellLoopSettingDialog")
    }

    private fun showCloseSettingDialog() {
        val dialog = AlarmBellCloseSettingDialog.newInstance()
            .setCloseSettingListener(object : AlarmBellCloseSettingDialog.ICloseSettingListener {
                override fun onCancel() {}

                override fun onConfirm(intervalMinute: Int) {
                    // If nothing is ringing, the new value only takes effect at the next
                    // startRinging.
                    closeMinutes = intervalMinute
                    binding.bellModeSecond.setSelectState(true)
                    binding.bellModeSecond.setText(getString(R.string.alarm_bell_close_format, intervalMinute))
                    // 正在敲钵时从现在开始重新计时
                    if (isRinging) startCloseTimer()
                }

                override fun onBuyVip() {}
            })
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "AlarmBellCloseSettingDialog")
    }

    /**
     * 正在敲钵时停止；否则设置了循环就开始循环，没有设置就敲一次
     */
    private fun onBellClick() {
        when {
            isRinging -> stopRinging()
            // The single strike in the else branch leaves isRinging false, so another tap during
            // it plays again instead of stopping.
            loopIntervalMinute > 0 || isNoIntervalLoop -> startRinging()
            else -> playBowl(audios[selectedIndex], 1)
        }
    }

    private fun playBowl(audio: AlarmAudioEntity, times: Int) {
        // Stopping first makes each round start from the beginning instead of overlapping the
        // previous one.
        audioPlayer.stop()
        audioPlayer.playUrlRepeated(audio.audioUrl, null, times)
        audioPlayer.setPlayWhenReady(true)
    }

    private fun startRinging() {
        // Clears the old subscriptions and playback first, so calling it while ringing, as the
        // loop dialog's confirm does, replaces the schedule instead of stacking a second one.
        stopRinging()
        isRinging = true
        val audio = audios[selectedIndex]
        if (isNoIntervalLoop) {
            // 不间断：一直循环播放，直到停止或定时关闭
            audioPlayer.stop()
            audioPlayer.playUrl(audio.audioUrl, null)
            // stopRinging resets repeat to false, so later single strikes do not keep looping.
            audioPlayer.setRepeat(true)
            audioPlayer.setPlayWhenReady(true)
        } else {
            // 立即敲一轮，之后每隔 loopIntervalMinute 分钟再敲一轮
            playBowl(audio, loopTimes)
            // Observable.interval first emits after one full period. With loopIntervalMinute 5,
            // rounds play at minute 0 (the call above), then at 5, 10 and so on.
            loopDisposable = Observable.interval(loopIntervalMinute.toLong(), TimeUnit.MINUTES)
                .compose(RxSchedulers.observableSchedulers())
                .subscribe { playBowl(audio, loopTimes) }
        }
        // The close timer is restarted with every ring and counts from now.
        startCloseTimer()
        updateSubtitle()
    }

    private fun startCloseTimer() {
        closeDisposable?.dispose()
        // Zero or less means no timer, but any earlier timer has already been disposed above.
        if (closeMinutes <= 0) return
        closeDisposable = Observable.timer(closeMinutes.toLong(), TimeUnit.MINUTES)
            .compose(RxSchedulers.observableSchedulers())
            .subscribe { stopRinging() }
    }

    private fun stopRinging() {
        // Disposing both subscriptions ends the repeat rounds and the pending close timer
        // together.
        loopDisposable?.dispose()
        closeDisposable?.dispose()
        loopDisposable = null
        closeDisposable = null
        // A one-off strike leaves isRinging false and is not stopped here; onDestroy stops the
        // player on its own.
        if (isRinging) {
            audioPlayer.setRepeat(false)
            audioPlayer.stop()
        }
        isRinging = false
        updateSubtitle()
    }

    private fun updateSubtitle() {
        binding.textSubtitle.setText(if (isRinging) R.string.alarm_bell_ring_playing else R.string.alarm_bell_ring_tap_tip)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timers are disposed before the player is released, so no later emission reaches a
        // released player; stop also covers a one-off strike.
        stopRinging()
        audioPlayer.stop()
        audioPlayer.release()
    }
}
