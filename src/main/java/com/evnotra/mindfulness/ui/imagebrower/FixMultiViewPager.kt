/*
 * Both touch entry points call the ViewPager handling and turn an IllegalArgumentException into
 * false. Any other exception still propagates.
 */
package com.evnotra.mindfulness.ui.imagebrower

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 大图浏览的 ViewPager：多指缩放图片时 ViewPager 可能因触点索引越界抛出
 * IllegalArgumentException，这里吞掉该异常，避免双指操作时崩溃。
 */
class FixMultiViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False means the event is not intercepted, so the child view keeps receiving the
            // gesture.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
