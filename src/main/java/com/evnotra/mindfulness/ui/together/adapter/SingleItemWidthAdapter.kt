/*
 * Sizes photo rows: a lone item is narrowed to a fixed 188 dp width unless compactMode is on,
 * while lists of several items fill the parent.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx

/**只有一个条目时,宽度不是全屏*/
class SingleItemWidthAdapter : BaseDataBindingRVAdapter() {

    /**为true时,单个条目的宽度也恢复为全屏*/
    var compactMode = false

    override fun getItemLayoutId(position: Int): Int = R.layout.trends_photo_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val itemView = holder.itemView
        val onlyItemOfList = 1 == data.size
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // For example, one item with compactMode false gives dipToPx(188f) truncated to Int; two
        // items, or compactMode true, give MATCH_PARENT.
        layoutParams.width = if (onlyItemOfList && !compactMode) dipToPx(188f).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        itemView.layoutParams = layoutParams
    }
}
