/*
 * Picks a row layout for each HomeListState from its type field and adjusts a few row kinds after
 * data binding. getItemViewType reads the type from the item at a position, getItemLayoutId turns
 * that type into a layout, and onItemBound casts the binding to the class expected for that type
 * before changing its views. Every element of data is cast to HomeListState, so the list must hold
 * only that class. Types 1 and 4 get extra work after binding.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import com.evnotra.lib.utilandview.extension.dpToPxInt
import com.evnotra.lib.utilandview.extension.setWidth
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.HomeItemBindingBase
import app.databinding.ImageFilterItemBinding
import app.helper.DateUtils

class HomeListAdapter : BaseDataBindingRVAdapter() {
    data class HomeListState(
        val type: Int = 0,
        val id: Int = 0,
        val cover: Any = "",
        val name: String = "",
        val tip: String = "",
        val link: String = "",
        val isShowVip: Boolean = false,
        val isLock: Boolean = false,
        val moreText: String = "",
        val addText: ObservableField<*> = ObservableField<Any>(),
        //提醒时间：-1是当前的没有提醒时间
        val nextRemindTime: Long = -1L,
        val isShowMoreBg: Boolean = true,
    ) {
        /**
         * Names of four or more characters are cut to their first four and split after the second,
         * e.g. "ABCDEF" gives "AB\nCD"; shorter names are returned unchanged.
         */
        fun getWrappedName(): CharSequence = if (name.length >= 4) {
            //首页列表都不能超过四个字，如果超过四个字，需要分两行展示。
            StringBuffer(name.substring(0, 4)).insert(2, "\n")
        } else {
            name
        }

        //下次提醒时间的文字
        fun getNextRemindText(): String {
            // -1 is the marker for no reminder and yields an empty string; any other value is
            // formatted as hours and minutes after the prefix.
            return if (nextRemindTime == -1L)
                ""
            else
                "下次" + DateUtils.formatTimestamp("HH:mm", nextRemindTime)
        }
    }

    override fun getItemLayoutId(type: Int): Int {
        // Negative types are the add and more entries; any type not listed, such as 0 or 3, falls
        // back to the recommendation row layout.
        return when (type) {
            -4 -> R.layout.home_meditation_circle_add_item
            -3 -> R.layout.home_meditation_alarm_add_item
            -2 -> R.layout.home_meditation_circle_more_item
            -1 -> R.layout.home_meditation_rec_more_item
            1 -> R.layout.home_meditation_circle_item
            2 -> R.layout.home_energy_alarm_item
            4 -> R.layout.home_meditation_guide_language_item
            else -> R.layout.home_meditation_rec_item
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Throws ClassCastException if the element at this position is not a HomeListState.
        return (data[position] as HomeListState).type
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val item = data[position] as HomeListState
        when (item.type) {
            1 -> {
                val binding = holder.binding as HomeItemBindingBase
                binding.avatar.scaleType = ImageView.ScaleType.CENTER_CROP
                // The name is drawn over the avatar only when the cover is an empty String; a
                // cover of any other class, or a non-empty string, hides the text but keeps its
                // space because INVISIBLE is used.
                if (item.cover is String && item.cover.isEmpty()) {
                    binding.nameText.visibility = View.VISIBLE
                    // Same four-character wrapping as getWrappedName, e.g. "ABCDE" shows as
                    // "AB\nCD".
                    binding.nameText.text = if (item.name.length >= 4) {
                        //首页列表都不能超过四个字，如果超过四个字，需要分两行展示。
                        StringBuffer(item.name.substring(0, 4)).insert(2, "\n")
                    } else {
                        item.name
                    }
                } else {
                    binding.nameText.visibility = View.INVISIBLE
                }
            }
            4 -> {
                val binding = holder.binding as ImageFilterItemBinding
                // Type 4 rows are forced to a width of 66dp whatever the layout declares.
                binding.root.setWidth(dpToPxInt(66))
            }
        }
    }
}
