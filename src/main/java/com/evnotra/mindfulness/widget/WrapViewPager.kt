/*
 * Lets a ViewPager take its height from its tallest page when the height spec is not EXACTLY. Each
 * child that is not gone is measured at the pager's inner width with unlimited height. The largest
 * height plus the vertical padding becomes an EXACTLY spec, which ViewPager's own measuring then
 * uses. Only the pages the pager currently holds as children are counted.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 高度自适应的 ViewPager：wrap_content 时取所有页面中最高的一页作为自身高度。
 */
class WrapViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        // An EXACTLY height is passed through unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            var maxHeight = 0
            val childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, LayoutParams.MATCH_PARENT)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) continue
                // An UNSPECIFIED height lets each page report its natural height.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                maxHeight = maxOf(maxHeight, child.measuredHeight)
            }
            // With no children, or with only zero heights, the original spec is passed through.
            if (maxHeight > 0) {
                var height = maxHeight + paddingTop + paddingBottom
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    // An AT_MOST limit still caps the result; for example, a 800 px page plus 20
                    // px padding under AT_MOST 600 gives 600.
                    height = minOf(height, MeasureSpec.getSize(heightMeasureSpec))
                }
                measureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
