/*
 * Holds a list of room applications with a last apply time.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

data class RoomAppliesEntity(
    val last_apply_time: Int,
    val list: List<RoomApplyEntity>
) : JsonTag
