package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 喜马拉雅主播：专辑与声音的作者
 */
data class Announcer(
    val id: Long = 0,
    val nickname: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
) : JsonTag
