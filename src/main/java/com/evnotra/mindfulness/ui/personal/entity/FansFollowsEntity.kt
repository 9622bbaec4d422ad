package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 粉丝列表、关注列表中的条目
 */
data class FansFollowsEntity(
    val app_uid: Int = 0,
    var follow_status: Int = 0,
    val create_time: Long = 0,
    val nickname: String? = "",
    val avatar: String? = ""
) : JsonTag
