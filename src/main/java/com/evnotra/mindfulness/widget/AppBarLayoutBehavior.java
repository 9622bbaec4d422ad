/*
 * Customizes the app bar behaviour so that touches made during a fling do not fight it. A fling
 * from the scrolling child arrives as TYPE_NON_TOUCH pre-scrolls and sets nonTouchScrolling. The
 * next touch copies that flag into blockScroll, and while it is set, nested pre-scroll and scroll
 * events are ignored until onStopNestedScroll clears both flags. Separately, the app bar's own
 * fling is stopped through reflection on a superclass's runnable and scroller fields, both on
 * ACTION_DOWN and when a nested scroll starts.
 */
package com.evnotra.mindfulness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * 继承自AppBarLayout.Behavior，用于禁用AppBarLayout的一些操作
 */
@SuppressWarnings("all")
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set on the first non-touch pre-scroll and cleared only in onStopNestedScroll.
     */
    private boolean nonTouchScrolling;
    /**
     * Copied from nonTouchScrolling on each intercepted touch event.
     */
    private boolean blockScroll;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Field getFlingRunnableField() throws NoSuchFieldException {
        try {
            // The field is looked up by name two superclasses above the runtime class, then as
            // flingRunnable three levels above. Both lookups depend on this exact class being the
            // one instantiated.
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
        }
    }

    private Field getScrollerField() throws NoSuchFieldException {
        try {
            // Follows the same two-name, two-level lookup as the fling runnable field.
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
        }
    }


    //惯性滑动期间再次触摸时，屏蔽本轮嵌套滑动
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nonTouchScrolling = true;
        }
        if (!blockScroll) {
            // A blocked pre-scroll consumes nothing, so the dy travels on to the scrolling child
            // unchanged.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }


    private void stopFling(AppBarLayout appBar) {

        try {
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();

            flingRunnableField.setAccessible(true);
            scrollerField.setAccessible(true);

            Runnable flingRunnable = (Runnable) flingRunnableField.get(this);
            OverScroller overScroller = (OverScroller) scrollerField.get(this);
            if (flingRunnable != null) {
                // The pending frame callback is removed from the app bar, and the field is nulled
                // so the superclass sees no fling in progress.
                appBar.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }
            if (overScroller != null && !overScroller.isFinished()) {
                // The scroller is aborted only while it is still animating.
                overScroller.abortAnimation();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field is not found, the error is logged and any running fling continues.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Stopping the app bar's fling first keeps it from moving while the new nested scroll
        // drives the layout.
        stopFling(child);
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // Both flags are reset after the superclass finishes stopping, so the next gesture starts
        // unblocked.
        nonTouchScrolling = false;
        blockScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Runs on every intercepted event, before ACTION_DOWN is checked, so a touch during a
        // child fling blocks scrolling for the rest of that nested scroll.
        blockScroll = nonTouchScrolling;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(child);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockScroll) {
            // Unconsumed scroll is dropped while blocked, so the app bar does not move.
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }
}
