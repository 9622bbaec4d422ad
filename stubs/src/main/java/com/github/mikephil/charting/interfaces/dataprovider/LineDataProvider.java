package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** Stand-in for MPAndroidChart's LineDataProvider: a chart that holds line data. */
public interface LineDataProvider {
    LineData getLineData();
}
