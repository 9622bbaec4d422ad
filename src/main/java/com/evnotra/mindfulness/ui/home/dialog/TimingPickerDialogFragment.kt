/*
 * Lets the user pick an auto-stop duration of 5, 10, 15, 30 or 60 minutes on a non-cyclic wheel in
 * a bottom dialog. The wheel's selection listener keeps selectedIndex current. subtitleText passes
 * the minutes at that index to the listener and closes; titleText closes without a result.
 */
package com.evnotra.mindfulness.ui.home.dialog

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import android.os.Bundle
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import app.databinding.WheelTextBinding

class TimingPickerDialogFragment : BaseViewBindingBottomDialogFragment<WheelTextBinding>() {

    interface IOnTimingSelectedListener {
        fun onTimingSelected(minutes: Int)
    }

    private var listener: IOnTimingSelectedListener? = null
    /**
     * Starts equal to defaultIndex, so confirming without scrolling returns minutesArray[2], which
     * is 15 minutes.
     */
    private var selectedIndex = 2
    private val defaultIndex = 2
    private val minutesArray: IntArray by lazy { intArrayOf(5, 10, 15, 30, 60) }
    private val timingLabels: List<String> by lazy {
        // Labels match minutesArray one to one, so a wheel index is also an index into
        // minutesArray. For example, index 3 shows the 30-minute label and sends 30 on confirm.
        minutesArray.map { String.format(getString(R.string.auto_stop_after_minutes), it) }
    }

    companion object {
        fun newInstance(listener: IOnTimingSelectedListener): TimingPickerDialogFragment {
            return TimingPickerDialogFragment().apply {
                this.listener = listener
            }
        }
    }

    fun onClick(v: View?) {
        when (v?.id) {
            binding.subtitleText.id -> {
                listener?.onTimingSelected(minutesArray[selectedIndex])
                dismiss()
            }
            binding.titleText.id -> {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // The listener is not kept across recreation.
            dismissAllowingStateLoss()
            return
        }

        binding.unitText.text = getString(R.string.minutes)

        val mainWheel = binding.wheelPicker

        mainWheel.apply {
            setCyclic(false)
            adapter = ArrayWheelAdapter(timingLabels)
            // The selection listener is attached after this, and selectedIndex already holds the
            // same default.
            currentItem = defaultIndex
            setOnItemSelectedListener { index ->
                selectedIndex = index
            }
        }

        // subtitleText confirms, titleText cancels (see onClick).
        binding.subtitleText.setOnClickListener(this::onClick)
        binding.titleText.setOnClickListener(this::onClick)
    }
}
