/*
 * Shows each tag as a row in one shared layout and sets the row's vertical padding whenever it is
 * bound.
 */
package com.evnotra.mindfulness.ui.together.view

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter.BindingViewHolder
import com.evnotra.mindfulness.extension.dipToPx

class FindContentAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.together_find_content_item
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val padding = dipToPx(12f).toInt()
        // Rows get 12dp above and below, but the last row has no bottom padding. Both sides are
        // set on every bind because recycled views keep the padding from their previous position.
        holder.itemView.setPadding(0, padding, 0, if (position == data.lastIndex) 0 else padding)
    }
}
