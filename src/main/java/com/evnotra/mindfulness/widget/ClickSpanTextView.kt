/*
 * Sends touches on a text view to the first ClickableSpan under the finger. On press, that span's
 * range is selected as a highlight; on release, its onClick runs. A press or release outside every
 * span clears the selection, and the touch is reported as unhandled.
 */
package com.evnotra.mindfulness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Selection
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.toSpannable

// 有多个 clickable span 时处理点击
class ClickSpanTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
            val string: SpannableString = text.toSpannable() as SpannableString
            // Removes padding and adds scroll to turn view coordinates into layout coordinates, so
            // the line and offset lookups match the laid-out text.
            val x = event.x - totalPaddingLeft + scrollX
            val y = event.y - totalPaddingTop + scrollY
            val layout = layout
            val line = layout.getLineForVertical(y.toInt())
            val off = layout.getOffsetForHorizontal(line, x)
            // A zero-length range returns every span that covers the offset; when spans overlap,
            // only the first is used.
            val link = string.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        string, string.getSpanStart(link[0]),
                        string.getSpanEnd(link[0])
                    )
                } else {
                    link[0].onClick(this)
                }
                return true
            } else {
                Selection.removeSelection(string)
            }
        }
        // Misses and all other actions, such as moves, return false, and the base TextView handler
        // is never called.
        return false
    }

}
