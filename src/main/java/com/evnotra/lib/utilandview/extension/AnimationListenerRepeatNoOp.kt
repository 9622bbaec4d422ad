/*
 * Supplies a do-nothing (Animation) -> Unit callback; invoke forwards to onAnimation, which
 * ignores it.
 */
package com.evnotra.lib.utilandview.extension

import android.view.animation.Animation

/**
 * Supplies a do-nothing (Animation) -> Unit callback; invoke forwards to onAnimation, which
 * ignores it.
 */
internal object AnimationListenerRepeatNoOp : (Animation) -> Unit {
    override fun invoke(animation: Animation) = onAnimation(animation)
    fun onAnimation(animation: Animation) {}
}
