package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Stand-in for MPAndroidChart's BarLineChartTouchListener: a horizontal drag pans the chart's visible
 * x range when dragging is on. There is no fling, so stopDeceleration has nothing to stop.
 */
public class BarLineChartTouchListener extends ChartTouchListener {
    private final BarLineChartBase<?> chart;
    private float lastX;

    public BarLineChartTouchListener(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    public void stopDeceleration() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!chart.isDragEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                chart.panByPixels(lastX - event.getX());
                lastX = event.getX();
                return true;
            default:
                return true;
        }
    }
}
