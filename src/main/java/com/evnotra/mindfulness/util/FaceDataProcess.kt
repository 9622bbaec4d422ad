/*
 * Runs ML Kit face detection on camera frames and turns each frame's readings into debounced
 * events. It picks the largest face, then reports smile, eye-closure and near/far changes, and,
 * while isChartTracking is set, head shaking and frowning with their durations. One instance keeps
 * counters and flags across calls, so detectImage is meant to be fed one ordered stream of frames.
 * A reported eye closure stores the current head angles as the shaking baseline and requests a new
 * frown baseline. A frame with no face ends any shake in progress and clears most tracking state.
 */
package com.evnotra.mindfulness.util

import android.graphics.PointF
import android.util.Size
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceContour
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class FaceDataProcess constructor() {
    /**
     * 皱眉
     */
    private var frownStartCount = 0
    /**
     * Counts consecutive frames with frown level below 1 while frowning. It is cleared on any
     * frame above 3, so the end of a frown needs an unbroken run of low frames.
     */
    private var frownEndCount = 0
    private var isFrowning = false
    // 绘图数据，皱眉
    private var chartFrownLevel = 0.0
    private var chartFrameCount = 0
    private var chartStepCount = 0
    private var chartTotal = 0.0
    private var chartAverage = 0.0
    private var chartSampleCount = 0
    // 单次皱眉的时间
    private var frownStartTime = 0L

    /**
     * 笑容
     */
    private var isSmiling = false
    /**
     * smileCount and smileEndCount debounce the smile flag, so a change is reported only on the
     * second matching frame in a row.
     */
    private var smileCount = 0
    private var smileEndCount = 0

    // 闭眼开眼的计数
    private var isEyeClosed = false
    /**
     * These debounce isEyeClosed the same way, needing two consecutive frames before a change is
     * reported.
     */
    private var eyeClosedCount = 0
    private var eyeOpenCount = 0

    // 抖动
    private var isShaking = false
    /**
     * These debounce isShaking: a change is confirmed on the third consecutive frame above or
     * at-or-below the shake threshold.
     */
    private var shakeStartCount = 0
    private var shakeEndCount = 0

    // 单次晃动的时间
    private var shakeStartTime = 0L
    // 绘图数据，晃动
    private var shakeLevel = 0.0

    // 距离
    private var nearCount = 0
    /**
     * These debounce isFar. Ratios between the near and far thresholds leave both counters
     * unchanged.
     */
    private var farCount = 0
    private var isFar = false

    // 是否需要进入绘图轨迹（晃动和皱眉的跟踪）
    var isChartTracking = false;

    // 基准角度
    private var baseEulerX = 0f;
    /**
     * The shaking level is the largest absolute difference between the current head angles and
     * these baselines.
     */
    private var baseEulerY = 0f;
    private var baseEulerZ = 0f;

    // 上一次正念时间,用于每5秒更新一次基准角度
    private var lastMeditationTime = 0L;
    /**
     * The frown level is how far the adjusted brow angle drops below this value. Starting at 0, it
     * yields no frown for non-negative angles until a baseline is captured.
     */
    private var frownBaseline = 0.0
    private var resetFrownBaseline = false

    private var lookScale = 1f

    // value of both eye open
    private var leftEyeOpenProb = 1f
    /**
     * These hold the last non-null eye-open probabilities, so a frame without classification
     * reuses the previous values.
     */
    private var rightEyeOpenProb = 1f

    private val chartPoints: MutableList<Any> = arrayListOf()
    private val frownPoints: MutableList<Any> = arrayListOf()

    private val detector: FaceDetector

    init {
        // Contour mode supplies the eyebrow, eye and nose-bridge points used by trackFrown.
        // Classification supplies the eye-open and smiling probabilities.
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()
        detector = FaceDetection.getClient(options)
    }


    /**
     * Only reports the running duration and does not clear isShaking. detectImage calls reset()
     * right after this to clear the shake state.
     */
    private fun forceEndShaking(shakingDurationCallback: (duration: Long) -> Unit) {
        if(isShaking && shakeStartTime != 0L){
            Logger.info("shaking --- 强制结束晃动")
            shakingDurationCallback(System.currentTimeMillis() - shakeStartTime)
        }
    }

    /**
     * Smile state, isFrowning, the frown counters, the angle baselines and the frown baseline are
     * left as they are. Eye state is cleared only when resetEyes is true.
     */
    private fun reset(resetEyes: Boolean) {
        isShaking = false
        shakeStartCount = 0
        shakeEndCount = 0

        shakeStartTime = 0L
        shakeLevel = 0.0
        chartPoints.clear();

        nearCount = 0
        farCount = 0
        isFar = false

        if(resetEyes){
            leftEyeOpenProb = 1f
            rightEyeOpenProb = 1f
            isEyeClosed = false
            eyeClosedCount = 0
            eyeOpenCount = 0
        }

        isChartTracking = false
        frownPoints.clear()

        chartFrownLevel = 0.0
        chartFrameCount = 0
        chartStepCount = 0
        chartTotal = 0.0
        chartAverage = 0.0
        chartSampleCount = 0
        frownStartTime = 0L;
    }

    /**
     * Returns the angle at p2 in degrees by the law of cosines. For example, p1=(1,0), p2=(0,0)
     * and p3=(0,1) give a=1, b=1, c=√2, value=(1+1−2)/2=0, and acos gives 90°.
     */
    private fun angleAt(p1: PointF, p2: PointF, p3: PointF): Double {
        val a = distance(p1, p2)
        val b = distance(p3, p2)
        val c = distance(p1, p3)
        val value = (a.pow(2) + b.pow(2) - c.pow(2)) / (2 * a * b)
        return acos(value) * 180 / Math.PI
    }

    private fun distance(p1: PointF, p2: PointF): Double {
        return sqrt(abs(p1.x - p2.x).toDouble().pow(2) + abs(p1.y - p2.y).toDouble().pow(2))
    }

    /**
     * Measures, on each side, the angle at the nose-bridge point between an eyebrow-bottom point
     * and an eye point. It keeps the smaller angle, corrects it for head pitch, and compares it
     * with frownBaseline.
     */
    private fun trackFrown(
            face: Face,
            frownDurationCallback: (duration: Long) -> Unit,
            chartFrownCallback: (level: Double) -> Unit
    ) {
        val browLeft: FaceContour? = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM);
        val browRight: FaceContour? = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM);

        val eyeLeft: FaceContour? = face.getContour(FaceContour.LEFT_EYE);
        val eyeRight: FaceContour? = face.getContour(FaceContour.RIGHT_EYE);
        val noseBridge: FaceContour? = face.getContour(FaceContour.NOSE_BRIDGE);

        // These fixed indices assume the eye contour has at least 9 points and the eyebrow-bottom
        // contour at least 5; List.get throws otherwise.
        val eyeLeftPoint: PointF? = eyeLeft?.points?.get(8)
        val browLeftPoint: PointF? = browLeft?.points?.get(4)

        val eyeRightPoint: PointF? = eyeRight?.points?.get(0)
        val browRightPoint: PointF? = browRight?.points?.get(4)

        val nosePoint: PointF? = noseBridge?.points?.get(0)

        // When any contour is missing, the frame is skipped entirely: no chart value is sent and
        // no counter changes.
        if(eyeLeftPoint == null || browLeftPoint == null || eyeRightPoint == null || browRightPoint == null || nosePoint == null) {
            return;
        }

        val leftDegree = angleAt(browLeftPoint, nosePoint, eyeLeftPoint)
        val rightDegree = angleAt(browRightPoint, nosePoint, eyeRightPoint);

        val eulerX = face.headEulerAngleX;
        val eulerY = face.headEulerAngleY;

        var level: Double
        level = min(leftDegree, rightDegree);

        // 对 x 轴的角度进行补偿
        if(eulerX < 0) level -= eulerX;

        // 对【皱眉程度】进行降噪处理
        var noiseRemoveProcessLevel: Double
        // Scales by the cosine of the pitch. For example, a minimum angle of 40° with eulerX = −10
        // becomes 50 after the step above, then 50·cos10° ≈ 49.24. Against a baseline of 52 this
        // gives a frown level of about 2.76.
        run {
            noiseRemoveProcessLevel = level * cos(abs(eulerX).toDouble() * Math.PI / 180f)
        }

        // The first sample after an eye closure becomes the baseline, so that frame's frown level
        // is 0.
        if(resetFrownBaseline){
            frownBaseline = noiseRemoveProcessLevel;
            resetFrownBaseline = false;
        }

        // 皱眉数据
        var frownLevel = 0.0

        // Only a drop below the baseline counts as frowning; a wider angle gives 0.
        if((frownBaseline - noiseRemoveProcessLevel) > 0){
            frownLevel = (frownBaseline - noiseRemoveProcessLevel)
        }

        Logger.info("frownData: ${frownLevel}")

        chartFrownCallback(frownLevel);

        // Levels between 1 and 3 touch neither counter, which gives hysteresis between the start
        // and end thresholds.
        if(frownLevel  > 3){
            if(!isFrowning){
                // The post-increment reads 0, 1 and then 2, so the frown starts on the third
                // consecutive frame above 3.
                if(frownStartCount++ > 1) {
                    Logger.info("frown --- 开始皱眉")
                    frownStartTime = System.currentTimeMillis()

                    isFrowning = true
                    frownStartCount = 0
                }
            }

            frownEndCount = 0
        }else if(frownLevel < 1){
            if(isFrowning){
                // Like the start, the end is confirmed on the third consecutive frame below 1, and
                // the duration is measured from frownStartTime.
                if(frownEndCount++ > 1) {
                    Logger.info("frown --- 结束皱眉")

                    val duration = (System.currentTimeMillis() - frownStartTime)
                    Logger.info("frown --- 当前皱眉时长: $duration")
                    frownDurationCallback(duration)
                    isFrowning = false
                    frownEndCount = 0
                }
            }

            frownStartCount = 0
        }
    }

    private fun trackShaking(
            face: Face,
            inputSize: Size,
            shakingDurationCallback: (duration: Long) -> Unit,
            chartShakingDurationCallback: (level: Float, rotZ: Float) -> Unit
    ) {
        val diffX = abs(face.headEulerAngleX - baseEulerX)
        val diffY = abs(face.headEulerAngleY - baseEulerY)
        val diffZ = abs(face.headEulerAngleZ - baseEulerZ)

        // Truncates to two decimals. For example, differences of 2.3, 6.789 and 1.0 give 6.78,
        // which is above 5 and counts toward a shake.
        val max = floor( 100 * max(max(diffX, diffY), diffZ)) / 100

        Logger.info("shaking --- max: $max")

        // Called on every tracked frame with the truncated level and the raw roll angle, whether
        // or not a shake is active.
        chartShakingDurationCallback(max, face.headEulerAngleZ);

        if(max > 5){
            if(!isShaking){
                if(shakeStartCount++ > 1) {
                    Logger.info("shaking --- 开始晃动")
                    shakeStartTime = System.currentTimeMillis()

                    isShaking = true
                    shakeStartCount = 0
                }
            }

            shakeEndCount = 0
        }else{
            if(isShaking){
                if(shakeEndCount++ > 1) {
                    Logger.info("shaking --- 结束晃动")

                    isShaking = false
                    shakeEndCount = 0

                    // The duration is reported after the flag is cleared, on the third consecutive
                    // frame at or below 5.
                    shakingDurationCallback(System.currentTimeMillis() - shakeStartTime)
                }

            }

            shakeStartCount = 0
        }

    }

    /**
     * Uses face width over input height. For example, a 300-px-wide face in a 480-px-high input
     * gives 0.625, which is above 0.55 and counts as near.
     */
    private fun trackDistance(faceWidth: Int, inputSize: Size, distanceCallback: (far: Boolean) -> Unit) {
        val faceRatio = faceWidth * 1.0f / inputSize.height;
        Logger.info("distance --- faceRatio: $faceRatio , faceWidth: $faceWidth, inputSize: $inputSize");

        // The counter increments only when the ratio passes, so the change is confirmed on the
        // third such frame. Because isFar starts false, "near" is reported only after a "far".
        if(faceRatio > 0.55  && nearCount++ > 1){
            if(isFar){
                Logger.info("distance --- 靠近");
                isFar = false;
                nearCount = 0;
                distanceCallback(false);
            }
            farCount = 0
        }else if(faceRatio < 0.35 && farCount++ > 1){
            if(!isFar){
                Logger.info("distance --- 远离");
                isFar = true;
                farCount = 0;

                distanceCallback(true);
            }
            nearCount = 0
        }
    }

    private fun trackEyes(face: Face, eyeStatusCallback: (isClosed: Boolean) -> Unit) {
        leftEyeOpenProb = face.leftEyeOpenProbability?: leftEyeOpenProb;
        rightEyeOpenProb = face.rightEyeOpenProbability?: rightEyeOpenProb;

        var res = "睁眼概率： ${face.leftEyeOpenProbability},${face.rightEyeOpenProbability}"
        Logger.info("eye --- $res");

        // The eyes count as closed only when both are below 0.6. One eye at 0.6 or above counts as
        // open.
        if (leftEyeOpenProb < 0.6 && rightEyeOpenProb < 0.6) {
            // Post-increment makes the second consecutive closed frame trigger the change.
            if (!isEyeClosed && eyeClosedCount++ > 0) {
                // 误判 处理：连续两帧闭眼才算闭眼
                isEyeClosed = true;
                eyeClosedCount = 0

                eyeStatusCallback(true);
            }

            eyeOpenCount = 0
        }else {
            if (isEyeClosed && eyeOpenCount++ > 0) {
                isEyeClosed = false
                eyeOpenCount = 0

                eyeStatusCallback(false)
            }
            eyeClosedCount = 0
        }
    }

    private fun trackSmile(face: Face, smileCallback: (isSmiling: Boolean) -> Unit) {
        val isSmilingProb = face.smilingProbability

        // A null probability is treated as 0, which counts as not smiling.
        if ((isSmilingProb ?: 0f) > 0.6) {
            if(!isSmiling && smileCount++ > 0) {
                isSmiling = true
                smileCallback(true)
            }

            smileEndCount = 0
        }else {
            if (isSmiling && smileEndCount++ > 0) {
                isSmiling = false
                smileCallback(false)
            }
            smileCount = 0
        }
    }

    /**
     * Detection is asynchronous, so every callback runs later from the task's success listener. A
     * failed detection only prints the stack trace and fires no callback.
     */
    fun detectImage(
            inputImage: InputImage,
            inputSize: Size,
            faceStatusCallback: (exist: Boolean, face: Face?) -> Unit,
            eyeStatusCallback: (isEyeClosed: Boolean) -> Unit,
            distanceCallback: (far: Boolean) -> Unit,
            shakingDurationCallback: (duration: Long) -> Unit,
            chartShakingDurationCallback: (level: Float, rotZ: Float) -> Unit,
            frownDurationCallback: (duration: Long) -> Unit,
            chartFrownCallback: (level: Double) -> Unit,
            smileCallback: (isSmiling: Boolean) -> Unit,
            meditationTime: Long,
            isInMeditation: Boolean,
            ): Task<MutableList<Face>> {

        val task = detector.process(inputImage)
                .addOnSuccessListener { faces ->
                    if (faces.isNotEmpty()) {
                        // 取面积最大的人脸
                        var targetFace: Face = faces.get(0)
                        faces.forEach {face ->
                            val width = face.boundingBox.width();
                            val height = face.boundingBox.height();
                            val area = width * height;

                            if(area > targetFace.boundingBox.width() * targetFace.boundingBox.height()){
                                targetFace = face;
                            }
                        }

                        // Eyes are checked before shaking and frowning. A closure seen in this
                        // frame therefore resets the baselines before they are measured, giving a
                        // shaking difference and frown level of 0 for that frame.
                        trackSmile(targetFace, smileCallback)

                        trackEyes(targetFace){ isEyeClosed ->
                            eyeStatusCallback(isEyeClosed)

                            if(isEyeClosed){
                                baseEulerX = targetFace.headEulerAngleX;
                                baseEulerY = targetFace.headEulerAngleY;
                                baseEulerZ = targetFace.headEulerAngleZ;

                                lastMeditationTime = meditationTime;

                                resetFrownBaseline = true;
                            }
                        }

                        trackDistance(targetFace.boundingBox.width(), inputSize, distanceCallback)

                        if(isChartTracking){
                            trackShaking(targetFace, inputSize, shakingDurationCallback, chartShakingDurationCallback);
                            trackFrown(targetFace, frownDurationCallback, chartFrownCallback);
                        }

                        faceStatusCallback(
                                true,
                                targetFace
                        )

                        // 更新基准角度
                        if(isInMeditation){
                            // Refreshes the angle baselines once meditationTime has advanced by 5
                            // or more since the last refresh or closure. This runs after shaking
                            // is measured, so it takes effect on the next frame.
                            if((meditationTime - lastMeditationTime) >= 5) {
                                baseEulerX = targetFace.headEulerAngleX;
                                baseEulerY = targetFace.headEulerAngleY;
                                baseEulerZ = targetFace.headEulerAngleZ;
                                lastMeditationTime = meditationTime
                            }
                        }
                    } else {
                        // 未检测到人脸时，
                        // 强制结束晃动
                        forceEndShaking(shakingDurationCallback);

                        // During meditation, eye state is kept and no eye callback is sent.
                        // Otherwise eyes reset to open, which is reported if they were closed.
                        val wasEyeClosed = isEyeClosed
                        // isEyeClosed is saved first because reset(true) clears it.
                        reset(!isInMeditation)

                        if(!isInMeditation && wasEyeClosed) {
                            // After reset, isEyeClosed is false, so this reports the eyes as open.
                            eyeStatusCallback(isEyeClosed)
                        }

                        faceStatusCallback(
                            false,
                            null
                        )
                    }
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                }

        // The returned task is the one the listeners are attached to, so callers can add their own
        // listeners or read the face list.
        return task;
    }
}
