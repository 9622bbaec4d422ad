/*
 * Activity contract: layout resource, main logic entry, and an activity-result listener.
 */
package com.evnotra.mindfulness.base.interf

import androidx.annotation.LayoutRes

interface IActivity {
    @LayoutRes
    fun getLayoutId(): Int

    fun doBusiness()

    fun setOnActivityResultListener(onActivityResultListener: OnActivityResultListener)
}
