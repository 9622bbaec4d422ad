/*
 * Supplies a do-nothing (Activity) -> Unit callback; invoke forwards to onActivityLifecycle, which
 * ignores it.
 */
package com.evnotra.lib.utilandview.extension

import android.app.Activity

internal object LifecycleCallbacksStartedNoOp : (Activity) -> Unit {
    override fun invoke(activity: Activity) = onActivityLifecycle(activity)
    fun onActivityLifecycle(activity: Activity) {}
}
