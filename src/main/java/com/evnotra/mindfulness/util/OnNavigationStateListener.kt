/*
 * A callback that reports whether the navigation bar is showing, along with its height.
 */
package com.evnotra.mindfulness.util

interface OnNavigationStateListener {
    fun onNavigationState(isShowing: Boolean, barHeight: Int)
}
