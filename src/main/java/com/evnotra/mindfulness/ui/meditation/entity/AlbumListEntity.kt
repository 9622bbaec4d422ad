package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 专辑的一页声音（ximalaya/albums.json）：声音总数与本页的声音
 */
data class AlbumListEntity(
    @SerializedName("album_id")
    val albumId: Long = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("total_page")
    val totalPage: Int = 0,
    @SerializedName("current_page")
    val currentPage: Int = 0,
    val tracks: List<Track> = emptyList(),
) : JsonTag
