package com.evnotra.mindfulness.util

import android.view.View

/** Forwards a click only if more than [clickIntervalMillis] passed since the last forwarded one. */
class SingleClickListener(private val onSingleClick: (View?) -> Unit = {}) : View.OnClickListener {
    // Starting at zero lets the first click through.
    private var lastClickTime: Long = 0
    private val clickIntervalMillis: Int = 1000

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        // A click exactly 1000 ms later is dropped, and dropped taps never restart the window.
        if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime
            onSingleClick(view)
        }
    }

}
