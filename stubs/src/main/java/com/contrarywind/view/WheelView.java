/*
 * Unlike the library's wheel, which bends the items onto a curved drum, draws divider lines and a
 * label and scrolls with an eased animation, this one draws flat rows of text and jumps straight
 * to the new index.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for Android-PickerView's WheelView (com.contrarywind.view.WheelView), which no registry
 * here serves. A plain wheel: it draws the items around the current one, a vertical drag or a fling
 * moves the selection by whole items, and the listener hears each index the user lands on (not the
 * ones set by setCurrentItem). Cyclic wheels wrap around. Styleable attributes are not read.
 */
public class WheelView extends View {

    private int visibleItems = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private boolean alphaGradient;
    private int currentItem;
    /** Drag offset in pixels, less than one item either way once a drag ends. */
    private float dragOffset;
    private float lastY;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(textSize * 0.85f);
        outPaint.setColor(Color.GRAY);
        outPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** How many items are drawn, the current one in the middle (5 unless set). */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleItems = visibleCount;
        requestLayout();
        invalidate();
    }

    /** Whether the items fade out the further they stand from the middle. */
    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            return ((currentItem % count) + count) % count;
        }
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Flings the wheel: the vertical velocity (px/s) moves it by one item per 1000 px/s. */
    public void scrollBy(float velocityY) {
        // The library starts an inertial scroll that slows down; here the velocity becomes whole
        // steps at once, so -2500 px/s gives -(int)(-2.5) = 2 steps on, and under 1000 px/s either
        // way nothing moves.
        int steps = -(int) (velocityY / 1000f);
        if (steps != 0) {
            moveBy(steps);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? h / (float) visibleItems : centerPaint.getTextSize() * 2;
    }

    private void moveBy(int steps) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int target = getCurrentItem() + steps;
        target = cyclic ? ((target % count) + count) % count : Math.max(0, Math.min(target, count - 1));
        currentItem = target;
        dragOffset = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(target);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (centerPaint.getTextSize() * 2 * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f + dragOffset;
        float x = getWidth() / 2f;
        int current = getCurrentItem();
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            Object item = adapter.getItem(index);
            Paint paint = i == 0 ? centerPaint : outPaint;
            if (i != 0) {
                outPaint.setAlpha(alphaGradient ? Math.max(0, 255 - 255 * Math.abs(i) / half) : 255);
            }
            float y = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(item), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release does not fling as it does in the library: only the dragged distance
                // counts, rounded to whole items, so a fast flick shorter than half an item leaves
                // the selection as it was.
                int steps = -Math.round(dragOffset / itemHeight());
                dragOffset = 0;
                if (steps != 0) {
                    moveBy(steps);
                } else {
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
