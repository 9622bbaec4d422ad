/*
 * Shows one bitmap through an image matrix: setSplashAdvBitmap switches to MATRIX scale type and
 * builds the matrix, and onSizeChanged builds it again for each new size. updateMatrix picks the
 * larger of the two scale ratios so the image covers the padded area, centres it horizontally and
 * pins its top edge. recycleBitmap releases the bitmap after detaching it from the view.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 启动页广告图：图片按宽高中较大的比例缩放铺满控件，水平居中、顶部对齐，超出部分裁掉底部。
 */
class SplashAdvImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var splashBitmap: Bitmap? = null
    private val drawMatrix = Matrix()

    fun setSplashAdvBitmap(bitmap: Bitmap?) {
        splashBitmap = bitmap
        // imageMatrix is only applied in MATRIX scale type.
        scaleType = ScaleType.MATRIX
        setImageBitmap(bitmap)
        // Before the first layout the size is 0 and updateMatrix returns early; onSizeChanged
        // applies the matrix once the size is known.
        updateMatrix()
    }

    /**
     * Drops the image and recycles the bitmap; the view shows nothing afterwards.
     */
    fun recycleBitmap() {
        val bitmap = splashBitmap ?: return
        splashBitmap = null
        // The drawable is cleared before recycle so the view never draws a recycled bitmap.
        setImageDrawable(null)
        if (!bitmap.isRecycled) {
            bitmap.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val bitmap = splashBitmap ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        if (viewWidth <= 0 || viewHeight <= 0 || bitmap.width <= 0 || bitmap.height <= 0) return
        // For a 1080x1920 area and a 720x1080 bitmap, the ratios are 1.5 and 1.778, so the scale
        // is 1.778. The scaled width is 1280, which gives an x shift of (1080 - 1280) / 2 = -100.
        val scale = maxOf(viewWidth.toFloat() / bitmap.width, viewHeight.toFloat() / bitmap.height)
        drawMatrix.reset()
        drawMatrix.setScale(scale, scale)
        drawMatrix.postTranslate((viewWidth - bitmap.width * scale) / 2f, 0f)
        imageMatrix = drawMatrix
    }
}
