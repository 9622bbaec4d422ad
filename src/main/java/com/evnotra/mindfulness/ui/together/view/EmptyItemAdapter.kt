/*
 * Gives every position in the list the same fixed row layout, and binding a row does nothing
 * beyond what that layout shows.
 */
package com.evnotra.mindfulness.ui.together.view

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter.BindingViewHolder

class EmptyItemAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.together_find_circles_item
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
    }

}
