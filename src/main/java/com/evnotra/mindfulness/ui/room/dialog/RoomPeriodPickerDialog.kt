/*
 * Shows a bottom wheel picker for a period of 7 to 30 days and reports the confirmed value to a
 * listener supplied through newInstance. The wheel position is tracked in currentIndex, while the
 * last confirmed position lives in selectedIndex. Confirming copies the first into the second and
 * notifies the listener, and cancelling copies it back. A newly created view starts the wheel at
 * selectedIndex.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import adapter.ListWheelAdapter
import app.databinding.RoomPeriodPickerDialogBinding

class RoomPeriodPickerDialog : BaseViewBindingBottomDialogFragment<RoomPeriodPickerDialogBinding>() {
    /**
     * Holds 24 values, so wheel index i means i + 7 days.
     */
    private val periodArray by lazy {
        ArrayList<Int>().apply {
            for (i in 7..30 step 1) {
                add(i)
            }
        }
    }

    private var selectedIndex = 0
    private var currentIndex = 0

    private var onPeriodSelectedListener: IOnPeriodSelectedListener? = null

    private val handler = Handler()

    interface IOnPeriodSelectedListener {
        fun onPeriodSelect(days: Int)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // The listener is not kept across recreation.
            dismissAllowingStateLoss()
            return
        }

        binding.wheelView.apply {
            setCyclic(false)
            adapter = ListWheelAdapter(periodArray)
            currentItem = selectedIndex
            // Only moves the pending index; nothing is reported until the confirm button is
            // tapped.
            setOnItemSelectedListener {
                currentIndex = it
            }
        }

        binding.secondText.setOnClickListener(this::onClick)
        binding.firstText.setOnClickListener(this::onClick)
    }

    fun onClick(v: View?) {
        when (v) {
            binding.secondText -> {
                selectedIndex = currentIndex
                // Example: with the wheel at index 3, the listener receives 10.
                onPeriodSelectedListener?.onPeriodSelect(periodArray[currentIndex])
                dismiss()
            }

            binding.firstText -> {
                // Discards the pending choice, so a later showing of this same instance starts
                // from the last confirmed index.
                currentIndex = selectedIndex
                dismiss()
            }

            else -> {
                // do nothing
            }
        }
    }

    override fun adjustWindowSize() {
        super.adjustWindowSize()

        // Lets a tap outside close the sheet without notifying the listener.
        dialog?.setCanceledOnTouchOutside(true)
    }

    companion object {
        /**
         * The listener is set only here, so a dialog built with the plain constructor never
         * reports a choice.
         */
        fun newInstance(listener: IOnPeriodSelectedListener?): RoomPeriodPickerDialog {
            val dialog = RoomPeriodPickerDialog()
            dialog.onPeriodSelectedListener = listener
            return dialog
        }
    }
}
