/*
 * A square view that draws a gradient arc growing clockwise from 12 o'clock. The arc is driven by
 * a ValueAnimator that sweeps currentAngle from 0 to 360 degrees over a given number of seconds.
 * onMeasure sets the arc bounds around the origin, and onDraw moves the origin to the view centre
 * before drawing, so the two must agree on that centred coordinate system. startAnimator begins a
 * sweep, pauseAnimator and resumeAnimator hold and continue it, and cancelAnimator clears the arc.
 */
package com.evnotra.mindfulness.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import kotlin.math.min

/**
 * 这里模拟音频播放，实现一个环形进度条绕圈
 * 测量使用正方形测量宽高
 */
class AudioProgressView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /** 圆弧画笔 **/
    private val progressPaint: Paint
    /** 圆弧的绘制范围 **/
    private val ringRectF = RectF()

    /** 圆弧的宽度 **/
    private var ringWidth = 0f
    /** 圆弧的颜色 **/
    private var progressColor = 0
    /** 圆弧的渐变色的起点颜色 **/
    private var gradualStartColor = 0
    /** 圆弧的渐变色的终点颜色 **/
    private var gradualEndColor = 0
    /** 绕一圈的度数 **/
    private val degreeOfOnTurn = 360f
    /** 当前的圆弧的度数 **/
    private var currentAngle = 0f
    /**
     * Null until the first startAnimator call; the other controls use null-checked calls, so they
     * do nothing before that.
     */
    private var animator: ValueAnimator? = null


    init {
        // 获取自定义属性的值
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioProgressView)
        // 环的宽度
        ringWidth = typedArray.getDimensionPixelSize(3, context.dpToPixel(2).toInt()).toFloat()
        // 进度的颜色
        progressColor = typedArray.getColor(2, context.getColorCompat(R.color.audio_progress_start))
        // 渐变色的起点颜色
        gradualStartColor = typedArray.getColor(1, context.getColorCompat(R.color.audio_progress_start))
        // 渐变色的终点颜色
        gradualEndColor = typedArray.getColor(0, context.getColorCompat(R.color.link_text))
        // 回收
        typedArray.recycle()

        // 圆弧的渐变色
        val shader = SweepGradient(ringRectF.centerX(), ringRectF.centerY(),
            intArrayOf(gradualStartColor, gradualEndColor), floatArrayOf(0f, 1f))
        // 进行渐变色的位置调优
        val matrix = Matrix().apply {
            // ringRectF is still empty here, so the gradient and this 2-degree back rotation are
            // centred at (0, 0), which becomes the view centre once onDraw translates the canvas.
            setRotate(-2f, ringRectF.centerX(), ringRectF.centerY())
        }
        // 设置调优的渐变色效果
        shader.setLocalMatrix(matrix)

        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // When the shader set below is present, it supplies the stroke colours in place of
            // this colour.
            color = this@AudioProgressView.progressColor
            strokeWidth = this@AudioProgressView.ringWidth
            // Round caps extend each end of the arc by half the stroke width.
            strokeCap = Paint.Cap.ROUND
            this.shader = shader
        }
    }

    /**
     * 取消动画
     */
    fun cancelAnimator() {
        currentAngle = 0f
        invalidate()
        // The angle is reset and redrawn first, so the arc clears even when no animator is
        // running.
        if (animator?.isStarted == true) {
            animator?.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // 因为画布的坐标原点在左上角，所以这里我们要进行偏移操作让坐标原点变为中心
        canvas.translate((width / 2).toFloat(), (height / 2).toFloat())
        // 绕画布旋转到12点钟的旋转角度
        canvas.rotate(-90f)
        canvas.drawArc(ringRectF, 0f, currentAngle, false, progressPaint)
        canvas.restore()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 获得View长宽的最小值，让View的尺寸始终保持正方形
        val min = min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(min, min)
        // 这里将绘制的圆的绘制范围设置在View尺寸四周
        val rect = (min - ringWidth) / 2
        ringRectF.set(-rect, -rect, rect, rect)
    }

    /**
     * 暂停播放的动画
     */
    fun pauseAnimator() {
        // Returns early when already paused; with a null animator the pause call below does
        // nothing.
        if (animator?.isPaused == true) {
            return
        }
        animator?.pause()
    }

    /**
     * 继续播放的动画
     */
    fun resumeAnimator() {
        // Only a paused animator is resumed, so calling this on a running or cancelled one has no
        // effect.
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    /**
     * 开启播放的动画
     */
    fun startAnimator(animatorDuration: Long) {
        // Each call cancels the running animator, then builds a new one and replaces the reference.
        animator?.cancel()
        ValueAnimator.ofFloat(0f, degreeOfOnTurn).also {
            // animatorDuration is in seconds, so 60 becomes 60000 ms for one full turn.
            it.duration = animatorDuration * 1000
            // Linear interpolation makes the angle grow at a constant rate, in step with elapsed
            // time.
            it.interpolator = LinearInterpolator()
            animator = it

            it.addUpdateListener { animation ->
                currentAngle = animation.animatedValue as Float
                invalidate()
            }
        }
        animator?.start()
    }
}
