/*
 * Pairs a follow status with a position that defaults to -1; isFollowed is true for followed and
 * mutual.
 */
package com.evnotra.mindfulness.ui.together.entity

data class FollowStatusPosEntity(
    val status: Int,
    val position: Int = -1
) {
    val isFollowed: Boolean
        get() = status == FOLLOW_STATUS_FOLLOWED || status == FOLLOW_STATUS_FOLLOW_TOGETHER
}
