/*
 * Gives every row the same layout, picked once from the tag type passed to the constructor, and
 * adds no per-row binding of its own.
 */
package com.evnotra.mindfulness.ui.together.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.widget.tag.TrendsTagView

/**
 * 按标签类型选择条目布局
 */
class TagAdapter(private val tagType: TrendsTagView.TagType) : BaseDataBindingRVAdapter() {

    /**
     * Position is ignored; the when covers all three TagType values, so it needs no else branch.
     */
    override fun getItemLayoutId(position: Int): Int =
        when (tagType) {
            TrendsTagView.TagType.RECENT -> R.layout.together_tag_recent_item
            TrendsTagView.TagType.ADDED -> R.layout.together_tag_added_item
            TrendsTagView.TagType.RECOMMEND -> R.layout.together_tag_recommend_item
        }

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {

    }
}
