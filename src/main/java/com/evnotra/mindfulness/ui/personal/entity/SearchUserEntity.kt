package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 搜索出来的用户
 */
data class SearchUserEntity(val app_uid: Int,
                            val nickname: String?,
                            val avatar: String?) : JsonTag
