/*
 * Binds circular avatar rows, one layout for every position, from this file's own MusicPureState.
 * Each row loads its cover, writes the name over the avatar only when no cover exists, chooses a
 * lock or VIP badge and always shows the full name underneath.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.util.GlideUtil
import app.databinding.CircleAvatarBinding

class MusicPureEnjoymentListAdapter : BaseRVAdapter() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.circle_avatar
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        // Resolves to the nested MusicPureState of this adapter, not the class of the same name in
        // MusicPureEnjoymentAdapter.
        val data = data[position] as MusicPureState
        val binding = CircleAvatarBinding.bind(holder.itemView)
        // A null cover is sent as an empty string, with the given color as placeholder.
        GlideUtil.displayImageAny(
            context, data.cover ?: "", binding.avatarImage,
            R.color.yinpin_bg3
        )

        // Without a cover the name is drawn on the avatar, wrapped after two characters when four
        // or more long, e.g. "ABCDE" shows as "AB\nCD".
        if (data.cover.isNullOrEmpty()) {
            binding.detailText.visibility = View.VISIBLE
            binding.detailText.text = if (data.name.length >= 4) {
                //首页列表都不能超过四个字，如果超过四个字，需要分两行展示。
                StringBuffer(data.name.substring(0, 4)).insert(2, "\n")
            } else {
                data.name
            }
        } else {
            binding.detailText.visibility = View.INVISIBLE
        }

        // A badge is always set: locked items get the lock icon and all others the VIP icon.
        if (data.isLock) {
            binding.badgeImage.setImageDrawable(context.getDrawableCompat(R.drawable.ic_lock))
        } else {
            binding.badgeImage.setImageDrawable(context.getDrawableCompat(R.drawable.ic_vip))
        }

        binding.nameText.text = data.name
    }

    data class MusicPureState(
        val cover: String?,
        val name: String,
        val isLock: Boolean,
    )

}
