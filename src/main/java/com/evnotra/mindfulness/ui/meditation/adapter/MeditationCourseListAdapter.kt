/*
 * Binds tracks into numbered rows and reports play taps on a row's cover to playClickListener by
 * position.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.meditation.entity.Track
import app.databinding.MeditationCourseListItemBinding

class MeditationCourseListAdapter : BaseRVAdapter() {

    var playClickListener: OnPlayClickListener? = null

    override fun getItemLayoutId(position: Int): Int = R.layout.meditation_course_list_item

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val data = data[position] as Track
        val binding = MeditationCourseListItemBinding.bind(holder.itemView)
        // Numbers rows from 1.
        binding.countText.text = (position + 1).toString()
        binding.subtitleText.text = data.getTrackTitle()
        // titleText shows the track duration formatted as minutes and seconds, while subtitleText
        // holds the track title.
        binding.titleText.text = formatMinutesSeconds(data.getDuration().toLong())
        binding.coverImage.setOnClick {
            // Uses the position captured at bind time. The listener is optional, and taps are
            // ignored while it is null.
            playClickListener?.onPlayClick(position)
        }
        // The first row gets the top background and the last row the bottom one. In a one-row list
        // the first check wins, so that row gets only the top background.
        if (position == 0) {
            binding.root.setBackgroundResource(R.drawable.bg_audio_list_top)
        } else if (position == this.data.size - 1) {
            binding.root.setBackgroundResource(R.drawable.bg_audio_list_bottom)
        } else {
            binding.root.setBackgroundColor(context.getColorCompat(R.color.color_F5F6FA))
        }
    }

    interface OnPlayClickListener {
        fun onPlayClick(pos: Int)
    }
}
