/*
 * Builds a new alpha animator on each call, so every caller gets its own instance.
 */
package com.evnotra.mindfulness.ui.meditation

import android.animation.ValueAnimator

/**
 * 提示语透明度变化动画提供者
 */
internal object TipAlphaAnimProvider : Function0<ValueAnimator> {
    /**
     * 提供提示语透明度变化动画
     */
    override fun invoke(): ValueAnimator {
        return ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300L
            // A repeat count of 1 with REVERSE fades from 1 to 0 over 300 ms, then back to 1, for
            // about 600 ms in total.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
        }
    }
}
