/*
 * Averages the red, green and blue channels over every pixel of a bitmap, and converts such an RGB
 * triple to its hue in degrees.
 */
package com.evnotra.mindfulness.util

import android.graphics.Bitmap
import android.graphics.Color

object BitmapColorUtil {
    fun averageRgb(bitmap: Bitmap): IntArray {
        // The totals are Long because 255 per pixel over 4096 by 4096 pixels already exceeds the
        // Int range.
        var redTotal = 0L
        var greenTotal = 0L
        var blueTotal = 0L
        for (i in 0 until bitmap.width) {
            for (j in 0 until bitmap.height) {
                val pixel = bitmap.getPixel(i, j)
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                redTotal += red
                greenTotal += green
                blueTotal += blue
            }
        }
        val pixelSum = bitmap.width * bitmap.height
        return intArrayOf((redTotal / pixelSum).toInt(), (greenTotal / pixelSum).toInt(), (blueTotal / pixelSum).toInt())
    }

    fun toHue(rgb: IntArray): Float {
        val hsb = FloatArray(3)
        Color.RGBToHSV(rgb[0], rgb[1], rgb[2], hsb)
        // Index 0 of the HSV array holds the hue in the range 0 to 360; for example, pure blue (0,
        // 0, 255) gives 240.
        return hsb[0]
    }
}
