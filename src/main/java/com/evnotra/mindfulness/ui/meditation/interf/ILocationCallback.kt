/*
 * Contract for delivering a device location fix, a POI search page, or an error message to one
 * listener.
 */
package com.evnotra.mindfulness.ui.meditation.interf

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiResult

interface ILocationCallback {
    fun onError(errorMsg: String)
    fun onLocationResult(latLonPoint: LatLonPoint, result: AMapLocation)
    fun onSearchPoiResult(poiResult: PoiResult)
}
