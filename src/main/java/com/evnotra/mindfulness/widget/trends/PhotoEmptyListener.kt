/*
 * Runs when the last photo is removed from the bar's strip. It hides the strip and keeps send mode
 * only while the input holds text or the keyboard is up.
 */
package com.evnotra.mindfulness.widget.trends

import android.view.View
import android.widget.EditText
import app.databinding.FilterDialogBinding
import com.evnotra.mindfulness.R

class PhotoEmptyListener(
    private val binding: FilterDialogBinding,
    private val bar: TrendsDetailsBottomBar
) : TrendsDetailsBottomBar.IEmptyCallback {

    override fun empty() {
        binding.list.visibility = View.GONE
        val editText = bar.findViewById<EditText>(R.id.search_input)
        val content = editText.text
        bar.showPostOut((content?.isNotEmpty() == true) || bar.isShowKeyboard)
    }
}
