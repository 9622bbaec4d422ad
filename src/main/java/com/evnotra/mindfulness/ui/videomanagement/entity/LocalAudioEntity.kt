package com.evnotra.mindfulness.ui.videomanagement.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 本地音频
 */
data class LocalAudioEntity(
    val name: String,
    val path: String,
    val duration: Int
) : JsonTag
