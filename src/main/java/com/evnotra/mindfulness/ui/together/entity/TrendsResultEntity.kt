/*
 * Holds one page of trend-feed results parsed from JSON by Gson, with paging fields, the total
 * count and markers for the latest trend.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class TrendsResultEntity(
    val page: Int,
    val limit: Int,
    val count: Int,
    /** 最新一条动态时间 */
    @SerializedName("last_thread_time")
    val lastThreadTime: Int,
    @SerializedName("last_id")
    val lastId: Int,
    val list: List<TrendsEntity>,
    /** 最新一条动态id */
    @SerializedName("last_thread_tid")
    val lastThreadTid: Int,
) : JsonTag
