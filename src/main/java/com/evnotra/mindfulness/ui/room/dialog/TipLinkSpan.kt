/*
 * A clickable text span that copies a fixed string to the clipboard when tapped. It shows a
 * confirmation toast only when copyToClipboard reports success. CourseRecommendBottomView attaches
 * it to the teacher id inside its tip texts.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.showToastText

/**
 * 点击后复制文字，复制成功时弹出提示
 */
class TipLinkSpan(private val textView: TextView, private val copyText: String) : ClickableSpan() {
    /**
     * Uses the stored TextView's context and ignores the clicked widget, so a failed copy shows
     * nothing.
     */
    override fun onClick(widget: View) {
        if (textView.context.copyToClipboard(copyText)) {
            showToastText(textView.context, textView.getViewString(R.string.course_teacher_wx_copy))
        }
    }
}
