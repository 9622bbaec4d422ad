package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * Values match the FOLLOW_STATUS_* constants; -1 means followed, not unknown.
 */
data class FollowResultEntity(
    val follow_status: Int // 0表示未关注 -1表示已关注 1表示被关注 2表示互相关注
) : JsonTag
