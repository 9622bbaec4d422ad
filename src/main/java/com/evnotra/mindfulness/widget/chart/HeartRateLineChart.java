/*
 * Adds a darkMode flag to the MPAndroidChart LineChart. setDarkMode only stores the flag and
 * redraws, and code that reads isDarkMode chooses the colors.
 */
package com.evnotra.mindfulness.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

/**
 * 心率折线图，深色背景与浅色背景两种配色由使用方按 isDarkMode 选择。
 */
public class HeartRateLineChart extends LineChart {

    /**
     * False until setDarkMode is called.
     */
    private boolean darkMode;

    public HeartRateLineChart(Context context) {
        super(context);
    }

    public HeartRateLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        invalidate();
    }
}
