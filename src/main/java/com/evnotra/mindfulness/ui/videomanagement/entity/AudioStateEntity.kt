/*
 * Holds one audio item for the list, with its name, timestamps and sort position, and mutable
 * playing and red-point flags, while getDurationText formats its duration.
 */
package com.evnotra.mindfulness.ui.videomanagement.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.extension.formatMinutesSeconds

/**
 * 音频及其状态
 */
data class AudioStateEntity(
    var isPlaying: Boolean = false,
    val id: Int,
    var name: String,
    val path: String,
    val duration: Long,
    var createTime: Int,
    var updateTime: Int,
    var sort: Int,
    val source: Int
) : JsonTag {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isShowRedPoint: Boolean = false

    fun getDurationText(): String {
        return formatMinutesSeconds(duration)
    }
}
