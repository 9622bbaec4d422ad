package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 心率数据
 */
data class HeartRateEntity(
    val time: Int,
    val rate: Int
) : JsonTag
