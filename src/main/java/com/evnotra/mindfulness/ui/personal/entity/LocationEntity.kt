package com.evnotra.mindfulness.ui.personal.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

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
@Parcelize
data class LocationEntity(
        val locationUid: String = "",
        val locationLat: Double = 0.0,
        val locationLon: Double = 0.0,
        val locationName: String = "",
        val locationAddr: String = "",
        val locationCity: String = "",
        val currentLat: Double = 0.0,
        val currentLon: Double = 0.0
) : Parcelable
