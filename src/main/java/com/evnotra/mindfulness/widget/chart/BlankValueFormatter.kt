/*
 * Formatter that renders every chart value as an empty string, so data-point labels show no text.
 */
package com.evnotra.mindfulness.widget.chart

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * 空白数据标签
 *
 */
class BlankValueFormatter : IndexAxisValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return ""
    }

}
