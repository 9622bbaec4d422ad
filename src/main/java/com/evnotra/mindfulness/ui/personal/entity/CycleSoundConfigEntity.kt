package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 自定义音景循环播放音乐音景配置数据
 */
data class CycleSoundConfigEntity(
    val id: Int,
    val count: Int,
    val time: Long
) : JsonTag
