/*
 * Shows an editor for one sub-alarm and returns the edited SubAlarmConfigEntity to the caller's
 * ActivityResultLauncher. Launcher.start packs the mode, the allowed window (start and end as
 * minutes of the day, which mode 1 splits with /60 and %60), the config and its list index into
 * the intent, and lazy properties read them back. Mode 0 offers only a ring-count wheel, while
 * mode 1 adds hour and minute wheels bounded by the window. Both modes share the tip input and a
 * bowl-sound grid that previews audio through one MusicPlayer. Saving passes a VIP check, writes
 * the wheel values into the received config and returns it with the index, while deleting returns
 * only the index.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.adapter.AlarmClockSettingsEditBowlAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.formatSecondsAsClock
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import app.databinding.WheelPickerDialogBinding
import app.helper.StatusBarUtils
import adapter.ListWheelAdapter

/**
 * One wheel-picker layout serves both modes; each init method shows either optionGroup or
 * extraGroup and fills the matching wheels.
 */
class AlarmClockSettingsEditActivity : BaseViewBindingActivity<WheelPickerDialogBinding>() {

    companion object Launcher {

        /**
         * The config goes through putExtra as a Serializable and is read back with
         * getSerializableExtra. The result arrives at whichever callback registered
         * activityResult.
         */
        fun start(context: Context?, type: Int, startTime: Int, endTime: Int, subAlarmConfig: SubAlarmConfigEntity, index: Int, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, AlarmClockSettingsEditActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_START_TIME, startTime)
                putExtra(EXTRA_END_TIME, endTime)
                putExtra(EXTRA_SUB_ALARM_CONFIG, subAlarmConfig)
                putExtra(EXTRA_INDEX, index)
            }
            activityResult.launch(intent)
        }

        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_START_TIME = "extra_start_time"
        private const val EXTRA_END_TIME = "extra_end_time"
        private const val EXTRA_SUB_ALARM_CONFIG = "extra_sub_alarm_config"
        private const val EXTRA_INDEX = "extra_index"
    }

    /**
     * 0 selects the interval editor and 1 selects the custom editor; a missing extra falls back to
     * 0.
     */
    private val type by lazy { intent.getIntExtra(EXTRA_TYPE, 0) }
    /**
     * Allowed ring counts 1, 2 and 3; a wheel index maps to a count as ringTimes[index], so index
     * 0 is one ring.
     */
    private val ringTimes = (1..3).toList()
    /**
     * Filled only in mode 1 and read by saveAndFinish through the wheel indexes, so they must stay
     * aligned with the wheel adapters.
     */
    private val hourRange = ArrayList<Int>()
    private val minuteRange = ArrayList<Int>()

    private val startTime by lazy { intent.getIntExtra(EXTRA_START_TIME, 0) }
    private val endTime by lazy { intent.getIntExtra(EXTRA_END_TIME, 0) }
    private val subAlarmConfig by lazy { intent.getSerializableExtra(EXTRA_SUB_ALARM_CONFIG) as SubAlarmConfigEntity }
    /**
     * -1 means a new extra alarm: the title reads "add" and the delete footer stays hidden.
     */
    private val index by lazy { intent.getIntExtra(EXTRA_INDEX, -1) }
    /**
     * Re-read after the VIP purchase flow so the next save check sees fresh access rights.
     */
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColorRes(
            this,
            R.color.bg_650bd6ff,
            R.color.bg_650bd6ff,
            false
        )

        // Any other type initialises no wheels, yet the tip and the bowl list are still set up.
        if (type == 0) {
            initIntervalView()
        } else if (type == 1) {
            initCustomView()
        }

        binding.input.setText(subAlarmConfig.ringTip)
        initBowlList()
        initClick()
    }

    /**
     * The player is stopped before it is released so a looping preview does not outlive the
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAudio()
        audioPlayer.release()
    }

    // region [界面初始化]
    private fun initClick() = binding.run {
        imageLeft.setOnClick {
            onBackPressed()
        }
        imageRight.setOnClick {
            checkVipAndSave()
        }
        footerText.setOnClick {
            onDeleteClick()
        }
    }

    /**
     * The hour wheel (wheelYear) and the minute wheel (wheelMonth) together pick a time of day
     * inside [startTime, endTime], and wheelHour picks the ring count.
     */
    private fun initCustomView() = binding.run {
        titleText.setText(if (index == -1) R.string.energy_alarm_add_extra_alarm else R.string.energy_alarm_top_edit_sub_alarm)
        captionText.setText(R.string.energy_alarm_custom_alarm_interval)
        optionGroup.isVisible = false
        extraGroup.isVisible = true
        footerText.isVisible = index > -1

        // 分钟范围
        val startHour = startTime / 60
        val startMinute = startTime % 60
        val endHour = endTime / 60
        val endMinute = endTime % 60
        // For example, startTime 510 and endTime 600 give hours 8..10, a first-hour minimum of 30
        // and a last-hour maximum of 0.
        hourRange.addAll(startHour..endHour)
        // 提醒分钟
        val ringHour = subAlarmConfig.ringMinute / 60
        val ringMinute = subAlarmConfig.ringMinute % 60
        // The minute list matches the hour first shown on the hour wheel.
        val initHour = ringHour.coerceIn(startHour, endHour)
        minuteRange.addAll((if (initHour == startHour) startMinute else 0)..(if (initHour == endHour) endMinute else 59))
        wheelYear.run {
            setCyclic(false)
            adapter = ListWheelAdapter(hourRange)
            // With hours 8..10 and ringMinute 545 (9:05), the hour item is 9-8=1 and the minute
            // item is 5-0=5.
            currentItem = (ringHour - hourRange.first()).coerceAtLeast(0)
            setItemsVisibleCount(5)
            setAlphaGradient(true)
            // The minute list is cleared and refilled in place, since it is the same object handed
            // to the minute wheel's adapter. The previous minute is read before the clear so it
            // can be kept where it still fits.
            setOnItemSelectedListener { index ->
                val hour = hourRange[index]
                val minute = minuteRange[wheelMonth.currentItem]
                minuteRange.clear()

                if (hour == startHour) {
                    minuteRange.addAll(startMinute..(if (hour == endHour) endMinute else 59))
                    // Example: moving to hour 8 with minute 5 and a start of 8:30 gives minutes
                    // 30..59, and 5 < 30 snaps to item 0, i.e. :30.
                    if (minute < startMinute) {
                        wheelMonth.currentItem = 0
                    } else {
                        wheelMonth.currentItem = minuteRange.indexOf(minute.coerceAtMost(minuteRange.last()))
                    }
                } else if (hour == endHour) {
                    minuteRange.addAll(0..endMinute)
                    // Example: moving to hour 10 with minute 45 and an end of 10:00 leaves only
                    // minute 0, so the wheel moves to the last item.
                    if (minute > endMinute) {
                        wheelMonth.currentItem = minuteRange.lastIndex
                    } else {
                        wheelMonth.currentItem = minuteRange.indexOf(minute)
                    }
                } else {
                    minuteRange.addAll(0..59)
                    wheelMonth.currentItem = minuteRange.indexOf(minute)
                }
            }
        }
        wheelMonth.apply {
            setCyclic(false)
            adapter = ListWheelAdapter(minuteRange)
            // Offsets from the first allowed minute; with a 30..59 list and a stored minute of 45
            // the item is 15.
            currentItem = (ringMinute - minuteRange.first()).coerceAtLeast(0)
            setItemsVisibleCount(5)
            setAlphaGradient(true)
        }

        // 提醒次数
        wheelHour.run {
            setCyclic(false)
            adapter = ListWheelAdapter(ringTimes)
            // A stored count of 2 selects item 1; counts below 1 clamp to item 0.
            currentItem = (subAlarmConfig.ringTimes - ringTimes.first()).coerceAtLeast(0)
            setItemsVisibleCount(5)
            setAlphaGradient(true)
        }
    }

    /**
     * The time cannot be changed here; it appears only in the caption, and wheelDay edits the ring
     * count.
     */
    private fun initIntervalView() = binding.run {
        val time = formatSecondsAsClock(subAlarmConfig.ringMinute)
        captionText.text = getString(
            R.string.alarm_set_ring_times_at,
            time
        ).let {
            SpannableStringBuilder(it).apply {
                // The span covers the first match of the formatted time in the localized sentence,
                // colouring just that part.
                val startIndex = it.indexOf(time)
                val endIndex = startIndex + time.length
                setColorSpans(
                    ForegroundColorSpan(
                        this@AlarmClockSettingsEditActivity.getColorCompat(
                            R.color.text_000d28
                        )
                    ), null, startIndex, endIndex
                )
            }
        }
        titleText.setText(R.string.energy_alarm_top_edit_sub_alarm)
        optionGroup.isVisible = true
        extraGroup.isVisible = false
        footerText.isVisible = false

        // 提醒次数
        wheelDay.run {
            setCyclic(false)
            adapter = ListWheelAdapter(ringTimes)
            currentItem = (subAlarmConfig.ringTimes - ringTimes.first()).coerceAtLeast(0)
            setItemsVisibleCount(5)
            setAlphaGradient(true)
        }
    }

    private val bowlAdapter by lazy {
        AlarmClockSettingsEditBowlAdapter().apply {
            onItemSelected = { audio ->
                playAudio(audio)
            }
        }
    }

    private fun initBowlList() = binding.run {
        list.run {
            // Four columns with vertical scrolling turned off, so the grid behaves as a fixed
            // block inside the page.
            layoutManager = object : GridLayoutManager(this@AlarmClockSettingsEditActivity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            bowlAdapter.run {
                addData(AlarmClockHelper.getAlarmAudios())
                selectBowlById(subAlarmConfig.bowlId) // 选择碗
            }
            adapter = bowlAdapter
        }
    }
    // endregion

    // region [业务方法]
    private val audioPlayer by lazy {
        MusicPlayer(MindfulnessApplication.mContext)
    }

    /**
     * Each selection stops the previous sound first, so only one bowl loops at a time.
     */
    private fun playAudio(url: String) {
        stopAudio()
        audioPlayer.apply {
            playUrl(url, null)
            setRepeat(true)
        }
    }

    private fun stopAudio() {
        audioPlayer.stop()
    }

    /**
     * 保存
     */
    private fun saveAndFinish() {
        // The config received from the intent is changed in place and then sent back whole.
        subAlarmConfig.apply {
            if (type == 0) {
                ringTimes = this@AlarmClockSettingsEditActivity.ringTimes[binding.wheelDay.currentItem]
            } else if (type == 1) {
                // Example: hour 9 at item 1 and minute 5 at item 5 store 9*60+5=545.
                ringMinute = (hourRange[binding.wheelYear.currentItem] * 60) + minuteRange[binding.wheelMonth.currentItem]
                ringTimes = this@AlarmClockSettingsEditActivity.ringTimes[binding.wheelHour.currentItem]
            }
            // An empty tip falls back to the default notification text instead of saving a blank
            // string.
            ringTip = if (binding.input.text.isEmpty()) getString(R.string.lg_notification_txt) else binding.input.text.toString()
            bowlId = bowlAdapter.getSelectedItem().audioId
        }
        // The key names match start(), so the caller reads the result with the same extras.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EXTRA_SUB_ALARM_CONFIG, subAlarmConfig)
            putExtra(EXTRA_INDEX, index)
        })
        finish()
    }

    private fun checkVipAndSave() {
        // Access counts only when userInfo exists and reports the module; a null user is treated
        // as non-VIP.
        val isVipAccess = userInfo?.isModuleVipAccess("mind_energy") == true
        val time = when (type) {
            0 -> ringTimes[binding.wheelDay.currentItem]
            else -> ringTimes[binding.wheelHour.currentItem]
        }
        // A single ring is free; choosing 2 or 3 rings without access opens the upsell dialog and
        // leaves the screen open.
        if (!isVipAccess && time > 1) {
            showNotVipTipDialog()
        } else {
            saveAndFinish()
        }
    }

    private fun showNotVipTipDialog() {
        Tools.replaceDialogByTag(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.energy_alarm_dialog_not_vip_title)
                .setInfoRes(R.string.energy_alarm_dialog_not_vip_info)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.energy_alarm_dialog_open_vip) {
                    // After the purchase sheet calls back, userInfo is reloaded; the user must
                    // press save again.
                    showModuleVipBottomView("mind_energy") {
                        userInfo = PrefsUtil.getUserInfo()
                    }
                },
            "NotVipTipDialog"
        )
    }

    /**
     * 删除
     */
    private fun onDeleteClick() {
        // Delete also reports RESULT_OK but carries no config extra, only the index.
        setResult(
            Activity.RESULT_OK, Intent().apply {
                putExtra(EXTRA_INDEX, index)
            })
        finish()
    }
    // endregion

}
