/*
 * Shows tag labels whose text color and background are fixed for each adapter instance, with the
 * text taken from the second value of each item.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat

class TextTagAdapter(
    @ColorRes private val textColor: Int,
    @DrawableRes private val backgroundRes: Int
) : BaseDataBindingRVAdapter() {
    override fun getItemLayoutId(position: Int): Int = R.layout.together_tag_common_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        textView.background = textView.context.getDrawableCompat(backgroundRes)
        textView.setTextColor(textView.context.getColorCompat(textColor))
        // Every item must be a Pair whose second value is a CharSequence, or this cast throws a
        // ClassCastException.
        textView.text = (data[position] as Pair<*, *>).second as CharSequence
    }
}
