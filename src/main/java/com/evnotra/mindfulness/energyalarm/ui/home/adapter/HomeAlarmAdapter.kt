/*
 * Binds each saved alarm to a row that shows its bowl, next ring time or off status, time window,
 * interval or custom count, name and repeat days. Toggling a row's switch updates the entity,
 * schedules or cancels it through AlarmUtil, refreshes the title and writes the change back into
 * the list kept by PrefsUtil. Tapping a bowl hands that bowl's audio URL to the listener set by
 * setBowlClickListener.
 */
package com.evnotra.mindfulness.energyalarm.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockHelper
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmUtil
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.HomeAlarmItemBinding
import app.helper.DateUtils
import java.util.Calendar
import kotlin.math.floor

class HomeAlarmAdapter : BaseViewBindingRVAdapter() {

    /**
     * Does nothing until setBowlClickListener replaces it.
     */
    private var bowlClickListener: (audioUrl: String) -> Unit = {}


    override fun createItemBinding(itemType: Int, layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return HomeAlarmItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItemView(holder: BaseViewBindingRVAdapter.ViewBindingHolder, position: Int) {
        val alarmConfigEntity = data[position] as AlarmConfigEntity
        val binding = holder.binding as HomeAlarmItemBinding
        val audioDatas = AlarmClockHelper.getAlarmAudios()
        val audioIndex = alarmConfigEntity.audioId
        // audioId is used directly as an index into the audio list, so it must be within that
        // list's range.
        val alarmAudioEntity = audioDatas[audioIndex]
        GlideUtil.displayImageAny(context, alarmAudioEntity.bowlResId, binding.icon)
        binding.titleText.text = if (alarmConfigEntity.isOpen) {
            // The first value from calculateNextAlarm is divided by 1000 before it is formatted as
            // HH:mm.
            DateUtils.formatTimestamp("HH:mm", AlarmUtil.calculateNextAlarm(alarmConfigEntity).first / 1000)
        } else {
            context.getString(R.string.energy_alarm_status_off)
        }
        binding.statusText.text = formatTime(alarmConfigEntity.startTime)
        binding.valueText.text = formatTime(alarmConfigEntity.endTime)
        val customAlarmList = alarmConfigEntity.customAlarmList
        // A non-empty custom list shows its size. Otherwise the interval and the ring count fill
        // the interval string, in that order.
        val msg = if (customAlarmList != null && customAlarmList.isNotEmpty()) {
            val requireContext = context
            val format: String = requireContext.getString(R.string.alarm_custom_list_size)
            String.format(format, customAlarmList.size)
        } else {
            String.format(
                context.getString(R.string.lg_interval_unit),
                alarmConfigEntity.intervalTime, alarmConfigEntity.bellRingCount
            )
        }
        binding.labelText.text = msg

        binding.hintText.text =
            "" + alarmConfigEntity.alarmName + "，" + formatRepeatDays(alarmConfigEntity.repeatDate)

        // Each bind sets a listener that holds this row's position and entity.
        binding.switchView.setOnSwitchStateChangeListener { isOn, _ ->
            alarmConfigEntity.isOpen = isOn
            data[position] = alarmConfigEntity
            if (isOn) {
                // Runs before scheduling and saving, so a one-off alarm carries its refreshed
                // notRepeatDate into both.
                updateNextTriggerTime(alarmConfigEntity)
                AlarmUtil.scheduleAlarm(alarmConfigEntity)
                binding.titleText.text =
                    DateUtils.formatTimestamp("HH:mm", AlarmUtil.calculateNextAlarm(alarmConfigEntity).first / 1000)
            } else {
                AlarmUtil.cancelTask(alarmConfigEntity.id)
                binding.titleText.text = context.getString(R.string.energy_alarm_status_off)
            }
            // Reloads the saved list and swaps in the changed entity where indexOf finds a match.
            // If nothing matches, the list is saved back unchanged.
            val alarmConfigDatas = PrefsUtil.getAlarmConfigDatas().apply {
                val index = indexOf(alarmConfigEntity)
                if (index != -1) {
                    this[index] = alarmConfigEntity
                }
            }
            PrefsUtil.setAlarmConfigDatas(alarmConfigDatas)
        }
        binding.switchView.isOn = alarmConfigEntity.isOpen
        binding.icon.setOnClickListener {
            bowlClickListener(alarmAudioEntity.audioUrl)
        }
    }

    /**
     * repeatDate holds comma-separated weekday indices. "1,3" gives labels 1 and 3 joined by a
     * space, seven entries give the every-day text, and an entry that is not a number throws.
     */
    private fun formatRepeatDays(s: String): String = s.run {
        if (isEmpty()) {
            return context.getString(R.string.lg_no_repeat)
        } else {
            val days = split(",")
            return when {
                days.isEmpty() -> context.getString(R.string.lg_no_repeat)
                days.size == 7 -> context.getString(R.string.energy_alarm_every_day)
                else -> {
                    days.map { DateUtils.chineseWeekdayLabels[it.toInt()] }.joinToString(" ")
                }
            }
        }
    }

    private fun formatTime(s: String): String = s.run {
        val split = split(":")
        // Pads each part to two digits, so "7:5" becomes "07:05"; input without a colon throws.
        return String.format("%02d:%02d", split[0].toInt(), split[1].toInt())
    }

    // 更新设置的下一次响铃时间，只有一次的需要更新
    private fun updateNextTriggerTime(alarm: AlarmConfigEntity) {
        // Repeating alarms are left unchanged.
        if (alarm.repeatDate.isNotEmpty()) {
            return
        }
        // Both calendars start at the current time and keep today's date; only the hour, minute
        // and second are replaced.
        val startTimeCal = Calendar.getInstance()
        val endTimeCal = Calendar.getInstance()

        val (startHour, startMinute) = alarm.startTime.split(":")
        startTimeCal[Calendar.HOUR_OF_DAY] = startHour.toInt()
        startTimeCal[Calendar.MINUTE] = startMinute.toInt()
        startTimeCal[Calendar.SECOND] = 0

        val (endHour, endMinute) = alarm.endTime.split(":")
        endTimeCal[Calendar.HOUR_OF_DAY] = endHour.toInt()
        endTimeCal[Calendar.MINUTE] = endMinute.toInt()
        endTimeCal[Calendar.SECOND] = 0

        val intervalTime = alarm.intervalTime
        // Moves the start forward by whole intervals to the first step after now. With start
        // 08:00, interval 15 and now 08:37, 37/15 = 2.47, floor 2 plus 1 gives 3 steps, so the
        // start becomes 08:45.
        startTimeCal.add(
            Calendar.MINUTE,
            (floor((System.currentTimeMillis() - startTimeCal.timeInMillis) / 60000f / intervalTime) + 1).toInt() * intervalTime
        )

        var nextTime: Long
        // 如果开始时间大于结束时间，取明天的当前时间
        if (startTimeCal.timeInMillis > endTimeCal.timeInMillis) {
            val tomorrowCal = Calendar.getInstance()
            tomorrowCal.add(Calendar.DAY_OF_MONTH, 1)
            // The stepped start only decides the day. The stored value is the current clock time,
            // either today or one day ahead.
            nextTime = tomorrowCal.timeInMillis
        } else {
            nextTime = Calendar.getInstance().timeInMillis
        }
        alarm.notRepeatDate = nextTime
    }

    fun setBowlClickListener(listener: (audioUrl: String) -> Unit) {
        bowlClickListener = listener
    }
}
