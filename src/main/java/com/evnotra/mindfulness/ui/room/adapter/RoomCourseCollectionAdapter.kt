/*
 * Lists a collection's courses as one stacked card. Each CourseRecommend row shows a 1-based
 * index, the guide name and the formatted duration, and its position picks the background.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.MeditationCourseListItemBinding
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity

class RoomCourseCollectionAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(viewType: Int) = R.layout.meditation_course_list_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val itemData = data[position] as CourseRecommendListEntity.CourseRecommend
        holder.binding.apply {
            this as MeditationCourseListItemBinding
            countText.text = (position + 1).toString()
            subtitleText.text = itemData.guideName
            titleText.text = formatMinutesSeconds(itemData.duration)
            // The divider shows on every row but the last; with 3 items, rows 0 and 1 show it.
            divider.isVisible = position < data.size - 1
            // A lone row gets all corners rounded. Otherwise row 0 rounds only its top, the last
            // row only its bottom, and middle rows get a plain white color.
            if (data.size == 1) {
                root.setBackgroundResource(R.drawable.bg_cornerradius8_white)
            } else if (position == 0) {
                root.setBackgroundResource(R.drawable.bg_only_top_corners_radius8_white)
            } else if (position == data.size - 1) {
                root.setBackgroundResource(R.drawable.bg_only_bottom_corners_radius8_white)
            } else {
                root.setBackgroundColor(context.getColorCompat(R.color.color_ffffff))
            }
        }
    }
}
