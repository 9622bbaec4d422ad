/*
 * Draws the same row of page indicators as PagerIndicatorView, with a rounded bar for the selected
 * page and circles for the rest. Once the page count passed to setIndicatorCount exceeds
 * showIndicatorNumber, it caps the row at that many dots. In that case onMeasure sizes the view
 * for the capped count and onDraw maps the selected page to a dot index. The bar moves across the
 * first dots, stays on the middle dot through the middle pages, then moves across the last dots.
 * Only setIndicatorCount updates the cap flag, so a count taken from the XML attribute draws every
 * dot.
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

@SuppressLint("CustomViewStyleable")
class PagerIndicatorView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * True when the last count given to setIndicatorCount was above showIndicatorNumber; both
     * measuring and drawing switch to the capped row on it.
     */
    private var isExceedMaxIndicatorNumber: Boolean = false
    private var showIndicatorNumber = 9//如果总数超过9，圆点显示个数
    private val circlePaint: Paint = getPaint()
    private var selectedIndicatorColor: Int = 0
    private var normalIndicatorColor: Int = 0
    private var selectedIndicatorWidth: Float = 0f // 当前位置宽
    private var normalIndicatorWidth: Float = 0f // 非当前位置宽
    private var indicatorSpacing: Float = 0f // 指示器间距
    private var indicatorHeight: Float = 0f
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
        val top = ((measuredHeight + paddingTop - paddingBottom) - indicatorHeight) / 2
        //是否要特殊处理分页当前位置，如：总共19页，最多显示9个点
        val currentSelectedPosition: Int = if (isExceedMaxIndicatorNumber){
            // With the cap of 9, half is 4, so pages 0 to 3 light dots 0 to 3 directly.
            if (selectedPosition < (showIndicatorNumber / 2)) {//当前是<9/2
                selectedPosition
            } else {
                // For 19 pages this is 19 - 4 - 1 = 14, the last page that still lights the middle
                // dot; pages 4 to 14 all light dot 4.
                val maxNextDotPosition = indicatorNumber - showIndicatorNumber / 2 - 1
                if (selectedPosition > maxNextDotPosition) {//当前是后若干page
                    // Tail pages keep their distance from the end: page 15 of 19 leaves 4 pages
                    // and lights dot 9 - 4 = 5, and page 18 lights dot 8.
                    val remainingPageSize = indicatorNumber - selectedPosition//剩余页数
                    showIndicatorNumber - remainingPageSize
                } else {
                    showIndicatorNumber / 2
                }
            }
        }else {
            selectedPosition
        }
        // Number of dots actually drawn; with the cap active the row never grows past
        // showIndicatorNumber.
        val indicatorSum: Int = if (isExceedMaxIndicatorNumber) {
            showIndicatorNumber//如果对页数超过了9，圆点显示个数
        } else {
            indicatorNumber//分页个数不超过9，默认传入的个数
        }
        for (i in 0 until indicatorSum) {
            circlePaint.color = if (i == currentSelectedPosition) this.selectedIndicatorColor else this.normalIndicatorColor
            val width = if (i == currentSelectedPosition) selectedIndicatorWidth else normalIndicatorWidth
            val rect = RectF(left, top, left + width, top + indicatorHeight)
            if (i == currentSelectedPosition) {
                canvas.drawRoundRect(rect, indicatorRadius, indicatorRadius, circlePaint)//圆角
            } else {
                canvas.drawCircle(rect.centerX(), rect.centerY(), indicatorRadius, circlePaint)//圆形
            }
            left += width + indicatorSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width follows the drawn dot count, so with the cap and default sizes the row is 10 + 8*4
        // + 8*5 = 82dp plus padding, however many pages there are.
        val width: Int = if (isExceedMaxIndicatorNumber) {
            paddingLeft + paddingRight + (this.selectedIndicatorWidth + this.normalIndicatorWidth * (showIndicatorNumber - 1) + (showIndicatorNumber - 1) * this.indicatorSpacing).toInt()
        } else {
            paddingLeft + paddingRight + (this.selectedIndicatorWidth + this.normalIndicatorWidth * (indicatorNumber - 1) + (indicatorNumber - 1) * this.indicatorSpacing).toInt()
        }
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        if (mode != MeasureSpec.EXACTLY) {
            height = this.indicatorHeight.toInt() + (paddingTop + paddingBottom)
        }
        setMeasuredDimension(width, height)
    }

    fun setIndicatorCount(count: Int) {
        this.indicatorNumber = count
        // A count equal to the cap, 9, leaves the flag false and shows all 9 dots.
        isExceedMaxIndicatorNumber = (count > showIndicatorNumber)
        requestLayout()
    }

    /**
     * The position is a page index, converted to a dot index only in onDraw, so a redraw is
     * enough.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        invalidate()
    }

    init {
        // Reads PagerIndicatorView's styleable with the same defaults, which is why the class
        // suppresses the custom-view styleable lint check.
        context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView).apply {
            this@PagerIndicatorView2.selectedIndicatorColor = getColor(R.styleable.PagerIndicatorView_piSelectedIndicatorColor, context.getColorCompat(R.color.r_dd3c76)) //选中指示器色值
            this@PagerIndicatorView2.normalIndicatorColor = getColor(R.styleable.PagerIndicatorView_piNormalIndicatorColor, context.getColorCompat(R.color.r_CCCCCC)) //未选中指示器色值
            this@PagerIndicatorView2.selectedIndicatorWidth = getDimension(R.styleable.PagerIndicatorView_piSelectedIndicatorWidth, context.dpToPixel(10).toFloat()) // 当前位置宽
            this@PagerIndicatorView2.normalIndicatorWidth = getDimension(R.styleable.PagerIndicatorView_piNormalIndicatorWidth, context.dpToPixel(4).toFloat()) // 非当前位置宽
            this@PagerIndicatorView2.indicatorSpacing = getDimension(R.styleable.PagerIndicatorView_piIndicatorSpacing, context.dpToPixel(5).toFloat()) // 指示器间距
            this@PagerIndicatorView2.indicatorHeight = getDimension(R.styleable.PagerIndicatorView_piIndicatorSize, context.dpToPixel(4).toFloat()) // 指示器高度
            this@PagerIndicatorView2.indicatorRadius = getDimension(R.styleable.PagerIndicatorView_piIndicatorRadius, context.dpToPixel(2).toFloat()) // 指示器圆角大小
            this@PagerIndicatorView2.selectedPosition = getInteger(R.styleable.PagerIndicatorView_piSelectedPosition, 0) // 默认选中位置
            this@PagerIndicatorView2.indicatorNumber = getInteger(R.styleable.PagerIndicatorView_piIndicatorNumber, 5) // 指示器个数
            recycle()
        }
        // Validation applies only to the XML values, before any call to setIndicatorCount.
        if (selectedPosition >= indicatorNumber) {
            throw IllegalArgumentException("selectedPosition can not ge indicatorNumber!")
        }
        if (indicatorNumber <= 0) {
            throw IllegalArgumentException("indicatorNumber can not le 0!")
        }
    }

}
