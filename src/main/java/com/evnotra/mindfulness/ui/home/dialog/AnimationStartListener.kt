/*
 * Adapts a lambda to an animator listener that runs it when an animation starts and ignores end,
 * cancel and repeat events.
 */
package com.evnotra.mindfulness.ui.home.dialog

import android.animation.Animator

class AnimationStartListener(
    private val function: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        function.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
