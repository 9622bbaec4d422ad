/*
 * Shows guide entries as cards whose subtitle is a 1-based numbered title and whose title is the
 * duration text. Each card whose id equals selectedId gets the accent text color and a check icon
 * loaded through GlideUtil. Setting selectedId rebinds every row, so the old highlight is cleared
 * and the new one is drawn in a single pass.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R
import app.databinding.CardHeaderBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.util.GlideUtil

class CourseGuideAdapter : BaseViewBindingRVAdapter() {
    /**
     * Rows are compared with this id, not with their position. It starts at -1, so nothing is
     * highlighted until it is set, unless an item has id -1.
     */
    var selectedId: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun createItemBinding(position: Int, from: LayoutInflater, group: ViewGroup): ViewBinding {
        return CardHeaderBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val item = getItem(position) as GuideDataState

        (holder.binding as CardHeaderBinding).run {
            // Position 0 with guideTitle "Breath" shows "1 Breath".
            subtitleText.text = item.getNumberedTitle(position)
            titleText.text = item.durationText

            val selected = selectedId == item.id
            subtitleText.setTextColor(context.getColorCompat(if (selected) R.color.accent else R.color.text_color))
            // The icon is hidden on unselected rows so that a recycled holder does not keep a
            // check icon from an earlier bind. The image is loaded only when the icon is shown.
            iconImage.isVisible = selected
            if (selected) {
                GlideUtil.displayImageAny(context, R.drawable.ic_check, iconImage)
            }
        }
    }

    /**
     * The duration and the VIP flag stay private. They are read only through durationText and
     * isVipGuide().
     */
    data class GuideDataState(
        val id: Int,
        val guideTitle: String,
        private val duration: Long,
        private val isVipGuide: Boolean
    ) {
        val durationText: String
            get() = formatDuration(duration)

        fun getNumberedTitle(index: Int): String = "${index + 1} $guideTitle"

        fun isVipGuide(): Boolean = isVipGuide
    }

}
