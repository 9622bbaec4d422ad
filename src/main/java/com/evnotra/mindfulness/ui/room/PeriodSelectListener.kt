/*
 * Turns a picked day count into period text on CreatePayRoomActivity, such as 7 followed by the
 * day string.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.room.dialog.RoomPeriodPickerDialog

class PeriodSelectListener(private val activity: CreatePayRoomActivity) : RoomPeriodPickerDialog.IOnPeriodSelectedListener {
    override fun onPeriodSelect(diff: Int) {
        activity.period.set(diff.toString() + activity.getString(R.string.day))
    }
}
