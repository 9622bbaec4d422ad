/*
 * Shows locations as a single-choice list and reports each tapped item to selectAction.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class LocationAdapter : BaseDataBindingRVAdapter() {
    var selectAction: (LocationState) -> Unit = {
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.location_item
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val itemData = data[position] as LocationState
            val isSelected = itemData.isSelected.get()
            // Tapping the already selected item leaves the selection unchanged but still calls
            // selectAction.
            if (isSelected) {
            } else {
                updateSelection(position)
            }
            selectAction(itemData)
        }
    }

    /**
     * Marks only the tapped position as selected and clears all others.
     */
    private fun updateSelection(position: Int) {
        val lastPos = position
        for (i in data.indices) {
            val v = data[i] as LocationState
            v.isSelected.set(i == lastPos)
        }
    }

    companion object {
    }
}
