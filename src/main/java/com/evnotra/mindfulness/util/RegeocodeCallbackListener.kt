/*
 * Adapts the AMap geocode listener to a single lambda that is used only for reverse lookups.
 */
package com.evnotra.mindfulness.util

import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeResult

class RegeocodeCallbackListener(private val callback: (RegeocodeAddress) -> Unit) :
    GeocodeSearch.OnGeocodeSearchListener {
    override fun onRegeocodeSearched(result: RegeocodeResult?, resultCode: Int) {
        // A null result or a null address means no callback, and resultCode is never checked.
        result?.regeocodeAddress?.let {
            callback(it)
        }
    }

    /**
     * Forward geocoding results are ignored.
     */
    override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {
    }
}
