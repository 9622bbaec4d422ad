package com.evnotra.mindfulness.ui.personal.vm

/**
 * 关注/取消关注的结果
 *
 * @property isFollow 本次是关注（true）还是取消关注（false）
 * @property isSuccess 请求是否成功
 * @property position 操作的列表位置
 */
data class FollowActionData(
    val isFollow: Boolean,
    val isSuccess: Boolean,
    val position: Int
)
