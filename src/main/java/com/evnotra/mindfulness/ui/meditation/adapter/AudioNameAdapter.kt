/*
 * Each row is cast to AudioStateEntity and bound into four_view, with the entity name as the title
 * and its duration, passed through formatMinutesSeconds, as the subtitle.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import com.evnotra.mindfulness.R
import app.databinding.FourViewBinding
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.formatMinutesSeconds
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity

class AudioNameAdapter : BaseRVAdapter() {
    override fun getItemLayoutId(position: Int) = R.layout.four_view

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        // Any entry in data that is not an AudioStateEntity throws ClassCastException here when
        // its row is bound.
        val item = data[position] as AudioStateEntity
        FourViewBinding.bind(holder.itemView).run {
            titleText.text = item.name
            subtitleText.text = formatMinutesSeconds(item.duration)
        }
    }
}
