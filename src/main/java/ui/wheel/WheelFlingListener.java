/*
 * Turns fling gestures into wheel scrolling: a GestureDetector given this listener forwards each
 * fling's vertical velocity to the WheelView.
 */
package ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float xVelocity, float yVelocity) {
        // Only the vertical velocity is used; returning true marks the fling as consumed.
        wheelView.scrollBy(yVelocity);
        return true;
    }
}
