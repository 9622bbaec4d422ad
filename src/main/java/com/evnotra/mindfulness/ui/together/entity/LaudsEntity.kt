package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 点赞 列表类型
 */
data class LaudsEntity(
    val laud_id: Int,
    val app_uid: Int,
    val nickname: String,
    val avatar: String
) : JsonTag
