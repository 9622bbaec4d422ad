/*
 * Replaces the covered characters with a fixed string drawn in its own color. getSize reports the
 * string's measured width and copies the paint's font metrics, so the line keeps the surrounding
 * text's height. draw then paints the string at the baseline.
 */
package com.evnotra.mindfulness.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class ColorTextSpan(private val displayText: String, private val color: Int) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        charSequence: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

        val originalColor = paint.color
        // -1 表示沿用画笔原有的颜色
        paint.color = if (color == -1) originalColor else color
        canvas.drawText(displayText, x, y.toFloat(), paint)
        // The same paint is used for the rest of the line, so its original color is put back after
        // drawing.
        paint.color = originalColor
    }

    override fun getSize(
        paint: Paint,
        charSequence: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {

        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = paint.fontMetricsInt.ascent
            fontMetricsInt.descent = paint.fontMetricsInt.descent
            fontMetricsInt.top = paint.fontMetricsInt.top
            fontMetricsInt.bottom = paint.fontMetricsInt.bottom
        }
        return paint.measureText(displayText, 0, displayText.length).toInt()
    }
}
