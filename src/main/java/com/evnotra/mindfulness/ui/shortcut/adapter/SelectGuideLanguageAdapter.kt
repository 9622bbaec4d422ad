/*
 * Drives one list that mixes courses, guide languages, timer types, local audio and a close-guide
 * entry, all wrapped as GuideItem subclasses. Courses and the close entry use the course-row
 * layout, and the other kinds use the selectable-row layout. Only selectable rows show a check
 * icon, and only at the position stored by setSelectedPosition, which then redraws the whole list.
 * Every row hides its divider when it is the last one.
 */
package com.evnotra.mindfulness.ui.shortcut.adapter

import android.view.View
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseEntity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import app.databinding.ShortcutItemBinding
import app.databinding.SelectGuideLanguageCourseItemBinding

class SelectGuideLanguageAdapter : BaseDataBindingRVAdapter() {

    /**
     * -1 means nothing is selected, because no adapter position equals it.
     */
    private var selectedPosition = -1

    /**
     * Each subclass maps its own entity onto a shared id, name and description so that binding can
     * treat all kinds alike.
     */
    sealed class GuideItem(val id: Int, val name: String, val desc: String) {
        /**
         * 课程
         */
        data class Course(val course: CourseEntity) : GuideItem(course.id, course.title, MindfulnessApplication.mContext.getString(R.string.guide_language_num, course.guide_language_list.size.toString()))

        /**
         * 引导语
         */
        data class GuideLanguage(val guideLanguage: GuideLanguageAndBgmEntity.GuideLanguage) : GuideItem(guideLanguage.id, guideLanguage.guideName, if (guideLanguage.id == -1) "共${GuideConfigHelper.getAllTimerTypeNames().size}种类型" else if (guideLanguage.duration <= 0) "--:--" else formatDuration(guideLanguage.duration.toLong()))

        /**
         * 倒计时
         */
        data class TimerType(val typeName: String) : GuideItem(-1, typeName, "--:--")

        /**
         * 本地音频
         */
        data class LocalAudio(val audioStateEntity: AudioStateEntity) : GuideItem(audioStateEntity.id, audioStateEntity.name, audioStateEntity.getDurationText())

        /**
         * Shares id -1 with TimerType. Its description is evaluated once, when the object is first
         * initialized, so it keeps the timer-type count from that moment.
         */
        object CloseGuideItem : GuideItem(-1, "关闭引导", "共${GuideConfigHelper.getAllTimerTypeNames().size}种类型")
    }

    override fun getItemLayoutId(position: Int): Int {
        // The when is exhaustive over the sealed class, so a new subclass needs a branch here. The
        // cast throws if the data holds anything other than a GuideItem.
        return when (data[position] as GuideItem) {
            is GuideItem.Course, is GuideItem.CloseGuideItem -> R.layout.select_guide_language_course_item
            is GuideItem.GuideLanguage, is GuideItem.LocalAudio, is GuideItem.TimerType -> R.layout.select_guide_language_item
        }
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val item = data[position] as GuideItem
        when (item) {
            is GuideItem.GuideLanguage, is GuideItem.LocalAudio, is GuideItem.TimerType -> { //选择引导语时标记选中的引导语
                val binding = holder.binding as ShortcutItemBinding
                // For example, after setSelectedPosition(2), only row 2 shows the icon, and -1
                // hides it everywhere.
                binding.iconImage.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                // With 5 items, row 4 is the last one, and it is the only row whose divider is
                // hidden.
                binding.divider.visibility = if (position >= data.size - 1) View.GONE else View.VISIBLE
            }
            is GuideItem.Course, is GuideItem.CloseGuideItem -> {
                val binding = holder.binding as SelectGuideLanguageCourseItemBinding
                binding.divider.visibility = if (position >= data.size - 1) View.GONE else View.VISIBLE
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full refresh rebinds both the old and the new selected rows.
        notifyDataSetChanged()
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    override fun getItemViewType(position: Int): Int = position
}
