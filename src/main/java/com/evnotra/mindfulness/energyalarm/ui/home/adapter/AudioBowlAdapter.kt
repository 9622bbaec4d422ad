/*
 * Feeds a looping strip of bowl images. The adapter reports two extra positions at each end and
 * maps every adapter position back to a data index. It dims every bowl except the selected one.
 */
package com.evnotra.mindfulness.energyalarm.ui.home.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmAudioEntity
import app.databinding.SingleImageBinding

class AudioBowlAdapter : BaseRVAdapter() {

    companion object

    /**
     * Holds a data index, not an adapter position; -1 means none is selected.
     */
    private var mSelectedPosition = -1

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.single_image
    }

    override fun getItemCount(): Int {
        // When there are real items, adds two positions before and two after them, so the list can
        // wrap around at both ends.
        val realCount = super.getItemCount()
        return if (realCount == 0) 0 else realCount + 4
    }

    override fun onBindItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        val alarmAudioEntity = data[realPosition] as AlarmAudioEntity
        val binding = SingleImageBinding.bind(holder.itemView)
        binding.imageView.setImageResource(alarmAudioEntity.bowlResId)
        binding.imageView.alpha = if (mSelectedPosition == realPosition) 1f else 0.4f
    }

    fun getRealItemCount() = super.getItemCount()

    /**
     * With 3 items the count is 7, and positions 0..6 map to 1,2,0,1,2,0,1, so each end repeats
     * items from the other end. A single item maps every position to 0.
     */
    fun getRealPosition(position: Int): Int {
        var pos = if (getRealItemCount() > 1) {
            (position - 2) % getRealItemCount()
        } else {
            0
        }
        if (pos < 0) {
            pos += getRealItemCount()
        }
        return pos
    }

    fun setSelectedPosition(position: Int) {
        mSelectedPosition = position
        notifyDataSetChanged()
    }
}
