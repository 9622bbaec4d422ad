/*
 * Singleton no-argument callback whose invoke does nothing; it fits any () -> Unit parameter.
 */
package com.evnotra.mindfulness.ui.home.adapter

private object HomeCourseCallbackNoOp : () -> Unit {
    override fun invoke() {
    }
}
