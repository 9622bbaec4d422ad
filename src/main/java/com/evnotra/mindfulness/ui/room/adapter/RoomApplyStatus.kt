/*
 * Pairs a room application with a mutable status that defaults to 2. Equality and hash use only
 * the entity, so changing status never affects lookups.
 */
package com.evnotra.mindfulness.ui.room.adapter

import com.evnotra.mindfulness.ui.room.entity.RoomApplyEntity

/**
 * 扩展一个待同意状态
 */
data class RoomApplyStatus(
    val roomApplyEntity: RoomApplyEntity,
    var status: Int = 2
) {
    override fun equals(other: Any?): Boolean {
        if (other !is RoomApplyStatus) return false
        return other.roomApplyEntity.equals(roomApplyEntity)
    }

    override fun hashCode(): Int {
        var result = roomApplyEntity.hashCode()
        return result
    }


}
