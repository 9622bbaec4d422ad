/*
 * Lets the swipe paging of a ViewPager be turned off: while the flag is off, both touch hooks
 * return false, so the pager neither intercepts nor handles drags.
 */
package com.evnotra.lib.utilandview.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swipe paging can be switched off; pages still change through setCurrentItem.
 */
class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {
    private var isScrollEnabled = true

    fun setScroll(scroll: Boolean) {
        isScrollEnabled = scroll
    }

    /**
     * Returning false here leaves touches to the child pages instead of taking them for a swipe.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isScrollEnabled && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isScrollEnabled && super.onTouchEvent(ev)
}
