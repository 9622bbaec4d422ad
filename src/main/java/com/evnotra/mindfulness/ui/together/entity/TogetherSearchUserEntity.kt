/*
 * Describes one user found by search: id, name, avatar and an integer active time.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class TogetherSearchUserEntity(
        val active_time: Int,
        val app_uid: Int,
        val avatar: String,
        val username: String
): JsonTag
