/*
 * Rows hold Long values, where -1 shows the cancel label, -2 shows the custom-duration label, and
 * any other value is divided by 60 into a format string. The custom value is kept apart in
 * customDuration and appears under the -2 row only while that row is selected. selectedDuration
 * returns customDuration whenever the last row is selected, so it expects the -2 entry to be last.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import app.databinding.DurationItemBinding
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.formatDurationCompact
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString

class DurationAdapter : BaseRVAdapter() {
    // 自定义时长
    private var customDuration: Long = 0L

    /**
     * Only the previous row and the new row are rebound; a previous value of -1 has no row to
     * refresh.
     */
    var selectedPosition: Int = -1
        set(value) {
            val preSelect = field
            field = value
            if (preSelect != -1) notifyItemChanged(preSelect)
            notifyItemChanged(field)
        }

    /**
     * Reading requires selectedPosition to be a valid index. Writing only stores the custom value
     * and rebinds the selected row. If a non-last row is selected, later reads still return that
     * row's list value, not the stored one.
     */
    var selectedDuration: Long
        get() {
            return if (selectedPosition == data.lastIndex) customDuration else data[selectedPosition] as Long
        }
        set(value) {
            customDuration = value
            notifyItemChanged(selectedPosition)
        }

    override fun getItemLayoutId(position: Int) = R.layout.image_text_item2

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val duration = data[position] as Long
        val selected = position == selectedPosition
        DurationItemBinding.bind(holder.itemView).run {
            subtitleText.setTextColor(subtitleText.context.getColorCompat(if (selected) R.color.sub_text_color else R.color.status_text_color))
            subtitleText.text = when (duration) {
                -1L -> {
                    subtitleText.getViewString(R.string.cancel)
                }
                -2L -> {
                    subtitleText.getViewString(R.string.custom_duration)
                }
                else -> {
                    // Integer division applies, so 300 becomes "5" and 90 becomes "1".
                    subtitleText.context.getString(R.string.activity_select_sitting_length_time_format, (duration / 60).toString())
                }
            }

            // The custom value shows only on the selected -2 row; every other row hides the text
            // with isGone, so it takes no space.
            if (selected && duration == -2L) {
                titleText.isVisible = true
                titleText.text = formatDurationCompact(customDuration)
            } else {
                titleText.isGone = true
            }
            // isInvisible keeps the icon's space, so rows keep the same layout whether or not they
            // are selected.
            iconImage.isInvisible = !selected
        }
    }
}
