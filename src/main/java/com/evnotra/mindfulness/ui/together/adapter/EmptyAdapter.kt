/*
 * Shows every item with the room item layout and binds no data, so each row keeps the layout's own
 * defaults.
 */
package com.evnotra.mindfulness.ui.together.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class EmptyAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(position: Int): Int = R.layout.personal_space_room_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
    }
}
