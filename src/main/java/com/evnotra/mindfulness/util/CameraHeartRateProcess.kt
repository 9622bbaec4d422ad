/*
 * Estimates a heart rate from camera frames of a face. Each frame's face region is cropped,
 * scaled, averaged to one hue value and run through a recursive filter. Filtered values then drive
 * a peak detector that stores the intervals between peaks, and a rate is derived from recent
 * intervals and added to a shared list. A main-thread timer, begun by start and halted by stop,
 * reports progress each second, and every fifth tick hands on the average of that list (or null)
 * and clears it.
 */
package com.evnotra.mindfulness.util

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import kotlin.math.abs
import kotlin.math.ceil

class CameraHeartRateProcess {

    companion object {
        /**
         * Marks empty buffer slots so averages skip them. loadFlt also returns it during warm-up.
         */
        private const val RESET_INDEX = -100.0
    }

    /**
     * Ring buffers of the last 20 positive and negative samples. Their indices wrap from 19 back
     * to 0.
     */
    private val upVals by lazy { Array(20) { RESET_INDEX } }
    private val downVals by lazy { Array(20) { RESET_INDEX } }
    private var upIndex = 0
    private var downIndex = 0
    /**
     * Set once a sample drops below half the negative average. A peak is only counted after such a
     * dip.
     */
    private var inDip = false
    private var thresholdRatio = 0f

    /**
     * Ring of 15 peak intervals in ms. periodTimes keeps when each one was stored, so intervals
     * older than 10 s are ignored.
     */
    private val periods by lazy { Array(15) { RESET_INDEX.toLong() } }
    private val periodTimes by lazy { Array(15) { RESET_INDEX.toLong() } }
    private var periodIndex = 0
    private var lastPeakTime = 0L
    private var currentBpm = -1
    private var hasNewPeriod = false

    /**
     * Example: with positives 2 and 4 and negatives -2 and -4, the thresholds are 1.5 and -1.5. A
     * sample of -2 opens a dip, and a later 1.6 closes it as a peak. While either buffer is empty
     * its average is NaN, so every comparison is false and no peak is found.
     */
    private fun loadSample(value: Double, nowMs: Long): Int {
        if (value > 0) {
            upVals[upIndex] = value
            upIndex = (upIndex + 1).takeIf { it < 20 } ?: 0
        }
        if (value < 0) {
            downVals[downIndex] = value
            downIndex = (downIndex + 1).takeIf { it < 20 } ?: 0
        }

        val upAverage = upVals.filter { it != RESET_INDEX }.average() * 0.5
        val downAverage = downVals.filter { it != RESET_INDEX }.average() * 0.5

        if (value < downAverage) inDip = true
        if (value >= upAverage && inDip) {
            inDip = false
            val delta = nowMs - lastPeakTime
            // Only intervals of 400–1499 ms, about 150 down to 40 bpm, are stored. lastPeakTime
            // still moves on for any peak.
            if (delta in 400L until 1500L) {
                hasNewPeriod = true
                periods[periodIndex] = delta
                periodTimes[periodIndex] = nowMs
                periodIndex++
                if (periodIndex >= 15) {
                    periodIndex = 0
                }
            }
            lastPeakTime = nowMs
        }

        val compareDown = -downAverage
        return when {
            value < compareDown -> -1
            value > upAverage -> 1
            else -> 0
        }
    }

    /**
     * Needs a fresh interval and more than four intervals from the last 10 s. Example: five
     * intervals summing 4000 ms give 800 ms by integer division, so 60000 / 800 = 75 bpm. A jump
     * of more than 10 from the held rate clears the buffers, and the method then returns -1.
     */
    private fun computeHeartRate(): Int {
        if (!hasNewPeriod) return -1
        hasNewPeriod = false
        var sumMs = 0L
        var periodCount = 0
        val currentMs = System.currentTimeMillis()
        periods.forEachIndexed { i, v ->
            if (v != RESET_INDEX.toLong() && currentMs - periodTimes[i] < 10000L) {
                periodCount++
                sumMs += v
            }
        }
        if (periodCount > 4) {
            val inst = 60000.0 / (sumMs / periodCount)
            val avgBpm = ceil(inst)
            if (currentBpm == -1) {
                currentBpm = avgBpm.toInt()
            }
            if (abs(avgBpm - currentBpm) > 10) {
                resetBuffers()
            } else {
                currentBpm = avgBpm.toInt()
            }
            return currentBpm
        }
        return -1
    }

