/*
 * Gets the device location once and turns it into a RegionEntity with country, province, city,
 * coordinates and an overseas flag for observers of locationLiveData. startLocate lazily creates
 * the shared location manager. Its callback stops updates after the first fix, reverse-geocodes it
 * and posts the region, while the loading and error LiveData track progress. A location that has
 * already been posted blocks further calls, so only a null location allows a new attempt.
 */
package com.evnotra.mindfulness.ui.personal.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amap.api.location.AMapLocation
import com.amap.api.location.CoordinateConverter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiResult
import com.evnotra.mindfulness.ui.meditation.interf.ILocationCallback
import com.evnotra.mindfulness.ui.personal.entity.RegionEntity
import com.evnotra.mindfulness.util.AndroidLocationManager

class RegionVModel : ViewModel() {
    private val errorData by lazy { MutableLiveData<String>() }
    val errorLiveData: LiveData<String> get() = errorData
    private val loadingData by lazy { MutableLiveData<Boolean>() }
    val loadingLiveData: LiveData<Boolean> get() = loadingData
    private val locationData by lazy { MutableLiveData<RegionEntity>() }
    val locationLiveData: LiveData<RegionEntity> get() = locationData

    private val locationCallback = object : ILocationCallback {
        override fun onError(errorMsg: String) {
            errorData.postValue(errorMsg)
            // Posting null lets a later startLocate call try again.
            locationData.postValue(null)
        }

        override fun onLocationResult(latLonPoint: LatLonPoint, aMapLocation: AMapLocation) {
            loadingData.postValue(false)
            // 1: outside the AMap data area and not in China
            val overseas = if (!CoordinateConverter.isAMapDataAvailable(
                    aMapLocation.latitude,
                    aMapLocation.longitude
                ) && !"中国".contentEquals(aMapLocation.country)
            ) 1 else 0
            locationData.postValue(
                RegionEntity(
                    aMapLocation.country, aMapLocation.province, aMapLocation.city,
                    aMapLocation.longitude, aMapLocation.latitude, overseas
                )
            )
        }

        override fun onSearchPoiResult(poiResult: PoiResult) {
        }

    }
    private val locationManager by lazy {
        AndroidLocationManager.getInstance().apply {
            setLocationCallback { location ->
                loadingData.postValue(false)
                // Stopping on the first fix means each startLocate yields at most one region.
                stopLocationUpdates()
                reverseGeocode(location.latitude, location.longitude) {
                    // overseas is 1 only when the point is outside AMap data and the geocoded
                    // country is not 中国, so a point where data is available always gives 0.
                    val overseas = if (!CoordinateConverter.isAMapDataAvailable(
                            location.latitude,
                            location.longitude
                        ) && !"中国".contentEquals(it.country)
                    ) 1 else 0
                    locationData.postValue(
                        RegionEntity(
                            it.country, it.province, it.city,
                            location.longitude, location.latitude, overseas
                        )
                    )
                }
            }
        }
    }

    /**
     * Reading locationManager here creates it if startLocate never ran.
     */
    override fun onCleared() {
        super.onCleared()
        locationManager.stopLocationUpdates()
    }

    fun startLocate() {
        if (locationData.value == null) {
            // Clears a previous error so observers stop showing it while the new attempt runs.
            errorData.postValue(null)
            loadingData.postValue(true)
            try {
                locationManager.startLocationUpdates()
            } catch (e: Exception) {
                e.printStackTrace()
                loadingData.postValue(false)
                errorData.postValue(e.message)
            }
        }
    }
}
