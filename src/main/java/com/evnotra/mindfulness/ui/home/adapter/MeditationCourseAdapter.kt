/*
 * Drives a course list whose items are ItemState subclasses, with one layout per subclass. Each
 * position reports itself as its view type, so getItemLayoutId reads the item at that index to
 * choose a layout, and no holder is shared between positions. onBindViewHolder puts the state, or
 * a guide's inner HomeListState, into binding variable id 1, runs the binding at once and forwards
 * root clicks to onItemClickListener with the position.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.CourseImportGuideItemBinding
import app.databinding.CourseStateItemBinding
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity

class MeditationCourseAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(viewType: Int): Int {
        // viewType equals the position, as getItemViewType returns, and the when covers every
        // subclass of the sealed class.
        return when (data[viewType] as ItemState) {
            is ItemState.TitleState -> R.layout.course_title_item
            is ItemState.CourseState -> R.layout.meditation_course_item
            is ItemState.ImportGuideState -> R.layout.course_import_guide_item
            is ItemState.GuideState -> R.layout.home_meditation_guide_language_item
        }
    }

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        when (val itemState = data[position] as ItemState) {
            is ItemState.CourseState -> (holder.binding as CourseStateItemBinding).root.setOnClick {
                // A null or empty URL makes the click do nothing.
                if (!itemState.clickUrl.isNullOrEmpty()) {
                    CommonActivity.startWebPage(context, itemState.clickUrl)
                }
            }

            is ItemState.ImportGuideState -> {
                (holder.binding as CourseImportGuideItemBinding).apply {
                    // Only the final item hides its divider.
                    divider.isVisible = position != data.lastIndex
                    root.setOnClick {

                    }
                }
            }

            is ItemState.GuideState -> {

            }

            else -> {
            }
        }
    }

    override fun onBindViewHolder(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val binding = holder.binding
        when (val itemState = data[position] as ItemState) {
            is ItemState.GuideState ->  binding.setVariable(1, itemState.guideLanguage)
            else -> binding.setVariable(1, itemState)
        }
        // Forces the binding to apply now, so the row shows the new state before it is drawn.
        binding.executePendingBindings()
        // The listener captures this bind's position, and a moved row keeps that position until it
        // is rebound.
        binding.root.setOnClickListener { view -> onItemClicked(this, binding, position, view) }
    }

    private fun onItemClicked(adapter: MeditationCourseAdapter, binding: ViewDataBinding, i: Int, view: View) {
        adapter.onItemClickListener?.onItemClick(binding.root, i)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    sealed class ItemState {
        data class CourseState(val cover: String, val name: String, val tip: String, val clickUrl: String?) : ItemState()
        data class GuideState(val guideLanguage: HomeListAdapter.HomeListState) : ItemState()
        data class TitleState(val title: String) : ItemState()
        data class ImportGuideState(val guideLanguage: AudioStateEntity) : ItemState() {
            /**
             * The duration text comes from formatMinutesSeconds and is recomputed on each read.
             */
            val title: String
                get() = formatMinutesSeconds(this.guideLanguage.duration)
        }
    }
}
