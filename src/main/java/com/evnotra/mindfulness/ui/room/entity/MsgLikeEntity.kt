/*
 * Holds a like count and the users who liked, with Gson mapping snake_case JSON keys such as
 * app_uid onto camelCase fields.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class MsgLikeEntity(

    val like: Int,


    val list: List<MsgLike>) : JsonTag {


    data class MsgLike(
        @SerializedName("app_uid")
        val appUid: Int,
        val avatar: String,
        val username: String,
        @SerializedName("member_id")
        val memberId: String
    ) : JsonTag


}
