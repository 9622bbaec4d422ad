package com.evnotra.mindfulness.ui.room.adapter

import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

/**
 * 空的adapter
 */
class EmptyDataBindingAdapter : BaseDataBindingRVAdapter(){
    /**
     * Every row inflates the same empty-state layout.
     */
    override fun getItemLayoutId(viewType: Int): Int  = R.layout.auth_expired_course_collection_list_empty_item

    /**
     * Nothing to bind, because the layout is static.
     */
    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {

    }
}
