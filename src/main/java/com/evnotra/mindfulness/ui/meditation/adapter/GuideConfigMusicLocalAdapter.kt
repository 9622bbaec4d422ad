/*
 * AudioStateEntity rows are bound into circle_avatar showing their name, and the badge appears
 * only on the row at selectedPosition, which is taken from MeditationSelectableAdapter.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.core.view.isInvisible
import com.evnotra.mindfulness.R
import app.databinding.CircleAvatarBinding
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity

class GuideConfigMusicLocalAdapter : MeditationSelectableAdapter() {
    override fun getItemLayoutId(position: Int) = R.layout.circle_avatar

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val item = data[position] as AudioStateEntity
        CircleAvatarBinding.bind(holder.itemView).run {
            nameText.text = item.name
            // isInvisible keeps the badge's space, so names stay aligned whether or not the row is
            // selected.
            badgeImage.isInvisible = selectedPosition != position
        }
    }
}
