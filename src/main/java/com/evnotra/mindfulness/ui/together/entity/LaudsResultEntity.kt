package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 点赞列表详情
 */
data class LaudsResultEntity(
    val count: Int,
    val last_laud_id: Int,
    val limit: Int,
    val list: MutableList<LaudsEntity>
) : JsonTag
