package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 评论列表详情
 */
data class ReplyResultEntity(
    val count: Int,
    val limit: Int,
    val list: MutableList<ReplyEntity>,
    val last_rid: Int
) : JsonTag
