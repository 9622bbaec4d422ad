package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Description: the chart's description text (not drawn here). */
public class Description extends ComponentBase {
}
