/*
 * Shows a list of circles to choose from and keeps exactly one marked as selected. A tap clears
 * every other item's flag, stores the tapped item in selectedState and reports its id and name.
 */
package com.evnotra.mindfulness.ui.together.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.CircleSelectItemBinding
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.util.GlideUtil

/**
 * 圈子选择的适配器
 *
 */
class CircleSelectAdapter : BaseDataBindingRVAdapter() {

    var selectedState: CircleSelectState? = null
    var onSelectListener: ((id: Int, name: String) -> Unit)? = null

    override fun getItemLayoutId(position: Int): Int = R.layout.circle_select_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val selectState: CircleSelectState = data[position] as CircleSelectState
        val mBinding: CircleSelectItemBinding = holder.binding as CircleSelectItemBinding
        // Only a first item whose circleId is 0 uses the built-in drawable. All other items load
        // their icon, with a plain colour as the placeholder.
        if (position == 0 && selectState.circleId == 0) {
            mBinding.imageFilter.setImageResource(R.drawable.joined)
        } else {
            GlideUtil.displayImageAny(
                context,
                selectState.circleIcon,
                mBinding.imageFilter,
                R.color.color_EEEEEE
            )
        }
        mBinding.root.setOnClick {
            // Uses the position captured when the row was bound.
            selectAt(position)
            selectedState = selectState
            onSelectListener?.invoke(selectState.circleId, selectState.circleName)
        }
    }

    private fun selectAt(position: Int) {
        val size = data.size
        for (i in 0 until size) {
            (data[i] as CircleSelectState).isSelected = i == position
        }
        // Rebinds every row, because any row's flag may have changed.
        notifyDataSetChanged()
    }

}
