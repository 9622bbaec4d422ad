/*
 * Works as a single-choice list. Tapping a row marks it through each IndustryState's observable
 * isSelected flag and clears all the others. onItemClickAction then receives the tapped position,
 * even when that row was already selected.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import androidx.annotation.IntRange
import androidx.annotation.LayoutRes
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class IndustryAdapter: BaseDataBindingRVAdapter() {

    var onItemClickAction: (Int) -> Unit = {}


    @LayoutRes
    override fun getItemLayoutId(@IntRange(from = 0) viewType: Int): Int {
        return R.layout.industry_item
    }

    override fun onItemBound(holder: BindingViewHolder, @IntRange(from = 0) position: Int) {
        holder.itemView.setOnClickListener {
            if ((data[position] as IndustryState).isSelected.get().not()) {
                selectItem(position)
            }
            onItemClickAction(position)
        }
    }

    private fun selectItem(index: Int) {
        // For four rows and index 2, the flags become false, false, true, false.
        for (i in data.indices) {
            (data[i] as IndustryState).isSelected.set(i == index)
        }
    }

}
