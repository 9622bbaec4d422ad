/*
 * Holds one activity record and makes it Parcelable by hand, writing and reading its four fields
 * in one fixed order.
 */
package com.evnotra.mindfulness.ui.personal.entity

import android.os.Parcel
import android.os.Parcelable

data class ReviewEntity(
        val type: Int, //1 学习，2 冥想，3 呼吸
        val action: String, //动作
        val duration: Int,
        val time: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel: int, string, int, long. Reordering either side makes
     * it misread the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(action)
        dest.writeInt(duration)
        dest.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<ReviewEntity> {
        /**
         * A null action read back becomes an empty string.
         */
        override fun createFromParcel(source: Parcel): ReviewEntity =
            ReviewEntity(source.readInt(), source.readString().orEmpty(), source.readInt(), source.readLong())

        override fun newArray(size: Int): Array<ReviewEntity?> = arrayOfNulls(size)
    }
}
