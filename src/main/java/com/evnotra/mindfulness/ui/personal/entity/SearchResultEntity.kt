package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 搜索用户返回结果
 */
data class SearchResultEntity(
        val last_app_uid: Int,
        val last_start_time: Int,
        val list: List<SearchUserEntity>?) : JsonTag
