package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 设备心率数据
 */
data class HeartRateData(
    val app_uid: Int,
    val create_time: Int,
    val data: String,
    val is_watch_app: Int,
    val mind_id: Int,
    val source: String,
    val source_id: Int
) : JsonTag
