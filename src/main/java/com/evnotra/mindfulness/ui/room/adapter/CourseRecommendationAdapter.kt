/*
 * Shows course recommendation rows and rows of a second layout, choosing the layout from each
 * item's ICourseData type. Course rows set their divider, badge, status text and count colour from
 * the item's collection, purchase and free flags, and buyMode overrides the purchase-based display
 * on every row. createDefaultData gives callers a TYPE_DEFAULT item, which uses the non-course
 * layout.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter.BindingViewHolder
import app.databinding.CourseRecommendBinding
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity

class CourseRecommendationAdapter : BaseDataBindingRVAdapter() {

    // 为 true 时不区分购买状态
    var buyMode = false

    /**
     * Every item in data must implement ICourseData, or this cast throws.
     */
    override fun getItemViewType(position: Int) = (data[position] as ICourseData).type

    /**
     * Any type other than TYPE_COURSE, including TYPE_DEFAULT, gets the add-item layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            TYPE_COURSE -> R.layout.room_course_recommend_item
            else -> R.layout.room_course_recommend_add_item
        }
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_COURSE) {
            // Items of TYPE_COURSE must be CourseRecommend instances; rows of other types are not
            // bound here.
            val item = data[position] as CourseRecommendListEntity.CourseRecommend
            val binding = holder.binding as CourseRecommendBinding
            binding.divider.isVisible = !item.isCollection
            binding.badgeImage.isVisible = !item.isCollection
            binding.badgeImage.setImageResource(
                when (!buyMode && !item.isBuy && !item.isFree) {
                    true -> R.drawable.icon_course_lock
                    false -> R.drawable.icon_course_vip
                }
            )
            binding.statusText.isVisible = !buyMode && item.isBuy
            binding.countText.setTextColor(
                context.getColorCompat(
                    when (!buyMode && item.isBuy) {
                        true -> R.color.color_959595
                        else -> R.color.color_484848
                    }
                )
            )
        }
    }

    private class DefaultCourseData : ICourseData {
        override val type = TYPE_DEFAULT
    }

    fun createDefaultData(): ICourseData = DefaultCourseData()

    interface ICourseData {
        val type: Int
    }

    companion object {
        const val TYPE_DEFAULT = 17
        const val TYPE_COURSE = 34
    }
}
