package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ImageReader
import android.os.Build
import android.util.Size
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.isNumeric
import com.evnotra.mindfulness.ui.meditation.dialog.CourseGuideListDialog
import com.evnotra.mindfulness.ui.meditation.dialog.MeditationSettingsDialog
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import app.databinding.GuideOverlayBinding
import app.helper.FileUtils2
import imaging.BitmapConverter
import io.reactivex.disposables.Disposable
import java.io.File

class NewBeginMeditationActivity :
    BaseViewBindingActivity<GuideOverlayBinding>(), IPlayerStateChanged, IPlayerEventListener, ITimingListener, ICameraListener {

    private var userInfo: UserInfo? = null
    private val secondsPerMinute = 60
    private var elapsedMillis: Long = 0
    private var elapsedCount: Int = 0

    private var needsReload = false
    private val maxRetryCount = 30

    private var detectedFace: Face? = null
    private var beginPrompted = false
    private var startedWithoutCamera = false
    private var isForeground = false
    private var isCountingDown = false
    private var countdownEnabled = false
    private var countdownDisposable: Disposable? = null
    private var courseTitle: String? = null

    private var bellInterval: Int? = null
    private var cameraHelper: CameraHelper? = null
    private var cameraOpened = false
    private var cameraReady = false
    private var hasCamera = false
    private var hasVideo = false
    private var hasPrompted = false
    private var isCameraMode = false
    private var faceLost = false
    private var completed = false
    private var autoStart = false
    private var isVoicePromptEnabled = false
    private var webMeditation: WebMeditationEntity? = null
    private var newbieConfig: GuideConfigEntity? = null
    /**
     * onDestroy reads this, so handleIntent or a settings result must assign it before the
     * activity is destroyed.
     */
    private lateinit var defaultGuideConfig: GuideConfigEntity
    private var meditationStatus = MeditationStatus.INITIAL
    private var currentGuideTitle = ""
    private var faceStickerId: Int = 0
    private var settingsDialog: MeditationSettingsDialog? = null
    private var courseGuideDialog: CourseGuideListDialog? = null
    private var faceDetectionResults: List<GuideLanguageAndBgmEntity.GuideLanguage>? = null
    private var currentGuideId: Int = 0

    /**
     * Ends the session: stops timers and heart rate, then reports it. Short sessions are
     * discarded; longer ones go to the finish flow.
     */
    private fun finishMeditation2() {
        stopMeditationTimers()
        if (cameraReady) {
            getHeartRateProcess().stop()
        }
        reportMeditationSession(true)

        // elapsedMillis counts timing ticks, so this branch covers sessions under 60 ticks. Their
        // video and screenshot folder are deleted and the screen closes without the finish flow.
        if (elapsedMillis < secondsPerMinute) {
            val videoPath = cameraHelper?.getVideoPath() ?: ""
            if (hasVideo && videoPath.isNotEmpty()) {
                FileUtils2.deleteFile(videoPath)
            }
            val folder = getExternalFilesDir("screenshotCache")?.absolutePath + File.separator + elapsedCount + File.separator
            FileUtils2.deleteRecursively(folder)
            FileUtils2.deleteFile(folder)
            faceLost = false
            releaseResources()
            finish()
        } else {
            if (isCameraMode) {
                PrefsUtil.setShowNewbieGuideLanguage()
            }
            cameraHelper?.setVideoPath(cameraHelper?.getVideoPath())
            // Finishing waits while a recorded video has not been scanned yet. onVideoScanFinish
            // sets hasPrompted and hands over to onVideoReady on the UI thread.
            if (hasVideo && !hasPrompted) {
                createLoadingDialog().show()
                return
            }
            finishMeditation()
        }
    }

    private fun refreshGuideLanguage() {
        // The camera is turned off when a guide title is set that is not the first timer type
        // name, unless camera settings are shown.
        if (!isCameraSettingsShown() && currentGuideTitle.isNotEmpty() && !GuideConfigHelper.getTimerTypeNames().first().contentEquals(currentGuideTitle)) {
            hasCamera = false
        }
        updateViewState()
    }

    private fun showMeditationHelpDialog() {
        countdownEnabled = true
        val dialog = MeditationHelpDialogFragment.newInstance()
        dialog.setOnKnown { dontRemind ->
            eyesClosed = false
            setMeditationStatus(MeditationStatus.INITIAL)

            // -1 means no guide is waiting for its voice prompt.
            if (pendingGuideId != -1) {
                callPlayVoicePrompt(pendingGuideId)
            }
            if (PrefsUtil.isPermissionDeniedNeverAsk()) {
                if (dontRemind) {
                    onMeditationHelpKnown()
                }
            } else {
                startPendingMeditation()
            }

            countdownEnabled = false
            PrefsUtil.setMeditationHelpShown(true)
        }
        Tools.replaceDialogFragment(supportFragmentManager, dialog, MeditationHelpDialogFragment::class.java.simpleName)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        val timerType = intent.getStringExtra("key_timer_type")
        currentGuideTitle = timerType ?: ""

        val webData = intent.getSerializableExtra("key_web_meditation_data") as WebMeditationEntity?
        webMeditation = webData
        // A camera value of 1 turns the camera on and other positive values turn it off. Zero or
        // below keeps the current setting.
        if (webData != null && webData.camera > 0) {
            hasCamera = webData.camera == 1
            PrefsUtil.setMeditationAssistantStatus(hasCamera)
        }

        // Later sources overwrite earlier ones: the web data, then the guide config, then the
        // newbie config.
        val guideCfg = this.getGuideConfigLazy()
        if (guideCfg != null) {
            bellInterval = guideCfg.courseId
            defaultGuideConfig = guideCfg
            hasCamera = guideCfg.isOpenCamera()
        }

        val homeMeditation = this.getHomeMeditation()
        if (homeMeditation != null) {
            autoStart = true
            // The newbie guide entry is replaced by the newbie guide config
            if (homeMeditation.type == 0 && homeMeditation.id == -3) {
                newbieConfig = GuideConfigHelper.createNewbieGuideConfig()
                defaultGuideConfig = newbieConfig!!
                hasCamera = newbieConfig!!.isOpenCamera()
                autoStart = false
            }
        }

        if (intent.getBooleanExtra("key_is_show_setting_dialog", false)) {
            autoStart = true
        }
    }

    fun restartIfMeditating() {
        if (beginPrompted) {
            resetPromptBoxIfWaiting()
        }
    }

    /**
     * Resumes from the prompt box only when the camera is off, and records that the session
     * started without it.
     */
    fun startIfReady() {
        if (beginPrompted && !hasCamera) {
            resetPromptBoxIfWaiting()
            startedWithoutCamera = true
        }
    }

    override fun doBusiness() {
        initPrefsDefaults()
        checkHuaweiHealth()
        initClickListeners()
        initBgmPlayer()
        applyGuideConfig()
        initViews()
        applyVolumes()
        initPlayer()
        initCamera()
        loadBackground()
        registerListeners()
        refreshGuideLanguage()
        initMeditateDuration()
        initMeditateTime()
        resetPromptBox()
        initGuideState()
        loadCourse()

        // Without the camera, and with camera settings shown, the start button is pressed
        // automatically after 500 ms.
        if (!hasCamera && isCameraSettingsShown()) {
            binding.imageClose.postDelayed({ performStartClick() }, 500)
        }
    }

    override fun onVideoScanFinish() {
        hasPrompted = true
        runOnUiThread { onVideoReady() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                30 -> {
                    faceStickerId = FaceStickerHelper.getDefaultStickerId()
                    val enabled = PrefsUtil.isMeditationAssistantStatus()
                    if (hasCamera != enabled) {
                        hasCamera = enabled
                        if (completed) {
                            reportMeditationSession(true)
                            completed = false
                        }
                        // Cleared here so this request code does not also refresh the face status
                        // text below.
                        needsReload = false
                        updateViewState()
                    }
                    refreshIntelligentServiceTip()
                }

                10 -> {
                    isVoicePromptEnabled = true
                    defaultGuideConfig = PrefsUtil.getOrCreateGuideConfigEntity()
                    initMeditateDuration()
                    initMeditateTime()
                    settingsDialog?.applyCustomDuration()
                }

                20 -> {
                    loadPrefsConfig()
                    // This triggers the face status refresh below.
                    needsReload = true
                }
            }
        }
        // This runs for every result, including cancelled ones.
        if (needsReload) {
            updateFaceStatusText()
            needsReload = false
        }
    }

    override fun onTiming(timingCount: Long) {
        elapsedMillis++
        if (timingCount == 1L || elapsedMillis % secondsPerMinute == 0L) {
            toggleMeditateTime(false, elapsedMillis / secondsPerMinute)
        }
        // In auto-play without the camera, finishMeditation2 runs at every whole minute.
        if (elapsedMillis % secondsPerMinute == 0L && !hasCamera && isAutoPlay()) {
            finishMeditation2()
        }
        // A screenshot is taken every 30 ticks (ticks 30, 60, 90 …).
        if (elapsedMillis % maxRetryCount == 0L) {
            saveScreenShot()
        }
        Logger.info("meditateTime: $elapsedMillis")
        updateElapsedTime()
        updateProgressBar()
        updateMeditateTime(elapsedMillis)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem) {
        val id = mediaItem.mediaId
        // Media ids that are not numeric are not guide ids and are ignored.
        if (!id.isNumeric()) {
            return
        }
        val guideId = id.toInt()
        currentGuideId = guideId

        courseGuideDialog?.selectGuide(guideId)
        // This throws if faceDetectionResults is still null when a numeric media id arrives. An id
        // not in the list falls back to the generic title.
        val name = faceDetectionResults!!
            .firstOrNull { it.id == guideId }?.guideName ?: getString(R.string.mindfulness_meditation)
        courseTitle = name
        binding.timeText.text = courseTitle
    }

    override fun onPlayerStateChange(playState: Int) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onPlayerError(error: PlaybackException) {}

    /**
     * The back key is swallowed, because super is not called.
     */
    override fun onBackPressed() {}

    override fun onCameraError(e: Exception) {
        cameraOpened = false
        e.printStackTrace()
    }

    /**
     * cameraReady stays true after the camera closes. Heart-rate stops check it so they only run
     * after a first open.
     */
    override fun onCameraOpen() {
        cameraOpened = true
        Logger.info("onCameraOpen")
        cameraReady = true
        if (hasCamera) {
            getHeartRateProcess().start({ entity ->
                if (isRecordingHeartRate() && entity != null) {
                    getHeartRateList().add(entity)
                }
            })
        }
    }

    override fun onCameraClosed() {
        cameraOpened = false
        Logger.info("onCameraClosed")
        if (hasCamera && cameraReady) {
            getHeartRateProcess().stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifications are restored when the config had Do Not Disturb on. setInterruptionFilter
        // needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && defaultGuideConfig.isOpenDoNotDisturb()) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        }
        releaseResources()
    }

    override fun onPause() {
        isForeground = false
        // All pause handling below applies only in camera mode. A running countdown is cancelled
        // and the buttons it disabled are re-enabled.
        if (hasCamera) {
            if (beginPrompted) {
                meditationStatus = MeditationStatus.INITIAL
                updatePromptBox(PromptBoxStatus.PAUSE_LOSING_FACE)
            }
            if (isCountingDown) {
                binding.countdownText.text = ""
                binding.countdownTipText.text = ""
                countdownDisposable?.dispose()
                binding.imageClose.isEnabled = true
                binding.settingsButton.isEnabled = true
                binding.guideButton.isEnabled = true
                isCountingDown = false
            }
            cameraHelper?.closeCamera()
            if (faceLost) {
                binding.cameraContainer.visibility = View.GONE
            }
            stopCameraTimer()
            if (cameraReady) {
                getHeartRateProcess().stop()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // Restoring the heart-rate view waits 100 ms after resume.
        binding.cameraContainer.postDelayed({ restoreHeartRateView() }, 100)
    }

    private var fpsStartTime: Long = 0
    private var frameCount = 0

    override fun getLayoutId(): Int = R.layout.guide_overlay

    override fun onImageAvailableListener(reader: ImageReader, previewSize: Size) {
        // While fpsStartTime is non-negative (it starts at 0), frames only feed the frame-rate
        // measurement and are discarded. Every acquired image is closed, or the ImageReader runs
        // out of buffers and stops delivering frames.
        if (fpsStartTime >= 0) {
            updateFrameRate()
            val image = reader.acquireLatestImage()
            image?.close()
            return
        }
        try {
            // Only every fourth frame is analysed while the camera is open; the others are dropped
            if (cameraOpened && frameCount++ % 4 == 0) {
                // Resetting to 1 rather than 0 keeps the next three frames skipped and stops the
                // counter from growing without bound. Starting from 0, frames 1, 5, 9 … are the
                // ones analysed.
                frameCount = 1
                val imageObj = reader.acquireLatestImage()
                if (imageObj != null) {
                    // 270 is the rotation used when there is no camera helper.
                    val inputImage = InputImage.fromMediaImage(imageObj, cameraHelper?.getRotation() ?: 270)
                    val bitmap = BitmapConverter.getInstance().convertToUpRightBitmap(inputImage)
                    // The image is closed once it has become a bitmap, so its buffer returns to
                    // the reader before the slower face work runs.
                    imageObj.close()
                    // This scale flips the bitmap horizontally before face processing and drawing.
                    matrix.setScale(-1.0f, 1.0f)
                    val mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    // The previous face's bounding box is passed along with the new frame.
                    processFaceFrame(mirrored, detectedFace?.boundingBox)
                    drawFaceOverlay(mirrored)
                }
            } else {
                val img = reader.acquireLatestImage()
                img?.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun launch(
            ctx: Context?,
            data: WebMeditationEntity? = null,
            isSelectDurationEnable: Boolean = true,
            isConfigFromWeb: Boolean = false,
            guideConfig: GuideConfigEntity? = null,
            homeMeditationConfig: HomeMeditationEntity? = null,
            timerType: String? = null,
            isShowSettingDialog: Boolean = false
        ) {
            // A null context makes launch a no-op.
            ctx ?: return
            val intent = Intent(ctx, NewBeginMeditationActivity::class.java)
            intent.putExtra("key_web_meditation_data", data)
            intent.putExtra("isSelectDurationEnable", isSelectDurationEnable)
            intent.putExtra("key_is_config_from_web", isConfigFromWeb)
            intent.putExtra("key_quick_start_config", guideConfig)
            intent.putExtra("key_home_meditation_config", homeMeditationConfig)
            intent.putExtra("key_timer_type", timerType)
            intent.putExtra("key_is_show_setting_dialog", isShowSettingDialog)
            ctx.startActivity(intent)
        }
    }

    /**
     * BEFORE_ states apply until the session begins and AFTER_ states apply once it is running.
     */
    enum class MeditationStatus {
        INITIAL,
        BEFORE_BEGIN_LOSING_FACE,
        BEFORE_BEGIN_FACE_CLOSE_EYES,
        BEFORE_BEGIN_FACE_OPEN_EYES_FAR,
        BEFORE_BEGIN_FACE_OPEN_EYES_NEAR,
        AFTER_BEGIN_LOSING_FACE,
        AFTER_BEGIN_FACE_OPEN_EYES,
        AFTER_BEGIN_FACE_CLOSE_EYES
    }
}
