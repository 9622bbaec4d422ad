/*
 * Adapter whose rows all inflate one layout and pass each row click to the base class's
 * onItemClickListener, if one is set.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class HistoryAdapter : BaseDataBindingRVAdapter() {
    /**
     * viewType is ignored; every row inflates region_item, bound to its RegionState.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.region_item
    }

    /**
     * Runs on every bind, so the holder's itemView gets a new click listener that replaces any
     * earlier one.
     */
    override fun onItemBound(holder: BindingViewHolder, viewType: Int) {
        holder.itemView.setOnClickListener {
            onItemClicked(holder, viewType, it)
        }
    }

    private fun onItemClicked(holder: BindingViewHolder, position: Int, v: View) {
        onItemClickListener?.onItemClick(holder.itemView, position)
    }
}
