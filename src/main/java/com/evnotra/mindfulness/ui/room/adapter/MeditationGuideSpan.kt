/*
 * Makes a stretch of text open the meditation guide setup screen when tapped, and leaves the
 * text's own drawing style unchanged.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evnotra.mindfulness.ui.meditation.MeditationGuideConfigActivity

/**
 *点击后打开冥想引导配置页
 */
class MeditationGuideSpan(private val view: TextView) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The screen is launched from the context of the TextView passed in at construction, not
        // from the widget that received the click.
        MeditationGuideConfigActivity.launch(view.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        // 不改变文字的绘制样式
    }
}
