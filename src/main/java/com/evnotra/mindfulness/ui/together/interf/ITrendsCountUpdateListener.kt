/*
 * Reports a new count for the tab at the given position.
 */
package com.evnotra.mindfulness.ui.together.interf

interface ITrendsCountUpdateListener {
    fun onCountUpdate(tabPosition: Int, count: Long)
}
