/*
 * Binds course recommendation rows on the room info page. Collection items hide the top divider
 * and the lock icon. Other items show the unlock icon when isRoomOwner, isBuy or isFree is set,
 * and the lock icon otherwise.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.RoomInfoCourseRecommendItemBinding
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity

class RoomInfoCourseRecommendAdapter : BaseDataBindingRVAdapter() {
    /**
     * Read at bind time. When false, the last row's bottom divider is made invisible; when true,
     * every row keeps it, so set it before the list binds.
     */
    var hideLastMask = false
    override fun getItemLayoutId(viewType: Int): Int = R.layout.room_info_course_recommend_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val itemData = data[position] as CourseRecommendListEntity.CourseRecommend
        holder.binding.apply {
            this as RoomInfoCourseRecommendItemBinding
            topDivider.isVisible = !itemData.isCollection
            lockIcon.run {
                isVisible = !itemData.isCollection
                setImageResource(
                    if (itemData.isRoomOwner || itemData.isBuy || itemData.isFree)
                        R.drawable.ic_course_collection_unlock else R.drawable.ic_course_collection_lock
                )
            }
            bottomDivider.isInvisible = !hideLastMask && position == data.size - 1
        }
    }
}
