package com.evnotra.mindfulness.widget.chart;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 冥想报告折线图（皱眉/身体稳定比例），深色背景与浅色背景两种配色由使用方按 isDarkMode 选择。
 * <p>
 * calcMaxItem marks the highest point of each line with a dot in the line's colour (drawn as the
 * entry's icon, so only for sets with icons enabled); call it after the data is set.
 */
public class MeditationLineChart extends LineChart {

    private boolean darkMode;

    public MeditationLineChart(Context context) {
        super(context);
    }

    public MeditationLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeditationLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        invalidate();
    }

    /**
     * Gives the first entry with the largest y of each data set a dot icon and clears the icons of
     * the other entries. Sets whose values are all zero or below get no dot.
     */
    public void calcMaxItem() {
        LineData lineData = getData();
        if (lineData == null) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (ILineDataSet dataSet : lineData.getDataSets()) {
            Entry maxEntry = null;
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                Entry entry = dataSet.getEntryForIndex(i);
                entry.setIcon(null);
                if (entry.getY() > 0 && (maxEntry == null || entry.getY() > maxEntry.getY())) {
                    maxEntry = entry;
                }
            }
            if (maxEntry != null) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(dataSet.getColor());
                dot.setSize(size, size);
                maxEntry.setIcon(dot);
            }
        }
    }
}
