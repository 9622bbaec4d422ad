/*
 * Gson-mapped room search result carrying its creator plus member and speaker counts.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * The JSON key creater fills creator, which stays null when the key is absent.
 */
data class SearchRoomEntity(
    @SerializedName("creater")
    val creator: Creator?,
    val member_num: Int,
    val speaker_num: Int,
) : JsonTag {
    data class Creator(
            val avatar: String?,
            val username: String?
    ) : JsonTag
}
