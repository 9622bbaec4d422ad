/*
 * Shows and edits a daily reminder, with an on/off switch, hour and minute wheels and an editable
 * reminder text, starting from the config object loaded from PrefsUtil. The current settings live
 * in fields: hourIndex and minuteIndex, the content ObservableField, and the shared config object.
 * doBusiness fills these fields before it builds the wheels, and saveRemindConfig writes them back
 * when the user presses back. On save, the existing alarm is cancelled through AlarmScheduler and
 * scheduled again only when the reminder is switched on.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import app.databinding.DailyRemindBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.checkAlarmPermissions
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.AlarmScheduler
import com.evnotra.mindfulness.util.PrefsUtil
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter

/**
 * 每日提醒页
 */
class DailyRemindActivity : BaseDataBindingActivity<DailyRemindBinding>() {

    /**
     * hourIndex and minuteIndex are wheel positions, and they equal the hour and minute values
     * because both label arrays start at 0. They are filled from the saved seconds before
     * initWheels reads them, and they are turned back into seconds on save.
     */
    private var hourIndex = 0
    private var minuteIndex = 0

    /**
     * Stays false until the first text change has been seen, so the first afterTextChanged call
     * only sets it and later edits may switch the reminder on.
     */
    private var contentEdited = false
    /**
     * Loaded once from PrefsUtil. The switch listener writes isOpen into this same object, and
     * saveRemindConfig fills the object and stores it back.
     */
    private val remindConfigEntity by lazy { PrefsUtil.dailyRemindConfig }

    val content by lazy { ObservableField<String>() }
    /**
     * Two-digit labels "00" to "23"; each list position is the hour it shows.
     */
    private val hourArray by lazy {
        mutableListOf<String>().apply {
            for (i in 0..23) {
                add(String.format("%02d", i))
            }
        }
    }

    private val minuteArray by lazy {
        mutableListOf<String>().apply {
            for (i in 0..59) {
                add(String.format("%02d", i))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.daily_remind_activity
    }

    override fun doBusiness() {
        // Binds this activity as a layout variable, so the layout can reach its public members
        // such as content.
        binding.setVariable(1, this)

        val color = getColorCompat(R.color.bg_F5F8FF)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        // initReminderViews must run first because it sets hourIndex and minuteIndex, which
        // initWheels uses as the starting items.
        initReminderViews()
        initWheels()
    }

    private fun initReminderViews() {
        binding.ssv.setOn(remindConfigEntity.isOpen, false)
        // Only user toggles write isOpen immediately; any switch-on, whether by the user or by
        // code, runs the alarm permission check.
        binding.ssv.setOnSwitchStateChangeListener { isOn, fromUser ->
            if (fromUser) {
                remindConfigEntity.isOpen = isOn
            }
            if (isOn) {
                checkAlarmPermissions()
            }
        }

        // Splits the seconds of the day: 27000 gives hourIndex 7 and minuteIndex (27000 - 25200) /
        // 60 = 30, which is 07:30.
        val secondOfDay = remindConfigEntity.remindAtSecond
        hourIndex = secondOfDay / 3600
        minuteIndex = (secondOfDay - hourIndex * 3600) / 60
        // An empty saved content shows the hint string as the content instead.
        content.set(if (remindConfigEntity.content.isEmpty()) getString(R.string.daily_remind_content_hint) else remindConfigEntity.content)
        binding.etRemindName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // 首次填充内容时不自动开启，之后编辑内容则自动开启提醒
                if (contentEdited && !remindConfigEntity.isOpen) {
                    binding.ssv.setOn(true)
                }
                contentEdited = true
            }
        })
    }

    private fun initWheels() {
        binding.wheelHour.apply {
            setCyclic(true)
            setAlphaGradient(true)
            setItemsVisibleCount(5)
            adapter = ArrayWheelAdapter(hourArray)
            currentItem = hourIndex
            setOnItemSelectedListener {
                hourIndex = it
                // 选择时间后自动开启提醒
                if (!remindConfigEntity.isOpen) {
                    binding.ssv.setOn(true)
                }
            }
        }
        binding.wheelMin.apply {
            setCyclic(true)
            setAlphaGradient(true)
            setItemsVisibleCount(5)
            adapter = ArrayWheelAdapter(minuteArray)
            currentItem = minuteIndex
            setOnItemSelectedListener {
                minuteIndex = it
                // 选择时间后自动开启提醒
                if (!remindConfigEntity.isOpen) {
                    binding.ssv.setOn(true)
                }
            }
        }
    }

    /**
     * The config is saved only on back press, after the default back handling has run.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        saveRemindConfig()
    }

    private fun saveRemindConfig() {
        remindConfigEntity.also {
            it.isOpen = binding.ssv.isOn()
            it.content = content.get() ?: ""
            // Reverses the split in initReminderViews: 07:30 gives 30 * 60 + 7 * 3600 = 27000.
            it.remindAtSecond = minuteIndex * 60 + hourIndex * 3600
        }.apply {
            PrefsUtil.dailyRemindConfig = this
            // The old alarm is cancelled before any new one is scheduled, so a switched-off
            // reminder ends with only the cancel call.
            AlarmScheduler.cancelAlarm(this@DailyRemindActivity)
            if (remindConfigEntity.isOpen) {
                AlarmScheduler.scheduleAlarm(
                    MindfulnessApplication.context,
                    remindConfigEntity.remindAtSecond
                )
            }
        }
    }

    companion object {
        /**
         * A null context does nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DailyRemindActivity::class.java))
        }
    }
}
