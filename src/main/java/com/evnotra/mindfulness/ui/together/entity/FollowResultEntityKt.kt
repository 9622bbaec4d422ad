/*
 * Names the follow_status codes: -1 is followed, 1 is being followed, and 2 is mutual.
 */
@file:JvmName("FollowResultEntityKt")

package com.evnotra.mindfulness.ui.together.entity

/**
 * 关注状态
 */
const val FOLLOW_STATUS_UNFOLLOW = 0 // 未关注
const val FOLLOW_STATUS_FOLLOWED = -1 // 已关注
const val FOLLOW_STATUS_BE_FOLLOWED = 1 // 被关注
const val FOLLOW_STATUS_FOLLOW_TOGETHER = 2 // 互相关注
