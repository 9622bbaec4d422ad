/*
 * Binds send-course rows. The share button passes the row's CourseRecommend to onCourseClick, and
 * a tap on the root of a collection row goes to onCollectionClick.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.RoomSendCourseItemBinding
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity

class RoomSendCourseAdapter : BaseDataBindingRVAdapter() {
    var onCourseClick: ((CourseRecommendListEntity.CourseRecommend) -> Unit)? = null
    var onCollectionClick: ((CourseRecommendListEntity.CourseRecommend) -> Unit)? = null
    override fun getItemLayoutId(viewType: Int): Int = R.layout.room_send_course_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val itemData = data[position] as CourseRecommendListEntity.CourseRecommend
        holder.binding.run {
            this as RoomSendCourseItemBinding
            shareButton.setOnClick {
                onCourseClick?.invoke(itemData)
            }
            // Non-collection rows get no root listener from this bind. Both callbacks are invoked
            // null-safely, so unset listeners make taps do nothing.
            if (itemData.isCollection) {
                root.setOnClick {
                    onCollectionClick?.invoke(itemData)
                }
            }
        }
    }
}
