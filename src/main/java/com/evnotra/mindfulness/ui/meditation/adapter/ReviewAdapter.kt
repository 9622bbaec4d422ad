/*
 * Lists review records in three text columns, a type label, a duration in minutes and seconds, and
 * an mm:ss time, with the last row given the dialog background.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.ThreeTextBinding
import com.evnotra.mindfulness.ui.personal.entity.ReviewEntity

class ReviewAdapter : BaseRVAdapter() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.three_text
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val item = data[position] as ReviewEntity

        val binding = ThreeTextBinding.bind(holder.itemView)
        binding.thirdText.text = formatTime(item.time)
        binding.firstText.text = getTypeLabel(item.type)
        binding.secondText.text = formatDuration(item.duration)

        // The last row takes dialog_bg and every other row is reset to white, since recycled rows
        // keep earlier backgrounds.
        if (position == (data.size-1)) {
            binding.root.setBackgroundResource(R.drawable.dialog_bg)
        } else {
            binding.root.setBackgroundResource(R.color.white)
        }
    }

    /**
     * Types other than 1 and 2 give an empty label.
     */
    private fun getTypeLabel(type: Int): String {
        var label = ""
        when (type) {
            1 -> label = context.getString(R.string.body_wobble)
            2 -> label = context.getString(R.string.frown)
        }
        return label
    }

    /**
     * For example 125 gives 2分5秒 and 45 gives 45秒.
     */
    private fun formatDuration(duration: Int): String {
        val min = duration / 60
        val second = duration % 60
        if (min == 0) {
            return second.toString() + "秒"

        }
        return min.toString() + "分" + second.toString() + "秒"

    }

    /**
     * For example 125 gives 02:05; minutes above 99 print with more digits.
     */
    private fun formatTime(time: Long): String {
        val min = time / 60
        val second = time % 60
        return (if (min > 9) "" else "0") + min + ":" + (if (second > 9) "" else "0") + second
    }
}
