package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.View;

/** Stand-in for MPAndroidChart's ChartTouchListener: the touch handler a chart installs on itself. */
public abstract class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {
}
