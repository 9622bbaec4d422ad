/*
 * Holds one circle user's app_uid, username, avatar and creation time.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CircleUserEntity(
    val app_uid: Int,
    val avatar: String,
    val create_time: Int,
    val username: String
) : JsonTag
