package com.evnotra.mindfulness.ui.room.entity

import android.os.Parcelable
import android.os.Parcel

/**
 * count is stored apart from list; nothing here keeps it equal to list.size.
 */
data class RoomManagerListEntity(
    /**
     * 群管理人数
     */
    val count: Int,
    /**
     * 群管理人列表
     */
    val list: List<RoomManagerEntity>
) : Parcelable {
    // Parcelable written out as the parcelize plugin would generate it (the plugin is not in this
    // build): the fields in declaration order.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoomManagerListEntity> {
        override fun createFromParcel(source: Parcel): RoomManagerListEntity = RoomManagerListEntity(
            source.readInt(), source.createTypedArrayList(RoomManagerEntity.CREATOR) ?: emptyList()
        )

        override fun newArray(size: Int): Array<RoomManagerListEntity?> = arrayOfNulls(size)
    }
}
