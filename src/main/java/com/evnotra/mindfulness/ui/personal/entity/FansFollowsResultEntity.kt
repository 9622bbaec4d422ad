package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 关注列表、粉丝列表数据
 */
data class FansFollowsResultEntity(
    val app_uid: Int = 0,
    val count: Int = 0,
    val list: List<FansFollowsEntity>? = null
) : JsonTag
