/*
 * Draws a rounded track with a thumb that follows the scroll position of a horizontal
 * RecyclerView. setupRecyclerView attaches two listeners. The layout-change listener recomputes
 * factor, which is the thumb's travel divided by the list's scrollable distance, and it resets mDx
 * from the absolute scroll offset. The scroll listener adds each scroll delta times factor to mDx.
 * Both listeners call invalidate, and onDraw paints the track and then the thumb shifted right by
 * mDx.
 */
package com.evnotra.lib.utilandview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helper.DimenUtil
import com.evnotra.mindfulness.R

/** 注意，仅适用横向的LinearLayoutManager-RecyclerView，需调用setupRecyclerView才能生效 */
class SlideIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    
    /**
     * Defaults only: the init block overwrites all three with the XML attributes, or with these
     * same values when an attribute is absent.
     */
    var thumbWidth: Int = DimenUtil.dip2px(context, 25f)
    var thumbColor: Int = Color.parseColor("#7147FF")
    var bgColor: Int = Color.parseColor("#F5F5F5")

    /**
     * Shared by both draw calls, so onDraw sets its color before each one.
     */
    val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Thumb pixels moved per pixel of list scroll. It stays 0.5 until the first layout change.
     * When it is zero or below, onDraw stretches the thumb to the full width.
     */
    var factor = 0.5f

    init {
        // The TypedArray is pooled, so it is recycled as soon as the three values are read.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideIndicatorView, defStyleAttr, 0).apply {
            bgColor = getColor(R.styleable.SlideIndicatorView_siv_bg_color, Color.parseColor("#F5F5F5"))
            thumbWidth = getDimensionPixelSize(R.styleable.SlideIndicatorView_siv_thumb_width, DimenUtil.dip2px(context, 25f))
            thumbColor = getColor(R.styleable.SlideIndicatorView_siv_thumb_color, Color.parseColor("#7147FF"))
        }
        typedArray.recycle()
    }

    /**
     * Thumb offset in pixels, built up from scroll deltas and rebuilt from the scroll offset on layout changes.
     */
    var mDx = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /** 取高度的一半作为圆角半径 */
        val radius = height.toFloat() / 2
        paint.color = bgColor
        // The track is drawn first so that the thumb covers it.
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)

        paint.color = thumbColor
        // save/restore limits the translation to the thumb; both rectangles start at x = 0, and
        // only the canvas offset moves the thumb.
        canvas.save()
        canvas.translate(mDx, 0f)
        canvas.drawRoundRect(0f, 0f, (if (factor <= 0) width else thumbWidth).toFloat(), height.toFloat(), radius, radius, paint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Any mode other than EXACTLY falls back to 90dp by 4dp. Exact sizes pass through
        // unchanged.
        super.onMeasure(
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) MeasureSpec.makeMeasureSpec(DimenUtil.dip2px(context, 90f), MeasureSpec.EXACTLY)
            else widthMeasureSpec,
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) MeasureSpec.makeMeasureSpec(DimenUtil.dip2px(context, 4f), MeasureSpec.EXACTLY)
            else heightMeasureSpec
        )
    }

    /**
     * A null or vertical layout manager ends in the Throwable, so call this after the layout
     * manager is set.
     */
    @Throws(Throwable::class)
    fun setupRecyclerView(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as LinearLayoutManager?)?.takeIf { it.orientation == LinearLayoutManager.HORIZONTAL }
            ?: throw Throwable("SlideIndicatorView only work with HORIZONTAL LinearLayoutManager RecyclerView")

        recyclerView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Example: track 270px, thumb 75px, scroll range 3000px, visible width 1000px
                // gives 195 / 2000 = 0.0975. At the end offset of 2000 the thumb moves 195px, so
                // its right edge meets the track's end.
                factor = (measuredWidth - thumbWidth).toFloat() / (recyclerView.computeHorizontalScrollRange() - (recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd))
                // Rebuilding from the absolute offset discards any drift summed from earlier
                // deltas.
                mDx = recyclerView.computeHorizontalScrollOffset() * factor
                invalidate()
            }
        })

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dx is positive toward the end of the list, so the thumb moves right.
                mDx += dx * factor
                invalidate()
            }
        })
    }

}
