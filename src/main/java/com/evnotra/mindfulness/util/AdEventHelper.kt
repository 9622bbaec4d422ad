/*
 * Sends named ad events to the server, tagged with a device identifier that is worked out once and
 * reused by every later call.
 */
package com.evnotra.mindfulness.util

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.https.TServerImpl

object AdEventHelper {

    /**
     * Type 1 carries the IMEI, and type 2 the Android ID when the IMEI is empty. It is null when
     * both are empty, so events then go out with a null id and type.
     */
    private val deviceNoInfo: Pair<Int, CharSequence>? by lazy {
        val imei = Tools.getIMEI(MindfulnessApplication.mContext)
        if (imei.isNotEmpty()) {
            return@lazy Pair(1, imei)
        }
        val ifa = Tools.getAndroidId()
        if (ifa.isNotEmpty()) Pair(2, ifa) else null
    }

    fun onEvent(event: String, onSuccess: () -> Unit = {}) {
        // Failures are only printed, and onSuccess runs only when the request succeeds.
        TServerImpl.postAdEvent(deviceNoInfo?.second?.toString(), deviceNoInfo?.first, event)
            .subscribe({ onSuccess() }, { it.printStackTrace() })
    }
}
