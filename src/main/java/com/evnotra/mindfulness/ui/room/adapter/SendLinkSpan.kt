/*
 * Wraps a url found in a sent message so that a tap opens it as a web page. The link keeps the
 * base link styling except for the underline.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.evnotra.mindfulness.ui.common.CommonActivity

/**
 *将文本中的链接进行ClickableSpan分隔
 */
class SendLinkSpan(private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        CommonActivity.startWebPage(widget.context, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling, and the next line removes only its
        // underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
