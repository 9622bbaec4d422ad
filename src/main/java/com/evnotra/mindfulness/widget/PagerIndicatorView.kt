/*
 * Draws a horizontal row of page indicators in which the selected one is a rounded bar and every
 * other one is a circle. Colors, sizes, spacing, starting position and count come from XML
 * attributes read once in init, with dp defaults, and init rejects a count below 1 or a position
 * outside it. onMeasure sizes the view to fit the row exactly, and onDraw lays the indicators out
 * left to right from the left padding. setIndicatorCount triggers a new layout because the width
 * depends on the count, while setSelectedPosition only redraws.
 */
package com.evnotra.mindfulness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat

class PagerIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private val circlePaint: Paint = getPaint()
    private var selectedIndicatorColor: Int = 0
    private var normalIndicatorColor: Int = 0
    private var selectedIndicatorWidth: Float = 0f // 当前位置宽
    private var normalIndicatorWidth: Float = 0f // 非当前位置宽
    private var indicatorSpacing: Float = 0f // 指示器间距
    private var indicatorHeight: Float = 0f
    /**
     * Serves as both the corner radius of the selected bar and the radius of every unselected
     * circle, so the default 2dp fills the default 4dp height.
     */
    private var indicatorRadius: Float = 0f
    private var selectedPosition = 0//当前选择的位置
    private var indicatorNumber: Int = 0//指示器个数

    private fun getPaint(): Paint {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        return paint
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = paddingLeft.toFloat()
        // Centers the row between the top and bottom padding: measured height 20, padding 2 on top
        // and 0 below, and indicator height 4 give top 9, leaving 7 on each side inside the
        // padding.
        val top = ((measuredHeight + paddingTop - paddingBottom) - indicatorHeight) / 2
        for (i in 0 until indicatorNumber) {
            circlePaint.color = if (i == selectedPosition) this.selectedIndicatorColor else this.normalIndicatorColor
            val width = if (i == selectedPosition) selectedIndicatorWidth else normalIndicatorWidth
            val rect = RectF(left, top, left + width, top + indicatorHeight)
            if (i == selectedPosition) {
                canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, circlePaint)//圆角
            } else {
                // The circle sits at the slot's center, so normalIndicatorWidth sets how far apart
                // circles are while indicatorRadius alone sets their size.
                canvas.drawCircle(rect.centerX(), rect.centerY(), indicatorRadius, circlePaint)//圆形
            }
            left += width + indicatorSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width ignores widthMeasureSpec and is one selected slot plus count-1 normal slots and
        // gaps: the defaults with 5 indicators give 10 + 4*4 + 4*5 = 46dp plus padding.
        val width = paddingLeft + paddingRight + (this.selectedIndicatorWidth + this.normalIndicatorWidth * (indicatorNumber - 1) + (indicatorNumber - 1) * this.indicatorSpacing).toInt()
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // When the height is not exact, the view takes just the indicator height plus vertical
        // padding.
        if (mode != MeasureSpec.EXACTLY) {
            height = this.indicatorHeight.toInt() + (paddingTop + paddingBottom)
        }
        setMeasuredDimension(width, height)
    }

    fun setIndicatorCount(count: Int) {
        this.indicatorNumber = count
        requestLayout()
    }

    /**
     * Only a redraw is needed, since the row's width does not depend on which indicator is
     * selected; a position matching no index leaves every indicator drawn as a circle.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        invalidate()
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView).apply {
            this@PagerIndicatorView.selectedIndicatorColor = getColor(R.styleable.PagerIndicatorView_piSelectedIndicatorColor, context.getColorCompat(R.color.r_dd3c76)) //选中指示器色值
            this@PagerIndicatorView.normalIndicatorColor = getColor(R.styleable.PagerIndicatorView_piNormalIndicatorColor, context.getColorCompat(R.color.r_CCCCCC)) //未选中指示器色值
            this@PagerIndicatorView.selectedIndicatorWidth = getDimension(R.styleable.PagerIndicatorView_piSelectedIndicatorWidth, context.dpToPixel(10).toFloat()) // 当前位置宽
            this@PagerIndicatorView.normalIndicatorWidth = getDimension(R.styleable.PagerIndicatorView_piNormalIndicatorWidth, context.dpToPixel(4).toFloat()) // 非当前位置宽
            this@PagerIndicatorView.indicatorSpacing = getDimension(R.styleable.PagerIndicatorView_piIndicatorSpacing, context.dpToPixel(5).toFloat()) // 指示器间距
            this@PagerIndicatorView.indicatorHeight = getDimension(R.styleable.PagerIndicatorView_piIndicatorSize, context.dpToPixel(4).toFloat()) // 指示器高度
            this@PagerIndicatorView.indicatorRadius = getDimension(R.styleable.PagerIndicatorView_piIndicatorRadius, context.dpToPixel(2).toFloat()) // 指示器圆角大小
            this@PagerIndicatorView.selectedPosition = getInteger(R.styleable.PagerIndicatorView_piSelectedPosition, 0) // 默认选中位置
            this@PagerIndicatorView.indicatorNumber = getInteger(R.styleable.PagerIndicatorView_piIndicatorNumber, 5) // 指示器个数
            recycle()
        }
        // These checks see only the attribute values, so a bad XML setup throws while the view
        // inflates.
        if (selectedPosition >= indicatorNumber) {
            throw IllegalArgumentException("selectedPosition can not ge indicatorNumber!")
        }
        if (indicatorNumber <= 0) {
            throw IllegalArgumentException("indicatorNumber can not le 0!")
        }
    }

}
