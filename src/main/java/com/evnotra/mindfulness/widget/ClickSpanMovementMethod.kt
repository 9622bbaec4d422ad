/*
 * Routes touches on a TextView to the ClickableSpan under the finger. A press selects the span's
 * text range and a release calls its onClick. A touch that lands off any span is left unconsumed
 * so other views can handle it. getInstance creates one shared instance on first use and returns
 * it afterwards.
 */
package com.evnotra.mindfulness.widget

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * description: 只在点中 ClickableSpan 时消费触摸事件，否则不处理，交给其他控件。
 */
class ClickSpanMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, spannable: Spannable?, event: MotionEvent?): Boolean {
        val action = event!!.action
        // Only press and release are examined; moves and cancels return false and leave the
        // selection as it is.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP) {
            return false
        }
        var x = event.x.toInt()
        var y = event.y.toInt()

        val totalPaddingLeft = widget.totalPaddingLeft
        val totalPaddingTop = widget.totalPaddingTop
        // Touch coordinates are moved into text-layout space by removing the padding and adding
        // the scroll, e.g. x=50 with 10px total left padding and scrollX 0 gives 40.
        x -= totalPaddingLeft
        y -= totalPaddingTop
        val scrolledX = x + widget.scrollX
        val scrolledY = y + widget.scrollY
        val layout = widget.layout
        val line = layout.getLineForVertical(scrolledY)
        var off = layout.getOffsetForHorizontal(line, scrolledX.toFloat())

        // With equal start and end, getSpans returns the spans covering that offset; when several
        // overlap, only the first one is selected and clicked.
        val spans = spannable!!.getSpans(off, off, ClickableSpan::class.java)
        if (spans.isEmpty()) {
            // Clearing the selection drops any highlight left by an earlier press, and returning
            // false lets the event pass on.
            Selection.removeSelection(spannable)
            return false
        }
        if (action == MotionEvent.ACTION_DOWN) {
            Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]))
        } else if (action == MotionEvent.ACTION_UP) {
            spans[0].onClick(widget)
        }
        return true
    }

    companion object {
        private var instance: LinkMovementMethod? = null
        fun getInstance(): MovementMethod? {
            if (instance == null) {
                instance = ClickSpanMovementMethod()
            }
            return instance
        }
    }
}
