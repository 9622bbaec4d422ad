package com.evnotra.mindfulness.widget.chart

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * 空白数据标签
 *
 */
internal class BlankValueFormatter : IndexAxisValueFormatter() {

    /**
     * An empty string hides the value label drawn at each point.
     */
    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
