/*
 * Lists local videos as rows and reports which one was tapped. Each row's cover shows play or
 * pause from the item's isPlaying. A tap on the title passes that row's VideoState to
 * itemClickListener.
 */
package com.evnotra.mindfulness.ui.videomanagement.adapter

import app.databinding.VideoLocalBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.setOnClick

class VideoLocalAdapter : BaseDataBindingRVAdapter() {
    var itemClickListener: ((VideoState) -> Unit)? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.video_local_scan_item
    }

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val binding = holder.binding as VideoLocalBinding
        // Every entry in data must be a VideoState, or this cast throws.
        val state = data[position] as VideoState
        binding.run {
            coverImage.setImageResource(
                if (state.isPlaying) R.drawable.ic_video_management_play else R.drawable.ic_video_management_pause
            )
            // The listener captures the state object bound here, so a changed isPlaying on it
            // shows after the row is rebound.
            titleText.setOnClick {
                itemClickListener?.invoke(state)
            }
        }
    }

    data class VideoState(
        val name: String,
        val path: String,
        val duration: Int,
        var isPlaying: Boolean = false
    ) : JsonTag {
        /**
         * Converts duration to Long and hands it to formatMinutesSeconds for display.
         */
        fun getDurationText() = formatMinutesSeconds(duration.toLong())
    }
}
