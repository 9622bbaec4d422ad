/*
 * Wraps an invited user as an IDataState that reports view type 0.
 */
package com.evnotra.mindfulness.ui.room.adapter

import com.evnotra.mindfulness.ui.personal.adapter.IDataState
import com.evnotra.mindfulness.ui.room.entity.InviteUserEntity

/**
 * 邀请用户状态
 */
class InviteUserState(
    val userInvitation: InviteUserEntity,
) : IDataState {
    override val type: Int
        get() = 0
}
