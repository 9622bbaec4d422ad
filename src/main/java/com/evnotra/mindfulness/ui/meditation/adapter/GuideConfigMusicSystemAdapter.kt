/*
 * Background-music rows load their square cover through GlideUtil, using an empty string for a
 * missing cover and bg_default_audio as the color resource. When there is no cover, a short
 * two-line cut of the music name is drawn over the avatar instead. Locked items always show a lock
 * badge and no divider, whatever the selection. Unlocked items show a play badge and a divider
 * only at selectedPosition.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import app.databinding.CircleAvatarBinding
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.util.GlideUtil

class GuideConfigMusicSystemAdapter : MeditationSelectableAdapter() {
    override fun getItemLayoutId(position: Int): Int = R.layout.circle_avatar

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val item = data[position] as GuideLanguageAndBgmEntity.BackgroundMusic
        CircleAvatarBinding.bind(holder.itemView).run {
            val themeImageUrl = item.squareCover.orEmpty()
            GlideUtil.displayImageAny(context, themeImageUrl, avatarImage, R.color.bg_default_audio)

            // Any non-empty cover hides the text overlay but keeps its space. A null or empty
            // cover shows the overlay.
            if (item.squareCover.isNullOrEmpty().not()) {
                detailText.isInvisible = true
            } else {
                detailText.isVisible = true
                // With "ABCDEF" the first four characters "ABCD" become "AB\nCD". Names shorter
                // than four characters are shown whole on one line.
                detailText.text =
                    if (item.musicName.length >= 4) StringBuffer(item.musicName.substring(0, 4)).insert(2, "\n") else item.musicName
            }

            // The lock check comes before the selection check, so a locked row never shows the
            // play badge even when it sits at selectedPosition.
            if (item.isLocked()) {
                badgeImage.isVisible = true
                badgeImage.setImageDrawable(context.getDrawableCompat(R.drawable.ic_lock))
                dividerView.isInvisible = true
            } else {
                if (selectedPosition == position) {
                    badgeImage.isVisible = true
                    badgeImage.setImageDrawable(context.getDrawableCompat(R.drawable.ic_play_white))
                    dividerView.isVisible = true
                } else {
                    badgeImage.isInvisible = true
                    dividerView.isInvisible = true
                }
            }

            // The full name is always set below the avatar, even when a shortened cut of it is
            // shown inside.
            nameText.text = item.musicName
        }
    }
}
