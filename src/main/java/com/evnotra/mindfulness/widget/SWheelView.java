/*
 * Extends the contrarywind WheelView so that the cyclic flag, the alpha-gradient flag and the
 * visible item count can be read back, and adds a horizontal draw offset. Each of those three
 * setters stores the value in a field here and then passes it on to WheelView. onDraw shifts the
 * canvas by marginOffset around WheelView's own drawing, which moves only the drawn pixels and not
 * touch handling or measuring.
 */
package com.evnotra.mindfulness.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

/**
 * 滚轮选择器：在 WheelView 上加了可见条数、渐变透明与水平偏移的设置。
 * <p>
 * setMarginOffset moves the drawn items sideways by the given pixels (negative to the left), so
 * wheels standing next to each other can be drawn closer together or further apart.
 */
public class SWheelView extends WheelView {

    /**
     * isCyclic reports this value until setCyclic runs, because the constructors never pass it to
     * WheelView.
     */
    private boolean cyclic = true;
    private boolean alphaGradient;
    /**
     * getItemsVisibleCount reports 5 until setItemsVisibleCount runs, because the constructors do
     * not pass this value to WheelView.
     */
    private int itemsVisibleCount = 5;
    private int marginOffset;

    public SWheelView(Context context) {
        super(context);
    }

    public SWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        super.setCyclic(cyclic);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public boolean isAlphaGradient() {
        return alphaGradient;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        super.setAlphaGradient(alphaGradient);
        invalidate();
    }

    public int getItemsVisibleCount() {
        return itemsVisibleCount;
    }

    public void setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = itemsVisibleCount;
        super.setItemsVisibleCount(itemsVisibleCount);
        // A layout pass lets WheelView measure again for the new count; invalidate alone would
        // only redraw at the old size.
        requestLayout();
        invalidate();
    }

    /**
     * Same as setItemsVisibleCount.
     */
    public void setShowItemCount(int count) {
        setItemsVisibleCount(count);
    }

    public int getMarginOffset() {
        return marginOffset;
    }

    public void setMarginOffset(int marginOffset) {
        this.marginOffset = marginOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no offset, the save, translate and restore steps are skipped.
        if (marginOffset == 0) {
            super.onDraw(canvas);
            return;
        }
        // save and restore keep the translation from leaking into later drawing on the same
        // canvas. With -20, the items appear 20 px to the left.
        canvas.save();
        canvas.translate(marginOffset, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
