/*
 * Maps every data set onto the left axis's range and the visible x window and draws plain straight
 * lines; unlike MPAndroidChart, it draws no entry circles, value texts, grid lines, highlights or
 * right-axis labels.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase: a chart with x and left/right y axes and a visible
 * x window that can be limited and moved. It draws plainly: straight lines between entries, their
 * fill down to the fill formatter's value, limit lines, and the axis labels from the formatters.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends ILineDataSet>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private boolean dragEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float viewXStart = Float.NaN;
    private float[] viewPortOffsets;
    private float minOffset = 15f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChartTouchListener = new BarLineChartTouchListener(this);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // The flag is stored but never drawn here, whereas MPAndroidChart fills the content area
        // with the grid background colour when it is on.
        drawGridBackground = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange > 0 ? maxXRange : Float.MAX_VALUE;
        invalidate();
    }

    /** Moves the visible window so that it starts at xValue. */
    public void moveViewToX(float xValue) {
        viewXStart = xValue;
        invalidate();
    }

    /** Moves the visible window so that it ends at xValue (the y value is kept in range anyway). */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // Here the window ends at xValue, and yValue and axis are ignored; MPAndroidChart instead
        // puts xValue at the left edge and centres the view on yValue.
        float range = visibleRange();
        viewXStart = range == Float.MAX_VALUE ? Float.NaN : xValue - range;
        invalidate();
    }

    /** Pans the visible window by the given number of pixels. */
    public void panByPixels(float dx) {
        float range = visibleRange();
        float width = Math.max(1, contentRight() - contentLeft());
        float start = Float.isNaN(viewXStart) ? mXAxis.getAxisMinimum() : viewXStart;
        float shown = Math.min(range, mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        viewXStart = start + dx * shown / width;
        invalidate();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    private float visibleRange() {
        return visibleXRangeMaximum;
    }

    private float offset(int side) {
        if (viewPortOffsets != null) {
            return viewPortOffsets[side];
        }
        return dp(minOffset) + extraOffsets[side];
    }

    private float contentLeft() {
        return offset(0);
    }

    private float contentTop() {
        return offset(1);
    }

    private float contentRight() {
        return getWidth() - offset(2);
    }

    private float contentBottom() {
        return getHeight() - offset(3);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float left = contentLeft();
        float top = contentTop();
        float right = contentRight();
        float bottom = contentBottom();
        float xMin = mXAxis.getAxisMinimum();
        float xMax = mXAxis.getAxisMaximum();
        float range = visibleRange();
        if (range < xMax - xMin) {
            float start = Float.isNaN(viewXStart) ? xMin : Math.max(xMin, Math.min(viewXStart, xMax - range));
            xMin = start;
            xMax = start + range;
        }
        // Every set is scaled by the left axis, even a set bound to the right axis, which
        // MPAndroidChart would scale by that set's own axis.
        float yMin = axisLeft.getAxisMinimum();
        float yMax = axisLeft.getAxisMaximum();
        float xSpan = xMax - xMin == 0 ? 1 : xMax - xMin;
        float ySpan = yMax - yMin == 0 ? 1 : yMax - yMin;

        for (ILineDataSet set : mData.getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (e.getX() - xMin) / xSpan * (right - left);
                float y = bottom - (e.getY() - yMin) / ySpan * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set.isDrawFilledEnabled()) {
                IFillFormatter formatter = set.getFillFormatter();
                float fillValue = formatter != null
                        ? formatter.getFillLinePosition(set, this instanceof LineChart ? (LineChart) this : null)
                        : yMin;
                float fillY = bottom - (fillValue - yMin) / ySpan * (bottom - top);
                Path fill = new Path(line);
                Entry first = set.getEntryForIndex(0);
                Entry last = set.getEntryForIndex(count - 1);
                fill.lineTo(left + (last.getX() - xMin) / xSpan * (right - left), fillY);
                fill.lineTo(left + (first.getX() - xMin) / xSpan * (right - left), fillY);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    drawable.setBounds(new Rect((int) left, (int) top, (int) right, (int) bottom));
                    drawable.draw(canvas);
                } else {
                    // A fixed mask cuts an opaque colour's alpha to 0x55, where MPAndroidChart
                    // uses the set's own fill alpha, which is 85 by default.
                    canvas.drawColor(set.getFillColor() & 0x55FFFFFF);
                }
                canvas.restore();
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, linePaint);
        }

        // Only the left axis's limit lines are drawn, each with its label at the left end;
        // MPAndroidChart draws the limit lines of both axes and puts labels at the top right by
        // default.
        for (LimitLine limit : axisLeft.getLimitLines()) {
            float y = bottom - (limit.getLimit() - yMin) / ySpan * (bottom - top);
            linePaint.setColor(limit.getLineColor());
            linePaint.setStrokeWidth(dp(limit.getLineWidth()));
            canvas.drawLine(left, y, right, y, linePaint);
            if (limit.getLabel() != null && !limit.getLabel().isEmpty()) {
                labelPaint.setColor(limit.getTextColor());
                labelPaint.setTextSize(dp(limit.getTextSize()));
                canvas.drawText(limit.getLabel(), left, y - dp(2), labelPaint);
            }
        }

        drawXLabels(canvas, left, right, bottom, xMin, xMax);
        drawYLabels(canvas, axisLeft, left, top, bottom, yMin, yMax);
    }

    private void drawXLabels(Canvas canvas, float left, float right, float bottom, float min, float max) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        labelPaint.setColor(mXAxis.getTextColor());
        labelPaint.setTextSize(dp(mXAxis.getTextSize()));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        int n = mXAxis.getLabelCount();
        for (int i = 0; i < n; i++) {
            // The labels split the window into even steps, where MPAndroidChart picks rounded
            // intervals.
            float value = n == 1 ? min : min + (max - min) * i / (n - 1);
            if (mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0) {
                value = Math.round(value / mXAxis.getGranularity()) * mXAxis.getGranularity();
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(value);
            float x = left + (value - min) / (max - min == 0 ? 1 : max - min) * (right - left);
            canvas.drawText(label, x, bottom + labelPaint.getTextSize(), labelPaint);
        }
    }

    private void drawYLabels(Canvas canvas, AxisBase axis, float left, float top, float bottom, float min, float max) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextSize(dp(axis.getTextSize()));
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        int n = axis.getLabelCount();
        for (int i = 0; i < n; i++) {
            float value = n == 1 ? min : min + (max - min) * i / (n - 1);
            String label = axis.getValueFormatter().getFormattedValue(value);
            float y = bottom - (value - min) / (max - min == 0 ? 1 : max - min) * (bottom - top);
            canvas.drawText(label, left - dp(2), y, labelPaint);
        }
    }
}
