/*
 * Holds a view's rectangle in screen coordinates and carries it between screens as a Parcelable.
 * Fields are written and read in the same order: left, top, width, height.
 */
package com.evnotra.mindfulness.ui.imagebrower

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * 缩略图在屏幕上的位置和大小，大图浏览页用它做进入和退出的过渡动画。
 */
data class ImageBrowserLocation(
    val left: Int = 0,
    val top: Int = 0,
    val width: Int = 0,
    val height: Int = 0
) : Parcelable {

    /**
     * Must read in the order used by writeToParcel. Changing the order on one side swaps the
     * values.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(left)
        parcel.writeInt(top)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageBrowserLocation> {
        override fun createFromParcel(parcel: Parcel) = ImageBrowserLocation(parcel)

        override fun newArray(size: Int): Array<ImageBrowserLocation?> = arrayOfNulls(size)

        /**
         * 取 view 在屏幕上的位置；没有 view 时位置和大小都为 0
         */
        fun fromView(view: View?): ImageBrowserLocation {
            view ?: return ImageBrowserLocation()
            val location = IntArray(2)
            // Fills the top-left corner in screen coordinates. For example, a 200x100 view at (40,
            // 300) gives ImageBrowserLocation(40, 300, 200, 100). Width and height are 0 if the
            // view has not been laid out yet.
            view.getLocationOnScreen(location)
            return ImageBrowserLocation(location[0], location[1], view.width, view.height)
        }
    }
}
