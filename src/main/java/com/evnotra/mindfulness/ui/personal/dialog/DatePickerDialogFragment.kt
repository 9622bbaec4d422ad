/*
 * Bottom-sheet dialog with year, month and day wheels for picking a date from 1920 up to today.
 * newInstance parses the initial date into calendar, and setupWheels uses it to position the
 * wheels. Moving the year wheel rebuilds the month list and then the day list; moving the month
 * wheel rebuilds only the days. On confirm, the chosen date is formatted as yyyy-MM-dd, passed to
 * saveAction with a flag, and the dialog closes.
 */
package com.evnotra.mindfulness.ui.personal.dialog

import android.os.Bundle
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import app.databinding.DatePickerDialogBinding
import java.util.Calendar

/**
 * Created through newInstance, which sets the initial date, skip flag and callback; a copy the
 * system recreates has none of them and closes.
 */
class DatePickerDialogFragment : BaseViewBindingBottomDialogFragment<DatePickerDialogBinding>() {
    /**
     * Wheel index i stands for year 1920 + i, so index 100 is 2020. The lists are lazy, so they
     * can read today and calendar even though both are declared further down.
     */
    private val yearArrays by lazy {
        arrayListOf<String>().apply {
            for (i in 1920..today[Calendar.YEAR]) {
                add("${i}年")
            }
        }
    }
    /**
     * Built when the month wheel gets its adapter, after newInstance has set calendar. In the
     * current year the list stops at today's month.
     */
    private val monthArrays by lazy {
        arrayListOf<String>().apply {
            var tm = 12
            if (calendar[Calendar.YEAR] == today[Calendar.YEAR])
                tm = today[Calendar.MONTH] + 1
            for (i in 1..tm) {
                add("${i}月")
            }
        }
    }
    /**
     * Holds the days of calendar's month, cut off at today's date when that month is the current
     * one. onMonthSelected clears and refills this same list rather than replacing it.
     */
    private val dayArrays by lazy {
        arrayListOf<String>().apply {
            var tm = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            if (calendar[Calendar.YEAR] == today[Calendar.YEAR] && calendar[Calendar.MONTH] == today[Calendar.MONTH])
                tm = today[Calendar.DATE]
            for (i in 1..tm) {
                add("${i}日")
            }
        }
    }

    private val today = Calendar.getInstance()
    /**
     * Holds the selected year and month. Each day rebuild overwrites it with the wheel values and
     * day 1.
     */
    private var calendar = Calendar.getInstance() // 可以指定一个初始时间
    /**
     * Set by any wheel selection. Together with allowSkip it decides the flag passed to
     * saveAction.
     */
    private var userChanged = false
    private var allowSkip = false

    private var saveAction: Function2<Boolean, String, Unit> = { _, _ -> }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // The date, skip flag and saveAction are not kept across recreation.
            dismissAllowingStateLoss()
            return
        }
        setupWheels()
    }

    private fun setupWheels() {
        with(binding) {
            // Rebuilds the days for the year wheel's year and the given month; both wheels call it.
            fun onMonthSelected(month: Int) {
                userChanged = true
                dayArrays.clear()
                calendar[Calendar.YEAR] = rightWheel.currentItem + 1920
                calendar[Calendar.MONTH] = month
                // Day is reset to 1 first so that a day such as 31 cannot roll the calendar into
                // the next month before the month length is read.
                calendar[Calendar.DAY_OF_MONTH] = 1
                var tm = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (rightWheel.currentItem == today.get(Calendar.YEAR) - 1920 && month == today.get(Calendar.MONTH)) {
                    tm = today[Calendar.DATE]
                }
                for (i in 1..tm) {
                    dayArrays.add("${i}日")
                }
                // Keeps the day index inside the rebuilt list. For example, index 30 (day 31)
                // becomes 27 when switching to a 28-day February.
                leftWheel.currentItem = if (leftWheel.currentItem > dayArrays.size - 1) dayArrays.size - 1 else leftWheel.currentItem
                leftWheel.invalidate()
            }

            rightWheel.run {
                setCyclic(false)
                adapter = ArrayWheelAdapter(yearArrays)
                currentItem = calendar[Calendar.YEAR] - 1920
                setOnItemSelectedListener {
                    userChanged = true
                    monthArrays.clear()
                    // The current year offers only months up to today's month, so March gives 3
                    // entries; other years give 12.
                    val tm = if (it == today[Calendar.YEAR] - 1920) today[Calendar.MONTH] + 1 else 12
                    for (i in 1..tm) {
                        monthArrays.add("${i}月")
                    }
                    middleWheel.currentItem = if (middleWheel.currentItem > monthArrays.size - 1) monthArrays.size - 1 else middleWheel.currentItem
                    // Rebuilds the days for the clamped month so the day wheel matches the new
                    // year and month.
                    onMonthSelected(middleWheel.currentItem)
                }
            }

            middleWheel.run {
                setCyclic(false)
                adapter = ArrayWheelAdapter(monthArrays)
                // Calendar months start at 0, so the month value is also the wheel index.
                currentItem = calendar[Calendar.MONTH]
                setOnItemSelectedListener { onMonthSelected(it) }
            }

            leftWheel.run {
                setCyclic(false)
                adapter = ArrayWheelAdapter(dayArrays)
                // Days start at 1, hence the minus one to get the index.
                currentItem = calendar[Calendar.DAY_OF_MONTH] - 1
                setOnItemSelectedListener {
                    userChanged = true
                }
            }
            labelText.setOnClickListener(::onClick)
            confirmText.setOnClickListener(::onClick)
        }
    }

    fun onClick(view: View?) {
        when (view?.id) {
            R.id.labelText -> {
                dismissAllowingStateLoss()
            }
            R.id.confirmText -> {
                // Each label has its suffix removed and is zero-padded, so index 100, 3月 and 7日
                // give "2020-03-07".
                val year = yearArrays[binding.rightWheel.currentItem].replace("年", "")
                val month = String.format("%02d", monthArrays[binding.middleWheel.currentItem].replace("月", "").toInt())
                val day = String.format("%02d", dayArrays[binding.leftWheel.currentItem].replace("日", "").toInt())
                // The flag is false only when skipping is allowed and no wheel was moved; in every
                // other case it is true.
                saveAction((allowSkip && !userChanged).not(), "$year-$month-$day")
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(
            initDate: String,
            allowSkip: Boolean,
            saveAction: (Boolean, String) -> Unit
        ): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            // initDate must be three dash-separated integers with a 1-based month, such as
            // "1990-5-20". Fewer parts or a non-number throws here.
            val (year, month, date) = initDate.split("-").map { it.toInt() }
            // Subtracts one to turn the 1-based month into Calendar's 0-based month.
            fragment.calendar.set(year, month - 1, date)
            fragment.allowSkip = allowSkip
            fragment.saveAction = saveAction
            return fragment
        }
    }
}
