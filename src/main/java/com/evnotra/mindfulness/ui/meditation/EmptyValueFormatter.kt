/*
 * Returns an empty string for every value, so no value labels show.
 */
package com.evnotra.mindfulness.ui.meditation

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

class EmptyValueFormatter internal constructor() : IndexAxisValueFormatter() {

  override fun getFormattedValue(value: Float): String = ""

}