    private var sampleCount = 0
    // 心率峰值采样定时器方案
    private val tempHeartRateList by lazy { arrayListOf<Int>() }
    private var tickCount = 0
    private var heartRateCallback: ((HeartRateEntity?) -> Unit)? = null
    private var progressCallback: ((Int) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * An empty list averages to NaN, which is reported as null. The runnable reposts itself every
     * second, so only removeCallbacks ends it.
     */
    private val sampleRunnable = object : Runnable {
        override fun run() {
            tickCount++
            progressCallback?.invoke(tickCount)
            if (tickCount % 5 == 0) {
                val avgHeartRate = tempHeartRateList.average()
                Logger.error("心率检测回调：$avgHeartRate， $tempHeartRateList")
                if (!avgHeartRate.isNaN()) {
                    heartRateCallback?.invoke(
                        HeartRateEntity(
                            (System.currentTimeMillis() / 1000).toInt(),
                            avgHeartRate.toInt()
                        )
                    )
                } else {
                    heartRateCallback?.invoke(null)
                }
                tempHeartRateList.clear()
            }

            handler.postDelayed(this, 1000)
        }
    }

    init {
        resetBuffers()
    }

    // 原始数据滤波器系数
    private val feedbackCoefficients = doubleArrayOf(-0.0, 0.0357796363, -0.1476158522, 0.3992561394, -1.1743136181, 2.4692165842, -3.3820859632, 3.9628972812, -4.38325949, 3.2101976096)
    private val gain = 18.94427025
    private val xv by lazy { arrayListOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0) }
    private val yv by lazy { arrayListOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0) }
    /**
     * xv and yv are 11-entry sliding windows, with index 10 the newest. Each output mixes input
     * differences weighted 1, 5 and 10 with the ten previous outputs. The first 59 calls return
     * the marker while the filter settles.
     */
    private fun loadFlt(sample: Float): Double {
        xv.removeAt(0)
        xv.add(sample / gain)
        yv.removeAt(0)
        yv.add(xv[10] - xv[0] +
                5 * (xv[2] - xv[8]) +
                10 * (xv[6] - xv[4]) +
                feedbackCoefficients[0] * yv[0] +
                feedbackCoefficients[1] * yv[1] +
                feedbackCoefficients[2] * yv[2] +
                feedbackCoefficients[3] * yv[3] +
                feedbackCoefficients[4] * yv[4] +
                feedbackCoefficients[5] * yv[5] +
                feedbackCoefficients[6] * yv[6] +
                feedbackCoefficients[7] * yv[7] +
                feedbackCoefficients[8] * yv[8] +
                feedbackCoefficients[9] * yv[9])
        if (++sampleCount < 60) {
            return RESET_INDEX
        }
        return yv.last()
    }

    /**
     * Returns null if cropping or scaling fails, or during warm-up. Otherwise it feeds the
     * detector and returns the filtered value.
     */
    fun processFrame(bitmap: Bitmap, faceRect: Rect): Double? {
        val roiBitmap = BitmapUtils.cropBitmap(bitmap, faceRect, false)?: return null
        val smallBitmap = BitmapUtils.scaleBitmap(roiBitmap, 50, true)?: return null
        val avgColor = BitmapColorUtil.averageRgb(smallBitmap)
        val hueValue = BitmapColorUtil.toHue(avgColor)

        val value = loadFlt(hueValue)
        if (value == RESET_INDEX) {
            return null
        }

        loadSample(value, System.currentTimeMillis())
        val result = computeHeartRate()
        if (result != -1) {
            tempHeartRateList.add(result)
        }

        return value
    }

    /**
     * Leaves the filter windows and sampleCount alone, so detection restarts without a new
     * warm-up.
     */
    private fun resetBuffers() {
        periods.fill(RESET_INDEX.toLong())
        upVals.fill(RESET_INDEX)
        downVals.fill(RESET_INDEX)
        thresholdRatio = 0.5f
        periodIndex = 0
        upIndex = 0
        downIndex = 0
        currentBpm = -1
    }

    /**
     * Also clears the filter, so the next 59 frames return null.
     */
    fun reset() {
        resetBuffers()
        sampleCount = 0
        xv.fill(0.0)
        yv.fill(0.0)
    }

    fun start(onHeartRateResult: (HeartRateEntity?) -> Unit, onProgress: ((Int) -> Unit)? = null) {
        heartRateCallback = onHeartRateResult
        progressCallback = onProgress
        // The first tick arrives one second after start.
        handler.postDelayed(sampleRunnable, 1000)
    }

    /**
     * The filter state is kept even when clearData is true.
     */
    fun stop(clearData: Boolean = false) {
        handler.removeCallbacks(sampleRunnable)

        if (clearData) {
            resetBuffers()
            tempHeartRateList.clear()
        }
    }

}
