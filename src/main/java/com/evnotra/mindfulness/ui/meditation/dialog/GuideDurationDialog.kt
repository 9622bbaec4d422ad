/*
 * Shows a bottom-sheet picker for a duration in seconds, split across three cyclic wheels for
 * hours, minutes and seconds. newInstance puts the starting duration in the arguments and keeps
 * the result callback in a field. onViewCreated splits that duration into the three fields, fills
 * the wheels and wires the listeners. Each wheel listener stores its own field, then lifts any
 * total under one minute to 1 minute 0 seconds. The confirm label sums the fields back into
 * seconds for the callback.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import adapter.ListWheelAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import app.databinding.GuideDurationDialogBinding

class GuideDurationDialog :
    BaseViewBindingBottomDialogFragment<GuideDurationDialogBinding>() {

    /**
     * Hour labels run from 00 to 24, so the wheel has 25 entries and an item index equals the hour
     * value.
     */
    private val hourArray by lazy {
        mutableListOf<String>().apply {
            for (i in 0 until 25) {
                add(String.format("%02d", i))
            }
        }
    }
    /**
     * Labels 00 to 59 with index equal to value; the seconds list below is built the same way.
     */
    private val minuteArray by lazy {
        mutableListOf<String>().apply {
            for (i in 0 until 60) {
                add(String.format("%02d", i))
            }
        }
    }
    private val secondsArray by lazy {
        mutableListOf<String>().apply {
            for (i in 0 until 60) {
                add(String.format("%02d", i))
            }
        }
    }
    /**
     * Current picks in whole units, seeded from the argument and then changed only by the wheel
     * listeners.
     */
    private var hours = 0
    private var minutes = 0
    private var seconds = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A missing bundle gives 0; 3725 seconds splits into 1 hour, 2 minutes and 5 seconds,
            // which are also the wheel indices set below.
            val initDuration = arguments?.getLong(KEY_DURATION) ?: 0L
            hours = (initDuration / 3600).toInt()
            minutes = ((initDuration % 3600) / 60).toInt()
            seconds = (initDuration % 60).toInt()
            // 小时
            wheelOne.apply {
                setCyclic(true)
                adapter = ListWheelAdapter(hourArray)
                currentItem = hours
                setOnItemSelectedListener {
                    hours = it
                    // 3600L makes the sum a Long. A total under 60 seconds, such as 0 h 0 m 30 s,
                    // moves both lower wheels to 1 minute 0 seconds, so a selection never leaves
                    // less than one minute.
                    if (hours * 3600L + minutes * 60 + seconds < 60) {
                        minutes = 1
                        wheelTwo.currentItem = minutes
                        seconds = 0
                        wheelThree.currentItem = seconds
                    }
                }
            }
            // 分钟
            wheelTwo.apply {
                setCyclic(true)
                adapter = ListWheelAdapter(minuteArray)
                currentItem = minutes
                setOnItemSelectedListener {
                    minutes = it
                    // Same floor check, run after the new minute value is stored.
                    if (hours * 3600L + minutes * 60 + seconds < 60) {
                        minutes = 1
                        wheelTwo.currentItem = minutes
                        seconds = 0
                        wheelThree.currentItem = seconds
                    }
                }
            }
            // 秒
            wheelThree.apply {
                setCyclic(true)
                adapter = ListWheelAdapter(secondsArray)
                currentItem = seconds
                setOnItemSelectedListener {
                    seconds = it
                    if (hours * 3600L + minutes * 60 + seconds < 60) {
                        minutes = 1
                        wheelTwo.currentItem = minutes
                        seconds = 0
                        wheelThree.currentItem = seconds
                    }
                }
            }

            labelOne.setOnClickListener(this@GuideDurationDialog::onClick)
            labelTwo.setOnClickListener(this@GuideDurationDialog::onClick)
        }
    }

    /**
     * labelOne closes without a result; labelTwo reports hours*3600 + minutes*60 + seconds (1, 2,
     * 5 gives 3725) before dismissing.
     */
    fun onClick(v: View?) {
        when (v) {
            binding.labelOne -> {
                dismiss()
            }
            binding.labelTwo -> {
                resultCallback?.invoke(hours * 3600L + minutes * 60 + seconds)
                dismiss()
            }
            else -> {}
        }
    }

    /**
     * Set only by newInstance; when null, confirming just dismisses.
     */
    private var resultCallback: ((Long) -> Unit)? = null

    companion object {
        private const val KEY_DURATION = "key_duration"

        fun newInstance(duration: Long, resultCallback: (Long) -> Unit): GuideDurationDialog {
            val dialog = GuideDurationDialog()
            dialog.arguments = bundleOf(KEY_DURATION to duration)
            resultCallback.also {
                dialog.resultCallback = it
            }
            return dialog
        }
    }
}
