/*
 * Immutable location record holding a place's coordinates, name, address and city, plus a separate
 * current latitude/longitude pair, and passable between Android components through Parcelable.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because strings and
 * doubles are read back by position. Adding or reordering a field on only one side shifts every
 * later value.
 */
package com.evnotra.mindfulness.ui.personal.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 地点模板更全面的信息
 * @param locationUid 聚合点
 * @param locationLat 纬度
 * @param locationLon 经度
 * @param locationName 名称
 * @param locationAddr 地址
 * @param locationCity 城市
 * @param currentLat 纬度
 * @param currentLon 经度
 */
data class LocationEntity(
        val locationUid: String = "",
        val locationLat: Double = 0.0,
        val locationLon: Double = 0.0,
        val locationName: String = "",
        val locationAddr: String = "",
        val locationCity: String = "",
        val currentLat: Double = 0.0,
        val currentLon: Double = 0.0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order: uid, lat, lon, name, addr, city, currentLat, currentLon.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(locationUid)
        dest.writeDouble(locationLat)
        dest.writeDouble(locationLon)
        dest.writeString(locationName)
        dest.writeString(locationAddr)
        dest.writeString(locationCity)
        dest.writeDouble(currentLat)
        dest.writeDouble(currentLon)
    }

    companion object CREATOR : Parcelable.Creator<LocationEntity> {
        /**
         * Reads in exactly that order; orEmpty turns a null string into an empty one, so the
         * non-null constructor parameters are always satisfied.
         */
        override fun createFromParcel(source: Parcel): LocationEntity = LocationEntity(
            source.readString().orEmpty(), source.readDouble(), source.readDouble(),
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readDouble(), source.readDouble()
        )

        override fun newArray(size: Int): Array<LocationEntity?> = arrayOfNulls(size)
    }
}
