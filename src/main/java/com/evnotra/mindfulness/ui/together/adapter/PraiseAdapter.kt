/*
 * Binds praise rows and hides the divider on the last row only, so the list has no trailing
 * separator.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.view.View

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

import app.databinding.LaudsItemBinding

/**最后一个条目不显示分隔线*/
class PraiseAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(position: Int): Int = R.layout.trends_details_praise_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val binding = holder.binding as LaudsItemBinding
        // The divider is set both ways because a recycled holder may still carry the GONE state.
        binding.divider.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE
    }
}
