package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 一页收藏的专辑：专辑总数与本页的专辑
 */
data class AlbumPageEntity(
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("total_page")
    val totalPage: Int = 0,
    @SerializedName("current_page")
    val currentPage: Int = 0,
    val albums: List<Album> = emptyList(),
) : JsonTag
