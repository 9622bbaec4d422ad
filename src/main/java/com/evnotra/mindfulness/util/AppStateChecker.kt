/*
 * Tracks whether the whole process is in the foreground by observing ProcessLifecycleOwner, and
 * fans each start or stop out to a list of listeners. observeAppLifecycle has to run before the
 * flag or the callbacks reflect anything. A listener can be bound to a LifecycleOwner so that it
 * is dropped when that owner is destroyed.
 */
package com.evnotra.mindfulness.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * App前后台状态检测器
 * 使用AndroidX Lifecycle进行状态监听
 */
object AppStateChecker : DefaultLifecycleObserver {

    // 是否在后台
    private var isInBackground = false

    // 状态变化回调列表
    private val callbacks = mutableListOf<OnAppStateChangeListener>()

    /**
     * 监听进程生命周期
     */
    fun observeAppLifecycle() {
        // 添加到进程生命周期观察者
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycle.addObserver(this)
        // Sets the flag from the process state at the time of the call: false when the process is
        // at least STARTED, and true otherwise.
        isInBackground = !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * 添加状态变化监听
     */
    fun addCallback(lifecycleOwner: LifecycleOwner, callback: OnAppStateChangeListener) {
        registerCallback(callback)
        // Removal is tied to the destruction of lifecycleOwner.
        lifecycleOwner.lifecycle.addObserver(CallbackLifecycleObserver(callback))
    }
    fun addCallbackLambda(lifecycleOwner: LifecycleOwner, callback: (Boolean) -> Unit) {
        // Each call wraps the lambda in a new adapter, so the same lambda registered twice gives
        // two entries. The adapter is not returned, so these entries leave the list only when
        // their owner is destroyed.
        addCallback(lifecycleOwner, CallbackAdapter(callback))
    }

    /**
     * 手动注册状态变化监听
     */
    fun registerCallback(callback: OnAppStateChangeListener) {
        // The contains check uses equals, so the same listener object is kept only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * 手动移除状态变化监听
     */
    fun unregisterCallback(callback: OnAppStateChangeListener) {
        callbacks.remove(callback)
    }

    /**
     * 获取当前前后台状态
     */
    fun isInForeground(): Boolean {
        return !isInBackground
    }

    // 生命周期回调方法
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // 应用从后台回到前台
        isInBackground = false
        notifyCallbacks()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // 应用进入后台
        isInBackground = true
        notifyCallbacks()
    }

    private fun notifyCallbacks() {
        callbacks.forEach { it.onAppStateChanged(isInBackground) }
    }

    /**
     * 状态变化回调接口
     */
    interface OnAppStateChangeListener {
        fun onAppStateChanged(wasInBackground: Boolean)
    }
}
