package com.evnotra.mindfulness.energyalarm.ui.alarm.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 子闹钟的实体类
 */
data class SubAlarmConfigEntity(
    var ringMinute: Int = 0, // 响铃分钟
    var ringTimes: Int = 0, // 响几次
    var ringTip: String = "", // 响铃提示语
    var bowlId: Int = 0 // 每个子闹钟配置的铃音碗
) : JsonTag
