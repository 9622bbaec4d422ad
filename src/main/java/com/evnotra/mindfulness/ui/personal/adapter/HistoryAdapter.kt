package com.evnotra.mindfulness.ui.personal.adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class HistoryAdapter : BaseDataBindingRVAdapter<HistoryDataState, ViewDataBinding>() {
    /**
     * viewType is ignored; every row inflates item_history_question.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_history_question
    }

    override fun onItemBound(holder: BindingViewHolder, viewType: Int) {
        holder.itemView.setOnClickListener {
            onItemClicked(holder, viewType, it)
        }
    }

    /**
     * Does nothing when no onItemClickListener is set.
     */
    private fun onItemClicked(holder: BindingViewHolder, position: Int, v: View) {
        onItemClickListener?.onItemClick(holder.itemView, position)
    }
}
