/*
 * Holds one room's id and name plus its silenced and selected flags.
 */
package com.evnotra.mindfulness.ui.room.adapter

data class RoomSelectState(
    val roomId: String,
    val roomName: String,
    val isSilence: Boolean, // 是否禁言
    var isSelected: Boolean //是否选中
)
