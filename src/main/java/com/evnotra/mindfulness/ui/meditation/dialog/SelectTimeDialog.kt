/*
 * A bottom sheet picks a date and time on five wheels and passes the result to a callback. create
 * puts a type and a start time in seconds into the arguments and keeps the callback in a field.
 * onViewCreated loads that time into selectedCalendar, then builds the wheels from label lists
 * that are filled lazily. Choosing a year or a month refills the month and day lists in place, so
 * nothing after today can be picked. The action button turns the five wheel indices back into
 * numbers and hands the time to the callback.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import adapter.ListWheelAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.Logger
import app.databinding.SelectTimeDialogBinding
import app.helper.DateUtils
import hirondelle.date4j.DateTime
import java.util.Calendar

class SelectTimeDialog : BaseViewBindingBottomDialogFragment<SelectTimeDialogBinding>() {

    companion object {
        /**
         * A type of 0 selects the begin hint and any other value selects the end hint. An initDate
         * of 0 or less leaves the picker on the current time. The callback lives only in a field,
         * so a fragment rebuilt by the framework from its no-argument constructor has none.
         */
        fun create(type: Int, initDate: Long, onSave: (saveTime: Long) -> Unit): SelectTimeDialog {
            return SelectTimeDialog().apply {
                arguments = bundleOf(
                    "extra_type" to type,
                    "extra_init_date" to initDate
                )
                this.onSave = onSave
            }
        }
    }

    private var onSave: ((saveTime: Long) -> Unit)? = null

    /**
     * Follows the wheels as they change. The lazy month and day lists read it, so it has to be set
     * before they are first used.
     */
    private var selectedCalendar: Calendar = Calendar.getInstance()
    /**
     * Fixed when the dialog is created, it caps the year, month and day lists so that no date
     * after today can be chosen.
     */
    private val currentCalendar: Calendar = Calendar.getInstance()

    // Year wheel items start at 1920, so a year's wheel index is (year - 1920)
    private val yearArrays: ArrayList<String> by lazy {
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val wheelArrays: ArrayList<String> = ArrayList()
        for (year in 1920..currentYear) {
            wheelArrays.add("${year}年")
        }
        wheelArrays
    }

    private val monthArrays: ArrayList<String> by lazy {
        // These variables hold years. In the current year the list stops at today's month, and
        // otherwise it has 12 entries; Calendar.MONTH is 0-based, so May gives 4 + 1 = 5 items.
        val currentMonth = currentCalendar.get(Calendar.YEAR)
        val selectedMonth = selectedCalendar.get(Calendar.YEAR)
        val maxMonth = if (selectedMonth == currentMonth) currentCalendar.get(Calendar.MONTH) + 1 else 12
        val wheelArrays: ArrayList<String> = ArrayList()
        for (month in 1..maxMonth) {
            wheelArrays.add("${month}月")
        }
        wheelArrays
    }

    private val dayArrays: ArrayList<String> by lazy {
        // These hold a year and a month. Only when the selected year and month match today's does
        // the list end at today's day; otherwise it runs to the selected month's length, such as
        // 29 for February 2024.
        val currentMonth = currentCalendar.get(Calendar.YEAR)
        val currentDay = currentCalendar.get(Calendar.MONTH)
        val selectedMonth = selectedCalendar.get(Calendar.YEAR)
        val selectedDay = selectedCalendar.get(Calendar.MONTH)
        val maxDay = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val day = if (selectedMonth == currentMonth && selectedDay == currentDay) currentCalendar.get(Calendar.DAY_OF_MONTH) else maxDay
        val wheelArrays: ArrayList<String> = ArrayList()
        for (date in 1..day) {
            wheelArrays.add("${date}日")
        }
        wheelArrays
    }

    private val hourArrays: ArrayList<Int> by lazy {
        val list = ArrayList<Int>()
        list.addAll(0..23)
        list
    }

    private val minuteArrays: ArrayList<Int> by lazy {
        val list = ArrayList<Int>()
        list.addAll(0..59)
        list
    }

    /**
     * True when extra_type is 0 or missing. It only chooses the hint text.
     */
    private val beginFlag: Boolean by lazy {
        val type: Int = arguments?.getInt("extra_type", 0) ?: 0
        type == 0
    }

    private fun initListeners() {
        binding.run {
            titleView.setOnClick {
                dismiss()
            }
            actionButton.setOnClick {
                // dropLast(1) strips the unit character, so "2024年" parses to 2024, and month
                // labels are already 1-based. Hours and minutes are the list values themselves.
                val year = yearArrays[hourTensWheel.currentItem].dropLast(1).toInt()
                val month = monthArrays[hourOnesWheel.currentItem].dropLast(1).toInt()
                val day = dayArrays[minuteTensWheel.currentItem].dropLast(1).toInt()
                val hour = hourArrays[minuteOnesWheel.currentItem]
                val minute = minuteArrays[amPmWheel.currentItem]

                Logger.error("$year-$month-$day $hour:$minute")

                val dateTime: DateTime = DateUtils.createDateTime(year, month, day, hour, minute)
                onSave?.invoke(DateUtils.toUnixSeconds(dateTime))
                dismiss()
            }
        }
    }

    /**
     * The five wheels of the picker are, in order, year, month, day, hour and minute.
     */
    private fun initWheels() {
        binding.also {
            it.hintView.setText(getString(if (beginFlag) R.string.meditation_begin_date_hint else R.string.meditation_end_date_hint))
            it.hourTensWheel.setCyclic(false)
            it.hourTensWheel.setShowItemCount(5)
            it.hourTensWheel.adapter = ListWheelAdapter(yearArrays)
            // With 1920 as the origin, the year 2024 lands on index 104.
            it.hourTensWheel.currentItem = selectedCalendar.get(Calendar.YEAR) - 1920
            // Picking the current year trims months to today's month, other years list all 12; the
            // month wheel is pulled back if it pointed past the end, and the days are rebuilt.
            it.hourTensWheel.setOnItemSelectedListener { index: Int ->
                val isCurrentYear = index == currentCalendar.get(Calendar.YEAR) - 1920
                // The list handed to the adapter is cleared and refilled as the same object, and
                // the wheel is then invalidated so it redraws.
                monthArrays.clear()
                for (month in 1..(if (isCurrentYear) currentCalendar.get(Calendar.MONTH) + 1 else 12)) {
                    monthArrays.add("${month}月")
                }
                // Clamps the month wheel. For example, a wheel on December (index 11) moved to the
                // current year in May has only 5 items, so it drops to index 4.
                it.hourOnesWheel.currentItem = if (it.hourOnesWheel.currentItem > monthArrays.size - 1) monthArrays.size - 1 else it.hourOnesWheel.currentItem
                it.hourOnesWheel.invalidate()

                val monthIndex = it.hourOnesWheel.currentItem
                // The day is set to 1 before the year and month, so that a lenient Calendar
                // sitting on the 31st does not roll into the next month and skew getActualMaximum.
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
                selectedCalendar.set(Calendar.YEAR, index + 1920)
                selectedCalendar.set(Calendar.MONTH, monthIndex)
                val maxDay = if (isCurrentYear && monthIndex == currentCalendar.get(Calendar.MONTH))
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
                else selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                dayArrays.clear()
                for (day in 1..maxDay) {
                    dayArrays.add("${day}日")
                }
                // Clamps the day wheel the same way. For example, index 30 (the 31st) becomes 29
                // when the month has 30 days.
                it.minuteTensWheel.currentItem = if (it.minuteTensWheel.currentItem > dayArrays.size - 1) dayArrays.size - 1 else it.minuteTensWheel.currentItem
                it.minuteTensWheel.invalidate()
            }

            it.hourOnesWheel.setCyclic(false)
            it.hourOnesWheel.setShowItemCount(5)
            it.hourOnesWheel.adapter = ListWheelAdapter(monthArrays)
            it.hourOnesWheel.currentItem = selectedCalendar.get(Calendar.MONTH)
            // Runs the same day rebuild as the year listener, reading the year from the year
            // wheel.
            it.hourOnesWheel.setOnItemSelectedListener { index: Int ->
                dayArrays.clear()

                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
                selectedCalendar.set(Calendar.YEAR, it.hourTensWheel.currentItem + 1920)
                selectedCalendar.set(Calendar.MONTH, index)

                val maxDay = if (it.hourTensWheel.currentItem == currentCalendar.get(Calendar.YEAR) - 1920 &&
                    index == currentCalendar.get(Calendar.MONTH)
                )
                    currentCalendar.get(Calendar.DAY_OF_MONTH)
                else selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                for (day in 1..maxDay) {
                    dayArrays.add("${day}日")
                }
                it.minuteTensWheel.currentItem = if (it.minuteTensWheel.currentItem > dayArrays.size - 1) dayArrays.size - 1 else it.minuteTensWheel.currentItem
                it.minuteTensWheel.invalidate()
            }

            it.minuteTensWheel.setCyclic(false)
            it.minuteTensWheel.setShowItemCount(5)
            it.minuteTensWheel.adapter = ListWheelAdapter(dayArrays)
            // DAY_OF_MONTH is 1-based while the wheel index is 0-based.
            it.minuteTensWheel.currentItem = selectedCalendar.get(Calendar.DAY_OF_MONTH) - 1
            // The day, hour and minute listeners do nothing. Their values are read only when the
            // action button is clicked.
            it.minuteTensWheel.setOnItemSelectedListener { index: Int ->

            }

            it.minuteOnesWheel.setCyclic(false)
            it.minuteOnesWheel.setShowItemCount(5)
            it.minuteOnesWheel.adapter = ListWheelAdapter(hourArrays)
            // The hour list runs 0..23, so the index equals the hour; the minute wheel works the
            // same way.
            it.minuteOnesWheel.currentItem = selectedCalendar.get(Calendar.HOUR_OF_DAY)
            it.minuteOnesWheel.setOnItemSelectedListener { index: Int ->

            }

            it.amPmWheel.setCyclic(false)
            it.amPmWheel.setShowItemCount(5)
            it.amPmWheel.adapter = ListWheelAdapter(minuteArrays)
            it.amPmWheel.currentItem = selectedCalendar.get(Calendar.MINUTE)
            it.amPmWheel.setOnItemSelectedListener { index: Int ->

            }
        }
    }

    override fun applyStyle() = setStyle(STYLE_NORMAL, R.style.Update_BottomSheetDialog)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initDate = arguments?.getLong("extra_init_date", 0L) ?: 0L
        Logger.error("initDate = $initDate")
        // initDate is in seconds, and multiplying by 1000 gives milliseconds. This has to run
        // before initWheels, because the first use of the lazy month and day lists and the
        // starting indices read selectedCalendar.
        if (initDate > 0) selectedCalendar.timeInMillis = initDate * 1000
        initListeners()
        initWheels()
    }
}
