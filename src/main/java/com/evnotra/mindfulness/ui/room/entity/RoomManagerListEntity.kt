package com.evnotra.mindfulness.ui.room.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * count is stored apart from list; nothing here keeps it equal to list.size.
 */
@Parcelize
data class RoomManagerListEntity(
    /**
     * 群管理人数
     */
    val count: Int,
    /**
     * 群管理人列表
     */
    val list: List<RoomManagerEntity>
) : Parcelable
