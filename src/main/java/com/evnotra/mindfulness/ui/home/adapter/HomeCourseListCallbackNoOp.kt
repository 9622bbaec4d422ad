/*
 * Singleton no-argument callback with an empty invoke; it fits any () -> Unit parameter.
 */
package com.evnotra.mindfulness.ui.home.adapter

private object HomeCourseListCallbackNoOp : () -> Unit {
    override fun invoke() {
    }
}
