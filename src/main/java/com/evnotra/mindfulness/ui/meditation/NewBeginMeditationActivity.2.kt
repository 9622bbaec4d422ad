package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Size
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.ui.meditation.dialog.CourseGuideListDialog
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.tbruyelle.rxpermissions2.RxPermissions
import app.databinding.GuideOverlayBinding
import app.helper.DateUtils2

class NewBeginMeditationActivity : BaseViewBindingActivity<GuideOverlayBinding>(),
    IPlayerStateChanged,
    IPlayerEventListener, ITimingListener, ICameraListener {

    private var bgmPlaying: Boolean = false

    private var currentGuideIndex = 0

    private var countdownSeconds: Int = 0
    private var beginTime3 = 0L


    private var lastPromptTime = 0L

    private var faceLost: Boolean = false


    private var previewSize: Size? = null

    private var faceTrackingActive = false

    private var faceScore = 0f

    private var eyesOpen = false

    private var frameCount = 0

    private var fpsStartTime = 0L

    private var hasGuideText = false


    private var beginPrompted = false

    private var bgmEnabled = false

    private var selectedGuideLanguage: GuideLanguageAndBgmEntity.GuideLanguage? = null

    private var controlsVisible = false

    private var webMeditation: WebMeditationEntity? = null

    private var courseGuideListDialog: CourseGuideListDialog? = null

    /**
     * Face and eye states of the user before and after the meditation begins.
     */
    enum class MeditationStatus {
        INITIAL,
        BEFORE_BEGIN_LOSING_FACE,
        BEFORE_BEGIN_FACE_CLOSE_EYES,
        BEFORE_BEGIN_FACE_OPEN_EYES_FAR,
        BEFORE_BEGIN_FACE_OPEN_EYES_NEAR,
        AFTER_BEGIN_LOSING_FACE,
        AFTER_BEGIN_FACE_OPEN_EYES,
        AFTER_BEGIN_FACE_CLOSE_EYES,

    }

    companion object {
        internal const val IS_CONFIG_LOAD_FROM_WEB = "key_is_config_from_web"
    }

    private var guideConfig: GuideConfigEntity? = null

    private var completed = false

    private var guideStarted = false
    private var playbackStarted = false

    private var isBgmEnabled = false

    private var isVoicePromptEnabled = false

    private val homeMeditationConfig by lazy {
        intent.getSerializableExtra("key_home_meditation_config") as HomeMeditationEntity?
    }

    /**
     * The quick-start config comes only from the intent, and its presence alone makes this a quick
     * start.
     */
    private val quickStartConfig by lazy {
        intent.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
    }

    private val isQuickStart by lazy {
        quickStartConfig != null
    }

    /**
     * Values from the quick-start config win over the saved prefs. Each is read lazily, once per
     * activity instance.
     */
    private val volumeConfigMap by
        lazy {
            quickStartConfig?.volumeConfigMap ?: PrefsUtil.getVolumeConfigMap()
        }

    private val guideLanguagePlayer by lazy {
        createGuideLanguagePlayer()
    }

    private val voicePromptPlayer by lazy {
        createVoicePromptPlayer()
    }

    private val musicPlayerManager by
        lazy {
            createMusicPlayerManager()
        }


    private val faceListeners = ArrayList<Any>()

    private val playerEventListeners = ArrayList<Any>()

    private val timingListeners = ArrayList<Any>()

    private val promptToneConfig: PromptToneConfig? by
        lazy { quickStartConfig?.promptToneConfig ?: PrefsUtil.getPromptToneConfig() }

    private val cyclicSoundStatus: Boolean by
        lazy { quickStartConfig?.cyclicSoundStatus ?: PrefsUtil.isCyclicSoundStatus() }

    private val cyclicSoundConfig: CyclicSoundConfig? by
        lazy {
            quickStartConfig?.cyclicSoundConfig ?: PrefsUtil.getCyclicSoundConfig()
        }


    private val cyclicSoundMode: Int by
        lazy {
            quickStartConfig?.cyclicSoundMode ?: PrefsUtil.getLoopSoundMode()
        }

    private val cyclicSoundCustomizeConfig by
        lazy {
            quickStartConfig?.cyclicSoundCustomizeConfig ?: PrefsUtil.getLoopToneCustomIntervalDate()
        }


    private var faceWidth = -1


    private var chosenVoiceIndex: Int = 5


    private var beatCount = 1

    private var courseTitle: String = ""

    private val reviewDatas by
        lazy {
            createReviewDatas()
        }

    /**
     * This is read from prefs once, when the activity is constructed.
     */
    private var defaultGuideConfig = PrefsUtil.getGuideConfigEntity()

    private val voicePromptUrls by
        lazy {
            createVoicePromptUrls()
        }

    private var faceTracked = true

    private var eyeTracked = true

    private var hasCamera = PrefsUtil.isVisitor()
    private var hasVideo: Boolean = PrefsUtil.isRecordStatus()
    private var isScreenKeepOn = true
    private var isSoundEnabled = PrefsUtil.isMeditationOpenReadyVoice()
    private var endPromptDone = PrefsUtil.isMeditationOpenPauseVoice()
    private val autoStopAfterCountdown by lazy { createAutoStopAfterCountdown() }
    /**
     * 80 * 27 * 40 = 86400.
     */
    private val faceMinSize = 80 * 27 * 40

    private val secondsPerMinute = 60
    private val maxRetryCount = 3
    private var defaultDurationMillis: Long = 60 * 15L
    private var angleX = 1.0f
    private var angleY = 1.0f
    private var angleZ = 0.1f


    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    private val faceHistoryList = ArrayList<Any>()

    /**
     * Maps each requested permission to its explanation text. The storage entries are added only
     * when needStoragePermission is true.
     */
    private val permissionsMap by lazy {
        val map = HashMap<String?, String?>()
        map[Manifest.permission.CAMERA] = getString(R.string.permission_tips_01)
        if (needStoragePermission) {
            map[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
                getString(R.string.permission_tips_04)
            map[Manifest.permission.READ_EXTERNAL_STORAGE] =
                getString(R.string.permission_tips_04)
        }
        map
    }

    private var faceVisibleFlag = true

    private val countdownRunnable = Runnable {
        allowBeginMeditation(true)
    }

    private var isActivityVisible = true
    private var promptBoxStatus = PromptBoxStatus.HIDE
    private val loadingDialog by lazy {
        DialogHelper.createLoadingDialog(this)
    }

    private val eventListeners = ArrayList<Any>()

    private var currentStep = -1

    private val meditationText by lazy { getString(R.string.audio_failed_to_get_client) }

    /**
     * The two status fields start from different values: BEFORE_BEGIN_LOSING_FACE here and INITIAL
     * below.
     */
    private var currentStatus = MeditationStatus.BEFORE_BEGIN_LOSING_FACE

    private var meditationStatus = MeditationStatus.INITIAL

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val tipAlphaAnim by
        lazy {
            createTipAlphaAnim()
        }

    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

    private val isConfigFromWeb by lazy {
        intent.getBooleanExtra(IS_CONFIG_LOAD_FROM_WEB, false)
    }

    private var faceStickerId: Int = FaceStickerHelper.defaultStickerId()

    private var faceDetectionInterval: Int = 2


    private val bgmListeners = ArrayList<Any>()

    private val cameraHeartRateProcess by lazy { createCameraHeartRateProcess() }

    private val cameraListeners: ArrayList<Any> = ArrayList()

    private val huaweiAuthManager by lazy { createHuaweiAuthManager() }

    private var guideReady = true

    private var currentGuideTitle = ""

    private val onPlayingModeChangeAction: (Int) -> Unit = { mode ->
        playingMode = mode
        callSetGuideList(guideMusicIndex, false)
    }

    /**
     * Updates the shown title and the index, then refreshes the guide list. The guide is replayed
     * only while meditating.
     */
    private val onGuideMusicChange:
            (Int, String) -> Unit =
        { index, guideTitle ->
            currentGuideTitle = guideTitle
            binding!!.tvGuideTitle.text = currentGuideTitle
            guideMusicIndex = index
            callSetGuideList(index, true)
            if (isMeditating) {
                replayGuide()
            }
        }


    /**
     * The prompt is hidden and the jump flag set only while meditating, but onLeavePage runs in
     * every case.
     */
    private val onJumpOtherPage: () -> Unit = {
        if (isMeditating) {
            updatePromptBox(PromptBoxStatus.HIDE)
            isJumpedToOtherPage = true
        }
        onLeavePage()
    }

    private val audioDao by lazy { createAudioDao() }

    private val faceCheckTask: Runnable =
        Runnable { startMeditationAnimation() }

    private var cameraReady = true

    private var isFaceLost = true

    private val faceDataProcess by
        lazy {
            createFaceDataProcess()
        }

    private val screenshotMatrix by lazy {
        createScreenshotMatrix()
    }

    private var batteryLevelCheckInterval = 1

    private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    if (isMeditating) {
                        // The screen-off moment and progress are recorded only while meditating,
                        // and screen-on uses them only if screenOffTime is non-zero.
                        screenOffTime = DateUtils2.currentUnixSecondsInt()
                        elapsedBeforeScreenOff = elapsedSeconds
                        timerProgressBeforeScreenOff = timerProgress
                        // With face detection on, the status is reset to INITIAL and the pause
                        // prompt is shown. Any running tip countdown is cleared and its disposable
                        // disposed, so it cannot update the tip later.
                        if (isFaceDetectionEnabled) {
                            changeMeditationStatus(MeditationStatus.INITIAL)
                            updatePromptBox(PromptBoxStatus.PAUSE_OPEN_EYES)
                            if (isTipCountdownRunning) {
                                binding!!.tvTip.text = ""
                                binding!!.tvTipCountdown.text = ""
                                tipCountdownDisposable?.dispose()
                                isTipCountdownRunning = false
                            }

                        }
                    }
                }

                Intent.ACTION_SCREEN_ON -> {
                    if (isMeditating && screenOffTime != 0) {
                        screenOffDuration = DateUtils2.currentUnixSecondsInt() - screenOffTime
                        // Both terms are in seconds, taken from currentUnixSecondsInt. Example:
                        // 300 s elapsed before screen off plus 200 s with the screen off gives
                        // 500.
                        val simulatedMills = (screenOffDuration + elapsedBeforeScreenOff).toLong()
                        if (!isCountdownFinished) {
                            // The countdown ran out while the screen was off, so the session is
                            // finished at once instead of resuming.
                            if (timerProgressBeforeScreenOff + screenOffDuration > timerDuration) {
                                isCountdownFinished = true
                                timerProgress = timerDuration
                                finishMeditation(false, elapsedSeconds)
                                countdownDisposable?.dispose()
                                meditationTimer.refresh()
                            } else {
                                // The countdown continues as if it had kept running while the
                                // screen was off.
                                timerProgress = timerProgressBeforeScreenOff + screenOffDuration
                                resumeCountdown()
                            }
                        } else {
                            meditationTimer.refresh()
                        }
                        // The estimate is accepted only up to 1.1 times the real time since the beginning
                        val threshold = ((DateUtils2.currentUnixSecondsInt() - beginTime) * 1.1).toInt()
                        // The estimate is applied only if it moves the elapsed time forward by at
                        // least one second and stays under the cap. Example: began 600 s ago, so
                        // the cap is 660, and 500 is accepted.
                        if (elapsedSeconds + 1 <= simulatedMills && simulatedMills <= threshold) {
                            elapsedSeconds = simulatedMills
                            binding!!.tvMeditationMinutes.text = (elapsedSeconds / secondsPerMinute).toString()
                        }

                        // Clearing this lets the guard above skip a second screen-on without a
                        // screen-off in between, so the off time is never counted twice.
                        screenOffTime = 0
                    }
                }

                Intent.ACTION_CLOSE_SYSTEM_DIALOGS -> {
                    // A missing reason becomes an empty string, which matches neither value, so
                    // meditation is not paused.
                    val reason = intent.getStringExtra("reason") ?: ""
                    if ("homekey".contentEquals(reason) || "recentapps".contentEquals(reason)) {
                        pauseMeditation()
                    }
                }

            }
        }
    }

    /**
     * Every handled state, whatever the step, resets currentStep to -1, so a later state change
     * does not repeat the step's handling.
     */
    private val playerStateListener = object : IPlayerStateChanged {

        override fun onPlayerStateChange(state: Int) {
            with(binding!!) {
                when (state) {
                    4 -> {
                        isReadyVoicePlaying = false
                        val version = currentStep
                        when (version) {
                            // For step 0, a detected face triggers the face-state handler with 1.
                            // Otherwise only the tip is shown.
                            0 -> {
                                currentStep = -1
                                if (isFaceDetected()) {
                                    onFaceStateChanged(1)
                                } else {
                                    binding!!.tvTip.visibility = View.VISIBLE
                                }
                            }

                            1 -> {
                                tvTip.visibility = View.VISIBLE
                                currentStep = -1
                                var statusText = getString(R.string.turn_off_headphones_and_close_eyes)
                                // In a course meditation, the meditationText part of the tip is
                                // replaced with the course name from defaultGuideConfig.
                                if (isCourseMeditation) {
                                    statusText = statusText.replace(meditationText, defaultGuideConfig.name)
                                }
                                tvTip.text = statusText
                                changeMeditationStatus(MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_FAR)
                            }

                            else -> currentStep = -1
                        }
                    }

                    3 -> {
                        val version = currentStep
                        when (version) {
                            0, 1 -> {
                                tvTip.visibility = View.VISIBLE
                                currentStep = -1
                            }

                            else -> currentStep = -1
                        }
                    }

                }

            }
        }
    }
}
