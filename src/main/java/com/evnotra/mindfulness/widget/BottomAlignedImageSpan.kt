/*
 * Draws the span's drawable so its bottom sits alignAdjust pixels above the line's bottom,
 * ignoring the text baseline.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import com.evnotra.mindfulness.extension.dipToPx

/**
 * 让图片的底部与所在行的底部对齐。
 * @param alignAdjust 在底部对齐的基础上向上偏移的距离。
 */
class BottomAlignedImageSpan(
    context: Context,
    resourceId: Int,
    private val alignAdjust: Float = dipToPx(1f) //默认向上偏移1dp。
) : ImageSpan(context, resourceId) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // E.g. bottom 100, bounds bottom 40, adjust 3: translate by 57, so the drawable's bottom
        // lands at 97.
        val transY = bottom - drawable.bounds.bottom - alignAdjust
        canvas.save()
        canvas.translate(x, transY)
        drawable.draw(canvas)
        canvas.restore()
    }
}
