/*
 * Draws a ring with a progress arc that grows clockwise from the top over one full turn, plus a
 * head bitmap that rides the ring at the arc's tip. startAnimator drives a linear ValueAnimator
 * from 0 to 360. Each update stores the sweep angle and the turn ratio, optionally installs a
 * rotated sweep gradient, and invalidates. onMeasure sizes the ring rectangle and builds the
 * circle path that PathMeasure uses to place the head, so drawing depends on it. The pause, resume
 * and cancel methods act only on the animator from the latest start.
 */
package com.evnotra.mindfulness.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import kotlin.math.min

class GradualProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var ringWidth: Float = 4.0f
    private var ringColor: Int
    private var progressColor: Int
    private var gradualStartColor: Int
    private var gradualEndColor: Int
    /**
     * Sweep of the progress arc in degrees, from 0 to 360, written on every animator update.
     */
    private var progressSweepAngle: Float = 0.0f
    private var defaultStartAngle = 0f
    /**
     * Start of the progress arc; at 0, the canvas rotation in onDraw maps it to the top of the
     * ring.
     */
    private var currentStartAngle: Float = defaultStartAngle
    private var animator: ValueAnimator? = null
    private val degreeOfOnTurn = 360f

    private val ringPaint: Paint
    private val progressPaint: Paint
    private val maskPaint: Paint
    private val bitmapPaint: Paint
    private val ringRectF = RectF()
    private lateinit var path: Path
    private lateinit var pathMeasure: PathMeasure
    /**
     * Fraction of one turn completed, from 0 to 1, used to place the head bitmap along the path.
     */
    private var currentRatio = 0f
    private var mMatrix = Matrix()
    private val bitmap: Bitmap

    private var isGradual = true

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GradualProgressView)
        // Dimension attributes come back in pixels; the fallback is 4dp converted to pixels, which
        // replaces the 4f initializer.
        ringWidth = ta.getDimensionPixelSize(R.styleable.GradualProgressView_grp_ringWidth, context.dpToPixel(4).toInt())
            .toFloat()
        isGradual = ta.getBoolean(R.styleable.GradualProgressView_grp_isGradual, false)
        ringColor = ta.getColor(R.styleable.GradualProgressView_grp_ringColor, context.getColorCompat(R.color.E9EAEC))
        progressColor = ta.getColor(
            R.styleable.GradualProgressView_grp_progressColor,
            context.getColorCompat(R.color.FFEC5A7F)
        )
        gradualStartColor =
            ta.getColor(R.styleable.GradualProgressView_grp_gradualStartColor, context.getColorCompat(R.color.FF6BDAC7))
        gradualEndColor =
            ta.getColor(R.styleable.GradualProgressView_grp_gradualEndColor, context.getColorCompat(R.color.FFEC5A7F))
        // The head bitmap comes from grp_headDrawable or the default head drawable; the TypedArray
        // is recycled only after this last read.
        bitmap = BitmapFactory.decodeResource(
            ta.resources,
            ta.getResourceId(R.styleable.GradualProgressView_grp_headDrawable, R.drawable.ic_progress_head)
        )
            .also { ta.recycle() }
        ringPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = ringColor
            strokeWidth = ringWidth
            strokeCap = Paint.Cap.ROUND
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = progressColor
            strokeWidth = ringWidth
            strokeCap = Paint.Cap.ROUND
        }
        maskPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        bitmapPaint = Paint().apply {
            isAntiAlias = true
        }
        path = Path()
        pathMeasure = PathMeasure()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            save()
            // Moving the origin to the view centre lets ringRectF and the path sit around (0,0).
            // Rotating by -90 turns angle 0 from the right side to the top.
            translate((width / 2).toFloat(), (height / 2).toFloat())
            rotate(-90f)
            drawArc(ringRectF, 0f, degreeOfOnTurn, false, ringPaint)
            drawArc(
                ringRectF,
                currentStartAngle,
                progressSweepAngle,
                false,
                progressPaint
            )

            // The distance along the circle is length times currentRatio, wrapped by the modulo,
            // so a ratio of 1 puts the head back at the start instead of past the end. The
            // position and tangent flags make the matrix both move the bitmap and turn it along
            // the ring.
            pathMeasure.getMatrix(
                pathMeasure.length * currentRatio % pathMeasure.length,
                mMatrix,
                PathMeasure.POSITION_MATRIX_FLAG or PathMeasure.TANGENT_MATRIX_FLAG
            )
            // Shifting by half the bitmap size centres the bitmap on the path point instead of
            // hanging it from its top-left corner.
            mMatrix.preTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            drawBitmap(bitmap, mMatrix, bitmapPaint)
            restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the smaller of the two offered sizes for both sides, so the view is square.
        val measuredValue = min(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
        setMeasuredDimension(measuredValue, measuredValue)
        // The radius leaves half a bitmap width on each side so the head stays inside the view; a
        // 200px square with a 40px bitmap gives radius 80 and ringRectF from -80 to 80.
        val offset = (measuredValue - bitmap.width) / 2f
        ringRectF.set(-offset, -offset, offset, offset)
        path.reset()
        // The path is rebuilt on every measure so the head follows the current radius.
        path.addCircle(0f, 0f, offset, Path.Direction.CW)
        pathMeasure.setPath(path, false)
    }

    fun cancelAnimator() {
        if (animator?.isStarted == true) {
            animator?.cancel()
        }
    }

    fun pauseAnimator() {
        // Returns early when already paused; with no animator yet, nothing happens.
        if (animator?.isPaused == true) {
            return
        }
        animator?.pause()
    }

    fun resumeAnimator() {
        if (animator?.isPaused == true) {
            animator?.resume()
        }
    }

    /**
     * @param isGradual 是否渐变，控制最后一段弧（前进的弧）的颜色的改变，默认false值为纯色
     */
    fun setIsGradual(isGradual: Boolean) {
        this.isGradual = isGradual
    }

    /**
     * animatorDuration is in seconds and is multiplied by 1000 for the animator's milliseconds, so
     * 5 runs for 5000 ms. Each call builds a new animator and replaces the stored reference.
     */
    fun startAnimator(animatorDuration: Long, onEndCallback: () -> Unit) {
        animator = ValueAnimator.ofFloat(0f, degreeOfOnTurn).apply {
            duration = animatorDuration * 1000
            interpolator = LinearInterpolator()
        }
        animator?.addListener(EndCallbackListener(onEndCallback))
        animator?.addUpdateListener { va ->
            val startAngle = va.animatedValue as Float
            if (isGradual) {
                progressSweepAngle = va.animatedValue as Float
                currentRatio = startAngle / degreeOfOnTurn
                // The stops at 0.25 and 1 hold the start color for the first quarter of the
                // gradient, then blend to the end color. The centre is (0,0) because ringRectF is
                // symmetric.
                val sweepGradient = SweepGradient(
                    ringRectF.centerX(),
                    ringRectF.centerY(),
                    intArrayOf(
                        gradualStartColor,
                        gradualEndColor
                    ),
                    floatArrayOf(0.25f, 1f)
                )
                // Because progressSweepAngle equals startAngle here, the rotation stays at 90
                // while the value is below 90 and follows the value afterwards: 45 gives 90, and
                // 180 gives 180.
                val rotateMatrix = Matrix()
                // 旋转渐变时，起始位调整为上90方位
                rotateMatrix.setRotate(
                    if (startAngle > 90f || progressSweepAngle >= 90f) startAngle else 90f,
                    ringRectF.centerX(),
                    ringRectF.centerY()
                )
                sweepGradient.setLocalMatrix(rotateMatrix)
                progressPaint.shader = sweepGradient
            } else {
                progressSweepAngle = va.animatedValue as Float
                currentRatio = startAngle / degreeOfOnTurn
            }
            // invalidate schedules onDraw with the new sweep and ratio.
            invalidate()
        }
        animator?.start()
    }

    private class EndCallbackListener(private val onEndCallback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * ValueAnimator also calls onAnimationEnd after a cancel, so onEndCallback runs when
         * cancelAnimator stops a started animation too.
         */
        override fun onAnimationEnd(animation: Animator) {
            onEndCallback()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
