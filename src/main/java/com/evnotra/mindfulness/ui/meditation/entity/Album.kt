package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * 喜马拉雅专辑：课程列表页的头部（封面、主播、标题、简介）
 *
 * Passed to the course list screen under "key_album"; its id is the album whose tracks are loaded.
 */
data class Album(
    val id: Long = 0,
    @SerializedName("album_title")
    val albumTitle: String? = null,
    @SerializedName("album_intro")
    val albumIntro: String? = null,
    @SerializedName("cover_url_large")
    val coverUrlLarge: String? = null,
    @SerializedName("include_track_count")
    val includeTrackCount: Int = 0,
    val announcer: Announcer? = null,
) : JsonTag
