/*
 * Makes a name and an integer length passable through an Android Parcel; the nested creator,
 * exposed as the static CREATOR field, rebuilds the object from a parcel.
 */
package app.push.model

import android.os.Parcel
import android.os.Parcelable

data class PushAudioInfoEntity(
    val name:String,
    val length:Int
): Parcelable {
    override fun describeContents(): Int {return 0}

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(name)
            writeInt(length)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushAudioInfoEntity> = PushAudioInfoEntityCreator()
    }

    class PushAudioInfoEntityCreator : Parcelable.Creator<PushAudioInfoEntity> {
        override fun createFromParcel(parcel: Parcel): PushAudioInfoEntity {
            // Reads in the same order writeToParcel wrote, name then length; the !! throws if the
            // name read back is null.
            return PushAudioInfoEntity(parcel.readString()!!,parcel.readInt())
        }

        override fun newArray(size: Int): Array<PushAudioInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
