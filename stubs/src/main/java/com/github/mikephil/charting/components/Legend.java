package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's Legend (not drawn here). */
public class Legend extends ComponentBase {
}
