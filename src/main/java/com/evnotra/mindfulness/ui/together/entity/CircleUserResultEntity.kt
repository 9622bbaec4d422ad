/*
 * Holds three nullable lists of circle users, plus a user count and the application-list count.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CircleUserResultEntity(
    val createor: List<CircleUserEntity>?,
    val admins: List<CircleUserEntity>?,
    val users: List<CircleUserEntity>?,
    val users_count: Int,
    val apply_count: Int//申请列表人数
) : JsonTag
