/*
 * Returns an empty string for every axis value, so no labels are drawn.
 */
package com.evnotra.mindfulness.ui.meditation

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class EmptyAxisFormatter internal constructor() : IndexAxisValueFormatter() {

  override fun getFormattedValue(value: Float): String = ""

}
