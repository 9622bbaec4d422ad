/*
 * Resizes a SurfaceView to match a preview's aspect ratio. setAspectRatio first fixes the surface
 * buffer to the preview size, then grows one of the view's current dimensions so that the view
 * covers that ratio, and applies the result with setSize. The ratio is flipped when the view is
 * taller than it is wide. Because it reads the current width and height, it gives meaningful sizes
 * only after the view has been laid out.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.view.SurfaceView
import com.evnotra.mindfulness.extension.setSize
import kotlin.math.roundToInt

class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {
    private var aspectRatio = 0f

    fun setAspectRatio(previewSize: Size) {
        require(!(previewSize.width <= 0 || previewSize.height <= 0)) { "Size cannot be negative" }
        aspectRatio = previewSize.width.toFloat() / previewSize.height.toFloat()
        holder.setFixedSize(previewSize.width, previewSize.height)

        if (aspectRatio == 0f) return


        val newRatio = if (width > height) aspectRatio else 1f / aspectRatio
        val newWidth: Int
        val newHeight: Int
        // Example: a 1080x2000 view with a 1920x1080 preview gives newRatio 0.5625; since 1080 <
        // 2000*0.5625 = 1125, the height stays 2000 and the width becomes 1125.
        if (width < height * newRatio) {
            newHeight = height
            newWidth = (height * newRatio).roundToInt()
        } else {
            newWidth = width
            newHeight = (width / newRatio).roundToInt()
        }

        Log.d(TAG, "dimensions set: $newWidth x $newHeight")
        setSize(newWidth, newHeight)
    }

    companion object {
        private val TAG = AutoFitSurfaceView::class.java.simpleName
    }
}
