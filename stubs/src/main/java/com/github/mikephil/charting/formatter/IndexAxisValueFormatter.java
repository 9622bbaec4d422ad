package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter: labels a value by the label at its index.
 * Made with no labels (the only way the app makes it), it answers "" unless a subclass overrides
 * getFormattedValue.
 */
public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
