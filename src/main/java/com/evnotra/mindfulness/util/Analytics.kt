/*
 * Sets up the Umeng analytics SDK once per process, and sends custom events through MobclickAgent
 * using the application context, each event carrying a single key/value attribute.
 */
package com.evnotra.mindfulness.util

import com.evnotra.mindfulness.MindfulnessApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object Analytics {
    fun init(debugMode: Boolean = false) {
        // Once the SDK reports that it has been initialized, repeat calls skip every setup step.
        if (!UMConfigure.isInit) {
            UMConfigure.setLogEnabled(false)
            UMConfigure.enableIccidCollection(false)
            UMConfigure.init(
                MindfulnessApplication.getContext(), UMConfigure.DEVICE_TYPE_PHONE, null
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setProcessEvent(true)
        }
    }

    fun reportEvent(eventId: String, key: String, value: String) {
        MobclickAgent.onEvent(MindfulnessApplication.getContext(), eventId, mapOf(key to value))
    }
}
