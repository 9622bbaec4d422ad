package com.evnotra.mindfulness.ui.room.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomManagerEntity(
    val app_uid: Int,
    /**
     * 房间群管理用户头像
     */
    val avatar: String,
    /**
     * 群成员id
     */
    val member_id: String,
    /**
     * 房间群管理用户名称
     */
    val username: String
) : Parcelable
