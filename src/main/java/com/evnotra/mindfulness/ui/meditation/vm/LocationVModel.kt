/*
 * Builds the list of location choices shown to the user and pages POI search results into it. The
 * lazily created location manager reports through the callback object. A location fix stores the
 * point and city and rebuilds the header rows. Each POI page is appended after the rows already in
 * the list. buildList creates the header rows from the selected LocationEntity, so
 * setLocationEntity must be called before refresh, reset or the first result for the selection to
 * show. The page counter is shared by search, reset and the end-reached check.
 */
package com.evnotra.mindfulness.ui.meditation.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng
import com.amap.api.location.AMapLocation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.poisearch.PoiResult
import com.evnotra.mindfulness.ui.meditation.adapter.LocationState
import com.evnotra.mindfulness.ui.meditation.interf.ILocationCallback
import com.evnotra.mindfulness.ui.personal.entity.LocationEntity
import com.evnotra.mindfulness.util.LocationManager
import com.evnotra.mindfulness.util.Logger

class LocationVModel : ViewModel() {
    private var currentPoint: LatLonPoint? = null       //当前定位点坐标
    private var city: String? = null
    /**
     * Last page requested. search increments it before querying, so after reset sets it to 0 the
     * next request is page 1.
     */
    private var page = 1
    /**
     * Kept so retry can repeat the last query.
     */
    private var keyword = ""
    private var locationEntity: LocationEntity? = null          //已选择的定位

    /**
     * Rows in display order. Type 0 is the row selected when no entity is chosen, type 1 is a city
     * row, and type 2 is a specific place.
     */
    private val listData = MutableLiveData<ArrayList<LocationState>>()
    fun getListData(): LiveData<ArrayList<LocationState>> {
        return listData
    }

    /**
     * Set true on error, or once the current page reaches the result's page count.
     */
    private val endReachedData = MutableLiveData<Boolean>()
    fun getEndReachedData(): LiveData<Boolean> {
        return endReachedData
    }

    private val errorData = MutableLiveData<String>()
    fun getErrorData(): LiveData<String> {
        return errorData
    }

    private val loadingData = MutableLiveData<Boolean>()
    fun getLoadingData(): LiveData<Boolean> {
        return loadingData
    }

    /**
     * The lambda runs on first access, which comes after construction. So callback, declared
     * below, is already initialized when it is assigned here.
     */
    private val locationManagerDelegate = lazy {
        LocationManager.getInstance().also {
            it.setSearchPoiOnLocate(true)
            it.callback = callback
        }
    }

    private val locationManager by locationManagerDelegate

    private val callback = object : ILocationCallback {
        override fun onError(errorMsg: String) {
            endReachedData.value = true
            errorData.value = errorMsg
        }

        override fun onLocationResult(latLonPoint: LatLonPoint, result: AMapLocation) {
            setCurrentPoint(latLonPoint)
            city = result.city
            // A new fix can change the city header row, so the list is rebuilt from scratch rather
            // than appended to.
            val arrayList = buildList(true)
            listData.value = arrayList
        }

        override fun onSearchPoiResult(poiResult: PoiResult) {
            // Passing false keeps the rows already shown, so this page lands below earlier pages
            // and the header rows.
            val arrayList = buildList(false)
            Logger.info("poiResult = ${poiResult.pois}")
            // The selected place already has its own selected row from buildList, so its POI is
            // skipped to avoid a duplicate.
            poiResult.pois.forEach { item ->
                if (item.poiId != locationEntity?.locationUid) {
                    arrayList.add(
                        LocationState(
                            type = 2,
                            poiId = item.poiId,
                            location = item.title,
                            address = item.snippet,
                            latitude = item.latLonPoint.latitude,
                            longitude = item.latLonPoint.longitude,
                            city = item.cityName,
                            distance = when {
                                // Uses the SDK-reported distance when it is positive. Otherwise it
                                // uses the straight-line distance from the current fix, truncated
                                // by toInt, or 0 when there is no fix.
                                item.distance > 0 -> item.distance
                                currentPoint != null -> AMapUtils.calculateLineDistance(
                                    toLatLng(item.latLonPoint),
                                    toLatLng(currentPoint!!)
                                ).toInt()
                                else -> 0
                            }
                        )
                    )
                }
            }
            loadingData.value = false
            listData.value = arrayList
            // Example: page 3 of a result with pageCount 3 gives true, and page 2 gives false.
            endReachedData.value = page >= poiResult.pageCount
        }
    }

