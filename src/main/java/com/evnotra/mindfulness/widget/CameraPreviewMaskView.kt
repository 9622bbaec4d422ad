/*
 * Paints a solid mask color over the whole view and erases a transparent circle in it, centred
 * horizontally, so whatever lies beneath (such as a camera preview) shows through that hole. The
 * radius, the circle's top offset and the mask color are read once from styled attributes at
 * construction and are then used on every draw.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.evnotra.mindfulness.R

class  CameraPreviewMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var ringRadius  = 0f
    private var circleY     = 0f
    private var maskColor   = Color.BLACK

    private val maskPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        // 设置 CLEAR 模式
        color = Color.TRANSPARENT
        // CLEAR makes drawing with this paint wipe pixels to transparent instead of painting a
        // color, which is what cuts the hole out of the mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CameraPreviewMaskView).apply {
            // Missing dimensions fall back to 0, and a radius of 0 draws no hole at all.
            ringRadius  = getDimensionPixelSize(0, 0).toFloat()
            circleY     = getDimensionPixelSize(1, 0).toFloat()
            maskColor   = getColor(2, Color.BLACK) // 默认黑色
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 先绘制遮罩背景
        canvas.drawColor(maskColor)

        // 设置 circleCenterX
        val circleCenterX = width / 2f
        // circleY marks the circle's top edge, so the centre sits one radius lower; e.g. circleY
        // 100 px and radius 80 px give a centre y of 180.
        val circleCenterY = circleY + ringRadius

        // 绘制圆形区域，设置为透明
        canvas.drawCircle(
            circleCenterX, circleCenterY,
            ringRadius,
            maskPaint
        )
    }

}
