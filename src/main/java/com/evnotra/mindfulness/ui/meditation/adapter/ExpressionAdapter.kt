/*
 * Each ExpressionEntity is bound into a single text view, with its name resolved through
 * getViewString and its image drawn above the text. The constructor type picks the selection mode:
 * 0 marks every row selected, and 1 marks only selectedPosition.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import com.evnotra.mindfulness.R
import app.databinding.ExpressionItemBinding
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.ui.meditation.entity.ExpressionEntity

class ExpressionAdapter(private val type: Int // 0：全部选中状态，1：单选状态
): BaseRVAdapter() {

    companion object

    var selectedPosition: Int = -1  // 仅在单选时使用
        set(value) {
            field = value
            // Every row is rebound because the previously selected position is not kept.
            notifyDataSetChanged()
        }

    override fun getItemLayoutId(position: Int) = R.layout.single_text

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val binding = ExpressionItemBinding.bind(holder.itemView)
        val item = data[position] as ExpressionEntity
        binding.text.apply {
            text = binding.text.getViewString(item.expressionName)
            // The drawable goes in the top slot, in the order left, top, right, bottom.
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                context.getDrawableCompat(item.expressionImgId),
                null,
                null
            )
            // Any type other than 0 or 1 leaves isSelected as a recycled view last had it.
            when (type) {
                0 -> isSelected = true
                1 -> isSelected = position == selectedPosition
            }
        }
    }

}
