/*
 * Draws a mirrored bar waveform: two rows of rounded bars grow outward to the left and right of a
 * central gap, each bar centred vertically. setWaveformDatas keeps only every other call. It turns
 * the FFT bytes into bar heights stored in lineDatas, then invalidates. onDraw moves the canvas
 * origin to each side's inner edge and draws the same list once per side, with index 0 nearest the
 * centre. While lineDatas is empty, lineCount idle bars of minLineHeight are drawn on each side,
 * and stop() returns the view to that state.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import kotlin.math.abs
import kotlin.math.log10

/**
 * 音频波形视图
 */
class AudioWaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    /** 每条线的宽度 */
    private val lineWidth: Float
    /**
     * Horizontal gap between neighbouring bars, so bar n starts n * (lineWidth + lineMargin) from
     * its side's origin.
     */
    private val lineMargin: Float
    private val lineColor: Int
    private val lineCount: Int
    private val lineCornerRadius: Float
    /**
     * Half of a bar's full height, because each bar is drawn from -height to +height about the
     * vertical centre.
     */
    private val maxLineHeight: Float
    private val minLineHeight: Float
    /**
     * The two side origins are middleSpace + 2 * spaceMargin apart, so this and spaceMargin
     * together set the empty centre gap.
     */
    private val middleSpace: Float
    private val spaceMargin: Float

    private val linePaint: Paint

    /**
     * Half-heights in pixels, index 0 nearest the centre; an empty list means idle mode.
     */
    private val lineDatas = ArrayList<Float>()

    /**
     * All sizes come from XML attributes, with dp-based defaults converted to whole pixels.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveformView)
        lineWidth =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_line_width, context.dpToPixel(2).toInt())
                .toFloat()
        lineMargin =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_line_margin, context.dpToPixel(2).toInt()).toFloat()
        maxLineHeight =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_max_line_height, context.dpToPixel(24).toInt())
                .toFloat()
        minLineHeight =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_min_line_height, context.dpToPixel(2).toInt())
                .toFloat()

        middleSpace =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_middle_space, context.dpToPixel(90).toInt())
                .toFloat()
        spaceMargin =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_space_margin, context.dpToPixel(8).toInt()).toFloat()
        lineColor = typedArray.getColor(R.styleable.AudioWaveformView_line_color, context.getColorCompat(R.color.mind_blue))
        // Used to size idle mode and to derive the sampling step in setWaveformDatas.
        lineCount = typedArray.getInteger(R.styleable.AudioWaveformView_line_count, 16)
        lineCornerRadius =
            typedArray.getDimensionPixelSize(R.styleable.AudioWaveformView_line_corner_radius, context.dpToPixel(34).toInt())
                .toFloat()
        typedArray.recycle()
        linePaint = Paint()
        linePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = lineColor
            strokeWidth = lineWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun drawLeftLines(canvas: Canvas) {
        val isEmptyLines = lineDatas.isEmpty()
        val loopCount = if (isEmptyLines) lineCount else lineDatas.size
        for (lineIndex in 0 until loopCount) {
            val lineHeightLeft = if (isEmptyLines) {
                minLineHeight
            } else {
                lineDatas[lineIndex]
            }
            // The left side grows towards negative x: with lineWidth 4 and lineMargin 4, bar 1
            // spans x from -12 to -8.
            drawWaveformLine(
                canvas,
                -lineIndex * (lineWidth + lineMargin) - lineWidth,
                -lineHeightLeft,
                -lineIndex * (lineWidth + lineMargin),
                lineHeightLeft
            )
        }
    }


    private fun drawRightLines(canvas: Canvas) {
        val isEmptyLines = lineDatas.isEmpty()
        val loopCount = if (isEmptyLines) lineCount else lineDatas.size
        for (lineIndex in 0 until loopCount) {
            val lineHeightRight = if (isEmptyLines) {
                minLineHeight
            } else {
                lineDatas[lineIndex]
            }
            // The right side grows towards positive x: with lineWidth 4 and lineMargin 4, bar 1
            // spans x from 4 to 8.
            drawWaveformLine(
                canvas,
                lineIndex * (lineWidth + lineMargin) - lineWidth,
                -lineHeightRight,
                lineIndex * (lineWidth + lineMargin),
                lineHeightRight
            )

        }
    }


    private fun drawWaveformLine(
        canvas: Canvas?,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float
    ) {
        // A null canvas draws nothing.
        canvas?.drawRoundRect(
            RectF(left, top, right, bottom),
            lineCornerRadius,
            lineCornerRadius,
            linePaint
        )
    }


    /**
     * Always returns exactly 256 bytes holding absolute values; shorter input leaves the tail at
     * zero, and longer input is cut at 256.
     */
    private fun readyData(fft: ByteArray): ByteArray {
        val model = ByteArray(256)
        for (i in 0 until fft.size.coerceAtMost(256)) {
            model[i] = (abs(fft[i].toInt())).toByte()
        }
        return model
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制左侧线条
        canvas.save()
        // Moves the origin to the left side's inner edge at half the view height, so the bar
        // coordinates can be relative.
        canvas.translate((canvas.width - middleSpace) / 2 - spaceMargin, (canvas.height / 2).toFloat())
        drawLeftLines(canvas)
        canvas.restore()

        // 绘制右侧线条
        canvas.save()
        canvas.translate(
            (canvas.width + middleSpace) / 2 + spaceMargin,
            (canvas.height / 2).toFloat()
        )
        drawRightLines(canvas)
        canvas.restore()
    }

    /**
     * Counts calls to setWaveformDatas so that only even-numbered calls rebuild the bars.
     */
    private var frame = 0

    /**
     * 设置线的数据
     */
    fun setWaveformDatas(fft: ByteArray) {
        // Post-increment means the first call (frame 0) refreshes, the second is skipped, and so
        // on, halving the redraw rate.
        val isNeedRefresh = (frame++) % 2 == 0
        if (isNeedRefresh) {
            lineDatas.clear()
            // 取音频数据的绝对值
            val scaleData = readyData(fft)
            // With 256 samples and the default lineCount of 16, step is 8, so i runs 0, 8, …, 248
            // and 32 heights are stored per side; lineCount above 128 makes step 0, which the step
            // call rejects with an exception.
            val step = (scaleData.size / (lineCount * 2))
            // 遍历音波数据，按实部/虚部成对读取FFT数据，低频存放在数组前部，而高频数据存放在数组中后部。
            for (i in 0..scaleData.size - 1 step step) {
                // Only the real part is capped at 90; the imaginary part read next is not.
                scaleData[i] = scaleData[i].toInt().coerceAtMost(90).toByte()
                val rfk = scaleData[i]
                val ifk = scaleData[i + 1]
                // Magnitude in decibels; for example rfk 90 and ifk 0 give 10*log10(8100) ≈ 39, so
                // the ratio is about 0.43. A zero pair yields log10(0) = -Infinity, and
                // coerceAtLeast(0) brings that to 0, which gives minLineHeight.
                val dbValue =
                    ((10 * log10((rfk * rfk + ifk * ifk) * 1.0))).toLong().coerceAtLeast(0)
                val ratio = dbValue / 90f
                val lineHeight = minLineHeight + ratio * (maxLineHeight - minLineHeight)
                lineDatas.add(lineHeight)

            }
            invalidate()
        }
    }

    /**
     * Clearing makes the next onDraw fall back to the idle bars.
     */
    fun stop() {
        lineDatas.clear()
        invalidate()
    }
}
