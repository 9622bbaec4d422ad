/*
 * Models one chat message parsed from JSON; each Boolean getter is true only when its Int flag is
 * exactly 1, so 0 or any other value reads false.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

/**
 * foldList nests further records of this same type, and isMy and type are var so they can be
 * changed after parsing.
 */
data class NewChatRecord(
    @SerializedName("is_my")
    var isMy: Int,
    val quote: Quote?,
    val record: Record,
    var type: Int,
    @SerializedName("notice_count")
    val noticeCount: Int?,
    @SerializedName("is_creator_post")
    val isCreatorPost: Int, // 是否是群主的消息 0-否 1-是
    @SerializedName("is_admin_post")
    val isAdminPost: Int, // 是否是管理员的消息 0-否 1-是
    @SerializedName("fold_list")
    val foldList: List<NewChatRecord>?,
) : JsonTag {

    // 是否是管理员的消息
    val isRoomManagerPost: Boolean
        get() = isAdminPost == 1
    // 是否是群主的消息
    val isRoomOwnerPost: Boolean
        get() = isCreatorPost == 1

    // 是否是自己的消息
    val isSentBySelf: Boolean
        get() = isMy == 1
}
