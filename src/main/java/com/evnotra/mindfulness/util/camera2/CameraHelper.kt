/*
 * Runs a front camera through camera2 and shows it on an AutoFitSurfaceView. Surface callbacks
 * start the open, and onOpened builds a repeating session that feeds the surface, a downscaled YUV
 * reader for the listener and, unless disableScreenshot is set, a full-size reader that becomes a
 * mirrored bitmap. Recording replaces the session with one that also targets a MediaRecorder, and
 * stopping appends each segment and merges two or more in the background. drawOverlay decorates
 * the latest bitmap and saves it as a JPEG. Camera work uses cameraThread and reader frames use
 * imageReaderThread, and release quits both threads.
 */
package com.evnotra.mindfulness.util.camera2

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Size
import android.util.SparseIntArray
import android.view.SurfaceHolder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.spToPx
import com.evnotra.mindfulness.ui.meditation.FaceStickerHelper
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.AutoFitSurfaceView
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face

import h5.BitmapConverter
import app.helper.DateUtils
import app.helper.FileUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

/**
 * 封装camera2
 *
 * @param displayRotation 显示屏幕旋转角度
 */
class CameraHelper(
    val context: Context,
    private val surfaceView: AutoFitSurfaceView,
    private val displayRotation: Int,
    val listener: ICameraListener?
) : SurfaceHolder.Callback {
    /**
     * 是否录制
     */
    private var recording: Boolean = false
    private val cameraManager: CameraManager by lazy {
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * One scanner connection is created lazily and reused by every scanVideo call. scanPath holds
     * the most recent path, which the connection callback reads when it connects.
     */
    private var mediaScannerConnection: MediaScannerConnection? = null
    private var scanPath: String? = null
    /**
     * Lazy, so it reads cameraId at first use in setupImageSize, after the init block has already
     * picked the front camera.
     */
    private val cameraCharacteristics: CameraCharacteristics by lazy {
        cameraManager.getCameraCharacteristics(cameraId)
    }
    private var mMediaRecorder: MediaRecorder? = null
    /**
     * Both handler threads start when the helper is constructed and run until release calls
     * quitSafely. Camera and session callbacks go to cameraHandler, and preview-analysis frames go
     * to imageReaderHandler.
     */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler = Handler(cameraThread.looper)
    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    private val imageReaderHandler = Handler(imageReaderThread.looper)
    /**
     * camera is non-null from onOpened until a close or error callback clears it. openCameraIfNeed
     * treats a non-null camera or a true cameraOpen as already open.
     */
    private var camera: CameraDevice? = null
    private var cameraOpen: Boolean = false

    /**
     * Set only by setupImageSize. areaScale, imageAvailableListener, prepareMediaRecorder and
     * drawOverlay read it, so it has no value until the first open has started.
     */
    private lateinit var previewSize: Size
    private var captureSession: CameraCaptureSession? = null
    /**
     * Downscaled analysis reader, recreated on every setupImageSize call and closed by
     * closeCamera.
     */
    private lateinit var imageReader: ImageReader

    /**
     * 用于拍照
     */
    internal lateinit var imageReaderScreenshot: ImageReader
    /**
     * True between surfaceCreated and surfaceDestroyed. While it is false, setPreviewSession and
     * onConfigured close the camera instead of starting a session.
     */
    private var supportSurface: Boolean = false
    /**
     * Built by setPreviewSession and read later by SessionStateCallback.onConfigured, which passes
     * it to setRepeatingRequest.
     */
    private lateinit var request: CaptureRequest
    /**
     * Latest mirrored full-size frame. mProcessingListener on cameraThread and
     * TakePhotoCompletedAction write it, and drawOverlay reads it and copies it before drawing.
     */
    internal var bitmap: Bitmap? = null
    /**
     * Counts saved screenshots with mType 0. It is the fade index in drawOverlay and part of each
     * file name.
     */
    private var screenShotIndex = 0

    /**
     * 摄像头id
     */
    private var cameraId: String = "1"

    /**
     * Takes the first id whose LENS_FACING is FRONT. If no camera matches, or every lookup throws,
     * cameraId stays "1". Kotlin runs initializers in declaration order, so sensorOrientation,
     * declared below, reads the id chosen here.
     */
    init {
        surfaceView.holder.addCallback(this)
        for (id in cameraManager.cameraIdList) {
            try {
                val characteristics: CameraCharacteristics =
                    cameraManager.getCameraCharacteristics(id)
                val facing: Int? = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    Logger.infoTag(TAG, "前置摄像头id: $id")
                    cameraId = id
                    break
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keys 0 to 3 are displayRotation values. SparseIntArray returns 0 for a missing key, so any
     * other displayRotation yields 0.
     */
    private val portraitSurfaceRotation = SparseIntArray()
    private val landscapeSurfaceRotation = SparseIntArray()

    // 各屏幕旋转角度对应的录像方向
    init {
        portraitSurfaceRotation.append(0, 90)
        portraitSurfaceRotation.append(1, 0)
        portraitSurfaceRotation.append(2, 270)
        portraitSurfaceRotation.append(3, 180)
        landscapeSurfaceRotation.append(0, 270)
        landscapeSurfaceRotation.append(1, 180)
        landscapeSurfaceRotation.append(2, 90)
        landscapeSurfaceRotation.append(3, 0)
    }

    /**
     * 传感器方向
     */
    private val sensorOrientation: Int = try {
        // The two caught exceptions fall back to 0. An orientation of 0 matches neither branch in
        // prepareMediaRecorder, so no orientation hint is set.
        cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION)!!
    } catch (e: CameraAccessException) {
        e.printStackTrace()
        0
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        0
    }

    /**
     * Paths of recorded segments. After a merge it holds the merged file followed by any segment
     * added meanwhile. It is a
     * copy-on-write list because the merge mutates it on a scheduler thread while stopRecording
     * adds on the caller's thread.
     */
    private val segmentPaths = CopyOnWriteArrayList<String>()
    /**
     * Path of the segment being recorded. After a merge it is the merged file's path, reassigned
     * from the merge's scheduler thread.
     */
    var currPath: String = ""
        private set
    /**
     * All three callbacks run on cameraHandler because openCamera receives that handler.
     */
    private val mCameraStateCallback: CameraDevice.StateCallback =
        object : CameraDevice.StateCallback() {
            // Clearing both camera and cameraOpen lets a later openCameraIfNeed open the device
            // again.
            override fun onDisconnected(camera: CameraDevice) {
                Logger.warnTag(TAG, "Camera $cameraId has been disconnected")
                cameraOpen = false
                camera.close()
                this@CameraHelper.camera = null
                listener?.onCameraClosed()
            }

            // Maps the camera2 error code to a short label, then closes and clears the device just
            // as onDisconnected does, reporting the error through the listener.
            override fun onError(camera: CameraDevice, error: Int) {
                val msg: String = when (error) {
                    CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
                    CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
                    CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Device policy"
                    CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Fatal (device)"
                    CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Fatal (service)"
                    else -> "Unknown"
                }
                val e = RuntimeException("Camera $cameraId error: ($error) $msg")
                Logger.error(e.message ?: "")
                cameraOpen = false
                camera.close()
                this@CameraHelper.camera = null
                listener?.onCameraError(e)
            }

            override fun onOpened(camera: CameraDevice) {
                Logger.infoTag(TAG, "onOpened: $camera")
                // The camera must be stored before setPreviewSession, which returns early while it
                // is null. cameraOpen turns true only after the listener is told, and only if the
                // camera was not closed meanwhile.
                this@CameraHelper.camera = camera
                setPreviewSession(false)
                listener?.onCameraOpen()
                cameraOpen = this@CameraHelper.camera != null
            }
        }

    /**
     * Runs on imageReaderHandler. With a listener, that listener owns acquiring and closing
     * images. Without one, the newest image is acquired and closed at once so the two-image queue
     * keeps moving.
     */
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        if (listener != null) {
            listener.onImageAvailableListener(reader, previewSize)
        } else {
            reader.acquireLatestImage().close()
        }
    }

    // 文本Paint
    private val textPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = context.getColorCompat(R.color.fg_gray1f_html)
        }
    }

    // 图片Paint
    private val bitmapPaint: Paint by lazy {
        Paint().apply {
            alpha = 255
        }
    }

    // 静态文本Paint
    private val staticTextPaint: TextPaint by lazy {
        @Suppress("DEPRECATION") TextPaint().apply {
            isAntiAlias = true
            color = context.getColorCompat(R.color.fg_gray1f_html)
            typeface = Typeface.DEFAULT
            textSize = spToPx(12f)
            textAlign = Paint.Align.RIGHT
        }
    }

    // 视频标志
    private val videoLogoBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_video)
    }

    // app logo
    private val appLogoBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.img_watermark_lazy)
    }

    // 视频心率
    private val heartRateBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_heart_rate)
    }

    /**
     * 界面尺寸到屏幕尺寸的比例
     */
    @Suppress("DEPRECATION")
    private val areaScale by lazy {
        // Ratio of screen width to the preview side shown across the screen, scaled by
        // scaledDensity over density. Example: imageRotation 270 with a 640x480 preview uses the
        // height 480, so a 1080 px wide screen gives wScale 2.25. It is lazy, so the first
        // previewSize is kept, and context must be an AppCompatActivity.
        val rotation = imageRotation
        val displayMetrics = (context as AppCompatActivity).resources.displayMetrics
        val wScale =
            displayMetrics.widthPixels.toFloat() / if (rotation != 90 && rotation != 270) {
                previewSize.width
            } else previewSize.height
        displayMetrics.scaledDensity / displayMetrics.density * wScale
    }

    /**
     * Horizontal mirror shared with TakePhotoCompletedAction. Both callers call setScale before
     * use, which resets the matrix to the same mirror.
     */
    internal val screenShotMatrix: Matrix by lazy {
        Matrix().apply {
            setScale(-1f, 1f)
        }
    }

    //是否禁止截图
    private val disableScreenshot: Boolean by lazy {
        Tools.isXiaomiMi8()
    }
    /**
     * Runs on cameraHandler for frames from imageReaderScreenshot. It converts the YUV image at
     * imageRotation, mirrors it into a new bitmap, recycles the intermediate bitmap and closes the
     * image in finally. If no image is available, the !! throws and is caught, so bitmap keeps its
     * previous frame.
     */
    private val mProcessingListener: ImageReader.OnImageAvailableListener by lazy {
        ImageReader.OnImageAvailableListener { reader: ImageReader ->
            val image: Image? = reader.acquireLatestImage()
            try {
                val bitmap = BitmapConverter.getInstance()
                    .convertToBitmap(InputImage.fromMediaImage(image!!, imageRotation))
                screenShotMatrix.setScale(-1f, 1f)
                this.bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, screenShotMatrix, true
                )
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                image?.close()
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        closeCamera()
        cameraThread.quitSafely()
        imageReaderThread.quitSafely()
    }

    /**
     * 权限满足且相机未打开时打开摄像头
     */
    private fun openCameraIfNeed() {
        // 判断相机权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (cameraOpen || camera != null) return
            if (PrefsUtil.isRecordStatus && (
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            context, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED)
            ) return
            setupImageSize()
            surfaceView.setAspectRatio(previewSize) // 需要先设置宽高比, 再打开相机
            surfaceView.post {
                // 打开相机
                try {
                    cameraManager.openCamera(cameraId, mCameraStateCallback, cameraHandler)
                } catch (e: CameraAccessException) {
                    Logger.errorTag(TAG, "打开相机失败")
                    e.printStackTrace()
                    listener?.onCameraError(e)
                }
            }
        }
    }

    /**
     * Among SurfaceTexture sizes strictly smaller than optimalSize in both dimensions, picks the
     * one whose aspect ratio is closest, within 0.2. An exact match stops the search, and if
     * nothing qualifies the result stays 0x0 and optimalSize is used. Example: optimal 1920x1080
     * and candidate 1280x720 gives diff 0, so 1280x720 is chosen.
     */
    private fun setupImageSize() {
        // 选取适配surfaceView的Preview尺寸
        val optimalSize = PreviewSizeChooser.chooseOptimalSize(
            surfaceView.display,
            cameraCharacteristics,
            SurfaceHolder::class.java
        )
        val surfaceAspectRatio = optimalSize.width.toFloat() / optimalSize.height  // 注意这里要用浮点数

        val map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        if (map != null) {
            val outSizes = map.getOutputSizes(SurfaceTexture::class.java)
            var picInSize = Size(0, 0)
            var inDiff = Float.MAX_VALUE
            for (size in outSizes) {
                val curDiff = abs(surfaceAspectRatio - size.width.toFloat() / size.height)
                if (size.height < optimalSize.height && size.width < optimalSize.width // 照片大小小于给定值
                    && curDiff < 0.2 // 宽高比与 SurfaceView 的宽高比大致接近
                    && curDiff < inDiff
                ) {
                    picInSize = size
                    if (curDiff == 0f) break
                    inDiff = curDiff
                }
            }
            previewSize = picInSize
        }

        if (previewSize.width == 0 && previewSize.height == 0) {
            previewSize = optimalSize
        }
        surfaceView.setAspectRatio(previewSize)
        Logger.infoTag(TAG, "previewSize: ${previewSize.width},${previewSize.height}")
        // Divides the preview by a whole factor so the analysis reader stays near 480x360.
        // Example: 1280x720 gives 2.67 and 2.0, floor of the minimum is 2, so the reader is
        // 640x360. Previews below 480x360 give 0, which max raises to 1, so the reader uses the
        // full size.
        val widthScale = previewSize.width * 1.0 / 480
        val heightScale = previewSize.height * 1.0 / 360
        val scale = floor(min(widthScale, heightScale)).toInt()
        val maxScale = max(scale, 1)
        val width = previewSize.width / maxScale
        val height = previewSize.height / maxScale
        imageReader = ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2)
        imageReader.setOnImageAvailableListener(imageAvailableListener, imageReaderHandler)
        // Full-size reader for screenshots, handled on cameraHandler rather than on the analysis
        // thread.
        imageReaderScreenshot = ImageReader.newInstance(
            previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2
        )
        imageReaderScreenshot.setOnImageAvailableListener(mProcessingListener, cameraHandler)
    }

    /**
     * 创建预览(或录制)的 [CameraCaptureSession]
     */
    private fun setPreviewSession(hasMediaRecorder: Boolean) {
        val camera = camera ?: return
        try {
            val targets =
                mutableListOf(surfaceView.holder.surface, this@CameraHelper.imageReader.surface)
            if (!disableScreenshot) {
                targets.add(imageReaderScreenshot.surface)
            }
            if (hasMediaRecorder) {
                mMediaRecorder?.let {
                    targets.add(it.surface)
                }
            }
            // 创建预览需要的CaptureRequest.Builder
            val requestBuilder: CaptureRequest.Builder = if (hasMediaRecorder) {
                camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
            } else {
                camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            }

            // 设置预览人脸识别
            requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY)
            requestBuilder.set(
                CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE
            )
            requestBuilder.set(
                CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF
            )
            requestBuilder.addTarget(surfaceView.holder.surface)
            requestBuilder.addTarget(this@CameraHelper.imageReader.surface)
            if (hasMediaRecorder) {
                mMediaRecorder?.let {
                    requestBuilder.addTarget(it.surface)
                }
            }
            request = requestBuilder.build()
            if (supportSurface.not()) {
                closeCamera()
                return
            }

            @Suppress("DEPRECATION") camera.createCaptureSession(
                targets, SessionStateCallback(camera, this, hasMediaRecorder), cameraHandler
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the device and the recording flag so that onConfigured can start the repeating request
     * and then, if recording, start the recorder.
     */
    private class SessionStateCallback(
        private val camera: CameraDevice,
        private val cameraHelper: CameraHelper,
        private val hasMediaRecorder: Boolean,
    ) : CameraCaptureSession.StateCallback() {
        /**
         * Reports the failure through the listener but leaves the camera open and captureSession
         * unchanged.
         */
        override fun onConfigureFailed(session: CameraCaptureSession) {
            val e = RuntimeException("Camera ${camera.id} session configuration failed")
            Logger.error(e.message ?: "")
            cameraHelper.listener?.onCameraError(e)
        }

        /**
         * supportSurface is checked again because the surface can be destroyed while the session
         * is being configured. The recorder starts, and recording turns true, only after the
         * repeating request is in place, so frames reach the recorder from its first sample.
         */
        override fun onConfigured(session: CameraCaptureSession) {
            if (cameraHelper.supportSurface.not()) {
                cameraHelper.closeCamera()
                return
            }
            try {
                cameraHelper.captureSession = session
                cameraHelper.captureSession?.setRepeatingRequest(cameraHelper.request, null, cameraHelper.cameraHandler)
                if (hasMediaRecorder) {
                    Logger.infoTag(TAG, "开始录制视频")
                    cameraHelper.mMediaRecorder?.start()
                    cameraHelper.recording = true
                }
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Orientation hint example: sensorOrientation 90 with displayRotation 0 gives
     * portraitSurfaceRotation[0], which is 90. Sensor 270 gives landscapeSurfaceRotation[0], which
     * is 270. Bit rate is 1024*1024 bits per second at 30 fps, and the video size equals
     * previewSize.
     */
    private fun prepareMediaRecorder() {
        // Each segment gets its own file, indexed by its place in segmentPaths. Segments are merged in stopRecording.
        currPath = VideoFileHelper.createVideoFile(context, segmentPaths.size.toLong()).absolutePath

        val videoWidth = previewSize.width
        val videoHeight = previewSize.height
        mMediaRecorder = MediaRecorder().apply {
            setOutputFile(currPath)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setVideoEncodingBitRate(1024 * 1024)
            setVideoFrameRate(30)
            setVideoSize(videoWidth, videoHeight)
            when (sensorOrientation) {
                90 -> setOrientationHint(portraitSurfaceRotation[displayRotation])
                270 -> setOrientationHint(landscapeSurfaceRotation[displayRotation])
            }
            try {
                // A failed prepare is logged and the recorder released without being assigned.
                prepare()
            } catch (e: Throwable) {
                e.printStackTrace()
                release()
                return
            }
        }
    }

    /**
     * openCameraIfNeed only posts the open, so supportSurface is already true by the time onOpened
     * and the session callbacks check it.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger.infoTag(TAG, "surfaceCreated")
        openCameraIfNeed()
        supportSurface = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    /**
     * Only clears the flag. The camera stays open until a session build or onConfigured sees the
     * flag and calls closeCamera.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger.infoTag(TAG, "surfaceDestroyed")
        supportSurface = false
    }

    /**
     * 图像相对屏幕的旋转角度
     */
    val imageRotation: Int
        get() {
            // Example: sensorOrientation 270 and displayRotation 0 give surfaceRotation 90, so
            // (270 + 90 + 270) % 360 = 270.
            val surfaceRotation = portraitSurfaceRotation[displayRotation]
            val orientation = (sensorOrientation + surfaceRotation + 270) % 360
            surfaceView.holder
            return orientation
        }

    @Suppress("DEPRECATION")
    fun drawOverlay(
        title: String, videoFileIndex: Int, startMale: Boolean, startFemale: Boolean,
        tongueTouchingRoofOfMouth: Boolean, face: Face?, eyeBlinking: Boolean,
        scale: Float, realImageSize: Size, mType: Int, bpm: Int?
    ) {
        // For mType 0 this only requests a new still capture, which arrives asynchronously. The
        // drawing below uses whatever frame bitmap holds now, from an earlier capture. Nothing is
        // drawn when no frame exists yet or face is null. mType above 0 draws stickers for that
        // gender and uses faceCaptureIndex instead of screenShotIndex.
        if (disableScreenshot) return
        if (mType == 0) {
            takePicture()
        }
        bitmap?.let { bitmap ->
            face?.let {
                // Draws on a mutable ARGB_8888 copy, so the shared bitmap stays unchanged for
                // later calls.
                val canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(canvasBitmap)
                val widthBitmap = bitmap.width
                val heightBitmap = bitmap.height
                val rectBitmap = Rect(0, 0, widthBitmap, heightBitmap)
                bitmapPaint.color = context.getColorCompat(R.color.bg_gray24_html)
                canvas.drawRect(rectBitmap, bitmapPaint)
                var index = if (mType > 0) faceCaptureIndex else screenShotIndex
                if (mType > 0) {
                    faceStickerHelper.setGender(mType)
                    faceStickerHelper.drawStickers(
                        canvas, realImageSize, previewSize,
                        RectF(it.boundingBox),
                        tongueTouchingRoofOfMouth,
                        startFemale, eyeBlinking, scale
                    )
                }

                // Screen offsets below are divided by areaScale to convert screen pixels into
                // bitmap pixels, since the frame is smaller than the screen by that ratio.
                Logger.debug("areaScale = $areaScale")
                if (index <= 3) {
                    // Setting color to 0 and then alpha leaves only the fade level, which
                    // drawBitmap uses. The logo fades from 255 to 63 over indexes 0 to 3 and is
                    // not drawn after that.
                    bitmapPaint.color = 0
                    bitmapPaint.alpha = when (index) {
                        0 -> 255
                        1 -> 191
                        2 -> 127
                        3 -> 63
                        else -> 0
                    }
                    canvas.drawBitmap(
                        videoLogoBitmap, null, RectF(
                            dipToPx(20f) / areaScale,
                            dipToPx(48f) / areaScale,
                            (dipToPx(20f) + videoLogoBitmap.width) / areaScale,
                            (dipToPx(48f) + videoLogoBitmap.height) / areaScale
                        ), bitmapPaint
                    )
                }

                canvas.drawBitmap(
                    appLogoBitmap, null, RectF(
                        bitmap.width - (appLogoBitmap.width + dipToPx(19f)) / areaScale,
                        dipToPx(35f) / areaScale,
                        bitmap.width - dipToPx(19f) / areaScale,
                        (dipToPx(35f) + appLogoBitmap.height) / areaScale
                    ), null
                )
                // The translate moves the origin near the right edge for the text block, and save
                // and restore keep it from shifting the draws that follow.
                canvas.save()
                canvas.translate(
                    bitmap.width - dipToPx(19f) / areaScale, dipToPx(57f) / areaScale
                )
                // Indexes 0 to 4 show the date, fading to 170 and then 85. From index 5 the title
                // shows instead, with alpha 255 at index 5, 85 at 6, 170 at 7 and 255 after that.
                if (index <= 4) {
                    staticTextPaint.textSize = spToPx(12f) / areaScale
                    staticTextPaint.alpha = when (index) {
                        0, 1, 2 -> 255
                        3 -> 170
                        4 -> 85
                        else -> 0
                    }
                    val dateText = DateUtils.formatDate(Date(), "yyyy.MM.dd")
                    @Suppress("DEPRECATION") val staticLayout = StaticLayout(
                        dateText,
                        staticTextPaint,
                        staticTextPaint.measureText(dateText).toInt(),
                        Layout.Alignment.ALIGN_NORMAL,
                        1f, 0f, false
                    )
                    staticLayout.draw(canvas)
                } else {
                    staticTextPaint.textSize = spToPx(12f) / areaScale
                    staticTextPaint.alpha = when (index) {
                        6 -> 85
                        7 -> 170
                        else -> 255
                    }
                    @Suppress("DEPRECATION") val staticLayout = StaticLayout(
                        title, staticTextPaint, (dipToPx(194f) / areaScale).toInt(),
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false
                    )
                    staticLayout.draw(canvas)
                }
                canvas.restore()
                // The heart-rate icon and beat count are drawn only when bpm is non-null.
                bpm?.also {
                    canvas.drawBitmap(
                        heartRateBitmap, null, RectF(
                            dipToPx(30f) / areaScale,
                            dipToPx(35f) / areaScale,
                            (dipToPx(30f) + heartRateBitmap.width) / areaScale,
                            (dipToPx(35f) + heartRateBitmap.height) / areaScale
                        ), null
                    )
                    textPaint.textAlign = Paint.Align.LEFT
                    textPaint.textSize = spToPx(16f) / areaScale
                    textPaint.alpha = 255
                    canvas.drawText(
                        context.getString(R.string.lazy_beats_count, it.toString()),
                        (dipToPx(30f) + heartRateBitmap.width + dipToPx(5f)) / areaScale,
                        (dipToPx(35f) + heartRateBitmap.height - dipToPx(4f)) / areaScale,
                        textPaint
                    )
                }
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = spToPx(12f) / areaScale
                textPaint.alpha = 255
                canvas.drawText(
                    context.getString(R.string.lazy_current_time),
                    dipToPx(54f) / areaScale,
                    bitmap.height - dipToPx(54f) / areaScale,
                    textPaint
                )
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = spToPx(24f) / areaScale
                textPaint.alpha = 255
                canvas.drawText(
                    DateUtils.formatDate(Date(), "HH:mm:ss"),
                    dipToPx(52f) / areaScale,
                    bitmap.height - dipToPx(21f) / areaScale,
                    textPaint
                )
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = spToPx(12f) / areaScale
                textPaint.alpha = 255
                canvas.drawText(
                    context.getString(R.string.lazy_avatars_gender),
                    dipToPx(187f) / areaScale,
                    bitmap.height - dipToPx(54f) / areaScale,
                    textPaint
                )
                textPaint.textAlign = Paint.Align.LEFT
                textPaint.textSize = spToPx(20f) / areaScale
                textPaint.alpha = 255
                // Both flags true shows both labels, one flag true shows its label, and neither
                // shows "--".
                if (startMale && startFemale) {
                    canvas.drawText(
                        context.getString(R.string.lazy_girl) + " " + context.getString(R.string.lazy_boy),
                        dipToPx(187f) / areaScale,
                        bitmap.height - dipToPx(21f) / areaScale,
                        textPaint
                    )
                } else if (startMale || startFemale) {
                    canvas.drawText(
                        if (startMale) context.getString(R.string.lazy_boy)
                        else context.getString(R.string.lazy_girl),
                        dipToPx(187f) / areaScale,
                        bitmap.height - dipToPx(21f) / areaScale,
                        textPaint
                    )
                } else {
                    canvas.drawText(
                        "--", dipToPx(187f) / areaScale,
                        bitmap.height - dipToPx(21f) / areaScale, textPaint
                    )
                }
                // Files go under screenshotCache/videoFileIndex/mType in the app's external files
                // directory.
                val path: String =
                    "${context.getExternalFilesDir("screenshotCache")?.absolutePath}" + File.separator + videoFileIndex + File.separator + mType
                // Post-increment, so index keeps the value used for drawing. Files are named
                // screenshot_0.jpg, screenshot_1.jpg and so on, saved at quality 80.
                index = if (mType > 0) faceCaptureIndex++ else screenShotIndex++
                val saveBitmap = Tools.saveBitmapToFile(
                    canvasBitmap, File(path, "screenshot_$index.jpg"), 80
                )

                // Each slot records the directory of the first successful save for its type, slot
                // 0 for mType 0 and slot 1 for mType above 0, and is not overwritten while
                // non-empty.
                if (saveBitmap) {
                    if (mType == 0 && screenshotPath[0].isEmpty()) {
                        screenshotPath[0] = path
                    } else if (mType > 0 && screenshotPath[1].isEmpty()) {
                        screenshotPath[1] = path
                    }
                }
                canvasBitmap.recycle()
            }
        }
    }

    /**
     * Builds a MediaStore video row for the file: its name as title and display name, the mp4 MIME
     * type, one timestamp for taken, modified and added, its absolute path and its current length.
     */
    private fun getfilepath(file: File, timeInMillis: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, file.name)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATE_TAKEN, timeInMillis)
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timeInMillis)
        values.put(MediaStore.Video.Media.DATE_ADDED, timeInMillis)
        values.put(MediaStore.Video.Media.DATA, file.absolutePath)
        values.put(MediaStore.Video.Media.SIZE, file.length())

        return values
    }

    /**
     * A null or empty path reports completion at once. Otherwise a row is inserted and the shared
     * scanner connects. On connect it scans scanPath, and on completion it disconnects and calls
     * onVideoScanFinish, so each scan reconnects the same connection.
     */
    fun scanVideo(path: String?) {
        if (path.isNullOrEmpty()) {
            listener?.onVideoScanFinish()
            return
        }
        val file = File(path)
        val resolver: ContentResolver = context.contentResolver
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getfilepath(file, System.currentTimeMillis()))
        scanPath = path
        if (mediaScannerConnection == null) {
            mediaScannerConnection =
                MediaScannerConnection(context, object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                        Logger.infoTag(TAG, "onMediaScannerConnected")
                        mediaScannerConnection?.scanFile(scanPath, "video/*")
                    }

                    override fun onScanCompleted(path: String, uri: Uri) {
                        Logger.info("scanner completed, path = $path, uri = $uri")
                        mediaScannerConnection?.disconnect()
                        listener?.onVideoScanFinish()
                    }
                })
        }
        mediaScannerConnection?.connect()
    }

    private var faceCaptureIndex = 0
    val screenshotPath = arrayOf("", "")
    private val faceStickerHelper by lazy { FaceStickerHelper(context) }

    /**
     * 打开相机
     */
    fun openCamera() {
        if (cameraOpen) return
        if (camera == null) {
            // 打开摄像头
            openCameraIfNeed()
        }
    }

    /**
     * 开始录制
     */
    fun startRecording() {
        if (recording) {
            return
        }
        releaseCaptureSession()
        Logger.warnTag(TAG, "开始录制")
        prepareMediaRecorder()
        setPreviewSession(mMediaRecorder != null)
    }

    /**
     * Stops the repeating request, aborts in-flight captures and closes the session before a new
     * one is created for recording or preview.
     */
    private fun releaseCaptureSession() {
        try {
            captureSession?.let {
                it.stopRepeating()
                it.abortCaptures()
                it.close()
            }
            captureSession = null
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * 停止录制
     *
     * @param mustGoodRecord 停止后是否重新开启预览
     */
    fun stopRecording(currentLazyTime: Long, mustGoodRecord: Boolean) {
        // Nothing happens unless a recorder exists and its session has started.
        if (mMediaRecorder == null || !recording) {
            return
        }
        releaseCaptureSession()
        Logger.infoTag(TAG, "停止录制视频")
        try {
            mMediaRecorder?.also { recorder ->
                recorder.stop()
                recorder.reset()
                recorder.release()
            }
            mMediaRecorder = null
            // Example: the first stop leaves [a] and does not merge. After the second, [a, b] is
            // merged on Schedulers.single into a file named from currentLazyTime, and the list
            // becomes [merged]. A segment c added during the merge is not in the snapshot, so it
            // remains, giving [merged, c]. The single scheduler runs merges one at a time.
            segmentPaths.add(currPath)
            if (segmentPaths.size > 1) {
                Single.create<Boolean> {
                    val file = VideoFileHelper.createVideoFile(context, currentLazyTime)
                    currPath = file.absolutePath
                    val parts = CopyOnWriteArrayList(segmentPaths)
                    Tools.mergeVideos(parts, currPath)
                    segmentPaths.removeAll(parts)
                    segmentPaths.add(0, currPath)
                    it.onSuccess(true)
                }.subscribeOn(Schedulers.single()).subscribe({ }, { e -> e.printStackTrace() })
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FileUtils.deleteFile(currPath)
        }
        // mustGoodRecord restarts a preview-only session. recording is cleared either way.
        if (mustGoodRecord) {
            setPreviewSession(false)
        }
        recording = false
    }

    /**
     * The full path runs only when both flags agree. It stops and closes the session, closes the
     * device and both readers and notifies the listener. The readers are recreated by
     * setupImageSize on the next open. Otherwise only the device is closed and cleared.
     */
    fun closeCamera() {
        if (cameraOpen && camera != null) {
            try {
                captureSession?.stopRepeating()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

            captureSession?.close()
            camera?.close()
            camera = null
            imageReader.close()
            imageReaderScreenshot.close()
            Logger.errorTag(TAG, "关闭摄像头")
            listener?.onCameraClosed()
            cameraOpen = false
        }else{
            cameraOpen = false
            camera?.close()
            camera = null
        }

    }

    /**
     * 拍照
     */
    private fun takePicture() {
        val cameraDevice = camera ?: return

        if (!disableScreenshot) {
            val requestBuilder = cameraDevice.run {
                createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            }
            requestBuilder.addTarget(surfaceView.holder.surface)
            requestBuilder.addTarget(imageReaderScreenshot.surface)
            requestBuilder.set(
                CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            )
            requestBuilder.set(
                CaptureRequest.JPEG_ORIENTATION, imageRotation
            )

            captureSession?.capture(requestBuilder.build(), null, cameraHandler)
        }
    }

    companion object {
        private val TAG: String = CameraHelper::class.java.simpleName

    }

    /**
     * context and surfaceView must be assigned before build, since reading an unset lateinit
     * throws. displayRotation defaults to 0 and listener to null.
     */
    class Builder {
        lateinit var context: Context
        lateinit var surfaceView: AutoFitSurfaceView
        var displayRotation = 0
        var listener: ICameraListener? = null

        fun build(): CameraHelper {
            return CameraHelper(this)
        }
    }

    /**
     * 构造函数
     */
    constructor(builder: Builder) : this(
        builder.context, builder.surfaceView, builder.displayRotation, builder.listener
    )
}
