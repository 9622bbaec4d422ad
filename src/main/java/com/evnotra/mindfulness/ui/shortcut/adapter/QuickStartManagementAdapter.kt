/*
 * Binds quick-start management rows and reports a tap on a row's left image to listener with that
 * row's position; MyHabitState builds a habit's subtitle from its duration and tip.
 */
package com.evnotra.mindfulness.ui.shortcut.adapter

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.extension.setOnClick
import app.databinding.QuickStartItemBinding

class QuickStartManagementAdapter : BaseDataBindingRVAdapter() {

    var listener: ((Int) -> Unit)? = null

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.quick_start_management_item
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as QuickStartItemBinding
        binding.imageLeft.setOnClick {
            // The listener is optional, so taps do nothing while it is null.
            listener?.invoke(position)
        }
    }

    data class MyHabitState(val title: String, val duration: Long, val tip: String) {
        fun getDurationText(): String {
            // -1 marks an unlimited duration, shown as the localized unlimited string. For
            // example, duration -1 with tip "Morning" gives "<unlimited> · Morning", and an empty
            // tip leaves only the duration text.
            var durationText = if (duration == -1L) {
                MindfulnessApplication.mContext.getString(R.string.unlimited)
            } else {
                formatDuration(duration)
            }

            if (tip.isNotEmpty()) {
                durationText += " · $tip"
            }
            return durationText
        }
    }
}
