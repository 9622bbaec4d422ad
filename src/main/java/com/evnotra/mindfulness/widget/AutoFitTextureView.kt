/*
 * Measures a TextureView so that it keeps a given width-to-height ratio. setAspectRatio stores the
 * ratio and calls requestLayout, which leads to onMeasure. While the ratio is still 0, the spec
 * sizes are used unchanged. Otherwise the ratio is inverted for portrait, and whichever side falls
 * short is enlarged, so the measured size can exceed what the parent offered.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.TextureView
import kotlin.math.roundToInt

/**
 * 一个 [TextureView]，可实现固定宽高比
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr) {
    private var aspectRatio = 0f

    /**
     * 根据宽高比测量此视图的尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measured size set by super is replaced below by setMeasuredDimension in both
        // branches.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            // 请注意，使用AspectRatio表示“width：height”格式。
            // 横屏时使用原比例，竖屏时使用其倒数
            val newRatio = if (width > height) aspectRatio else 1 / aspectRatio
            // Example: specs 1080x1920 with a 4:3 ratio give newRatio 0.75; since 1080 < 1920*0.75
            // = 1440, the width becomes 1440 and the height stays 1920.
            if (width < height * newRatio) {
                width = (height * newRatio).roundToInt()
            } else {
                height = (width / newRatio).roundToInt()
            }
            Log.d(
                AutoFitSurfaceView::class.java.simpleName,
                "Measured dimensions set: $width x $height"
            )
            setMeasuredDimension(width, height)
        }
    }

    /**
     * 设置此视图的宽高比，此值为(宽度/高度)
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Rejects zero as well as negative values, which also keeps the stored ratio non-zero and
        // finite.
        require(!(width <= 0 || height <= 0)) { "Size cannot be negative" }
        aspectRatio = width.toFloat() / height.toFloat()
        // 使该层次检查新的长度/宽度
        requestLayout()
    }
}
