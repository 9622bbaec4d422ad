package com.evnotra.mindfulness.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * 冥想报告折线图（皱眉/身体稳定比例），深色背景与浅色背景两种配色由使用方按 isDarkMode 选择。
 */
public class MeditationLineChart extends LineChart {

    private final List<Entry> maxItems = new ArrayList<>();
    private boolean darkMode;

    public MeditationLineChart(Context context) {
        super(context);
    }

    public MeditationLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        invalidate();
    }

    /**
     * Finds the first entry with the largest y in each data set and keeps them (see getMaxItems);
     * sets whose values are all zero or below have none. Call it after the data is set.
     */
    public void calcMaxItem() {
        maxItems.clear();
        LineData lineData = getData();
        if (lineData != null) {
            for (ILineDataSet dataSet : lineData.getDataSets()) {
                Entry maxEntry = null;
                for (int i = 0; i < dataSet.getEntryCount(); i++) {
                    Entry entry = dataSet.getEntryForIndex(i);
                    if (entry.getY() > 0 && (maxEntry == null || entry.getY() > maxEntry.getY())) {
                        maxEntry = entry;
                    }
                }
                if (maxEntry != null) {
                    maxItems.add(maxEntry);
                }
            }
        }
        invalidate();
    }

    /**
     * The highest entries found by the last calcMaxItem, one per data set that has one.
     */
    public List<Entry> getMaxItems() {
        return maxItems;
    }
}
