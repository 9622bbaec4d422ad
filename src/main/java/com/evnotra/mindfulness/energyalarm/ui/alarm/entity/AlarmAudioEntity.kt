package com.evnotra.mindfulness.energyalarm.ui.alarm.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 获取定时播放音频字段
 */
data class AlarmAudioEntity(
    val audioId: Int,
    val bowlResId: Int,
    val audioUrl: String,
    val bowlName: String,
    val homeBowlResId: Int,
) : JsonTag
