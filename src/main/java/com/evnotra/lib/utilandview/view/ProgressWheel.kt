/*
 * Draws a quarter-circle arc that moves forward every frame: each onDraw paints the arc at the
 * current angle, then, while the view is visible, advances the angle and asks for another frame.
 */
package com.evnotra.lib.utilandview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * An indeterminate loading wheel: an arc that turns while the view is shown.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = 0xFF3A8F7A.toInt()
    }
    private val bounds = RectF()
    private var angle = 0f

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // Insetting by the stroke width keeps the stroke, which straddles the edge of the oval,
        // inside the view.
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 90f, false, paint)
        if (visibility == VISIBLE) {
            // Example: 356 plus 8 is 364, which wraps to 4.
            angle = (angle + 8f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
