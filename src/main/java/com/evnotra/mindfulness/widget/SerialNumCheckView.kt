/*
 * Draws a numbered check marker: a filled circle with serialNum centered in it when checked, or an
 * outlined ring when not. Colors, text size and stroke width come from XML attributes, with
 * defaults. onMeasure forces a square of the smaller measured side, and the isChecked setter swaps
 * the paint between fill and stroke before redrawing.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.spToPx
import kotlin.math.min

class SerialNumCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val textPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private var radius: Float = 0f
    var isChecked = false
        set(value) {
            field = value
            updatePaint()
            invalidate()
        }
    var serialNum = 0
        set(value) {
            field = value
            invalidate()
        }

    private var checkedColor = 0
    private var uncheckedColor = 0
    private var numTextColor = 0
    private var numTextSize = 0f
    private var strokeWidth = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SerialNumCheckView)
        isChecked = a.getBoolean(R.styleable.SerialNumCheckView_isChecked, false)
        checkedColor = a.getColor(R.styleable.SerialNumCheckView_checkedColor, context.getColorCompat(R.color.c_44d59d))
        uncheckedColor = a.getColor(R.styleable.SerialNumCheckView_uncheckedColor, context.getColorCompat(R.color.c_999999))
        numTextColor = a.getColor(R.styleable.SerialNumCheckView_numTextColor, context.getColorCompat(R.color.c_ffffff))
        numTextSize = a.getDimension(R.styleable.SerialNumCheckView_numTextSize, spToPx(12f))
        strokeWidth = a.getDimension(R.styleable.SerialNumCheckView_strokeWidth, dipToPx(1f))
        a.recycle()

        paint.strokeWidth = strokeWidth
        // The isChecked assignment above ran its setter while checkedColor and uncheckedColor were
        // still 0, so the paint is set again now that the colors are loaded.
        updatePaint()

        textPaint.run {
            textAlign = Paint.Align.CENTER
            textSize = numTextSize
            color = numTextColor
        }

    }

    private fun updatePaint() {
        paint.run {
            if (isChecked) {
                color = checkedColor
                style = Paint.Style.FILL
            } else {
                color = uncheckedColor
                style = Paint.Style.STROKE
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The unchecked ring is inset by the stroke width so its centered stroke stays inside the
        // view: width 40 with stroke 2 gives radius 18 and an outer edge at 19.
        radius = if (isChecked) width / 2f else width / 2f - paint.strokeWidth
        canvas.drawCircle(canvas.width / 2f, canvas.height / 2f, radius, paint)
        if (isChecked) {
            val fm = textPaint.fontMetrics
            // Ascent is negative, so this value is the offset from the baseline to the text's
            // vertical middle, and subtracting it centers the digits. For example, ascent -11 and
            // descent 3 give -4, which puts the baseline 4px below center.
            val baseLineY = (fm.descent + fm.ascent) / 2f
            canvas.drawText(
                serialNum.toString(),
                canvas.width / 2f,
                canvas.height / 2f - baseLineY,
                textPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the smaller side so the circle is never clipped: 60x40 becomes 40x40.
        val size = min(measuredWidth, measuredHeight)
        radius = size / 2f
        setMeasuredDimension(size, size)
    }
}