    private fun toLatLng(point: LatLonPoint): LatLng {
        return LatLng(point.latitude, point.longitude)
    }

    /**
     * Returns the list held by listData, or a new one, so callers can append to it; isNew clears
     * it first. Header rows are added only when the list is empty, so an append never duplicates
     * them.
     */
    private fun buildList(isNew: Boolean): ArrayList<LocationState> {
        val arrayList = listData.value ?: ArrayList()

        if (isNew) arrayList.clear()

        if (arrayList.isEmpty()) {
            arrayList.add(
                LocationState(type = 0).also {
                    // Selected only when no location has been chosen.
                    it.isSelected.set(locationEntity == null)
                }
            )

            // Current-city row, which sits at index 1 when present.
            if (city?.isNotEmpty() == true) {
                val nonEmptyCity = city ?: ""
                arrayList.add(
                    LocationState(
                        type = 1,
                        location = nonEmptyCity,
                        city = nonEmptyCity
                    )
                )
            }

            // Example with current city A. An entity with an empty uid and city A gives [type 0, A
            // selected]. The same entity with city B gives [type 0, B selected, A]. An entity with
            // a uid gets a selected type-2 row appended after the headers.
            if (locationEntity != null) {
                // 如果存在自定义位置，把自定义位置放在不显示的下方
                val hasCustomLocation =
                    locationEntity!!.locationUid.isEmpty() && locationEntity!!.locationCity.isNotEmpty()

                if (hasCustomLocation) {
                    // This is true only when city equals a non-empty locationCity, so the
                    // current-city row at index 1 exists.
                    if (city?.contentEquals(locationEntity!!.locationCity) == true) {
                        // 自定义位置与当前位置的城市相同时，选中当前城市位置
                        arrayList[1].isSelected.set(true)
                    } else {
                        // 在指定位置，添加自定义位置
                        arrayList.add(
                            1,
                            LocationState(
                                type = 1,
                                location = locationEntity!!.locationCity,
                                city = locationEntity!!.locationCity
                            ).also {
                                it.isSelected.set(true)
                            }
                        )
                    }
                } else {
                    // 已选择具体地点时，添加该地点并选中
                    arrayList.add(
                        LocationState(
                            type = 2,
                            poiId = locationEntity!!.locationUid,
                            location = locationEntity!!.locationName,
                            address = locationEntity!!.locationAddr,
                            city = locationEntity!!.locationCity,
                            latitude = locationEntity!!.locationLat,
                            longitude = locationEntity!!.locationLon,
                            distance = currentPoint?.let {
                                // Distance from the current fix to the saved coordinates, or 0
                                // before any fix.
                                AMapUtils.calculateLineDistance(
                                    LatLng(
                                        locationEntity!!.locationLat,
                                        locationEntity!!.locationLon
                                    ),
                                    toLatLng(it)
                                ).toInt()
                            } ?: 0
                        ).also {
                            it.isSelected.set(true)
                        }
                    )
                }
            }
        }
        return arrayList
    }


    /**
     * Rebuilds only the header rows; page and keyword are left unchanged.
     */
    fun refresh() {
        loadingData.value = true
        listData.value = buildList(true)
    }

    /**
     * Repeats the last search using the stored keyword.
     */
    fun retry() {
        search(keyword)
    }

    fun setLocationEntity(entity: LocationEntity?) {
        this.locationEntity = entity
    }

    fun setCurrentPoint(point: LatLonPoint?) {
        this.currentPoint = point
    }

    /**
     * Zeroing page makes the next search request page 1. The list is cut back to the header rows.
     */
    fun reset() {
        page = 0
        loadingData.value = true
        listData.value = buildList(true)
    }

    /**
     * An empty keyword searches around the current point, and a non-empty one is sent without a
     * point. Every call advances page, so repeated calls fetch successive pages.
     */
    fun search(keyword: String) {
        loadingData.value = true
        locationManager.queryPoi(
            ++page,
            keyword,
            latLonPoint = if (keyword.isEmpty()) currentPoint else null
        )
        this.keyword = keyword
    }

    fun stopLocating() {
        locationManager.startLocation()
    }

    fun getLocationEntity(): LocationEntity? {
        return locationEntity
    }

    fun getCurrentPoint(): LatLonPoint? {
        return currentPoint
    }

    /**
     * Stops location updates when the owner is destroyed. If the manager was never used, this
     * access creates it first.
     */
    override fun onCleared() {
        super.onCleared()
        locationManager.stopLocation()
    }
}
