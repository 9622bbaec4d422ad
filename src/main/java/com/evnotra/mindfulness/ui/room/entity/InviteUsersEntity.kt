/*
 * Carries a nullable count, list of invite users and home invite URL.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

data class InviteUsersEntity(
    val count: Int?,
    val list: List<InviteUserEntity>?,
    val home_invite_url: String?,
) : JsonTag
