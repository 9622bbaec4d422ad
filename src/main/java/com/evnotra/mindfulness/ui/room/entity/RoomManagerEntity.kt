package com.evnotra.mindfulness.ui.room.entity

import android.os.Parcelable
import android.os.Parcel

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
) : Parcelable {
    // Parcelable written out as the parcelize plugin would generate it (the plugin is not in this
    // build): the fields in declaration order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(app_uid)
        dest.writeString(avatar)
        dest.writeString(member_id)
        dest.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoomManagerEntity> {
        override fun createFromParcel(source: Parcel): RoomManagerEntity = RoomManagerEntity(
            source.readInt(), source.readString() ?: "", source.readString() ?: "", source.readString() ?: ""
        )

        override fun newArray(size: Int): Array<RoomManagerEntity?> = arrayOfNulls(size)
    }
}
