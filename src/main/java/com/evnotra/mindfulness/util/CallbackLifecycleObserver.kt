/*
 * A lifecycle observer that removes one app-state listener from AppStateChecker when its owner is
 * destroyed. Every other lifecycle event is ignored.
 */
package com.evnotra.mindfulness.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期感知的回调适配器
 */
class CallbackLifecycleObserver(private val listener: AppStateChecker.OnAppStateChangeListener) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AppStateChecker.unregisterCallback(listener)
    }
}
