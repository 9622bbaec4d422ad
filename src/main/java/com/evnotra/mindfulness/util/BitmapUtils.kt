/*
 * Crops and scales bitmaps, and can recycle the source once a new bitmap has been made.
 */
package com.evnotra.mindfulness.util

import android.graphics.Bitmap
import android.graphics.Rect
import app.helper.BitmapUtils as ImageUtil
import kotlin.math.max
import kotlin.math.min

object BitmapUtils {

    fun cropBitmap(bitmap: Bitmap, rect: Rect, isRecycle: Boolean): Bitmap {
        // Negative left and top values are clamped to 0, and width and height are clamped to what
        // remains of the source. For example, rect (-10, 0, 100, 50) on an 80-wide bitmap crops
        // from x 0 with width min(110, 80) = 80.
        val x = max(0, rect.left)
        val y = max(0, rect.top)

        val croppedBitmap: Bitmap = Bitmap.createBitmap(
            bitmap,
            x,
            y,
            min(rect.width(), bitmap.width - x),
            min(rect.height(), bitmap.height - y)
        )
        // createBitmap can return the source itself when the crop covers all of it, so recycling
        // is skipped then to keep the returned bitmap usable.
        if (isRecycle && croppedBitmap != bitmap) {
            bitmap.recycle()
        }
        return croppedBitmap
    }

    fun scaleBitmap(bitmap: Bitmap, dstHeight: Int, isRecycle: Boolean): Bitmap {
        return ImageUtil.scaleToHeight(bitmap, dstHeight, isRecycle)
    }
}
