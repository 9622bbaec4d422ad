/*
 * Shows a timer setup screen where three wheels (hours, minutes, seconds) set a session length,
 * and an ambient sound, a bell summary and a timer type are shown. Each wheel has an "∞" entry at
 * index 0. If any wheel is on "∞" the duration is -1 (no end); otherwise it is the total in
 * seconds. The working copy `guideConfig` is written to PrefsUtil on pause, on a timer type change
 * and before the meditation starts. `refreshUi` rereads the stored copy and replaces `guideConfig`
 * with it. `doBusiness` runs the non-VIP reset before the wheels and labels are built, so the
 * reset values are the ones shown.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import app.databinding.AlarmSettingBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.formatDurationCompact
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import database.audio.room.BgmAudio
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.meditation.dialog.TimerTypeSelectDialog
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel
import com.evnotra.mindfulness.ui.shortcut.QuickStartManagementActivity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.AdEventHelper
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import adapter.ListWheelAdapter
import kotlin.math.floor

class TimerConfigActivity : BaseViewBindingActivity<AlarmSettingBinding>() {


    companion object {

        /**
         * `SharedData.updateGuideConfig()` runs even when `context` is null; in that case nothing
         * is launched.
         */
        fun start(context: Context?) {
            SharedData.updateGuideConfig()
            if (context != null) {
                context.startActivity(Intent(context, TimerConfigActivity::class.java))
            }
        }
    }


    /**
     * Read once when the activity is constructed and used only by `resetIfNotVip`.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()
    /**
     * Working config that the wheel listeners edit through `duration`. `refreshUi` replaces this
     * whole object with the stored copy, so unsaved edits are lost unless they were written first.
     */
    private var guideConfig: GuideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault()
    /**
     * Holds 26 values where index = value + 1: index 0 holds -1 (shown as "∞") and index 3 means 2
     * hours. `minuteData` and `secondData` use the same offset over 61 entries.
     */
    private val hourData: List<Int> by lazy { (-1..24).toList() }
    private val minuteData: List<Int> by lazy { (-1..59).toList() }
    private val secondData: List<Int> by lazy { (-1..59).toList() }
    /**
     * Local copy of the stored auto-stop flag. Popup item 0 flips it and writes it back at once.
     */
    private var autoStopAfterOver =  PrefsUtil.isAutoStopAfterCountdown
    private val guideConfigViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            GuideConfigViewModel::class.java
        )
    }
    private val videoDbViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            VideoDBVModel::class.java
        )
    }

    /**
     * Lazy, so the color is only resolved on first read, once the activity has a context to
     * resolve it with.
     */
    override val statusBarColor: Int by lazy { getColorCompat(R.color.weekCalendarBg) }

    override val isStatusBarEnabled: Boolean = false

    override fun doBusiness() {
        resetIfNotVip()
        initClicks()
        initWheels()
        refreshUi()
        initViewModel()
    }

    /**
     * Rereads the stored config and the bell settings each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshUi()
        updateRingTip()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 1000 with RESULT_OK refreshes the bell summary.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            updateRingTip()
        }
    }

    override fun onPause() {
        super.onPause()
        // Persisting here is what keeps wheel edits, because the `refreshUi` in `onResume`
        // replaces `guideConfig` with the stored copy.
        PrefsUtil.setGuideConfigEntity(guideConfig)
    }

    private fun initWheels() {
        binding.hourWheel.run {
            isCyclic = false
            adapter = ListWheelAdapter(hourData.map { if (it == -1) "∞" else it.toString() })
            itemsVisibleCount = 3
            isAlphaGradient = true
            // Restores the stored duration as wheel indices after 200 ms. For 5400 s: hours
            // 5400/3600 = 1 gives index 2, minutes 5400%3600/60 = 30 gives index 31, and seconds 0
            // gives index 1. A duration of -1 gives index 0 (∞) on every wheel. The seconds wheel
            // below is set at once rather than posted.
            postDelayed({ setCurrentItem((if (guideConfig.duration == -1L) -1 else (guideConfig.duration / 3600).toInt()) + 1) }, 200)
            setOnItemSelectedListener {
                // Picking ∞ puts every wheel on ∞. Picking 0 hours while minutes are ∞ or 0 snaps
                // to 0:01:00, so the finite time does not collapse to zero. Picking any other hour
                // moves ∞ minutes or seconds to 0; for example, going from ∞ to 2 hours gives 7200
                // s.
                if (it == 0) {
                    binding.secondWheel.currentItem = 0
                    binding.minuteWheel.currentItem = 0
                } else if (it == 1 && binding.minuteWheel.currentItem <= 1) {
                    binding.hourWheel.currentItem = 1
                    binding.minuteWheel.currentItem = 2
                    binding.secondWheel.currentItem = 1
                } else {
                    if (binding.minuteWheel.currentItem == 0 || binding.secondWheel.currentItem == 0) {
                        binding.minuteWheel.currentItem = 1
                        binding.secondWheel.currentItem = 1
                    }
                }
                updateDuration()
            }
        }

        binding.minuteWheel.run {
            isCyclic = false
            adapter = ListWheelAdapter(minuteData.map { if (it == -1) "∞" else it.toString() })
            itemsVisibleCount = 3
            isAlphaGradient = true
            postDelayed({ setCurrentItem((if (guideConfig.duration == -1L) -1 else (guideConfig.duration % 3600 / 60).toInt()) + 1) }, 200)
            setOnItemSelectedListener {
                // Same rules as the hour wheel. Choosing 0 minutes while hours are ∞ or 0 moves
                // the minute wheel itself back to 1, giving 0:01:00.
                if (it == 0) {
                    binding.hourWheel.currentItem = 0
                    binding.secondWheel.currentItem = 0
                } else if (it == 1 && binding.hourWheel.currentItem <= 1) {
                    binding.hourWheel.currentItem = 1
                    binding.minuteWheel.currentItem = 2
                    binding.secondWheel.currentItem = 1
                } else {
                    if (binding.hourWheel.currentItem == 0 || binding.secondWheel.currentItem == 0) {
                        binding.hourWheel.currentItem = 1
                        binding.secondWheel.currentItem = 1
                    }
                }
                updateDuration()
            }
        }
        binding.secondWheel.run {
            isCyclic = false
            adapter =
                ListWheelAdapter(secondData.map { if (it == -1) "∞" else it.toString() })
            itemsVisibleCount = 3
            isAlphaGradient = true
            currentItem = (if (guideConfig.duration == -1L) -1 else (guideConfig.duration % 3600 % 60).toInt()) + 1
            setOnItemSelectedListener {
                // When hours or minutes are still ∞, any finite second choice is replaced by
                // 0:01:00, with the seconds reset to 0.
                if (it == 0) {
                    binding.hourWheel.currentItem = 0
                    binding.minuteWheel.currentItem = 0
                } else {
                    if (binding.minuteWheel.currentItem == 0 || binding.hourWheel.currentItem == 0) {
                        binding.hourWheel.currentItem = 1
                        binding.minuteWheel.currentItem = 2
                        binding.secondWheel.currentItem = 1
                    }
                }
                updateDuration()
            }
        }
    }

    /**
     * Values are read through the data lists, which undoes the +1 index offset. For example,
     * indices 2, 31 and 1 give 1*3600 + 30*60 + 0 = 5400. The largest total, 24:59:59 = 89999,
     * fits in an Int before the conversion to Long.
     */
    private fun updateDuration() {
        if (binding.hourWheel.currentItem == 0 || binding.minuteWheel.currentItem == 0 || binding.secondWheel.currentItem == 0) {
            binding.fourthTextView.text = getString(R.string.text_guide_time_tip_ex, getString(R.string.text_guide_time_no_end))
            guideConfig.duration = -1
        } else {
            val time = (hourData[binding.hourWheel.currentItem] * 3600 + minuteData[binding.minuteWheel.currentItem] * 60 +
                    secondData[binding.secondWheel.currentItem]).toLong()
            guideConfig.duration = time
            binding.fourthTextView.text = getString(R.string.text_guide_time_tip_ex, formatDurationCompact(time))
        }
    }

    private fun startMeditation() {
        // Saves first so the launched screen and later `refreshUi` calls see the current duration
        // and type. `finish()` then takes this screen off the back stack.
        PrefsUtil.setGuideConfigEntity(guideConfig)
        NewBeginMeditationActivity.launch(
            this, isSelectDurationEnable = true, timerType = guideConfig.getTimerTypeOrDefault()
        )
        finish()
    }

    private fun initClicks() {
        binding.run {
            firstImage.setOnClick {
                onBackPressed()
            }
            firstAlarmConfig.setOnClick {
                Analytics.reportEvent("timer", "config", "ambientsount")
                GuideConfigMusicActivity.start(this@TimerConfigActivity)
            }
            secondAlarmConfig.setOnClick {
                Analytics.reportEvent("timer", "config", "bell")
                // The bowl-remind flag is set before the bell settings screen opens.
                PrefsUtil.setFirstOpenBowlRemindDone()
                MeditationCyclicSoundActivity.start(this@TimerConfigActivity)
            }
            thirdAlarmConfig.setOnClick {
                Analytics.reportEvent("timer", "config", "type")
                showTimerTypeDialog()
            }
            secondImage.setOnClick { view ->
                Analytics.reportEvent("timer", "config", "option")
                val popupMenu = PopupMenu(this@TimerConfigActivity, view, Gravity.END)
                // Menu labels are rebuilt each time the popup opens. Toggling item 0 therefore
                // shows the new state next time, even though its handler returns false.
                popupMenu.menu.add(0, 0, 0, if (autoStopAfterOver) R.string.text_guide_config_auto_true else R.string.text_guide_config_auto_false)
                // The do-not-disturb entry (id 1) is only added on API 23+ and when
                // `Tools.isHuawei()` is true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Tools.isHuawei()) {
                    popupMenu.menu.add(0, 1, 1, if (guideConfig.isOpenDoNotDisturb) R.string.do_not_disturb_on else R.string.do_not_disturb_off)
                }
                popupMenu.menu.add(0, 2, 2, R.string.save_narration)
                popupMenu.menu.add(0, 3, 3, R.string.set_sound_volume)
                popupMenu.setOnDismissListener {
                }
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        0 -> {
                            Analytics.reportEvent(
                                "timer",
                                "config",
                                if (autoStopAfterOver) "autostopafterover" else "continueafterover"
                            )
                            autoStopAfterOver = !autoStopAfterOver
                            PrefsUtil.isAutoStopAfterCountdown = autoStopAfterOver
                            false
                        }
                        1 -> {
                            Analytics.reportEvent(
                                "timer",
                                "config",
                                if (guideConfig.isOpenDoNotDisturb) "donotdisturboff" else "donotdisturbon"
                            )
                            DoNotDisturbActivity.launch(this@TimerConfigActivity)
                            true
                        }
                        2 -> {
                            Analytics.reportEvent("timer", "config", "savetocommonuse")
                            // 保存为常用
                            val config = PrefsUtil
                            val originConfig = ArrayList(
                                config.getMeditationQuickStartConfig().orEmpty()
                            )
                            // A list holding exactly 20 entries is refused with a toast. Otherwise
                            // the new entry is inserted at index 0, so the newest quick start
                            // comes first.
                            if (originConfig.size == 20) {
                                val tip = getString(R.string.quick_start_cannot_more_than_20)
                                showToastText(this@TimerConfigActivity, tip)
                            } else {
                                // Copies the sound, duration, path types and timer type from
                                // `guideConfig`, and the prompt tone, cyclic and volume settings
                                // from PrefsUtil. Language, camera, do-not-disturb and ring counts
                                // are fixed at off, zero or -1. The timer type is also used as the
                                // name and the note.
                                originConfig.add(
                                    0,
                                    GuideConfigEntity(
                                        languagePosition = 0,
                                        bgmPosition = 0,
                                        isOpenEndTone = false,
                                        isOpenDoNotDisturb = false,
                                        startToneRingTimes = 0,
                                        endToneRingTimes = 0,
                                        languageGuideId = -1,
                                        bgmId = guideConfig.bgmId,
                                        duration = guideConfig.duration,
                                        bgmPathType = guideConfig.bgmPathType,
                                        guidePathType = guideConfig.guidePathType,
                                        isQuickStartConfig = true,
                                        guideName = guideConfig.getTimerTypeOrDefault(),
                                        courseId = 0,
                                        isOpenCamera = false,
                                        isAutoStopAfterCountdown = autoStopAfterOver,
                                        promptToneConfig = config.promptToneConfig,
                                        isOpenCyclicSound = config.getIsCyclicSoundStatus(),
                                        cyclicLoopMode = config.loopSoundMode,
                                        cyclicSoundConfig = config.getCyclicSoundConfig() ?: CyclicSoundConfig(),
                                        customCyclicSoundConfig = ArrayList(config.getLoopToneCustomIntervalDate().orEmpty()),
                                        volumeConfigMap = volumeConfigMapOf(config.getVolumeConfigMap()),
                                        note = guideConfig.getTimerTypeOrDefault(),
                                        timerType = guideConfig.getTimerTypeOrDefault()
                                    )
                                )
                                config.setMeditationQuickStartConfig(originConfig)
                                showToastText(this@TimerConfigActivity, getString(R.string.save_successfully))
                                QuickStartManagementActivity.start(this@TimerConfigActivity)
                            }
                            true
                        }
                        3 -> {
                            // 调整音量
                            Analytics.reportEvent(
                                "timer",
                                "config",
                                "adjustvolume"
                            )
                            MeditationVolumeActivity.start(this@TimerConfigActivity, false)
                            true
                        }
                        else -> false
                    }
                }
            }
            saveButton.setOnClick {
                Analytics.reportEvent("timer", "config", "start")
                // `startMeditation` finishes the activity; the ad event is still sent after it
                // returns.
                startMeditation()
                AdEventHelper.onEvent("key_behavior")
            }
        }
    }

    private fun resetIfNotVip() {
        // Runs when there is no stored user or the user lacks "mind_timer" access. The prompt tone
        // goes back to default, and cyclic sound is switched off only when `loopSoundMode` is 0.
        // The cyclic config is always reset, and a custom interval list is cut to its first entry
        // with `audioId` set to -1; three intervals become one.
        if (userInfo == null || !userInfo!!.isModuleVipAccess("mind_timer")) {
            PrefsUtil.run {
                if (!this.promptToneConfig.isDefault()) {
                    setPromptToneConfig(PromptToneConfig())
                }
                if (loopSoundMode == 0) {
                    setCyclicSoundStatus(false)
                }
                setCyclicSoundConfig(CyclicSoundConfig())
                val list = getLoopToneCustomIntervalDate()
                if (list?.isNotEmpty() == true) {
                    // `apply` changes the first element itself before it is stored as a one-item
                    // list.
                    list.first().apply {
                        audioId = -1
                    }.let {
                        setLoopToneCustomIntervalDate(listOf(it))
                    }
                }
            }
        }
    }

    private fun initViewModel() {
        // Each completed config load rebuilds the labels from PrefsUtil.
        guideConfigViewModel.loadCompleteEvent.observe(this) {
            refreshUi()
        }
        guideConfigViewModel.loadGuideConfig()
        // Receives the result of `refreshUi` calling `getBgmAudio` for a custom sound. A
        // `BgmAudio` only updates the sound label. Any other value, or an error, resets the guide
        // config and refreshes the screen; an error message is shown as a toast only when it is
        // not null.
        videoDbViewModel.observeBgmAudio().observeStatus(this, onSuccess = { data ->
            val bgmAudio = data as? BgmAudio
            if (bgmAudio == null) {
                GuideConfigHelper.resetGuideConfig()
                refreshUi()
            } else {
                binding.firstAlarmConfig.rightText = bgmAudio.name
            }
        }, onError = { _, message ->
            if (message != null) {
                showToastText(this, message)
            }
            GuideConfigHelper.resetGuideConfig()
            refreshUi()
        })
    }

    private fun refreshUi() {
        PrefsUtil.apply {
            // The stored config has `languageGuideId` forced to -1 and is written straight back,
            // so later reads see -1 too.
            val tempGuideConfig = getGuideConfigEntityOrDefault()
            tempGuideConfig.languageGuideId = -1
            // 将languageGuideId改为-1
            PrefsUtil.setGuideConfigEntity(tempGuideConfig)

            guideConfigViewModel.let { guideConfigViewModel ->
                if (tempGuideConfig.bgmPathType == 0) {
                    // 内置
                    binding.firstAlarmConfig.rightText =
                        nullToEmpty(GuideConfigHelper.findBackgroundMusic(tempGuideConfig.bgmId)?.musicName)
                } else {
                    // 自定义
                    videoDbViewModel.getBgmAudio(tempGuideConfig.bgmId)
                }
                binding.fourthTextView.text =
                    getString(R.string.text_guide_time_tip_ex,
                        if (tempGuideConfig.duration == -1L) getString(R.string.text_guide_time_no_end) else formatDurationCompact(tempGuideConfig.duration))
                binding.thirdAlarmConfig.rightText = tempGuideConfig.getTimerTypeOrDefault()
                // Replaces the working config last, after the labels are set from the same object.
                guideConfig = tempGuideConfig
            }
        }
    }

    private fun updateRingTip() {
        // While the first-open flag is set, the default tip is shown instead of a count.
        if (PrefsUtil.isFirstOpenBowlRemind) {
            binding.secondAlarmConfig.rightText = getString(R.string.bowl_remind_tip_default)
        } else {
            var tempCyc = 0
            // The count is start (0 or 1) + end (0 or 1) + the cyclic bells. With cyclic sound
            // off, the cyclic part is 0. Mode 1 counts the custom intervals. Any other mode floors
            // duration / intervalTime: 600 / 120 = 5, so with both start and end set the total is
            // 7.
            val tempCount = PrefsUtil.promptToneConfig.run {
                val tempStart = if (startId == 0) 0 else 1
                val tempEnd = if (endId == 0) 0 else 1
                tempCyc = when {
                    PrefsUtil.getIsCyclicSoundStatus() -> {
                        when (PrefsUtil.loopSoundMode) {
                            // 打钟间隔
                            1 -> PrefsUtil.getLoopToneCustomIntervalDate()?.size ?: 0
                            // 间隔等距打钟
                            else -> {
                                // The -1 returned for a no-end duration is a marker: the count is
                                // discarded below and the default tip is shown instead.
                                if (guideConfig.duration == -1L) {
                                    -1
                                } else {
                                    floor(guideConfig.duration / (PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()).intervalTime.toFloat()).toInt()
                                }
                            }
                        }
                    }
                    else -> 0
                }
                (tempCyc + tempStart + tempEnd)
            }
            binding.secondAlarmConfig.rightText = if (tempCyc == -1) {
                getString(R.string.bowl_remind_tip_default)
            } else {
                getString(R.string.text_bell_count_tip_ex, tempCount)
            }
        }
    }

    private fun showTimerTypeDialog() {
        // The type is saved before `refreshUi`, because `refreshUi` reloads from PrefsUtil and
        // would otherwise replace the choice. Pending wheel edits to `guideConfig` are saved at
        // the same time.
        Tools.replaceDialogFragment(supportFragmentManager,
            TimerTypeSelectDialog.newInstance(guideConfig.getTimerTypeOrDefault()) {
                // 保存
                guideConfig.timerType = it
                PrefsUtil.setGuideConfigEntity(guideConfig)
                refreshUi() // 界面刷新
            }, "TimerTypeDialog")
    }
}

/**
 * The stored volume map read back from JSON, keyed and valued as Ints; entries that are not
 * numbers are dropped.
 */
private fun volumeConfigMapOf(map: Map<*, *>): HashMap<Int, Int> {
    val result = HashMap<Int, Int>()
    for ((key, value) in map) {
        // Keys may be numbers or numeric strings, as JSON object keys arrive as strings; values
        // must be numbers. Decimals are truncated by `toInt`. For example, {"3": 70.0, "x": 5, 4:
        // "9"} becomes {3=70}.
        val k = (key as? Number)?.toInt() ?: (key as? String)?.toIntOrNull() ?: continue
        val v = (value as? Number)?.toInt() ?: continue
        result[k] = v
    }
    return result
}
