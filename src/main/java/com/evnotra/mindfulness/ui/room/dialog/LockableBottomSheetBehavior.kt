/*
 * Extends BottomSheetBehavior with a single flag that gates every touch and nested-scroll callback
 * it overrides. While the flag is true, each override defers to the superclass. While it is false,
 * the boolean callbacks return false and the void ones do nothing, so the sheet neither drags nor
 * consumes scroll or fling. The flag starts false, so a new behavior is locked until
 * setSwipeEnabled(true) is called.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behavior whose dragging and nested scrolling can be switched off.
 */
class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    private var swipeEnabled = false

    constructor() : super()
    /**
     * CoordinatorLayout uses this constructor when the behavior is named in a layout's
     * layout_behavior attribute.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return if (swipeEnabled) {
            super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        } else {
            // Declining here means the coordinator sends this behavior none of the following
            // nested-scroll events for that gesture.
            false
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: V,
        target: View, type: Int
    ) {
        if (swipeEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout, child: V, target: View,
        velocityX: Float, velocityY: Float
    ): Boolean {
        return if (swipeEnabled) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else {
            // Not consuming the fling leaves it to the scrolling child.
            false
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: V, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Skipping super leaves the consumed array untouched, so the child scrolls the whole dy.
        if (swipeEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    fun setSwipeEnabled(swipeEnable: Boolean) {
        this@LockableBottomSheetBehavior.swipeEnabled = swipeEnable
    }
}
