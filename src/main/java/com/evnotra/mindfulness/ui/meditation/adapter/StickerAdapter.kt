/*
 * Rows are StickerState items bound into a data-binding layout, and onItemBound adds nothing to
 * that binding. Selection lives in each item's ObservableBoolean. updateSelection sets these flags
 * directly and makes no notify call on the adapter, so views change only through what observes
 * those flags.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter

class StickerAdapter : BaseDataBindingRVAdapter() {

    override fun getItemLayoutId(position: Int): Int = R.layout.meditation_settings_face_sticker_select_item

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
    }

    /**
     * 更新贴纸选项选中状态
     * @param selectedType 选中的贴纸类型
     */
    fun updateSelection(selectedType: Int) {
        // Every entry must be a StickerState, or the cast throws. Items whose type matches are set
        // true and all others false. With no match, nothing is selected; with duplicate types,
        // several items are selected.
        data.forEach {
            it as StickerState
            it.isSelected.set(it.type == selectedType)
        }
    }

    data class StickerState(
        val type: Int,
        val isSelected: ObservableBoolean
    ) {
        /** 贴纸图标 */
        val iconRes @DrawableRes get() = when (type) {
            // Only types 1 and 2 have their own icon and label. Any other type, such as 0, falls
            // back to ic_close and the stop label.
            1 -> R.drawable.ic_pin_flower
            2 -> R.drawable.ic_step_by_step
            else -> R.drawable.ic_close
        }

        /** 贴纸标签 */
        val labelRes @StringRes get() = when (type) {
            1 -> R.string.sticker_pin_flower
            2 -> R.string.sticker_step_by_step
            else -> R.string.sticker_stop
        }
    }
}
