/*
 * Forwards each fling gesture to the wheel by passing only its vertical velocity to
 * WheelView.scrollBy; the horizontal velocity is ignored, and returning true marks the fling as
 * consumed.
 */
package com.evnotra.mindfulness.energyalarm.widget.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势控制
 *
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
