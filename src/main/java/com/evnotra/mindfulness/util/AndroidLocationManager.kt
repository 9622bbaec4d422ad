/*
 * A process-wide holder for location work. It registers one listener with the system
 * LocationManager on the network provider and hands each fix to a single stored callback. It also
 * turns coordinates into addresses through the AMap geocoder. The listener reads the callback at
 * every fix, so setLocationCallback belongs before startLocationUpdates.
 */
package com.evnotra.mindfulness.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.evnotra.mindfulness.MindfulnessApplication

// 单例定位管理器
class AndroidLocationManager private constructor() {

    companion object {
        @Volatile
        private var instance: AndroidLocationManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from each building one.
         */
        fun getInstance(): AndroidLocationManager {
            return instance ?: synchronized(this) {
                instance ?: AndroidLocationManager().also { instance = it }
            }
        }
    }

    // Application Context
    private val mContext by lazy { MindfulnessApplication.mContext }
    private val locationManager by lazy { mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    // 当前使用的位置提供者
    private var provider = LocationManager.NETWORK_PROVIDER

    // 位置更新监听器
    private val locationListener by lazy { LocationUpdateListener(this) }

    // 位置更新回调
    private var locationCallback: ((Location) -> Unit)? = null

    /**
     * 逆地理编码（坐标转地址）
     */
    fun reverseGeocode(latitude: Double, longitude: Double, resultCallback: (RegeocodeAddress) -> Unit) {
        // Each call builds its own search object and listener. RegeocodeCallbackListener passes on
        // only non-null addresses, so a failed lookup never reaches resultCallback.
        val geocodeSearch = GeocodeSearch(mContext)
        geocodeSearch.setOnGeocodeSearchListener(RegeocodeCallbackListener { result ->
            resultCallback(result)
        })
        val point = LatLonPoint(latitude, longitude)
        // 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        val query = RegeocodeQuery(point, 500f, GeocodeSearch.AMAP)
        geocodeSearch.getFromLocationAsyn(query)
    }

    /**
     * 获取位置回调
     */
    fun getLocationCallback(): ((Location) -> Unit)? = locationCallback

    /**
     * 设置位置回调监听
     */
    fun setLocationCallback(onLocationCallback: (Location) -> Unit) {
        locationManager.isProviderEnabled(provider)

        this.locationCallback = onLocationCallback
    }

    /**
     * 开始监听位置更新
     */
    fun startLocationUpdates() {
        // Removing any earlier registration first keeps repeated calls from stacking duplicate
        // requests on the same listener.
        locationManager.removeUpdates(locationListener)
        // 检查权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
        ) return

        // 检查定位可用性
        if (!locationManager.isProviderEnabled(provider)) {
            // Missing permission returns quietly, but a disabled provider throws, so callers have
            // to catch this.
            throw NullPointerException("位置提供器不可用")
        }

        // A minimum time of 0 and a minimum distance of 0 ask for every fix the provider reports.
        locationManager.requestLocationUpdates(provider, 0, 0f, locationListener)
    }

    /**
     * 停止监听并清理资源
     */
    fun stopLocationUpdates() {
        // The callback is cleared first, so any fix still arriving is only logged by the listener
        // and then dropped.
        locationCallback = null
        locationManager.removeUpdates(locationListener)
    }
}
