/*
 * Wraps the AMap location SDK as a single shared instance that gets one-shot location fixes and
 * runs nearby POI searches. When the instance is built, its init step attaches the shared listener
 * and option to the client. After a call to startLocation, the listener saves the fix's cityCode,
 * can start a radius POI search around the fix, and then passes the fix to callback. queryPoi
 * scopes every search to the last saved cityCode, and its results go through one shared search
 * listener to that same callback.
 */
package com.evnotra.mindfulness.util

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.ui.meditation.interf.ILocationCallback

class LocationManager private constructor() {

    /** 定位得到的cityCode */
    private var cityCode = ""

    /**
     * The client and the two listeners are lazy, so each is built once on first use and reused by
     * every later call.
     */
    private val locationClientLazy = lazy { AMapLocationClient(MindfulnessApplication.context) }

    private fun getLocationClient() = locationClientLazy.value

    private val locationOptionLazy = lazy {
        AMapLocationClientOption().apply {
            // One-shot mode means each startLocation call delivers a single fix instead of
            // continuous updates.
            setOnceLocation(true)
        }
    }

    private fun getLocationOption() = locationOptionLazy.value

    private val amapLocationListenerLazy = lazy {
        AMapLocationListener { location ->
            location ?: return@AMapLocationListener

            // Only errorCode 0 counts as success; any other code is logged and its errorInfo is
            // forwarded to onError.
            if (location.errorCode == 0) {
                // Saved for later queryPoi calls, which limit their search to this city.
                cityCode = location.cityCode
                val locationPoint = LatLonPoint(location.latitude, location.longitude)
                if (isSearchPoiOnLocate()) {
                    // No keyword is passed, so queryPoi applies its 1 km radius bound around this
                    // fix. The search is started before onLocationResult is called.
                    queryPoi(latLonPoint = locationPoint)
                }
                callback?.onLocationResult(locationPoint, location)
            } else {
                Logger.error("定位失败：${location.errorCode}-${location.errorInfo}")
                callback?.onError(location.errorInfo)
            }
        }
    }

    private fun getAmapLocationListener() = amapLocationListenerLazy.value

    private val amapPoiSearchListenerLazy = lazy {
        object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
                // A null result or a code other than 1000 is dropped, so the callback gets no
                // error for a failed search.
                if (poiResult == null) return
                // 1000 表示搜索成功
                if (code == 1000) {
                    callback?.onSearchPoiResult(poiResult)
                }
            }

            override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {
            }
        }
    }

    private fun getAmapPoiSearchListener() = amapPoiSearchListenerLazy.value

    /** 定位及POI查询回调 */
    var callback: ILocationCallback? = null

    /**
     * Read by the location listener on each successful fix; it defaults to false.
     */
    private var searchPoiOnLocate = false

    /**
     * Location成功时是否同步进行POI查询。默认为否
     */
    fun setSearchPoiOnLocate(search: Boolean) {
        searchPoiOnLocate = search
    }

    fun isSearchPoiOnLocate() = searchPoiOnLocate

    fun startLocation() {
        getLocationClient().startLocation()
    }

    fun stopLocation() {
        getLocationClient().stopLocation()
    }

    /**
     * 查询Poi信息
     * @param callPage:回调的页数，为1表示第一页，即默认页数为1
     * @param keyword 查询的关键字
     * @param latLonPoint 查询的经纬度Object，当关键字为空且此点不为空时，以此点为中心的周边半径1Km搜索
     */
    fun queryPoi(callPage: Int = 1, keyword: String? = null, latLonPoint: LatLonPoint? = null) {
        Logger.infoTag("queryPOI", "page = $callPage, keyword = $keyword, latlon = $latLonPoint")
        // cityCode stays empty until the first successful fix.
        val query = PoiSearch.Query(keyword, "", cityCode)
        query.pageSize = 20
        query.pageNum = callPage

        PoiSearch(MindfulnessApplication.context, query).apply {
            setOnPoiSearchListener(getAmapPoiSearchListener())
            // The point is used only when the keyword is null or empty. For example,
            // queryPoi(latLonPoint = p) searches within 1000 m of p and returns page 1 with up to
            // 20 items, while queryPoi(keyword = "park", latLonPoint = p) ignores p.
            if (keyword.isNullOrEmpty() && latLonPoint != null) {
                bound = PoiSearch.SearchBound(latLonPoint, 1000)
            }
        }.searchPOIAsyn()
    }

    private fun setupClient() {
        getLocationClient().apply {
            setLocationListener(getAmapLocationListener())
            setLocationOption(getLocationOption())
        }
    }

    companion object {
        @Volatile
        private var instance: LocationManager? = null

        /**
         * Double-checked locking: the volatile field lets later calls skip the lock, and the
         * second null check inside the lock stops two threads from each building an instance.
         */
        fun getInstance(): LocationManager {
            return instance ?: synchronized(this) {
                instance ?: LocationManager().also {
                    instance = it
                }
            }
        }

        private var privacyAgreed = false

        /** 向定位SDK告知隐私政策已展示且已同意 */
        fun updatePrivacy() {
            if (!privacyAgreed) {
                AMapLocationClient.updatePrivacyShow(MindfulnessApplication.context, true, true)
                AMapLocationClient.updatePrivacyAgree(MindfulnessApplication.context, true)
            }
        }
    }

    /**
     * Declared after every property initializer, so the lazy delegates already exist when
     * setupClient reads them.
     */
    init {
        setupClient()
    }
}
