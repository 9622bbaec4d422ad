/*
 * Row adapter for the bottom list dialog. It writes each String item into the row's titleView.
 * Items of any other type leave the row's text as it was inflated or recycled.
 */
package com.evnotra.mindfulness.ui.common.dialog

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.StringListItemBinding

class StringListAdapter : BaseRVAdapter() {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.title_text_2
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        when(val data = data[position]){
            is String -> {
                StringListItemBinding.bind(holder.itemView).titleView.text = data
            }
            else -> Unit
        }
    }
}
