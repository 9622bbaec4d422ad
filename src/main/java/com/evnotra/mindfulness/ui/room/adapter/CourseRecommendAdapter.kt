/*
 * Binds numbered course recommendation rows through view binding. Each CourseRecommend item sets
 * the check view's serial number and checked state, the title, an optional description, a count or
 * duration line with a matching icon, and a price line that shows only for paid items. The row's
 * position also matters: the first row gets a smaller top margin and the last row hides its
 * divider.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.SerialNumCheckBinding
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity

class CourseRecommendAdapter : BaseRVAdapter() {

    override fun getItemLayoutId(viewType: Int) = R.layout.serial_num_check

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        SerialNumCheckBinding.bind(holder.itemView).apply {
            // INVISIBLE, unlike GONE, keeps the divider's space in the last row's layout.
            divider.visibility = if (position == data.lastIndex) View.INVISIBLE else View.VISIBLE
            val itemData = data[position] as CourseRecommendListEntity.CourseRecommend
            serialCheckView.isChecked = itemData.isSelected
            serialCheckView.serialNum = itemData.serialNum

            // A courseType of 1 marks a collection, which shows collectionName here and
            // audioCountDesc with the audio icon below; any other value shows guideName and
            // practiceDuration with the duration icon. The margin call after this line keeps the
            // existing left, right and bottom margins, or 0 when the params are not margin params.
            // It sets the top margin to 6 dp on row 0 and to 15 dp on every other row.
            fourthText.text = if (itemData.courseType == 1) itemData.collectionName else itemData.guideName
            (fourthText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                (fourthText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                dipToPx(if (position == 0) 6f else 15f).toInt(),
                (fourthText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (fourthText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
            // 课程描述
            thirdText.also {
                it.text = itemData.describe
                // An empty description hides the view, and the text is still assigned first.
                it.visibility = toVisibility(itemData.describe.isNotEmpty())
            }

            secondText.also {
                if (itemData.courseType == 1) {
                    it.text = itemData.audioCountDesc
                    it.setCompoundDrawablesWithIntrinsicBounds(it.context.getDrawableCompat(R.drawable.ic_course_recommend_audio_num), null, null, null)
                } else {
                    it.text = itemData.practiceDuration()
                    it.setCompoundDrawablesWithIntrinsicBounds(it.context.getDrawableCompat(R.drawable.ic_course_recommend_duration), null, null, null)
                }
            }

            firstText.also {
                // A price of 0 or less hides the view. The text is still set, so a reused row
                // shows this item's price text.
                it.isVisible = itemData.price > 0
                it.text = itemData.priceDesc
            }

        }
    }

}
