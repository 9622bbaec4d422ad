/*
 * Binds prompt tone rows with an icon, a selection mark and a VIP badge, and tracks one selected
 * position that callers set and read.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.databinding.LoopToneAddTimeItemBinding
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.util.GlideUtil

class PromptToneAdapter : BaseViewBindingRVAdapter() {
    private var selectedPosition = -1

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        val lastSelectedPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // -1 means nothing was selected before, so only the new row is refreshed; otherwise both
        // rows redraw without rebinding the whole list.
        if (lastSelectedPosition != -1) {
            notifyItemChanged(lastSelectedPosition)
        }
        notifyItemChanged(this.selectedPosition)
    }

    override fun createItemBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): ViewBinding {
        return LoopToneAddTimeItemBinding.inflate(from, parent, false)
    }

    override fun bindItemView(holder: ViewBindingHolder, position: Int) {
        val item = getItem(position) as GuideLanguageAndBgmEntity.PromptTone

        val binding = holder.binding as LoopToneAddTimeItemBinding
        val ivIcon = binding.ivIcon
        // Ids -1 and 0 use the bundled localPic drawable; any other id loads pic through
        // GlideUtil.
        if (item.id == -1 || item.id == 0) {
            ivIcon.setImageResource(item.localPic)
        } else {
            GlideUtil.displayImageAny(context, item.pic, ivIcon)
        }
        binding.ivSelect.visibility =
            if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
        // The badge depends only on position: the first row never shows it and every later row
        // always does.
        binding.ivVip.visibility = if (position <= 0) View.GONE else View.VISIBLE
    }
}
