package com.evnotra.mindfulness.ui.room.adapter

import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

/**
 * 空的adapter
 */
class EmptyDataBindingAdapter : BaseDataBindingRVAdapter(){
    /**
     * Every row inflates the praise item layout; the base binds the item.
     */
    override fun getItemLayoutId(viewType: Int): Int  = R.layout.room_meditation_praise_item

    /**
     * Nothing to bind, because the layout is static.
     */
    override fun onItemBound(holder: BindingViewHolder, position: Int) {

    }
}
