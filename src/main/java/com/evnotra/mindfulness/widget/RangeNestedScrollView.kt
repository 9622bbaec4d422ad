/*
 * Reports how far this scroll view can scroll vertically, based on its first child's outer height
 * and the view's inner height.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import kotlin.math.max

class RangeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    val range: Int
        get() {
            var scrollRange = 0
            if (childCount > 0) {
                val child = getChildAt(0)
                // NestedScrollView is a FrameLayout, so its child carries
                // FrameLayout.LayoutParams, which hold the vertical margins.
                val lp = child.layoutParams as FrameLayout.LayoutParams
                val childSize = child.height + lp.topMargin + lp.bottomMargin
                val parentSpace = height - paddingTop - paddingBottom
                // For example, a 1200 px child with 10 px margins in an 800 px view with no
                // padding gives 1220 - 800 = 420. A child that fits gives 0.
                scrollRange = max(0, childSize - parentSpace)
            }
            return scrollRange
        }

}
