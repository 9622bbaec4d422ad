package com.evnotra.lib.utilandview.extension

import android.view.animation.Animation

/**
 * Invoking this does nothing, because onAnimation has an empty body.
 */
internal object AnimationListenerRepeatNoOp : (Animation) -> Unit {
    override fun invoke(p1: Animation) = onAnimation(p1)
    fun onAnimation(animation: Animation) {}
}
