/*
 * Returns an empty string for any value, so an axis using it draws no label text.
 */
package com.evnotra.mindfulness.widget.chart

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class BlankYAxisFormatter : IndexAxisValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ""
    }

}
