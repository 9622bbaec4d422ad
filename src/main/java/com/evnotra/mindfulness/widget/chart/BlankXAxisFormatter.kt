/*
 * Formatter that returns an empty string for every value, leaving the X axis it formats without
 * label text.
 */
package com.evnotra.mindfulness.widget.chart

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * 自定义X轴格式
 */
class BlankXAxisFormatter : IndexAxisValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ""
    }

}
