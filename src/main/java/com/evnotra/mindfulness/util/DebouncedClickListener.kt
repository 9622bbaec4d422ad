/*
 * Wraps a click callback so it runs at most once per second. A click within 1000 ms of the last
 * accepted click is dropped, and dropped clicks do not extend the window.
 */
package com.evnotra.mindfulness.util

import android.view.View

class DebouncedClickListener(private val onSingleClick: (View?) -> Unit) :
    View.OnClickListener {

    private var lastClickTime: Long = 0
    private val intervalMillis = 1000

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime > intervalMillis) {
            lastClickTime = currentClickTime
            onSingleClick(v)
        }
    }
}
