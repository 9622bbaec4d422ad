/*
 * Supplies an x- or y-axis formatter that returns an empty label for every value.
 */
package com.evnotra.mindfulness.widget.chart

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * 空白轴标签
 *
 */
internal class BlankAxisFormatter : IndexAxisValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
