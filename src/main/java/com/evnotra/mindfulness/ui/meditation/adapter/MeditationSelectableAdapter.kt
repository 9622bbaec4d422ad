package com.evnotra.mindfulness.ui.meditation.adapter

import android.annotation.SuppressLint
import com.evnotra.mindfulness.base.BaseRVAdapter

/**
 * A list with one selected row, as the music pickers show it.
 */
abstract class MeditationSelectableAdapter : BaseRVAdapter() {

    /**
     * -1 means no selection. Setting it redraws all rows.
     */
    var selectedPosition: Int = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun isDataEmpty(): Boolean = data.isEmpty()
}
