/*
 * Renders tag labels where only the last item can look selected, and only while selected is true;
 * every other row gets the unselected background and dark text.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.widget.TextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat

class SelectableTextAdapter : BaseDataBindingRVAdapter() {

    /**
     * Setting this does not rebind rows by itself; a row shows the new value on its next bind.
     */
    var selected = false

    override fun getItemLayoutId(position: Int): Int = R.layout.together_tag_common_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        // Example: with four items and selected true, only position 3 gets the selected background
        // and white text.
        if (selected && position == data.lastIndex) {
            textView.setBackgroundResource(R.drawable.label_select)
            textView.setTextColor(textView.context.getColorCompat(R.color.white))
        } else {
            textView.setBackgroundResource(R.drawable.label_no_select)
            textView.setTextColor(textView.context.getColorCompat(R.color.text000000))
        }
    }
}
