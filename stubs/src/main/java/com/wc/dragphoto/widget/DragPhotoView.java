package com.wc.dragphoto.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for dragphoto's DragPhotoView (com.wc.dragphoto), which no registry here serves. An image
 * view that can be dragged: a tap calls the tap listener, a drag moves and shrinks the image and calls
 * the drag listener, and releasing a drag far enough down calls the exit listener (otherwise the image
 * goes back). The enter and exit animations set the end state at once.
 */
public class DragPhotoView extends AppCompatImageView {

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnDragListener {
        void onDrag(DragPhotoView view, float moveX, float moveY);
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float width, float height, float scale);
    }

    private static final float EXIT_DISTANCE = 500f;

    private OnTapListener onTapListener;
    private OnDragListener onDragListener;
    private OnExitListener onExitListener;
    private float minScale = 0.5f;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapListener(OnTapListener listener) {
        onTapListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    public void setOnExitListener(OnExitListener listener) {
        onExitListener = listener;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /** Ends the enter animation that starts from the given scale: the image shows at full size. */
    public void performEnterAnimation(float startScaleX, float startScaleY) {
        resetPosition();
    }

    /** Moves the image onto the given screen rectangle and finishes the activity. */
    public void performExitAnimation(Activity activity, int left, int top, int width, int height) {
        moveTo(left, top, width, height);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /** Like performExitAnimation, when the viewer is closed by a tap or back. */
    public void finishWithAnimation(Activity activity, int left, int top, int width, int height) {
        performExitAnimation(activity, left, top, width, height);
    }

    private void moveTo(int left, int top, int width, int height) {
        if (getWidth() > 0 && getHeight() > 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            setScaleX(width / (float) getWidth());
            setScaleY(height / (float) getHeight());
            setTranslationX(left + width / 2f - (location[0] + getWidth() / 2f));
            setTranslationY(top + height / 2f - (location[1] + getHeight() / 2f));
        }
    }

    private void resetPosition() {
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1);
        setScaleY(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && dy > 20) {
                    dragging = true;
                    cancelLongPress();
                }
                if (dragging) {
                    float scale = Math.max(minScale, 1 - Math.max(0, dy) / (getHeight() > 0 ? getHeight() : 1000));
                    setTranslationX(dx);
                    setTranslationY(dy);
                    setScaleX(scale);
                    setScaleY(scale);
                    if (onDragListener != null) {
                        onDragListener.onDrag(this, dx, dy);
                    }
                    return true;
                }
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (getTranslationY() > EXIT_DISTANCE && onExitListener != null) {
                        onExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight(), getScaleX());
                    } else {
                        resetPosition();
                    }
                    return true;
                }
                if (onTapListener != null) {
                    onTapListener.onTap(this);
                }
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }
}
