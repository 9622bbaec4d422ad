package com.evnotra.mindfulness.ui.personal.entity

/**
 * 一起修行列表状态
 * -1 已关注 | 已关注
 */
const val TOGETHER_FOLLOW_STATUS_FOLLOWED = -1

/**
 * 一起修行列表状态
 * 0 未关注 | 关注Ta
 */
const val TOGETHER_FOLLOW_STATUS_UNFOLLOWED = 0

/**
 * 一起修行列表状态
 * 1 关注Ta
 */
const val TOGETHER_FOLLOW_STATUS_BEEN_FOLLOWED = 1

/**
 * 一起修行列表状态
 * 2 互相关注
 */
const val TOGETHER_FOLLOW_STATUS_FOLLOWED_EACH = 2
