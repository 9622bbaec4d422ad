/*
 * Chart formatter that returns an empty string for every value, hiding the labels it formats.
 */
package com.evnotra.mindfulness.widget.chart

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class BlankShareValueFormatter : IndexAxisValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ""
    }

}
