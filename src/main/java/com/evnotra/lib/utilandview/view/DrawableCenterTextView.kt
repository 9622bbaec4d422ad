/*
 * Centres a TextView's left compound drawable and its text together as one block: onDraw measures
 * their combined width and shifts the canvas before the normal draw. Without a left drawable the
 * view draws unchanged.
 */
package com.evnotra.lib.utilandview.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose left drawable and text are centred together as one block.
 */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        if (left != null) {
            val content = paint.measureText(text.toString()) + compoundDrawablePadding + left.intrinsicWidth
            canvas.save()
            // Example: with width 300, content 100 and paddingLeft 20, the shift is 80; save and
            // restore keep the shift from carrying over into later drawing.
            canvas.translate((width - content) / 2 - paddingLeft, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }
}
