/*
 * Lets the user pick at most one posture from a list, with a second tap clearing the choice, and
 * reports each tap to a callback.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class EndMeditationPostureAdapter : BaseDataBindingRVAdapter() {

    /**
     * Receives the item's selection state after the tap, plus its position; the default does
     * nothing.
     */
    var selectedAction: (selected: Boolean, pos: Int) -> Unit = { _: Boolean, _: Int -> }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.meditation_end_posture_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val itemData = data[position] as PostureState
            val isSelected = itemData.selected.get()
            // 再次点击已选中项时取消选中
            if (isSelected) {
                itemData.selected.set(false)
            } else {
                // Selecting one item deselects every other, keeping at most one selected.
                selectExclusively(position)
            }
            // Reads the state again after the change, so a deselecting tap reports false.
            selectedAction(itemData.selected.get(), position)
        }
    }

    private fun selectExclusively(position: Int) {
        for (i in data.indices) {
            (data[i] as PostureState).selected.set(i == position)
        }
    }

    /**
     * Clears every item without calling selectedAction.
     */
    fun clearSelection() {
        for (i in data.indices) {
            (data[i] as PostureState).selected.set(false)
        }
    }
}
