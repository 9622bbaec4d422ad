/*
 * Receives system location events for AndroidLocationManager. Every event is logged, and only
 * location fixes go further, to whichever callback the manager holds at that moment.
 */
package com.evnotra.mindfulness.util

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

// 位置监听器实现
internal class LocationUpdateListener(private val manager: AndroidLocationManager) : LocationListener {

    override fun onLocationChanged(location: Location) {
        Logger.info("onLocationChanged: $location")
        // With no callback set, the fix is logged and dropped.
        manager.getLocationCallback()?.invoke(location)
    }

    override fun onProviderDisabled(provider: String) {
        Logger.info("onProviderDisabled: $provider")
    }

    override fun onProviderEnabled(provider: String) {
        Logger.info("onProviderEnabled: $provider")
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        Logger.info("onStatusChanged: $provider, $status, $extras")
    }
}
