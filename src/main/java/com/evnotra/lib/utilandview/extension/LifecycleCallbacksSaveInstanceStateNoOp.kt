package com.evnotra.lib.utilandview.extension

import android.app.Activity

/**
 * Invoking this with any Activity does nothing; onActivityLifecycle is empty.
 */
internal object LifecycleCallbacksSaveInstanceStateNoOp : (Activity) -> Unit {
    override fun invoke(p1: Activity) = onActivityLifecycle(p1)
    fun onActivityLifecycle(activity: Activity) {}
}
