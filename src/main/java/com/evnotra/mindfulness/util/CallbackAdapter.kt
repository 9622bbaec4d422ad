/*
 * Lets a (Boolean) -> Unit lambda act as an app-state listener, forwarding the background flag
 * unchanged.
 */
package com.evnotra.mindfulness.util

/**
 * 函数回调适配器
 */
class CallbackAdapter(private val callback: (Boolean) -> Unit) :
    AppStateChecker.OnAppStateChangeListener {
    override fun onAppStateChanged(wasInBackground: Boolean) {
        callback(wasInBackground)
    }
}
