/*
 * Reports whether the on-screen navigation bar seems to be showing, by comparing the window's
 * bottom system inset with the platform's navigation_bar_height dimension. attachInsetsListener
 * reads that height once, requests a fresh inset pass and puts a listener on the decor view. The
 * listener sends each inset update to applyInsets, which calls back the listener and then lets the
 * view apply the insets as usual.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.Window
import android.view.WindowInsets

object NavigationBarHelper {

    fun attachInsetsListener(window: Window?, listener: OnNavigationStateListener?) {
        if (window == null || window.context == null) return

        val context = window.context
        // The threshold is 0 when the platform resource is not found, which makes any bottom inset
        // count as a shown bar.
        val threshold = getNavigationBarHeight(context)

        window.decorView.requestApplyInsets()
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            applyInsets(window, threshold, listener, view, insets)
        }
    }

    private fun getNavigationBarHeight(context: Context?): Int {
        if (context == null) return 0
        val resources = context.resources
        val resourceId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    private fun applyInsets(
        window: Window,
        threshold: Int,
        listener: OnNavigationStateListener?,
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        val configuration = window.context.resources.configuration
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        var isShowSoftBar = true
        var bottomHeight = 0
        // Only portrait orientation is measured. In landscape, the listener is told the bar shows,
        // with a height of 0. In portrait, a 126 px inset against a 126 px threshold counts as
        // shown, and 0 px counts as hidden.
        if (isPortrait) {
            try {
                bottomHeight = insets.systemWindowInsetBottom
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isShowSoftBar = bottomHeight >= threshold
        }

        listener?.onNavigationState(isShowSoftBar, bottomHeight)
        // Returning the view's own handling keeps the default consumption of insets in place.
        return view.onApplyWindowInsets(insets)
    }
}
