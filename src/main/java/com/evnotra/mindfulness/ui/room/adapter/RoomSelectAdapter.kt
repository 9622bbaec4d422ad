/*
 * Runs a single-choice room list. A tap on a row that is neither selected nor silenced makes it
 * the only selected item and stores it in selectedRoom. All other taps are ignored.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.setOnClick

class RoomSelectAdapter : BaseDataBindingRVAdapter() {

    var selectedRoom: RoomSelectState? = null

    override fun getItemLayoutId(viewType: Int) = R.layout.room_select_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        holder.itemView.setOnClick {
            (data[position] as RoomSelectState).run {
                if (!isSelected && !isSilence) {
                    selectPosition(position)
                    selectedRoom = this
                }
            }
        }
    }

    /**
     * Sets every other flag to false and refreshes the whole list, so the previously selected row
     * redraws too.
     */
    private fun selectPosition(position: Int) {
        data.forEachIndexed { index, state ->
            (state as RoomSelectState).isSelected = index == position
        }
        notifyDataSetChanged()
    }

}
