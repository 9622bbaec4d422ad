package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.animation.Animator
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ImageReader
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import database.audio.room.BgmAudio
import database.audio.room.GuideAudio
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.database.audio.AudioDao
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.isNumeric
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.service.SilentMusicService
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.dialog.CourseGuideListDialog
import com.evnotra.mindfulness.ui.meditation.dialog.MeditationSettingsDialog
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.ui.personal.entity.CycleSoundConfigEntity
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseOfGuideEntity
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.CameraHeartRateProcess
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.FaceDataProcess
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.tasks.Task
import com.google.gson.JsonElement
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetector
import com.tbruyelle.rxpermissions2.RxPermissions
import app.databinding.GuideOverlayBinding
import app.helper.DateUtils
import app.helper.DimenUtil
import app.helper.FileUtils
import app.helper.JsonUtils
import app.helper.StatusBarUtils
import h5.BitmapConverter
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.floor

/**
 * The activity registers itself as the listener for player state, player events, timing and the
 * camera, so these callbacks all share the fields below.
 */
class NewBeginMeditationActivity : BaseViewBindingActivity<GuideOverlayBinding>(),
   IPlayerStateChanged, IPlayerEventListener, ITimingListener,
   ICameraListener {

   // region 状态机枚举
   enum class MeditationStatus {
      /**
       * Only the states before the session begins tell far from near open eyes. Once it has begun,
       * open eyes are a single state.
       */
      INITIAL,                      // 未开始
      BEFORE_BEGIN_LOSING_FACE,     // 未进行：找不到人脸
      BEFORE_BEGIN_FACE_CLOSE_EYES, // 未进行：闭眼
      BEFORE_BEGIN_FACE_OPEN_EYES_FAR,    // 未进行：睁眼但距离太远
      BEFORE_BEGIN_FACE_OPEN_EYES_NEAR,   // 未进行：睁眼但距离太近
      AFTER_BEGIN_LOSING_FACE,      // 冥想中：找不到人脸
      AFTER_BEGIN_FACE_OPEN_EYES,   // 冥想中：睁眼
      AFTER_BEGIN_FACE_CLOSE_EYES   // 冥想中：闭眼
   }
   // endregion

   companion object {
      internal const val IS_CONFIG_LOAD_FROM_WEB = "key_is_config_from_web"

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

   // Properties left at their default values
   private var chantStep = 0
   private var beginTime = 0L
   private var cameraHelper: CameraHelper? = null
   /**
    * Null means no guide id is set. currentGuideId has no such case and starts at 0.
    */
   private var desiredGuideId: Int? = null
   private var currentGuideId = 0
   private var faceVisible = false
   private var courseOfGuide: CourseOfGuideEntity? = null
   /**
    * Seconds of the countdown already run. startCountDown counts on from here after a pause.
    */
   private var countdownStart = 0L
   private var guideList: List<*>? = null
   /**
    * Step of the posture tips shown by the tip animation (1 to 3).
    */
   private var beatCount = 1
   /**
    * Index of the screenshot folder for this session: screenshotCache/<index>/<type>/.
    */
   private var elapsedCount = 0
   private var currentBackgroundMusicIndex = 0
   private var faceTracked = true
   private var eyeTracked = true
   /**
    * The pre-start countdown runs six ticks, showing 5 down to 0.
    */
   private var countdownSeconds = 5
   /**
    * Sticker drawn on the second screenshot of each capture (0 means none).
    */
   private var faceStickerId: Int = FaceStickerHelper.getStickerGender()
   private var faceAngle = 0f
   private var lastClickTime = 0L
   /**
    * Frown level reported since the last stability sample.
    */
   private var faceScore = 0f
   private var pauseTime = 0L
   private var eyesOpen = false
   private var eyesClosed = false
   /**
    * Seconds meditated, counted by onTiming.
    */
   private var elapsedMillis = 0L
   /**
    * 是否有引导语
    * true：有
    * false：没有
    */
   private var hasGuideText = false
   /**
    * Starts null and has to be checked before use. faceDetectorLazy is a separate holder.
    */
   private var faceDetector: FaceDetector? = null
   /**
    * Step of the ready voice that is playing (0 or 1), or -1 when none is.
    */
   private var currentStep = -1
   private var beginFace = false
   private var previewSize: Size? = null
   private var affected = false
   private var angleX = 1.0f
   private var angleY = 1.0f
   private var angleZ = 0.1f
   private var isActivityVisible = true
   private var cameraOrientation = 0
   /**
    * True while the session runs: the timer ticks and the prompt box is hidden.
    */
   private var isMeditating = false
   private var elapsedTime = 0L
   /**
    * Run-once guard of releaseAllResources.
    */
   private var isReleased = false
   private var autoStart = false
   private var countingStart = false
   private var controlsVisible = false
   private var faceLost = false
   private var eyesOpenFar = false
   private var endPromptDone = PrefsUtil.isMeditationOpenPauseVoice
   /**
    * 用户选择的指导语
    */
   private var selectedGuideLanguage: GuideLanguageAndBgmEntity.GuideLanguage? = null
   private var isBatteryOptimizationEnabled = false
   /**
    * 音乐
    */
   private var backgroundMusic: GuideLanguageAndBgmEntity.BackgroundMusic? = null
   private var isBgmEnabled = false
   private var bgmPlaying = false
   private var extraEntity: MindfulnessExtraEntity? = null
   private var webMeditation: WebMeditationEntity? = null
   /**
    * Set true once the guide source is loaded; later starts only resume it.
    */
   private var guideLoaded = false
   private var guidePlaying = false
   /**
    * Keeps the background music paused until the session timer starts.
    */
   private var isBgmHeld = false
   private var isPlayerInBackground = false
   private var faceCheckTime = 0L
   private var isFaceLost = true
   private var hasVideo: Boolean = PrefsUtil.isRecordStatus
   /**
    * The ready and pause voices play only while these are on.
    */
   private var isSoundEnabled = PrefsUtil.isMeditationOpenReadyVoice
   /**
    * Each Disposable stays null until a subscription is stored in it, so disposing must allow for
    * null.
    */
   // 开始前倒计时
   private var timerDisposable: Disposable? = null
   // 冥想计时
   private var countDownDisposable: Disposable? = null
   private var bgmDisposable: Disposable? = null
   private var permissionDisposable: Disposable? = null
   /**
    * Becomes true on the first camera open and stays true after it closes. Heart-rate stops check
    * it so they only run after a first open.
    */
   private var cameraReady = false
   private var cameraOpened = false
   private var faceCheckDisposable: Disposable? = null
   private var cameraPreviewing = false
   private var promptDisposable: Disposable? = null
   private var isChoiceSound = false
   private var isInitializedFront = false
   private var canChangeGuideId = false
   private var promptStep = 0
   private var settingsDialog: MeditationSettingsDialog? = null
   private var settingsDialogShown: Boolean = false
   private var startTime = 0L
   private var courseGuideDialog: CourseGuideListDialog? = null

   private var lastPromptTime = 0L
   private var faceTrackingActive = false
   private var frameCount = 0
   private var fpsStartTime = 0L
   private var guideStarted = false
   private var playbackStarted = false
   /**
    * Replays the ready voice when the settings dialog closes; set when the duration changes.
    */
   private var isVoicePromptEnabled = false
   private var faceWidth = -1
   private var chosenVoiceIndex: Int = 5
   private var courseTitle: String? = null
   private var isScreenKeepOn = true
   private var currentGuideTitle = ""
   private var faceDetectionInterval: Int = 2
   private var guideReady = true
   private var batteryLevelCheckInterval = 1

   // Clicks are only handled while this is true; countdownRunnable turns it back on.
   private var faceVisibleFlag: Boolean = true
   private val countdownRunnable = Runnable { faceVisibleFlag = true }

   /**
    * Face detection before and after the session begins: a face with closed eyes starts it.
    */
   private var hasCamera = PrefsUtil.isMeditationAssistantStatus
   private var faceDetected = false
   private var detectedFace: Face? = null
   private var meditationStarted = false
   private var finishPrompted = false
   private var detectionStarted = false
   private var promptVoiceStarted = false
   private var statusUpdatePaused = false
   private var statusUpdateStopped = false
   /**
    * Set after an unfinished report succeeds, so only one is sent per session.
    */
   private var sessionReported = false
   private var intervalIndex = 0
   private var lastBellTime = 0L
   private var hasPermission = false
   private var isCountingDown = false
   private var countdownStarted = false
   private var pendingPromptHide = false
   private var waitingForPlay = false
   private var countdownEnabled = false
   private var startedWithoutCamera = false
   private var isForeground = false
   /**
    * Set once the recorded video has been scanned; finishing waits for it.
    */
   private var hasPrompted = false
   private var needsReload = false
   private var isCameraMode = false
   private var saveScreenShotEnabled = true
   private var isSmiling = false

   private var isHuaweiHealthAuthorized: Boolean = false

   // 1: Huawei Health installed but not authorized, 2: Huawei Health not installed
   private var huaweiHealthState: Int = 0

   /**
    * Zero means the session has not started yet. It is set in resumeMeditation.
    */
   private var meditationStartTime = 0
   private var isFinishConfirmed = false
   private var showFinishConfirm = false
   private val minValidDuration = 60

   // Frown and shaking tracked by the face data process, saved with the record
   private var frownTimes = 0
   private var frownDuration: Long = 0
   private var shakingTimes = 0
   private var shakingDuration: Long = 0
   /**
    * Shaking level reported since the last stability sample.
    */
   private var faceRatio = 0f
   private var isFrowning = false
   private var isShaking = false
   private val faceSamples = ArrayList<StabilityEntity>()
   private val ratioSamples = ArrayList<StabilityEntity>()
   /**
    * Heart rates read from the watch and from the camera.
    */
   private val bgmListeners = ArrayList<HeartRateEntity>()
   private val cameraListeners = ArrayList<HeartRateEntity>()

   // Countdown and screen-off bookkeeping
   private var isCountUp = false
   /**
    * 冥想时长（秒）
    */
   private var duration: Long = 60 * 15L
   private var isCountdownFinished = false
   private var screenOffTime = 0
   private var screenOffDuration = 0
   private var elapsedBeforeScreenOff = 0L
   private var timerProgressBeforeScreenOff = 0L
   private var ignoreGuideDuration: Boolean = false
   private var hasReset: Boolean = false
   private var isPrepared: Boolean = false
   private var meditationPaused: Boolean = false
   private var guideChanged: Boolean = false
   private var faceActiveFlag = false
   private var isJumpedToOtherPage = false

   private var meditationType = 0
   private var lessonId: Int? = null
   private var selectedGuideId = 0
   private var selectedCourseId: Int? = null
   /**
    * Play mode of the course playlist, an index into CourseGuideListDialog's modes.
    */
   private var playingMode: Int = 0
   private var frameProcessed = true
   private var faceFrameCount = 0
   private var permissionIndex = 0
   private val permissions = ArrayList<String>()
   private val faceHistoryList = ArrayList<String>()
   private var permissionRequestCount: Int = 0
   /**
    * 下标
    */
   private var guideMusicIndex: Int = -1
   /**
    * Guides of the course shown in the playlist.
    */
   private var courseGuides: List<GuideLanguageAndBgmEntity.GuideLanguage>? = null
   /**
    * Local background music and local guide audio, when the config points at imported files.
    */
   private var localBgmAudio: BgmAudio? = null
   /**
    * 语音指导
    */
   private var localGuideAudio: GuideAudio? = null
   private var newbieConfig: GuideConfigEntity? = null
   private var userInfo: UserInfo? = PrefsUtil.getUserInfo()

   /**
    * Starts as the saved config. handleIntent replaces it with a quick-start or newbie config.
    */
   private var defaultGuideConfig: GuideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault()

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

   private val isConfigFromWeb by lazy {
      intent.getBooleanExtra(IS_CONFIG_LOAD_FROM_WEB, false)
   }

   /**
    * Values from the quick-start config win over the saved prefs. Each is read lazily, once per
    * activity instance.
    */
   private val volumeConfigMap: Map<*, *> by
      lazy {
         quickStartConfig?.volumeConfigMap ?: PrefsUtil.getVolumeConfigMap()
      }

   private val promptToneConfig: PromptToneConfig by
      lazy { quickStartConfig?.promptToneConfig ?: PrefsUtil.promptToneConfig }

   private val cyclicSoundStatus: Boolean by
      lazy { quickStartConfig?.isOpenCyclicSound ?: PrefsUtil.getIsCyclicSoundStatus() }

   private val cyclicSoundConfig: CyclicSoundConfig by
      lazy {
         quickStartConfig?.cyclicSoundConfig ?: PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()
      }

   private val cyclicSoundMode: Int by
      lazy {
         quickStartConfig?.cyclicLoopMode ?: PrefsUtil.loopSoundMode
      }

   private val cyclicSoundCustomizeConfig: List<CustomIntervalEntity>? by
      lazy {
         quickStartConfig?.customCyclicSoundConfig ?: PrefsUtil.getLoopToneCustomIntervalDate()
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

   private val reviewDatas by
      lazy {
         createReviewDatas()
      }

   private val voicePromptUrls by
      lazy {
         createVoicePromptUrls()
      }

   private val autoStopAfterCountdown by lazy { createAutoStopAfterCountdown() }

   private val startTonePlayers: ArrayList<MusicPlayer> = arrayListOf()
   private val endTonePlayers: ArrayList<MusicPlayer> = arrayListOf()
   private val intervalTonePlayers: ArrayList<MusicPlayer> = arrayListOf()

   /**
    * 80 * 27 * 40 = 86400.
    */
   private val faceMinSize = 80 * 27 * 40

   private val secondsPerMinute = 60
   /**
    * A screenshot is taken every this many ticks.
    */
   private val maxRetryCount = 30

   private val rxPermissions by lazy {
      RxPermissions(this)
   }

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

   /**
    * Storage is needed only when the session is recorded as a video.
    */
   private val needStoragePermission: Boolean
      get() = hasVideo

   /**
    * Starts at PERMISSIONS, so the first updatePromptBox() hides the box whatever the layout shows.
    */
   private var promptBoxStatus = PromptBoxStatus.PERMISSIONS
   private val loadingDialog by lazy {
      DialogHelper.createDialog(this)
   }

   /**
    * The word for meditation in the prompt texts. With guide text it is swapped for the timer type.
    */
   private val meditationText by lazy { getString(R.string.timer_type_meditation) }

   /**
    * The two status fields start from different values: BEFORE_BEGIN_LOSING_FACE here and INITIAL
    * below.
    */
   private var currentStatus: MeditationStatus? = MeditationStatus.BEFORE_BEGIN_LOSING_FACE

   private var meditationStatus: MeditationStatus? = MeditationStatus.INITIAL

   private val notificationManager by lazy {
      getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
   }

   private val tipAlphaAnim by
      lazy {
         createTipAlphaAnim()
      }

   private val cameraHeartRateProcess by lazy { createCameraHeartRateProcess() }

   private val huaweiAuthManager by lazy { createHuaweiAuthManager() }

   @get:JvmName("audioDaoLazy")
   private val audioDao by lazy { createAudioDao() }

   private val faceDataProcess by
      lazy {
         createFaceDataProcess()
      }

   private val screenshotMatrix by lazy {
      createScreenshotMatrix()
   }

   /**
    * Starts the posture tip animation; posted again after each round.
    */
   private val faceCheckTask: Runnable =
      Runnable { tipAlphaAnim.start() }

   private val onPlayingModeChangeAction: (Int) -> Unit = { mode ->
      playingMode = mode
      updateGuideList(currentGuideId, false)
   }

   /**
    * Updates the shown title and the index, then refreshes the guide list. The guide is replayed
    * only while meditating.
    */
   private val onGuideMusicChange:
         (Int, String) -> Unit =
      { index, guideTitle ->
         currentGuideTitle = guideTitle
         binding.timeText.text = currentGuideTitle
         guideMusicIndex = index
         updateGuideList(index, true)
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

   /**
    * Closing the course list without a choice continues the session.
    */
   private val onSettingsDismissed: () -> Unit = {
      courseGuideDialog = null
   }

   private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
         when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
               if (isMeditating) {
                  // The screen-off moment and progress are recorded only while meditating,
                  // and screen-on uses them only if screenOffTime is non-zero.
                  screenOffTime = DateUtils.currentUnixSecondsInt()
                  elapsedBeforeScreenOff = elapsedMillis
                  timerProgressBeforeScreenOff = countdownStart
                  // With face detection on, the status is reset to INITIAL and the pause
                  // prompt is shown. Any running tip countdown is cleared and its disposable
                  // disposed, so it cannot update the tip later.
                  if (hasCamera) {
                     meditationStatus = MeditationStatus.INITIAL
                     updatePromptBox(PromptBoxStatus.PAUSE_OPEN_EYES)
                     if (isCountingDown) {
                        binding.labelText.text = ""
                        binding.subtitleText.text = ""
                        timerDisposable?.dispose()
                        isCountingDown = false
                     }

                  }
               }
            }

            Intent.ACTION_SCREEN_ON -> {
               if (isMeditating && screenOffTime != 0) {
                  screenOffDuration = DateUtils.currentUnixSecondsInt() - screenOffTime
                  // Both terms are in seconds, taken from currentUnixSecondsInt. Example:
                  // 300 s elapsed before screen off plus 200 s with the screen off gives
                  // 500.
                  val simulatedMills = (screenOffDuration + elapsedBeforeScreenOff).toLong()
                  if (!isCountdownFinished) {
                     // The countdown ran out while the screen was off, so the session is
                     // finished at once instead of resuming.
                     if (timerProgressBeforeScreenOff + screenOffDuration > duration) {
                        isCountdownFinished = true
                        countdownStart = duration
                        onElapsedComplete()
                        countDownDisposable?.dispose()
                        updateTimerText()
                     } else {
                        // The countdown continues as if it had kept running while the
                        // screen was off.
                        countdownStart = timerProgressBeforeScreenOff + screenOffDuration
                        startCountDown()
                     }
                  } else {
                     updateTimerText()
                  }
                  // The estimate is accepted only up to 1.1 times the real time since the beginning
                  val threshold = ((DateUtils.currentUnixSecondsInt() - meditationStartTime) * 1.1).toInt()
                  // The estimate is applied only if it moves the elapsed time forward by at
                  // least one second and stays under the cap. Example: began 600 s ago, so
                  // the cap is 660, and 500 is accepted.
                  if (elapsedMillis + 1 <= simulatedMills && simulatedMills <= threshold) {
                     elapsedMillis = simulatedMills
                     binding.hintText.text = (elapsedMillis / secondsPerMinute).toString()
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
               if (meditationStarted && ("homekey".contentEquals(reason) || "recentapps".contentEquals(reason))) {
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
         with(binding) {
            when (state) {
               4 -> {
                  val version = currentStep
                  when (version) {
                     // For step 0, a detected face triggers the face-state handler.
                     // Otherwise only the tip is shown.
                     0 -> {
                        currentStep = -1
                        if (faceDetected) {
                           updateMeditationStatus()
                        } else {
                           binding.valueText.visibility = View.VISIBLE
                        }
                     }

                     1 -> {
                        valueText.visibility = View.VISIBLE
                        currentStep = -1
                        var statusText = getString(R.string.turn_off_headphones_and_close_eyes)
                        // In a course meditation, the meditationText part of the tip is
                        // replaced with the course name from defaultGuideConfig.
                        if (isCourseMeditation) {
                           statusText = statusText.replace(meditationText, defaultGuideConfig.guideName)
                        }
                        valueText.text = statusText
                        meditationStatus = MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_FAR
                     }

                     else -> currentStep = -1
                  }
               }

               3 -> {
                  val version = currentStep
                  when (version) {
                     0, 1 -> {
                        valueText.visibility = View.VISIBLE
                        currentStep = -1
                     }

                     else -> currentStep = -1
                  }
               }

            }

         }
      }
   }

   /**
    * A course meditation is one whose guide belongs to a course.
    */
   private val isCourseMeditation: Boolean
      get() = defaultGuideConfig.courseId != -1

   // region 生命周期

   override fun getLayoutId(): Int = R.layout.guide_overlay

   override fun handleIntent(intent: Intent) {
      super.handleIntent(intent)
      val timerType = intent.getStringExtra("key_timer_type")
      currentGuideTitle = timerType ?: ""

      val webData = intent.getSerializableExtra("key_web_meditation_data") as WebMeditationEntity?
      webMeditation = webData
      // A camera value of 1 turns the camera on and other positive values turn it off. Zero or
      // below keeps the current setting.
      if (webData != null && webData.getCamera() > 0) {
         hasCamera = webData.getCamera() == 1
         PrefsUtil.isMeditationAssistantStatus = hasCamera
      }

      // Later sources overwrite earlier ones: the web data, then the guide config, then the
      // newbie config.
      val guideCfg = quickStartConfig
      if (guideCfg != null) {
         selectedCourseId = guideCfg.courseId
         defaultGuideConfig = guideCfg
         hasCamera = guideCfg.isOpenCamera
      }

      val homeMeditation = homeMeditationConfig
      if (homeMeditation != null) {
         autoStart = true
         // The newbie guide entry is replaced by the newbie guide config
         if (homeMeditation.guideType == 0 && homeMeditation.guideId == -3) {
            newbieConfig = GuideConfigHelper.createNewbieGuideConfig()
            defaultGuideConfig = newbieConfig!!
            hasCamera = newbieConfig!!.isOpenCamera
            autoStart = false
         }
      }

      if (intent.getBooleanExtra("key_is_show_setting_dialog", false)) {
         autoStart = true
      }
   }

   override fun doBusiness() {
      setupPrefsDefaults()
      checkHuaweiHealth()
      initClick()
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
      updatePromptBox()
      initGuideState()
      loadCourse()

      // Without the camera, and with the config from the web, the start button is pressed
      // automatically after 500 ms.
      if (!hasCamera && isCameraSettingsShown()) {
         binding.imageClose.postDelayed({ binding.imagePlay.performClick() }, 500)
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      if (resultCode == Activity.RESULT_OK) {
         when (requestCode) {
            30 -> {
               faceStickerId = FaceStickerHelper.getStickerGender()
               val enabled = PrefsUtil.isMeditationAssistantStatus
               if (hasCamera != enabled) {
                  hasCamera = enabled
                  if (sessionReported) {
                     reportMeditationSession(true)
                     sessionReported = false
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
               defaultGuideConfig = PrefsUtil.getGuideConfigEntityOrDefault()
               initMeditateDuration()
               initMeditateTime()
               settingsDialog?.applyCustomDuration()
            }

            20 -> {
               loadPrefsConfigData()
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
      // With auto stop after the countdown and without the camera, the session ends at the first
      // whole minute after the countdown has run out.
      if (elapsedMillis % secondsPerMinute == 0L && !hasCamera && isAutoPlay()) {
         endMeditation()
      }
      // A screenshot is taken every 30 ticks (ticks 30, 60, 90 …).
      if (elapsedMillis % maxRetryCount == 0L) {
         saveScreenShot()
      }
      Logger.info("meditateTime: $elapsedMillis")
      recordStabilitySamples()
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
      // This throws if courseGuides is still null when a numeric media id arrives. An id
      // not in the list falls back to the generic title.
      val name = courseGuides!!
         .firstOrNull { it.id == guideId }?.guideName ?: getString(R.string.mindfulness_meditation)
      courseTitle = name
      binding.timeText.text = courseTitle
   }

   override fun onPlayerStateChange(playState: Int) {}

   override fun onLoadingChanged(isLoading: Boolean) {}

   override fun onPlayerError(error: PlaybackException?) {}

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
            if (isMeditating && entity != null) {
               cameraListeners.add(entity)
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

   override fun onVideoScanFinish() {
      hasPrompted = true
      runOnUiThread { onVideoReady() }
   }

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
               val inputImage = InputImage.fromMediaImage(imageObj, cameraHelper?.imageRotation ?: 270)
               val bitmap = BitmapConverter.getInstance().convertToUpRightBitmap(inputImage)
               // The image is closed once it has become a bitmap, so its buffer returns to
               // the reader before the slower face work runs.
               imageObj.close()
               // This scale flips the bitmap horizontally before face processing and drawing.
               getMatrix().setScale(-1.0f, 1.0f)
               val mirrored = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, getMatrix(), true)
               // The previous face's bounding box is passed along with the new frame.
               processFaceFrame(mirrored, detectedFace?.boundingBox)
               faceDetect(mirrored)
            }
         } else {
            val img = reader.acquireLatestImage()
            img?.close()
         }
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   override fun onPause() {
      isForeground = false
      // All pause handling below applies only in camera mode. A running countdown is cancelled
      // and the buttons it disabled are re-enabled.
      if (hasCamera) {
         if (isMeditating) {
            meditationStatus = MeditationStatus.INITIAL
            updatePromptBox(PromptBoxStatus.PAUSE_LOSING_FACE)
         }
         if (isCountingDown) {
            binding.subtitleText.text = ""
            binding.labelText.text = ""
            timerDisposable?.dispose()
            binding.imageClose.isEnabled = true
            binding.imageSettings.isEnabled = true
            binding.spacer.isEnabled = true
            isCountingDown = false
         }
         cameraHelper?.closeCamera()
         if (faceLost) {
            binding.frameLayout.visibility = View.GONE
         }
         stopFaceCheck()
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
      binding.frameLayout.postDelayed({ restoreHeartRateView() }, 100)
   }

   override fun onDestroy() {
      super.onDestroy()
      // Notifications are restored when the config had Do Not Disturb on. setInterruptionFilter
      // needs API 23.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && defaultGuideConfig.isOpenDoNotDisturb) {
         notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
      }
      releaseAllResources()
   }

   /**
    * Called when an alarm or a push arrives during a session: a waiting prompt box is answered as
    * if "continue" had been tapped.
    */
   fun restartIfMeditating() {
      if (isPromptShowing) {
         resetPromptBoxIfWaiting()
      }
   }

   /**
    * Resumes from the prompt box only when the camera is off, and records that the session
    * started without it.
    */
   fun startIfReady() {
      if (isPromptShowing && !hasCamera) {
         resetPromptBoxIfWaiting()
         startedWithoutCamera = true
      }
   }

   // endregion

   // region 提示框

   /**
    * True while a prompt box (a pause, finish or permission prompt) waits for an answer.
    */
   private val isPromptShowing: Boolean
      get() = promptBoxStatus != PromptBoxStatus.HIDE

   /**
    * Shows the prompt box for status. A pause, lost-face or finish prompt also stops the running
    * session; it goes on only when the prompt is answered.
    */
   private fun updatePromptBox(status: PromptBoxStatus = PromptBoxStatus.HIDE) {
      if (status != PromptBoxStatus.HIDE && status != PromptBoxStatus.PERMISSIONS) {
         stopMeditationTimers()
      }
      initPromptBoxStatus(status)
   }

   /**
    * Pauses the session and asks whether to continue or finish.
    */
   private fun pauseMeditation() {
      updatePromptBox(PromptBoxStatus.PAUSE_MEDITATION)
   }

   /**
    * Stops the session clock, the countdowns, the music and the stability tracking. The elapsed
    * time and the countdown progress are kept for a later resumeMeditation.
    */
   private fun stopMeditationTimers() {
      isMeditating = false
      countDownDisposable?.dispose()
      timerDisposable?.dispose()
      musicPlayerManager.closeTiming()
      musicPlayerManager.pauseMusic()
      guideLanguagePlayer.pause()
      faceDataProcess.isChartTracking = false
   }

   /**
    * A waiting prompt box is answered with "continue".
    */
   private fun resetPromptBoxIfWaiting() {
      if (isPromptShowing) {
         handlePromptBoxPause()
      }
   }

   private fun initPromptBoxStatus(status: PromptBoxStatus = PromptBoxStatus.HIDE) {
      // Calling again with the current status changes nothing. Text that depends on
      // permissionIndex is only rebuilt when the status itself changes.
      if (promptBoxStatus == status) return
      promptBoxStatus = status

      binding.apply {
         when (status) {
            PromptBoxStatus.PAUSE_LOSING_FACE -> {
               clPromptBox.isVisible = true
               tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                  // With guide text, the meditation word is removed from the left button and
                  // replaced by the timer type in the content.
                  if (hasGuideText) it.replace(meditationText, "") else it
               }
               tvPromptRight.text = getString(R.string.finish)
               tvPromptContent.text = getString(R.string.text_promts_of_lost_face_countdown).let {
                  if (hasGuideText) it.replace(
                     meditationText,
                     defaultGuideConfig.getTimerTypeOrDefault()
                  ) else it
               }
            }

            PromptBoxStatus.PAUSE_OPEN_EYES -> {
               clPromptBox.isVisible = true
               tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                  if (hasGuideText) it.replace(meditationText, "") else it
               }
               tvPromptRight.text = getString(R.string.finish)
               tvPromptContent.text = getString(R.string.text_prompt_of_emotion_countdown).let {
                  if (hasGuideText) it.replace(
                     meditationText,
                     defaultGuideConfig.getTimerTypeOrDefault()
                  ) else it
               }
            }

            PromptBoxStatus.PERMISSIONS -> {
               clPromptBox.isVisible = true
               tvPromptLeft.text = getString(R.string.text_prompt_of_need_permission)
               tvPromptRight.text = getString(R.string.text_permission_open)
               tvPromptContent.text = String.format(
                  getString(R.string.enable_permission),
                  permissionsMap[permissions[permissionIndex]]
               )
            }

            PromptBoxStatus.PAUSE_MEDITATION -> {
               clPromptBox.isVisible = true
               tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                  if (hasGuideText) it.replace(meditationText, "") else it
               }
               tvPromptRight.text = getString(R.string.finish)
               tvPromptContent.text = getString(R.string.text_pause).let {
                  if (hasGuideText) it.replace(
                     meditationText,
                     defaultGuideConfig.getTimerTypeOrDefault()
                  ) else it
               }
            }

            PromptBoxStatus.FINISH_MEDITATION -> {
               clPromptBox.isVisible = true
               tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                  if (hasGuideText) it.replace(meditationText, "") else it
               }
               tvPromptRight.text = getString(R.string.finish)
               tvPromptContent.text = getString(R.string.text_countdown).let {
                  if (hasGuideText) it.replace(
                     meditationText,
                     defaultGuideConfig.getTimerTypeOrDefault()
                  ) else it
               }
            }

            else -> clPromptBox.isVisible = false
         }

         // Only the states whose right button reads "finish" touch guideView. For
         // PERMISSIONS and HIDE its visibility is left as it was. It is shown only in camera
         // mode once elapsedMillis reaches 140.
         if (getString(R.string.finish).contentEquals(tvPromptRight.text)) {
            guideView.isGone = if (isCameraMode && elapsedMillis >= 140) false else true
         }
      }
   }

   /**
    * The left button of the prompt box: continue, or ask for the permissions again.
    */
   private fun handlePromptBoxPause() {

      when (promptBoxStatus) {

         PromptBoxStatus.PAUSE_LOSING_FACE -> {
            restartCountdown()
         }

         // With a camera these states wait for closed eyes again. Without one, the face state
         // returns to INITIAL and the session goes on.
         PromptBoxStatus.PAUSE_OPEN_EYES, PromptBoxStatus.PAUSE_MEDITATION, PromptBoxStatus.FINISH_MEDITATION -> {
            if (hasCamera) {
               restartCountdown()
            } else {
               faceActiveFlag = false
               meditationStatus = MeditationStatus.INITIAL
               updatePromptBox()

               resumeMeditation()
            }

         }

         PromptBoxStatus.PERMISSIONS -> {
            // 再次触发权限申请
            permissions.clear()
            permissions.addAll(permissionsMap.keys.filterNotNull())
            nextPermission(0)
         }

         else -> {
         }
      }
   }

   /**
    * The right button of the prompt box: finish, or go on without the camera.
    */
   private fun handlePromptBoxStop() {
      when (promptBoxStatus) {

         PromptBoxStatus.PAUSE_LOSING_FACE, PromptBoxStatus.PAUSE_OPEN_EYES, PromptBoxStatus.PAUSE_MEDITATION, PromptBoxStatus.FINISH_MEDITATION -> {
            endMeditation()
         }

         // Declining from the permissions prompt makes the screen carry on as if no camera is
         // available.
         PromptBoxStatus.PERMISSIONS -> {
            updatePromptBox()
            hasCamera = false
            updateViewState()
         }


         else -> {}
      }
   }

   private fun showKeepActiveDialog() {
      frameProcessed = false
      val fm = supportFragmentManager
      val fragment = CommonDialogFragment.newInstance().setTitleRes(R.string.dialog_title1)
      var info = getString(R.string.dialog_message1)

      // With guide text, the meditation name in the message is replaced by the timer type. The
      // same name is removed from the continue button.
      if (hasGuideText) {
         // 有引导语
         info = info.replace(
            meditationText,
            defaultGuideConfig.getTimerTypeOrDefault()
         )
      }

      val infoFragment = fragment.setInfo(info)
         .setLeftButtonRes(R.string.cancel) { endMeditation() }
      var rightText = getString(R.string.keep_going)
      if (hasGuideText) {
         rightText = rightText.replace(meditationText, "")
      }

      // Cancel finishes the meditation. Keep going resumes the session. The dialog is shown under
      // a fixed tag.
      Tools.replaceDialogFragment(
         fm,
         infoFragment.setRightButton(rightText) { resumeMeditation() },
         "KeepActiveDialog"
      )
   }

   private fun showMeditationHelpDialog() {
      countdownEnabled = true
      val dialog = MeditationHelpDialogFragment.newInstance()
      dialog.onKnown = { dontRemind ->
         eyesClosed = false
         meditationStatus = MeditationStatus.INITIAL

         // -1 means no voice prompt is waiting.
         if (currentStep != -1) {
            playVoicePrompt(currentStep)
         }
         if (PrefsUtil.getPermissionDeniedNeverAsk()) {
            if (dontRemind) {
               requestMeditationPermissions()
            }
         } else {
            showPermissionDialog()
         }

         countdownEnabled = false
         PrefsUtil.isMeditationHelpShown = true
      }
      Tools.replaceDialogFragment(supportFragmentManager, dialog, MeditationHelpDialogFragment::class.java.simpleName)
   }

   // endregion

   // region 权限申请和结果处理

   /**
    * 弹窗
    */
   private fun showPermissionDialog() {
      // 创建一个SpannableString，并设置"隐私权限声明"为可点击的链接
      val policyTip = getString(R.string.face_policy_tip)
      val policyName = getString(R.string.face_policy)
      val spannableString = SpannableStringBuilder(policyTip + policyName)
      // The span runs from the end of policyTip to the end of the text, so only the appended
      // policy name is coloured and clickable. For example, a 10-character tip and a 6-character
      // name give the span [10, 16).
      spannableString.setColorSpans(
         ForegroundColorSpan(getColorCompat(R.color.colorAccent)),
         object : ClickableSpan() {
            override fun onClick(widget: View) {
               // 跳转到隐私权限声明页面
               CommonActivity.startWebUrl(
                  this@NewBeginMeditationActivity,
                  "https://www.app-site.example/event/privacy.html?type=zn-assistant"
               )
            }
         },
         policyTip.length,
         spannableString.length
      )
      CommonDialogFragment.newInstance()
         .setTitle("提示")
         .setInfo(spannableString)
         .setLeftButton("不同意") {
            onDenyPermission()
         }
         .setRightButton("同意") {
            onAgreePermission()
         }
         .show(supportFragmentManager, "PermissionDescDialog")
   }

   /**
    * 点击不同意人脸信息收集的弹窗隐私权限声明
    */
   private fun onDenyPermission() {
      // Turning the assistant off both in memory and in prefs keeps the next launch consistent
      // with this choice.
      hasCamera = false
      PrefsUtil.isMeditationAssistantStatus = false
      updateViewState()
   }

   /**
    * 点击同意人脸信息收集的弹窗隐私权限声明
    */
   private fun onAgreePermission() {
      requestMeditationPermissions()
      PrefsUtil.setAgreeFacePermission()
   }

   private fun checkPermissionOrShowDialog(
      isPermissionGranted: Boolean, action: () -> Unit
   ) {
      // When not granted, the action runs only after the right button is tapped. Cancelling
      // never runs it. Storage is mentioned only when hasVideo is set.
      if (!isPermissionGranted) {
         val infoText = if (hasVideo) "如需使用智能冥想功能，以静需要获取你手机的“摄像头”、“储存”权限哦~"
         else "如需使用智能冥想功能，以静需要获取你手机的“摄像头”权限哦~"
         CommonDialogFragment.newInstance().setTitle("权限说明").setInfo(infoText)
            .setLeftButton("取消") {}.setRightButton("知道了") { action() }
            .show(supportFragmentManager, "PermissionDescDialog")
      } else action()
   }

   private fun requestMeditationPermissions() {
      // Cleared first so denials from an earlier request do not count again.
      faceHistoryList.clear()
      permissionRequestCount = 0
      val isGranted =
         if (hasVideo) rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) else rxPermissions.isGranted(
            Manifest.permission.CAMERA)

      checkPermissionOrShowDialog(isGranted) {
         val permission =
            if (hasVideo) rxPermissions.requestEach(
               Manifest.permission.CAMERA,
               Manifest.permission.WRITE_EXTERNAL_STORAGE,
               Manifest.permission.READ_EXTERNAL_STORAGE
            ) else rxPermissions.requestEach(Manifest.permission.CAMERA)
         permissionDisposable = permission
            .subscribe(
               { result -> if (!result.granted) faceHistoryList.add(result.name) },
               PermissionRequestErrorHandler,
               {
                  refreshIntelligentServiceTip()
                  // Any denial turns camera mode off and saves that choice.
                  if (faceHistoryList.isNotEmpty()) {
                     hasCamera = false
                     PrefsUtil.isMeditationAssistantStatus = false
                     updateViewState()
                  } else {
                     hasPermission = true
                     binding.surfaceView.visibility = View.VISIBLE
                     binding.frameLayout.visibility = View.VISIBLE
                     // The preview starts 100 ms after the surface becomes visible, not at
                     // once.
                     binding.surfaceView.postDelayed({
                        cameraHelper?.openCamera()
                     }, 100)

                     PushManager.registerPush()

                     if (autoStart) {
                        initCamera()
                        // With no quick-start config the settings dialog is opened first.
                        // Otherwise play is pressed directly.
                        if (quickStartConfig == null) {
                           binding.imageSettings.performClick()
                        } else {
                           binding.imagePlay.performClick()
                        }
                     }
                  }

               }
            )

      }
   }

   /**
    * Permissions are requested one at a time: each accepted result recurses with the next index.
    */
   private fun nextPermission(index: Int) {
      permissionIndex = index
      if (index < permissions.size) {
         binding.buttonText.text =
            String.format(getString(R.string.enable_permission), permissionsMap[permissions[index]])
         rxPermissions.requestEach(permissions[index])
            .subscribe {
               if (it.granted) {
                  nextPermission(index + 1)
                  // The next request is issued before push setup runs for the storage
                  // permission.
                  if ("android.permission.WRITE_EXTERNAL_STORAGE".contentEquals(it.name)) {
                     PushManager.initPush()
                  }
               } else if (!it.shouldShowRequestPermissionRationale) showToastText(
                  this,
                  String.format(getString(R.string.refuse_permission_tip),
                     permissionsMap[it.name]))
            }
      } else {
         // Emptying the list sends any later call straight to this branch.
         permissions.clear()
         hasPermission = true
         updatePromptBox()
         binding.surfaceView.isVisible = true
         cameraHelper?.openCamera()
      }
   }

   private fun registerScreenReceiver() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         // 2 is the value of Context.RECEIVER_EXPORTED. screenStateReceiver must be initialised
         // before this runs.
         registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_SCREEN_ON), 2)
         registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF), 2)
         registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), 2)
      } else {
         registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_SCREEN_ON))
         registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
         registerReceiver(screenStateReceiver, IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))

      }

   }

   // endregion

   // region 冥想流程

   /**
    * Starts the session. With the camera, the six-second countdown decides once the eyes are
    * closed. Without it, the first start prepares the session and rings the start tone, and the
    * session then runs at once.
    */
   private fun startMeditation() {
      if (hasCamera) {
         restartCountdown()
         return
      }
      if (!meditationStarted) {
         meditationStarted = true
         prepareMeditation()
         startPromptTone()
      }
      resumeMeditation()
   }

   private fun prepareMeditation() {
      // isBgmHeld is set before the pause, so a later resumeMeditation keeps the background
      // audio paused until the countdown starts.
      isBgmHeld = true
      musicPlayerManager.pauseMusic()
      resetTrackers()
      initMeditateDuration()
      initMeditateTime()
      SilentMusicService.startSilentService(this)
   }

   /**
    * Clears the stability records of an earlier start.
    */
   private fun resetTrackers() {
      frownTimes = 0
      frownDuration = 0
      shakingTimes = 0
      shakingDuration = 0
      faceSamples.clear()
      ratioSamples.clear()
   }

   private fun resumeMeditation() {
      // Guards against running the start sequence twice while the timer is already running.
      if (isMeditating) return
      if (guideReady) {
         binding.statusText.text = getString(R.string.begin_meditation_meditating)
      }
      // A zero start time means this is the first resume. The time and the cleared record lists
      // are kept across later pauses and resumes.
      if (meditationStartTime == 0) {
         meditationStartTime = DateUtils.currentUnixSecondsInt()
         faceSamples.clear()
         ratioSamples.clear()
      }
      if (extraEntity == null) {
         loadExtraEntity()
      }
      binding.imageStop.isVisible = false
      updatePromptBox()
      isMeditating = true
      startBackgroundMusic()
      // setInterruptionFilter exists from API 23. Filtering to alarms silences other
      // notifications during the session.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && defaultGuideConfig.isOpenDoNotDisturb) {
         notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS)
      }
      resetPromptAnimation()
      updateTimerText()
      refreshGuideButtons()
      // A new meditation timer starts only if none exists or the previous one was disposed, so
      // two timers never tick together.
      if (countDownDisposable != null) {
         if (countDownDisposable!!.isDisposed) {
            startMeditationTimer()
         }
      } else {
         startMeditationTimer()
      }
      startCountDown()
      faceTracked = false
      // startBackgroundMusic has just run above, so this pause keeps background audio silent
      // while the hold is on.
      if (isBgmHeld) musicPlayerManager.pauseMusic()
      if (hasCamera) {
         faceDataProcess.isChartTracking = true
         isScreenKeepOn = false
         binding.overlayView.isVisible = false
      }
      reportMeditationSession(false)
   }

   /**
    * The session clock: MusicService ticks onTiming once a second.
    */
   private fun startMeditationTimer() {
      musicPlayerManager.startTiming()
   }

   /**
    * Plays the background music (MusicService, looping) and the guide voice.
    */
   private fun startBackgroundMusic() {
      val url = webMeditation?.getBgm()?.getUrl() ?: (localBgmAudio?.path ?: (backgroundMusic?.audioUrl ?: ""))
      musicPlayerManager.playMusic(url)
      startGuidePlayback()
   }

   private fun restartCountdown() {
      // State is reset before the countdown, so the countdown end sees fresh face and start
      // flags.
      resetMeditationState()
      aboutToStartMeditation(meditationStarted)
   }

   /**
    * Hides the prompt and forgets the face state, so only fresh frames decide.
    */
   private fun resetMeditationState() {
      updatePromptBox()
      meditationStatus = MeditationStatus.INITIAL
      faceDetected = false
      eyesClosed = false
   }

   private fun aboutToStartMeditation(isContinuingMeditation: Boolean = false) {
      binding.run {
         labelText.text = getString(R.string.begin_meditation_start_meditation_in).run {
            if (hasGuideText) replace(meditationText, defaultGuideConfig.getTimerTypeOrDefault()) else this
         }
         isCountingDown = true
         finishPrompted = false
         overlayView.isVisible = false
         imageClose.isEnabled = false
         imageSettings.isEnabled = false
         spacer.isEnabled = false
         resetPromptAnimation()
         playVoicePrompt(3)
         // Six-second countdown before the meditation starts
         timerDisposable = Flowable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({
               // The ticks run 0 to 5, so the guard keeps the subtitle from showing a
               // negative number when countdownSeconds is below 5.
               if (countdownSeconds - it >= 0) {
                  subtitleText.text = (countdownSeconds - it).toString()
               }
            }, AboutToStartMeditationErrorHandler) {
               // These controls were disabled at the start of the countdown and are
               // re-enabled here whatever the outcome.
               imageClose.isEnabled = true
               imageSettings.isEnabled = true
               spacer.isEnabled = true
               labelText.text = ""
               subtitleText.text = ""
               isCountingDown = false
               // The session starts only if a face is seen with eyes closed at the end of the
               // countdown. If it had already started, a pause state is shown; otherwise the
               // overlay returns and the status falls back to INITIAL.
               if (faceDetected && eyesClosed) {
                  meditationStarted = true
                  // The prompt tone is skipped when continuing an earlier session.
                  if (!isContinuingMeditation) startPromptTone()
                  resumeMeditation()
                  faceTracked = false
               } else if (meditationStarted) {
                  if (faceDetected && !eyesClosed) updatePromptBox(PromptBoxStatus.PAUSE_OPEN_EYES)
                  else updatePromptBox(PromptBoxStatus.PAUSE_LOSING_FACE)
               } else {
                  overlayView.isVisible = true
                  meditationStatus = MeditationStatus.INITIAL
               }
            }
      }
   }

   /**
    * The six seconds after the eyes open during a pause: closed eyes at the end resume the
    * session.
    */
   private fun startMeditatingCountDown() {
      // Face checking and stability tracking are turned off so frames are not analysed during the
      // countdown.
      stopFaceCheck()
      faceDataProcess.isChartTracking = false
      isCountingDown = true
      timerDisposable = Flowable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
         .compose(RxSchedulers.flowableSchedulers())
         .subscribe({ tick: Long ->
            if (countdownSeconds - tick >= 0L) {
               binding.subtitleText.text =
                  "${(countdownSeconds - tick)}"
            }
         }, MeditatingCountDownErrorHandler, {
            // Meditation goes on only when the countdown completes.
            onCountdownEnd()
         })
   }

   private fun onCountdownEnd() {
      binding.labelText.text = ""
      binding.subtitleText.text = ""
      isCountingDown = false
      // Without a detected face this does nothing, so the screen keeps its current state.
      if (faceDetected) {
         if (eyesClosed) {
            faceDataProcess.isChartTracking = true
            updatePromptBox()
            resumeMeditation()
         } else {
            updatePromptBox(PromptBoxStatus.PAUSE_OPEN_EYES)
            resetPromptAnimation()
            playVoicePrompt(2)
         }
      }
   }

   private fun stopFaceCheck() {
      binding.valueText.removeCallbacks(faceCheckTask)
   }

   private fun tryFinishMeditation() {
      // Below minValidDuration nothing happens, and the camera stays open.
      if (elapsedMillis >= minValidDuration) {
         // The camera is closed before the confirm dialog shows, so cancelling the dialog
         // leaves it closed.
         cameraHelper?.closeCamera()
         if (showFinishConfirm && !isFinishConfirmed) {
            showKeepActiveDialog()
         } else {
            finishMeditation()
         }
      }
   }

   /**
    * 开始倒计时
    */
   private fun startCountDown() {
      // This is the remaining time. Nothing starts when it is 0 or negative.
      val totalDuration = duration - countdownStart

      Logger.info("totalDuration: $totalDuration")
      if (!isCountUp && totalDuration <= 0) {
         return
      }
      // The pre-start countdown and the ready voice are stopped and any previous subscription
      // disposed, so two timers never tick at once.
      timerDisposable?.dispose()
      isBgmHeld = false
      voicePromptPlayer.pause()
      countDownDisposable?.dispose()
      // Counting up, the timer gets no completion callback and runs until disposed. The
      // other branch is bounded by totalDuration and ends in onElapsedComplete.
      if (isCountUp) {
         countDownDisposable = Flowable.interval(1L, 1L, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({ tick: Long ->
               countdownStart += 1L
               // The bell rings each time a bell interval has passed since the last bell.
               if ((countdownStart - lastBellTime) % getBellInterval() == 0L) {
                  playIntervalBell()
               }
               elapsedTime = countdownStart
               Logger.info("Not Stop meditateTime: $countdownStart")
            }, CountDownTimerErrorHandler)
      } else {
         countDownDisposable = Flowable.intervalRange(1L, totalDuration, 1L, 1L, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({ tick: Long ->
               countdownStart += 1L
               if ((countdownStart - lastBellTime) % getBellInterval() == 0L) {
                  playIntervalBell()
               }
               updateTimerText()
               elapsedTime = countdownStart
            }, StartCountDownErrorHandler, {
               onElapsedComplete()
            })
      }
   }

   /**
    * Seconds between two interval bells: the cyclic sound interval, or the next custom time. Never
    * below one second.
    */
   private fun getBellInterval(): Long {
      val interval = if (cyclicSoundMode != 1) {
         cyclicSoundConfig.intervalTime
      } else {
         cyclicSoundCustomizeConfig?.getOrNull(intervalIndex)?.durationInSeconds ?: 0L
      }
      return interval.coerceAtLeast(1L)
   }

   /**
    * Rings the interval bell when the cyclic sound is on.
    */
   private fun playIntervalBell() {
      lastBellTime = countdownStart
      if (!cyclicSoundStatus) return
      if (cyclicSoundMode == 1 && cyclicSoundCustomizeConfig.isNullOrEmpty()) return
      playPromptTone(3)
      val custom = cyclicSoundCustomizeConfig
      if (cyclicSoundMode == 1 && custom != null) {
         // Each custom time rings once; the next one is counted from here.
         intervalIndex = (intervalIndex + 1) % custom.size
      }
   }

   /**
    * The countdown has run out: the end tone rings, and with auto stop on the session then ends at
    * the next whole minute (see onTiming).
    */
   private fun onElapsedComplete() {
      isCountdownFinished = true
      endPromptTone()
      updateTimerText()
   }

   /**
    * Auto stop is on and the countdown has run out.
    */
   private fun isAutoPlay(): Boolean {
      return autoStopAfterCountdown && isCountdownFinished && !isCountUp
   }

   /**
    * The timer shows the remaining time while the countdown runs, and the minutes meditated
    * otherwise.
    */
   private fun updateTimerText() {
      if (!isCountUp && !isCountdownFinished) {
         toggleMeditateTime(true, duration - countdownStart)
      } else {
         toggleMeditateTime(false, elapsedMillis / secondsPerMinute)
      }
   }

   private fun toggleMeditateTime(isCountDown: Boolean, minute: Long) {
      with(binding) {
         // Countdown mode shows the formatted duration without a unit; otherwise raw minutes
         // are shown with a unit label.
         if (isCountDown) {
            hintText.text = formatDuration(minute)
            durationText.visibility = View.GONE
         } else {
            hintText.text = minute.toString()
            durationText.apply {
               text = getViewString(R.string.minute_unit)
               visibility = View.VISIBLE
            }
         }
      }
   }

   /**
    * Source order decides the timer. A web session of 60 seconds or more wins, then the guide
    * audio (unless guide duration is ignored or this is a quick start), then the saved config. A
    * duration of -1 means count up, and then the old duration value is left as it was.
    */
   private fun initMeditateDuration() {
      val webMeditation = webMeditation
      if (webMeditation != null && webMeditation.getDuration() >= 60L) {
         isCountUp = false
         duration = webMeditation.getDuration()
         elapsedMillis = 0L
         return
      }
      if (!ignoreGuideDuration && !isQuickStart) {
         val guideAudio = localGuideAudio
         if (guideAudio != null) {
            isCountUp = guideAudio.duration == -1
            if (!isCountUp) {
               // Guide audio shorter than a minute is raised to 60, so 30 becomes 60.
               duration = guideAudio.duration.coerceAtLeast(60).toLong()
            }
            elapsedMillis = 0L
            return
         }
      }
      val guideConfig = defaultGuideConfig
      // Here the count-up marker is -1L because the config duration is a Long.
      isCountUp = guideConfig.duration == -1L
      if (!isCountUp) {
         duration = guideConfig.duration
      }
      elapsedMillis = 0L
   }

   /**
    * Count-up shows elapsed time, starting at zero, with a counting label. Countdown shows the
    * full duration and hides the label.
    */
   private fun initMeditateTime() {
      elapsedTime = 0L
      elapsedCount = 0
      // 正计时显示开始到目前的时长，倒计时显示完整的时长
      binding.apply {
         if (isCountUp) {
            hintText.text = elapsedTime.toString()
            durationText.text =
               "${durationText.getViewString(R.string.minute)}，${durationText.getViewString(
                  R.string.counting
               )}"
            durationText.visibility = View.VISIBLE
         } else {
            hintText.text = formatDuration(duration)
            durationText.visibility = View.GONE
         }
      }

   }

   /**
    * Order matters. The duration must be rebuilt before initMeditateTime, which reads isCountUp
    * and duration to fill the time label. The countdown is disposed before the session is marked
    * stopped.
    */
   private fun resetMeditation() {
      hasReset = true
      elapsedMillis = 0L
      countdownStart = 0L
      lastBellTime = 0L
      isCountdownFinished = false
      countDownDisposable?.dispose()
      isMeditating = false
      initMeditateDuration()
      updatePromptBox()
      resetFaceState()
      musicPlayerManager.stopMusic()
      initMeditateTime()
      timerDisposable?.dispose()
      binding.imageClose.isEnabled = true
      binding.imageSettings.isEnabled = true
      binding.titleText.isEnabled = true
      meditationStarted = false
      meditationPaused = false
      binding.valueText.text = getString(R.string.noBind)
      isPrepared = false
   }

   private fun resetFaceState() {
      faceDetected = false
      eyesClosed = false
      meditationStatus = MeditationStatus.INITIAL
   }

   // endregion

   // region 声音

   /**
    * Volume comes from a per-type percentage in the volume map, defaulting to 100 (full volume,
    * 1.0f). Type 2 is the start or end tone and type 3 is the interval tone; any other type
    * resolves to sound id 0.
    */
   private fun playPromptTone(type: Int = 2, isStartPromptTone: Boolean = true) {
      val player = MusicPlayer.obtain()
      player.setVolume(((volumeConfigMap[type] as Int?) ?: 100) / 100.0f)
      val soundId = when (type) {
         2 -> {
            if (isStartPromptTone) {
               val id = promptToneConfig.startId
               startTonePlayers.add(player)
               id
            } else {
               val id = promptToneConfig.endId
               endTonePlayers.add(player)
               id
            }
         }
         3 -> {
            val soundId = if (cyclicSoundMode != 1) {
               cyclicSoundConfig.id
            } else {
               // In interval mode 1 the tone comes from the custom interval list, so
               // intervalIndex must be a valid index into it.
               cyclicSoundCustomizeConfig!![intervalIndex].audioId
            }
            intervalTonePlayers.add(player)
            soundId
         }
         else -> 0
      }
      // A sound id with no matching prompt tone gives an empty URL, which is still passed to the
      // player.
      val entity = GuideConfigHelper.findPromptTone(soundId)
      val audioUrl = entity?.audio ?: ""
      player.playUrl(audioUrl, PlayerStateListener(player))
      player.setPlayWhenReady(true)
   }

   private fun startPromptTone() {
      // Decremented because the completion handler plays one more tone. For example, a ring
      // count of 3 gives count 10, and a ring count of 1 gives count 0.
      var times = promptToneConfig.startRing
      if (times > 0) {
         times--
         val count = times * 5L
         // Disposes any earlier tone sequence so two sequences never overlap.
         bgmDisposable?.dispose()
         // One prompt tone every five seconds, and a last one on completion
         bgmDisposable = Flowable.intervalRange(0L, count, 0L, 1L, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({
               if (0L == it % 5) {
                  playPromptTone(2, true)
               }
            }, StartPromptToneErrorHandler) {
               playPromptTone(2, true)
            }
      }
   }

   private fun endPromptTone() {
      val count = promptToneConfig.endRing
      if (count > 0) {
         // Example: count 3 gives tickCount = 10, so ticks 0 to 9 arrive one second apart from the
         // start. That rings at 0 s and 5 s, plus once on completion at 10 s, three times
         // in all. Count 1 gives tickCount = 0, which emits nothing and rings once on completion.
         val tickCount = (count - 1) * 5L
         // Only one countdown may run, so any previous one is stopped before it is replaced.
         bgmDisposable?.dispose()
         // 每秒计数一次，每 5 秒响一次
         bgmDisposable = Flowable.intervalRange(0L, tickCount, 0L, 1L, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe({
               if ((0L == it % 5)) {
                  playPromptTone(2, isStartPromptTone = false)
               }
            }, EndPromptToneErrorHandler) {
               playPromptTone(2, isStartPromptTone = false)
            }
      }
   }

   private fun playVoicePrompt(position: Int = 0) {
      // Positions 0 and 1 play only when sound is enabled; otherwise the tip animation is reset
      // and the text shown.
      if (position != 0 && 1 != position || isSoundEnabled) {
         when (position) {
            // Positions 2 and 3 wait for the end prompt; until then only the text is shown.
            2, 3 -> if (!endPromptDone) {
               resetPromptAnimation()
               binding.valueText.visibility = View.VISIBLE
               return
            }
            else -> {
            }
         }
         // currentStep changes only when a prompt actually plays.
         currentStep = position
         val player = voicePromptPlayer
         // The URL is loaded on the first call and whenever the position changes; a repeated
         // position only resumes.
         if (!promptVoiceStarted || promptStep != position) {
            promptVoiceStarted = true
            promptStep = position
            player.playUrl(voicePromptUrls[position], playerStateListener)
         }
         player.setPlayWhenReady(true)
      } else {
         resetPromptAnimation()
         binding.valueText.visibility = View.VISIBLE
      }
   }

   private fun startGuidePlayback() {
      // Playback that is already running is left alone.
      if (guidePlaying) return

      val player = guideLanguagePlayer
      // The guide source is loaded only once; later calls only resume it.
      if (!guideLoaded) {
         guideLoaded = true

         // Source priority is the web voice URL, then the selected language, then the local
         // guide audio file, else an empty URL.
         val language = selectedGuideLanguage
         val url = webMeditation?.getVoice()?.getUrl()
            ?: if (language != null) {
               language.audioUrl
            } else {
               localGuideAudio?.path ?: ""
            }

         // When the guide list is shown, the playlist path loads the audio instead of a single
         // URL.
         if (binding.imageBottom.isVisible) {
            updateGuideList(currentGuideId, false)
         } else {
            player.playUrl(url, null)
         }
      }

      // Seeking to the current position resumes from where playback stopped.
      player.seekTo(player.getCurrentPosition())
      player.setPlayWhenReady(true)
   }

   /**
    * Plays the chosen guide again from its start.
    */
   private fun replayGuide() {
      guideLanguagePlayer.setPlayWhenReady(true)
   }

   private fun updateGuideList(currentGuideId: Int?, isResetDuration: Boolean) {
      if (courseGuides.isNullOrEmpty() || currentGuideId == null) return
      // Users who are not prime only get non-VIP entries.
      val guideList = courseGuides!!.filter {
         userInfo?.isPrime() == true || !it.isVip()
      }
      val player = guideLanguagePlayer
      player.playPlaylist(
         guideList.map {
            it.id to it.audioUrl
         },
         this@NewBeginMeditationActivity,
         guideList.indexOfFirst {
            it.id == currentGuideId
         },
         playingMode,
         isResetDuration,
      )
   }

   /**
    * 按缓存的音量百分比（默认 100）设置两个播放器的音量
    */
   private fun applyVolumes() {
      // The cached percentages become player volumes from 0 to 1. Index 0 is the guide player and
      // index 1 is the music service (background music). For example, 40 gives 0.4, and a missing
      // entry gives 1.0.
      guideLanguagePlayer.setVolume(((volumeConfigMap[0] as Int?) ?: 100) / 100f)
      musicPlayerManager.setVolume(((volumeConfigMap[1] as Int?) ?: 100) / 100f)
   }

   /**
    * Course playlists report their item changes to onMediaItemTransition.
    */
   private fun initPlayer() {
      guideLanguagePlayer.setPlayerEventListener(this)
   }

   /**
    * The background music plays in MusicService, which MainActivity normally has started already.
    */
   private fun initBgmPlayer() {
      musicPlayerManager.startService()
   }

   private fun registerListeners() {
      musicPlayerManager.run {
         registerPlayStateListener(this@NewBeginMeditationActivity)
         registerTimingListener(this@NewBeginMeditationActivity)
      }

      // Returning true consumes every touch on the controls layout, so views underneath never
      // receive it.
      binding.controlsLayout.setOnTouchListener { v, ev ->
         // 仅消费触摸，静默不传递
         true
      }
   }

   // 关闭所有提示音
   private fun stopMusic() {
      (startTonePlayers + endTonePlayers + intervalTonePlayers).forEach { it.stop() }
   }

   private fun releaseAllResources() {
      // isReleased works here as a run-once guard, so teardown happens at most once.
      // unregisterReceiver throws IllegalArgumentException if the same receiver is unregistered
      // twice.
      if (isReleased) return
      isReleased = true

      stopMusic()
      tipAlphaAnim.removeAllListeners()

      // 关闭倒计时
      countDownDisposable?.dispose()
      timerDisposable?.dispose()
      bgmDisposable?.dispose()
      permissionDisposable?.dispose()
      updatePromptBox()
      cameraHelper?.closeCamera()
      initCameraOverlay()
      guideLanguagePlayer.release()

      guideLanguagePlayer.stop()
      musicPlayerManager.apply {
         setVolume(1.0f)
         stopMusic()
         resetTiming()
         closeTiming()
         unregisterPlayStateListener()
         unregisterTimingListener()
         releaseWakeLock()
      }
      voicePromptPlayer.apply {
         stop()
         release()
      }

      unregisterReceiver(screenStateReceiver)
      cameraHelper?.release()
      SilentMusicService.stopSilentService(this)
   }

   // endregion

   // region 结束冥想

   /**
    * Ends the session: stops timers and heart rate, then reports it. Short sessions are
    * discarded; longer ones go to the finish flow.
    */
   private fun endMeditation() {
      stopMeditationTimers()
      if (cameraReady) {
         getHeartRateProcess().stop()
      }
      reportMeditationSession(true)

      // elapsedMillis counts timing ticks, so this branch covers sessions under 60 ticks. Their
      // video and screenshot folder are deleted and the screen closes without the finish flow.
      if (elapsedMillis < secondsPerMinute) {
         val videoPath = cameraHelper?.currPath ?: ""
         if (hasVideo && videoPath.isNotEmpty()) {
            FileUtils.deleteFile(videoPath)
         }
         val folder = getExternalFilesDir("screenshotCache")?.absolutePath + File.separator + elapsedCount + File.separator
         FileUtils.deleteRecursively(folder)
         FileUtils.deleteFile(folder)
         faceLost = false
         releaseAllResources()
         finish()
      } else {
         if (isCameraMode) {
            PrefsUtil.setShowNewbieGuideLanguage()
         }
         cameraHelper?.scanVideo(cameraHelper?.currPath)
         // Finishing waits while a recorded video has not been scanned yet. onVideoScanFinish
         // sets hasPrompted and hands over to onVideoReady on the UI thread.
         if (hasVideo && !hasPrompted) {
            loadingDialog.show()
            return
         }
         finishMeditation()
      }
   }

   /**
    * The recorded video is in the gallery, so the record can be finished.
    */
   private fun onVideoReady() {
      if (isReleased || !loadingDialog.isShowing) return
      DialogHelper.dismissDialog(loadingDialog)
      finishMeditation()
   }

   /**
    * 汇总本次冥想数据并跳转到结束页
    */
   private fun finishMeditation() {
      frameProcessed = false
      // End timestamp in Unix seconds, passed to the end screen.
      val endTime = (System.currentTimeMillis() / 1000).toInt()
      // Both durations use the same divisor, so the comparison below is in one unit.
      val actualDuration = (elapsedMillis / secondsPerMinute).toInt()
      val defaultDuration = (duration / secondsPerMinute).toInt()
      val webMeditation = this.webMeditation
      // bgm_id precedence: the web meditation's bgm comes first, then -2 when a local bgm is
      // set, then the selected backgroundMusic. A missing id becomes 0.
      val type = if (webMeditation != null) {
         webMeditation.getBgm()?.getId() ?: 0
      } else if (localBgmAudio != null) {
         -2
      } else {
         backgroundMusic?.id ?: 0
      }
      // guide_id precedence: the web voice comes first, then the home meditation (-2 when its
      // guideType is 1), then the default config when no local guide is set. In that last case,
      // a guide id of -1 maps to 0, and a non-empty course playlist picks the playing guide.
      // Otherwise the value is -2.
      val cluturalRelicsId = if (webMeditation?.getVoice() != null) {
         webMeditation.getVoice()!!.getId()
      } else if (homeMeditationConfig != null) {
         val homeMeditation = homeMeditationConfig!!
         if (homeMeditation.guideType == 1) -2 else homeMeditationConfig!!.guideId
      } else if (localGuideAudio == null) {
         if (defaultGuideConfig.languageGuideId == -1) {
            0
         } else if (!courseGuides.isNullOrEmpty()) {
            currentGuideId
         } else {
            defaultGuideConfig.languageGuideId
         }
      } else {
         -2
      }

      // The watch heart-rate fields are filled only while Huawei Health is authorized and stay
      // null otherwise. An empty list is stored as "" rather than as serialized JSON.
      val needSavePrefs = huaweiHealthState == 0 && isHuaweiHealthAuthorized
      val assistantFlag = if (hasCamera) 1 else 0
      val content = extraEntity?.quote?.content ?: ""
      val author = extraEntity?.quote?.author ?: ""
      val todayLengthOfTime = extraEntity?.today_length_of_time ?: -1
      val consecutiveDays = extraEntity?.consecutive_days ?: -1
      // The cyclic sound fields are 0 unless the cyclic sound is on.
      val cycleSoundId = if (cyclicSoundStatus) cyclicSoundConfig.id else 0
      val cycleSoundType = if (cyclicSoundStatus) cyclicSoundMode else 0

      val bgmName = if (needSavePrefs) {
         if (bgmListeners.isEmpty()) "" else JsonUtils.toJsonString(bgmListeners)
      } else {
         null
      }
      val songName = if (needSavePrefs) "华为健康" else null
      val heart_rate = if (cameraListeners.isNotEmpty()) JsonUtils.toJsonString(cameraListeners) else ""
      val moxibustionLength =
         if (isCountUp) -1L else duration
      val result = Mindfulness(
         id = 0,
         length_of_time = actualDuration,
         start_time = meditationStartTime,
         type = meditationType,
         title = courseTitle ?: "",
         body_shaking_times = shakingTimes,
         body_shaking_time = shakingDuration,
         frown_times = frownTimes,
         frown_time = frownDuration,
         is_assistant = assistantFlag,
         stability_review_swing = if (ratioSamples.isEmpty()) "" else JsonUtils.toJsonString(ratioSamples),
         stability_review_frown = if (faceSamples.isEmpty()) "" else JsonUtils.toJsonString(faceSamples),
         stability_version = 0,
         bgm_id = type,
         quote_content = content,
         quote_author = author,
         consecutive_days = consecutiveDays,
         today_length_of_time = todayLengthOfTime,
         guide_id = cluturalRelicsId,
         warning_tone_id_start = promptToneConfig.startId,
         warning_tone_id_end = promptToneConfig.endId,
         warning_tone_id_start_count = promptToneConfig.startRing,
         warning_tone_id_end_count = promptToneConfig.endRing,
         cycle_sound_id = cycleSoundId,
         cycle_sound_type = cycleSoundType,
         cycle_sound_config = buildCycleSoundJson(),
         choose_length_of_time = moxibustionLength,
         study_course_id = lessonId ?: selectedCourseId,
         timer_type = currentGuideTitle,
         heartRateDataList = bgmName,
         heartRateSource = songName,
         heartRateState = if (needSavePrefs) huaweiHealthState else null,
         cameraHeartRateDataList = heart_rate
      )
      // Extra time is reported only for a fixed-length session without the assistant that is
      // longer than 60 and longer than the preset. For example, actual 75 and preset 70 give 5,
      // while actual 50 always gives 0.
      val difference =
         if (hasCamera || isCountUp || actualDuration <= 60 || actualDuration <= defaultDuration) {
            0
         } else {
            actualDuration - defaultDuration
         }
      NewEndMeditateActivity.launchWithMindfulness(
         this,
         result,
         difference,
         cameraHelper?.screenshotPath?.get(0),
         cameraHelper?.screenshotPath?.get(1),
         endTime
      )
      // Resources are released before finish() so nothing keeps running after the screen closes.
      releaseAllResources()
      finish()
   }

   private fun buildCycleSoundJson(): String {
      if (!cyclicSoundStatus) return ""
      val list = arrayListOf<CycleSoundConfigEntity>()
      // Loop mode 1 uses the custom interval list, and any other mode uses the single cyclic
      // config. If the mode is 1 and the list is null, the result is empty.
      if (cyclicSoundMode != 1) {
         cyclicSoundConfig.let {
            list.add(CycleSoundConfigEntity(it.id, it.ringNumber, it.intervalTime))
         }
      } else if (cyclicSoundCustomizeConfig != null) {
         cyclicSoundCustomizeConfig!!.forEach {
            list.add(CycleSoundConfigEntity(it.audioId, it.frequency, it.durationInSeconds))
         }
      }
      // An empty list or a null JSON result both yield an empty string, the same value as when
      // cyclic sound is off.
      return if (list.isNotEmpty()) JsonUtils.toJsonString(list) ?: "" else ""
   }

   private fun reportMeditationSession(finished: Boolean) {
      // After one successful unfinished report, further unfinished reports are skipped. A
      // finished report is always sent, and on success it clears the flag.
      if (sessionReported && !finished) return
      val duration = (elapsedMillis / secondsPerMinute).toInt()
      // A web voice wins, a local guide audio reports -2, otherwise the configured guide id
      val voice = webMeditation?.getVoice()
      val languageId = if (voice != null) {
         voice.getId()
      } else if (localGuideAudio != null) {
         -2
      } else if (defaultGuideConfig.languageGuideId == -1) {
         // -1 from the config is reported as 0.
         0
      } else {
         defaultGuideConfig.languageGuideId
      }

      TServerImpl.postMeditatingInfo(
         if (!finished) 1 else 2,
         meditationStartTime,
         if (hasCamera) 1 else 0,
         languageId,
         courseTitle ?: "",
         duration
      ).subscribe(object : LiveDataSingleObserver<JsonElement>() {
         override fun onNext(t: JsonElement) {
            super.onNext(t)
            // True only after an unfinished report succeeds.
            sessionReported = !finished
         }
      })
   }

   /**
    * Today's total and the streak shown on the end page, loaded once the session starts.
    */
   private fun loadExtraEntity() {
      TServerImpl.getMindfulnessExtraData(0)
         .subscribe(object : LiveDataSingleObserver<MindfulnessExtraEntity>() {
            override fun onNext(t: MindfulnessExtraEntity) {
               super.onNext(t)
               extraEntity = t
            }
         })
   }

   // endregion

   // region 人脸检测

   private fun updateMeditationStatus() {
      val step = currentStep
      // Steps 0 and 1 never drive status changes, and nothing runs while updates are paused or
      // stopped.
      if (step != 0 && 1 != step && !statusUpdatePaused && !statusUpdateStopped) {
         runOnUiThread {
            // Checked again on the UI thread because detection may have stopped between
            // posting and running.
            if (!detectionStarted) return@runOnUiThread
            currentStatus = if (!meditationStarted) {
               if (faceDetected) {
                  if (eyesClosed) {
                     MeditationStatus.BEFORE_BEGIN_FACE_CLOSE_EYES
                  } else if (eyesOpenFar) {
                     MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_FAR
                  } else {
                     MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_NEAR
                  }
               } else {
                  MeditationStatus.BEFORE_BEGIN_LOSING_FACE
               }
            } else if (promptBoxStatus == PromptBoxStatus.FINISH_MEDITATION) {
               if (faceDetected && eyesClosed) {
                  MeditationStatus.AFTER_BEGIN_FACE_CLOSE_EYES
               } else {
                  MeditationStatus.INITIAL
               }
            } else if (faceDetected) {
               if (!eyesClosed) {
                  MeditationStatus.AFTER_BEGIN_FACE_OPEN_EYES
               } else {
                  MeditationStatus.AFTER_BEGIN_FACE_CLOSE_EYES
               }
            } else {
               MeditationStatus.AFTER_BEGIN_LOSING_FACE
            }
            Logger.info("lastMeditationStatus: $meditationStatus")
            // Actions fire only on a change of state, so repeated frames with the same result
            // do nothing.
            if (currentStatus == meditationStatus) return@runOnUiThread
            val bindView = binding
            when (currentStatus) {
               MeditationStatus.BEFORE_BEGIN_FACE_CLOSE_EYES -> {
                  resetPromptAnimation()
                  Logger.info("开始冥想")
                  bindView.valueText.text = ""
                  if (!meditationStarted) {
                     if (!isCountingDown) {
                        prepareMeditation()
                        startMeditation()
                     }
                  } else {
                     startMeditation()
                  }
               }
               MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_FAR -> {
                  Logger.info("调整坐姿动画")
                  bindView.overlayView.visibility = View.GONE
                  tipAlphaAnim.start()
               }
               MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_NEAR -> {
                  Logger.info("提示放远")
                  bindView.overlayView.visibility = View.VISIBLE
                  resetPromptAnimation()
                  bindView.valueText.text = getString(R.string.distance_far)
               }
               MeditationStatus.BEFORE_BEGIN_LOSING_FACE -> {
                  Logger.info("未检测到人脸")
                  bindView.overlayView.visibility = View.VISIBLE
                  resetPromptAnimation()
                  bindView.valueText.text = getString(R.string.begin_meditation)
               }
               MeditationStatus.AFTER_BEGIN_LOSING_FACE -> {
                  Logger.info("已开始冥想，丢失脸部")
                  if (!isPromptShowing) {
                     updatePromptBox(PromptBoxStatus.PAUSE_LOSING_FACE)
                  }
               }
               MeditationStatus.AFTER_BEGIN_FACE_OPEN_EYES -> {
                  Logger.info("已开始冥想，睁眼")
                  if (isPromptShowing) {
                     bindView.valueText.text = getString(R.string.pause_open_eyes).let {
                        if (hasGuideText) {
                           it.replace(meditationText, defaultGuideConfig.getTimerTypeOrDefault())
                        } else {
                           it
                        }
                     }
                     startMeditatingCountDown()
                     saveScreenShot()
                  } else {
                     updatePromptBox(PromptBoxStatus.PAUSE_OPEN_EYES)
                  }
               }
               MeditationStatus.AFTER_BEGIN_FACE_CLOSE_EYES -> {
                  if (!finishPrompted) {
                     // Recording INITIAL instead of this state makes the next closed-eyes
                     // frame enter this branch again once finishPrompted is set.
                     meditationStatus = MeditationStatus.INITIAL
                     return@runOnUiThread
                  }
                  startMeditation()
               }
               else -> {}
            }
            meditationStatus = currentStatus
         }
      }
   }

   /**
    * Shows the status texts again for the current face state.
    */
   private fun updateFaceStatusText() {
      meditationStatus = MeditationStatus.INITIAL
      updateMeditationStatus()
   }

   private fun faceDetect(bitmap: Bitmap) {
      if (cameraOpened && frameProcessed && hasCamera) {
         // 每 11 帧检测一次
         if (faceFrameCount++ % 11 == 0) {
            faceFrameCount = 1
            // Cleared before processing starts, so no further frame is sent until this flag is
            // set to true again.
            frameProcessed = false
            // Rotation 0 means the bitmap must already be upright. previewSize follows the
            // bitmap's own width and height.
            val image = InputImage.fromBitmap(bitmap, 0)
            previewSize = Size(image.width, image.height)
            faceDataProcess.detectImage(
               image,
               previewSize!!,
               { detected, face ->
                  faceDetected = detected
                  detectedFace = face
                  updateMeditationStatus()
               },
               { value ->
                  eyesClosed = value
               },
               { value -> eyesOpenFar = value },
               { value ->
                  shakingDuration += value
                  Logger.debug("shaking --- 总时长: $shakingDuration")
               },
               { level, rotZ ->
                  faceRatio = level
                  faceAngle = rotZ
               },
               { value -> frownDuration += value },
               { value -> faceScore = value.toFloat() },
               { value -> isSmiling = value },
               elapsedMillis,
               isMeditating
            ).addOnCompleteListener { task ->
               onFaceDetectComplete(image, task)
            }
         }
      }
   }

   // 人脸检测完成后释放图像，并允许处理下一帧
   private fun onFaceDetectComplete(inputImage: InputImage, task: Task<*>) {
      // The frame is closed before frameProcessed is set, so the next frame is never taken while
      // this one is still held.
      inputImage.mediaImage?.close()
      frameProcessed = true
   }

   private fun recordStabilitySamples() {
      if (!hasCamera) return
      // A screenshot is taken only when faceScore first goes above 5, not on every sample that
      // stays above it. frownTimes counts every sample above 5.
      if (!isFrowning && faceScore > 5f) {
         saveScreenShot()
      }
      isFrowning = faceScore > 5f
      if (isFrowning) frownTimes++
      faceSamples.add(StabilityEntity(
         System.currentTimeMillis().div(1000).toInt(),
         if (faceScore == 0f) 0F else floor((faceScore * 100).toDouble()).toFloat() / 100))
      // The score is reset after each sample, so the next sample starts from zero. Stored values
      // are rounded down to two decimals, e.g. 5.678 becomes 5.67.
      faceScore = 0F

      // Same edge rule as faceScore, with a threshold of 3 for faceRatio and shakingTimes as the
      // counter.
      if (!isShaking && faceRatio > 3f) {
         saveScreenShot()
      }
      isShaking = faceRatio > 3f
      if (isShaking) shakingTimes++
      ratioSamples.add(StabilityEntity(
         System.currentTimeMillis().div(1000).toInt(),
         if (faceRatio == 0f) 0F else floor((faceRatio * 100).toDouble()).toFloat() / 100))
      faceRatio = 0F
   }

   private fun processFaceFrame(bitmap: Bitmap, faceRect: Rect?) {
      // Frames go to heart-rate processing only when a face was found and permission was
      // granted.
      if (faceRect != null && hasPermission) {
         getHeartRateProcess().processFrame(bitmap, faceRect)
      }
   }

   // Samples the camera frame rate over one second
   private fun updateFrameRate() {
      if (fpsStartTime == 0L) {
         fpsStartTime = System.currentTimeMillis()
      }
      frameCount++
      if (System.currentTimeMillis() - fpsStartTime >= 1000) {
         // Frames are divided by 8 and rounded down; for example 40 frames gives 5, and a
         // result above 1 is raised by one to 6, while 8 frames gives 1, kept as is.
         val rate = Math.floor((frameCount / 8.0f).toDouble()).toFloat().toInt()
         batteryLevelCheckInterval = rate
         if (rate > 1) {
            batteryLevelCheckInterval = rate + 1
         }
         fpsStartTime = -1L
         // Counting restarts at 1, which includes the frame that triggered this sample.
         frameCount = 1
      }
   }

   private fun saveScreenShot() {
      // Capture only runs with a camera present and saving enabled. It runs off the main thread.
      if (hasCamera && saveScreenShotEnabled) {
         thread {
            cameraHelper?.drawOverlay(
               courseTitle ?: "",
               elapsedCount,
               hasVideo,
               hasCamera,
               !faceLost,
               detectedFace,
               faceDetected,
               faceAngle,
               previewSize ?: Size(0, 0),
               0,
               (cameraListeners.lastOrNull() ?: bgmListeners.lastOrNull())?.rate
            )
            // A second capture carries the sticker, and is taken only when a sticker is chosen.
            // The first capture always passes 0.
            if (faceStickerId > 0) {
               cameraHelper?.drawOverlay(
                  courseTitle ?: "",
                  elapsedCount,
                  hasVideo,
                  hasCamera,
                  !faceLost,
                  detectedFace,
                  faceDetected,
                  faceAngle,
                  previewSize ?: Size(0, 0),
                  faceStickerId,
                  (cameraListeners.lastOrNull() ?: bgmListeners.lastOrNull())?.rate
               )
            }
         }
      }
   }

   // region 启动初始化摄像头
   private fun initCameraHelper() {
      cameraHelper = CameraHelper.Builder().apply {
         surfaceView = binding.surfaceView
         context = this@NewBeginMeditationActivity
         // The display rotation is read once, when the helper is built.
         displayRotation = windowManager.defaultDisplay.rotation
         listener = this@NewBeginMeditationActivity
      }.build()
   }

   /**
    * The camera helper is built once, for a session with the assistant on.
    */
   private fun initCamera() {
      if (hasCamera && cameraHelper == null) {
         initCameraHelper()
      }
   }

   /**
    * Reopens the camera that onPause closed.
    */
   private fun restoreHeartRateView() {
      if (hasCamera && cameraHelper != null && binding.surfaceView.isVisible) {
         binding.frameLayout.visibility = View.VISIBLE
         cameraHelper?.openCamera()
      }
   }

   /**
    * With the camera on, face detection drives the session from now on; without it, or once the
    * screen is released, detection stays off.
    */
   private fun initCameraOverlay() {
      meditationStatus = MeditationStatus.INITIAL
      detectionStarted = hasCamera && !isReleased
      binding.overlayView.isVisible = detectionStarted
   }
   // endregion

   private fun getHeartRateProcess(): CameraHeartRateProcess {
      return cameraHeartRateProcess
   }

   private fun getMatrix(): Matrix {
      return screenshotMatrix
   }

   private fun updateViewState() {
      val bindView = binding
      bindView.overlayView.visibility = View.VISIBLE
      resetPromptAnimation()

      if (hasCamera) {
         bindView.imageTop.alpha = 0.8f
         bindView.imageTop.isVisible = false
         bindView.imageStop.isVisible = true

         val prefsUtil = PrefsUtil
         // Until the help has been shown, the help dialog comes before any permission request.
         if (prefsUtil.isMeditationHelpShown) {
            if (prefsUtil.getPermissionDeniedNeverAsk()) {
               requestMeditationPermissions()
            } else {
               showPermissionDialog()
            }
         } else {
            showMeditationHelpDialog()
         }

         faceSamples.clear()
         ratioSamples.clear()
      } else {
         bindView.imageTop.isVisible = true
         bindView.imageStop.isVisible = false
         bindView.imageTop.alpha = 1.0f
         bindView.valueText.visibility = View.INVISIBLE

         cameraHelper?.closeCamera()
         bindView.surfaceView.visibility = View.GONE
         // Without a camera, auto-start acts as if the settings button had been tapped.
         if (autoStart) {
            bindView.imageSettings.performClick()
         }
      }

      // Runs on both the camera and the no-camera path.
      resetMeditation()
   }

   // endregion

   // region 界面显示初始化

   /**
    * Later sources override earlier ones. The config is applied first, then a web voice, then a
    * home meditation. The title and camera mode end up as the last source that set them.
    */
   private fun applyGuideConfig() {
      guideChanged = false
      val guideConfig = defaultGuideConfig
      if (webMeditation == null) {
         hasGuideText = !guideConfig.timerType.isNullOrEmpty()
         currentGuideTitle = nullToEmpty(guideConfig.timerType)
         if (guideConfig.bgmPathType == 0) {
            backgroundMusic =
               GuideConfigHelper.findBackgroundMusic(guideConfig.bgmId)
         } else if (guideConfig.bgmPathType == 1) {
            loadGuideAudio(guideConfig.bgmId)
         }

         if (homeMeditationConfig == null) {
            hasGuideText = !guideConfig.timerType.isNullOrEmpty()
            currentGuideTitle = nullToEmpty(guideConfig.timerType)

            if (guideConfig.guidePathType == 0) {
               selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, guideConfig.courseId) //指导语


               //当前指导语是VIP，并且用户是普通用户。就重置成默认的指导语
               if (selectedGuideLanguage?.isVip() == true && (userInfo == null || userInfo?.isPrime() != true)){
                  guideConfig.languageGuideId =  -1
                  selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, guideConfig.courseId) //指导语
               }


               // With guide text the title is the timer type, which is known to be non-empty
               // here. Without it, a match in the course playlist for the current guide comes
               // first, then the selected guide's name. Id -1 and no match both fall back to the
               // generic meditation name.
               courseTitle = if (hasGuideText) {
                  guideConfig.timerType!!
               } else {
                  if (!courseGuides.isNullOrEmpty()) {
                     courseGuides!!.find {
                        it.id == currentGuideId
                     }?.guideName ?: getString(R.string.mindfulness_meditation)
                  } else {
                     if (selectedGuideLanguage != null) {
                        if (selectedGuideLanguage!!.id != -1) {
                           selectedGuideLanguage!!.guideName
                        } else {
                           getString(R.string.mindfulness_meditation)
                        }
                     } else {
                        getString(R.string.mindfulness_meditation)
                     }
                  }
               }
               // Only the -3 guide id turns camera mode on. Any other id clears it.
               isCameraMode = guideConfig.languageGuideId == -3
            } else if (guideConfig.guidePathType == 1) {
               if (localGuideAudio == null) {
                  loadLocalGuideAudio(guideConfig.languageGuideId)
               }
            }
         }
      }

      webMeditation?.let { webMeditation ->
         val voice = webMeditation.getVoice()
         if(voice != null){
            hasGuideText = false

            //当前指导语是VIP，并且用户是普通用户。就重置成默认的指导语
            if (voice.isVip() && (userInfo == null || userInfo?.isPrime() != true) ){
               guideConfig.languageGuideId =  -1
               // The VIP voice is dropped from the web session so nothing later reads it
               // again.
               this.webMeditation?.setVoice(null)
               selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, -1)
               courseTitle = getString(R.string.mindfulness_meditation)
               showToastByType(this, R.string.has_been_reset_to_system_accompaniment)
            }else{
               courseTitle = voice.getTitle()
            }
         }
      }

      homeMeditationConfig?.let { homeMeditation ->
         hasGuideText = false
         currentGuideTitle = ""
         if (homeMeditation.guideType == 0) {
            selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(homeMeditation.guideId, -1) //指导语


            //当前指导语是VIP，并且用户是普通用户。就重置成默认的指导语
            if (selectedGuideLanguage?.isVip() == true && (userInfo == null || userInfo?.isPrime() != true) ){
               selectedGuideLanguage =  GuideConfigHelper.findGuideLanguage(-1, -1)
            }

            courseTitle = if (selectedGuideLanguage != null) {
               if (selectedGuideLanguage!!.id != -1) {
                  selectedGuideLanguage!!.guideName
               } else {
                  getString(R.string.mindfulness_meditation)
               }
            } else {
               getString(R.string.mindfulness_meditation)
            }
            isCameraMode = homeMeditation.guideId == -3
         } else if (homeMeditation.guideType == 1) {
            if (localGuideAudio == null) {
               loadLocalGuideAudio(homeMeditation.guideId)
            }
         }
      }
      binding.timeText.text = courseTitle
      updateViewState()
   }

   /**
    * Reads the imported background music the config points at.
    */
   private fun loadGuideAudio(bgmId: Int) {
      getAudioDao().getBgmAudio(bgmId)
         .compose(RxSchedulers.maybeSchedulers())
         .subscribe({ bgm ->
            localBgmAudio = bgm
         }, LocalBgmErrorHandler)
   }

   /**
    * Reads the imported guide audio; its name becomes the title and its length the duration.
    */
   private fun loadLocalGuideAudio(guideId: Int) {
      getAudioDao().getGuideAudio(guideId)
         .compose(RxSchedulers.maybeSchedulers())
         .subscribe({ guide ->
            localGuideAudio = guide
            courseTitle = guide.name
            binding.timeText.text = courseTitle
            initMeditateDuration()
            initMeditateTime()
         }, LocalGuideErrorHandler)
   }

   private fun getAudioDao(): AudioDao {
      return audioDao
   }

   private fun loadBackground() {
      // A web session's background image wins over the selected music's image. An empty url is
      // passed when neither has one.
      val url = webMeditation?.getBgm()?.getCover() ?: (backgroundMusic?.bigCover ?: "")
      GlideUtil.displayColorPlaceholder(this, url, binding.imageTop, getColorCompat(R.color.text_highlight), true)
   }

   private fun refreshGuideLanguage() {
      // The camera is turned off when a guide title is set that is not the first timer type
      // name, unless the config came from the web.
      if (!isCameraSettingsShown() && currentGuideTitle.isNotEmpty() && !GuideConfigHelper.getTimerTypeNames().first().contentEquals(currentGuideTitle)) {
         hasCamera = false
      }
      updateViewState()
   }

   private fun initViews() {
      StatusBarUtils.setTransparentStatusBar(this)
      val statusBarHeight = DimenUtil.getStatusBarHeight()

      binding.spacer.run {
         val layoutParams = layoutParams
         // A status bar height of 0 falls back to 30dp so the spacer still clears the top edge.
         layoutParams.height = if (statusBarHeight == 0) {
            this@NewBeginMeditationActivity.dpToPixel(30).toInt()
         } else {
            statusBarHeight
         }
         setLayoutParams(layoutParams)
      }

      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

      // A marquee TextView scrolls only while it is selected.
      binding.titleText.isSelected = true

      // Any of these modes hides the settings, camera and video entry points.
      if (isCameraSettingsShown() || webMeditation != null || isFaceEnabled() || isBgmEnabled) {
         binding.imageSettings.visibility = View.GONE
         binding.tvCameraSettings.visibility = View.GONE
         binding.ivVideoNew.visibility = View.GONE
         binding.tvVideoNew.visibility = View.GONE
         binding.footerText.visibility = View.GONE
      }
   }

   /**
    * A quick start runs its own config, so the settings cannot be changed.
    */
   private fun isFaceEnabled(): Boolean {
      return isQuickStart
   }

   /**
    * A config from the web starts at once and cannot be changed.
    */
   private fun isCameraSettingsShown(): Boolean {
      return isConfigFromWeb
   }

   private fun setupPrefsDefaults() {
      // Users with "mind_timer" module VIP access keep their settings. Everyone else is reset to
      // the default prompt tone and cyclic sound config.
      if (userInfo?.isModuleVipAccess("mind_timer") == true) return

      if (!PrefsUtil.promptToneConfig.isDefault()) PrefsUtil.setPromptToneConfig(PromptToneConfig())
      if (PrefsUtil.loopSoundMode == 0) PrefsUtil.setCyclicSoundStatus(false)

      PrefsUtil.setCyclicSoundConfig(CyclicSoundConfig())

      // Only the first custom interval is kept, and its tone is cleared to -1. For example,
      // [a, b, c] is saved as [a] with a.audioId = -1. An empty or null list is left as it is.
      PrefsUtil.getLoopToneCustomIntervalDate()?.takeIf { customIntervals ->
         customIntervals.isNotEmpty()
      }?.let { faceDetectionFrequency ->
         faceDetectionFrequency.subList(0, 1).first().apply { audioId = -1 }
            .let { intervals -> PrefsUtil.setLoopToneCustomIntervalDate(listOf(intervals)) }
      }
   }

   private fun loadPrefsConfigData() {
      // The config must be loaded before applyGuideConfig and the duration and time setup below
      // it.
      defaultGuideConfig = PrefsUtil.getGuideConfigEntityOrDefault()
      applyGuideConfig()
      initMeditateDuration()
      initMeditateTime()
      loadBackground()
      refreshGuideButtons()
   }

   private fun openGuideConfigMusicScreen() {
      // In an active session the prompt box is hidden before opening the guide screen, and
      // pendingPromptHide records that.
      if (isMeditating) {
         updatePromptBox(PromptBoxStatus.HIDE)
         pendingPromptHide = true
      }

      resetPromptAnimation()
      GuideConfigMusicActivity.startForResult(this, 20)
   }

   private fun checkHuaweiHealth() {
      // huaweiHealthState is set only in the two failure cases. On authorization it keeps its
      // last value.
      if (Tools.isAppInstalled(this, "com.huawei.health")) {
         isHuaweiHealthAuthorized = huaweiAuthManager.isAuthorized
         if (!isHuaweiHealthAuthorized) {
            huaweiHealthState = 1
         }
      } else {
         isHuaweiHealthAuthorized = false
         huaweiHealthState = 2
      }
   }

   private fun refreshIntelligentServiceTip() {
      val b = binding
      if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
         ) == PackageManager.PERMISSION_GRANTED
      ) {
         if (hasCamera) {
            b.footerText.isVisible = false
         } else {
            // The tip is shown only when the camera settings entry is visible, the config is not
            // from the web, there is no web meditation and this is no quick start.
            b.footerText.isVisible =
               !(!b.tvCameraSettings.isVisible || isCameraSettingsShown() || webMeditation != null || isFaceEnabled())
            var title =
               b.footerText.getViewString(R.string.intelligent_service_tip_off)
            // When guide text is present, meditationText is cut out of the title. The other
            // branch below does the same with a different string.
            if (hasGuideText) {
               title = title.replace(
                  meditationText,
                  ""
               )
            }
            b.footerText.text = title
         }
      } else {
         b.footerText.isVisible =
            !(!b.tvCameraSettings.isVisible || isCameraSettingsShown() || webMeditation != null || isFaceEnabled())
         var title =
            b.footerText.getViewString(R.string.intelligent_service_tip_on)
         if (hasGuideText) {
            title = title.replace(
               meditationText,
               ""
            )
         }
         b.footerText.text = title
      }

   }

   private fun refreshGuideButtons() {
      binding.apply {
         imageInfo.isVisible =
            !isRecording() && webMeditation == null && !isStartFromDailyTask() &&
               // Custom music is a local bgm in the guide config; no flag for the custom-music
               // dialog is stored anywhere, so it is taken as not yet shown.
               PrefsUtil.getGuideConfigEntityOrDefault().bgmPathType == GuideConfigEntity.TYPE_LOCAL
         // Mirrors the icon, so it must be set after imageInfo.
         counterText.visibility = imageInfo.visibility
      }
   }

   /**
    * The session is being recorded as a video.
    */
   private fun isRecording(): Boolean {
      return hasCamera && hasVideo && meditationStarted
   }

   /**
    * A session opened from a home course entry.
    */
   private fun isStartFromDailyTask(): Boolean {
      return homeMeditationConfig != null
   }

   /**
    * 获取当前引导语课程详情
     */
   private fun loadCourse() {
      val webMeditation = this.webMeditation
      val homeMeditationData = webMeditation?.getVoice()
      // This follows the same precedence as finishMeditation. Here, however, a default config
      // with a local guide also yields -2, and the course playlist is not consulted.
      val cluturalRelicsId = if (webMeditation != null && homeMeditationData != null) {
         homeMeditationData.getId()
      } else {
         val homeMeditation = homeMeditationConfig
         if (homeMeditation != null) {
            if (homeMeditation.guideType == 1) {
               -2
            } else {
               homeMeditation.guideId
            }
         } else if (localGuideAudio != null || defaultGuideConfig.guidePathType == 1) {
            -2
         } else if (defaultGuideConfig.languageGuideId == -1) {
            0
         } else {
            defaultGuideConfig.languageGuideId
         }
      }

      // 如果 cluturalRelicsId 小于等于 0，直接返回
      if (cluturalRelicsId <= 0) return

      TServerImpl.getCourseByGuideId(cluturalRelicsId)
         .subscribe(object : LiveDataSingleObserver<CourseOfGuideEntity>() {
            override fun onNext(t: CourseOfGuideEntity) {
               super.onNext(t)
               initGuideCourses(t)
            }
         })
   }

   private fun initGuideCourses(courses: CourseOfGuideEntity) {
      // Only the first course is used. If it has no items, the guide list button is hidden and
      // none of the fields are set.
      val entity = courses.course_list.firstOrNull()
      val list = entity?.guide_language_list
      if (!list.isNullOrEmpty()) {
         courseOfGuide = courses
         selectedCourseId = entity.id
         courseGuides = list
         currentGuideId = courses.guide_id

         binding.imageBottom.visibility = View.VISIBLE
         guideLanguagePlayer.setPlayerEventListener(this)

         updateGuideList(courses.guide_id, true)
         return
      }
      binding.imageBottom.visibility = View.GONE
   }

   private fun showCourseGuideList() {

      val dialog = CourseGuideListDialog.newInstance()
      // This requires courseOfGuide to be set with at least one course. Otherwise it throws.
      dialog.setCourse(courseOfGuide!!.course_list.first())
      dialog.setPlayMode(playingMode)
      dialog.selectGuide(currentGuideId)
      dialog.onModeChange = onPlayingModeChangeAction
      dialog.setOnConfirmListener(onGuideMusicChange)
      dialog.onCancelAction = onSettingsDismissed
      dialog.show(supportFragmentManager)
      // The dialog is kept so it can be reached after it is shown.
      courseGuideDialog = dialog
   }

   // endregion

   // region 点击事件处理

   private fun onClick(v: View?) {
      // A second click within 1000 ms of the last handled one is dropped. countdownRunnable is
      // posted on the clicked view, so the flag only comes back on when a non-null view was
      // clicked.
      if (!faceVisibleFlag) return
      faceVisibleFlag = false // 点击之后先不再执行，已处理过该点击

      v?.postDelayed(countdownRunnable, 1000)

      when (v) {
         binding.imageSettings -> {
            // 冥想配置
            if (checkModificationBlocked()) return
            if (isMeditating) {
               openGuideConfigMusicScreen()
            } else {
               if (hasCamera) {
                  if (guideReady.not()) return
                  resetPromptAnimation()
               }
               settingsDialog = MeditationSettingsDialog.newInstance(
                  selectedGuideLanguage?.id
                  , playingMode
                  , duration
                  , intent.getBooleanExtra("isSelectDurationEnable", true),
                  {
                     settingsDialogShown = false
                     loadPrefsConfigData()
                     if (isVoicePromptEnabled && currentStep != -1) playVoicePrompt(currentStep)
                     isVoicePromptEnabled = false
                  },
                  {
                     settingsDialogShown = false
                     eyesOpen = true
                     loadPrefsConfigData()
                     if (isVoicePromptEnabled && currentStep != -1) playVoicePrompt(currentStep)

                     // Only with auto start and when no voice prompt is waiting, play is pressed
                     // 500 ms after the dialog closes. The flag is cleared either way in this
                     // branch.
                     if (autoStart) {
                        if (!isVoicePromptEnabled) binding.imagePlay.postDelayed({ binding.imagePlay.performClick() }, 500)

                        isVoicePromptEnabled = false
                     }
                  })
               settingsDialog?.show(supportFragmentManager, "MeditationSettingsDialog")
               settingsDialogShown = true
            }
         }

         binding.imagePlay -> {
            waitingForPlay = false
            // With the camera on and nothing started yet, presses during the countdown are
            // ignored so the camera overlay is not set up twice.
            if (isCountingDown && hasCamera && !isMeditating) return
            if (!isMeditating) {
               if (hasCamera) {
                  Analytics.reportEvent("meditate", "process", "playwithcamera")
                  updatePlayButton(true)
                  initCameraOverlay()
               } else {
                  Analytics.reportEvent("meditate", "process", "playwithoutcamera")
                  startMeditation()
               }
            } else {
               if (hasCamera) {
                  Analytics.reportEvent("meditate", "process", "pausewithcamera")
                  // Pausing with the camera cancels the running timer and clears both
                  // countdown texts. Pressing play again then starts the countdown from
                  // scratch.
                  timerDisposable?.dispose()
                  binding.subtitleText.text = ""
                  binding.labelText.text = ""
                  countdownStarted = false
                  isCountingDown = false
               } else {
                  Analytics.reportEvent("meditate", "process", "pausewithoutcamera")
               }
               pauseMeditation()
            }
         }

         binding.tvPromptLeft -> {
            handlePromptBoxPause()
         }

         binding.tvPromptRight -> {
            handlePromptBoxStop()
         }

         binding.imageClose -> {
            controlsVisible = false
            handleStopFlow()
         }

         binding.tvCameraSettings -> {
            if (checkModificationBlocked()) return
            // In a session running without the camera, the session is paused before leaving,
            // and pendingPromptHide records that.
            if (!hasCamera && isMeditating) {
               pauseMeditation()
               pendingPromptHide = true
            }
            MeditationCameraSettingsActivity.startForResult(this, elapsedMillis, 30)
            // The tip is turned off for good once camera settings are opened, and both badges
            // are hidden.
            PrefsUtil.ishowCameraSettingNew = false
            binding.ivCameraSettingsBadge.visibility = View.GONE
            binding.tvCameraSettingsBadge.visibility = View.GONE
         }
      }
   }

   // endregion

   /**
    * The play button shows pause while the session runs.
    */
   private fun updatePlayButton(isPlaying: Boolean) {
      binding.imagePlay.isSelected = isPlaying
   }

   private fun handleStopFlow() {
      resetPromptAnimation()
      // A session not started yet picks the "not started" event names. Otherwise the name
      // depends on elapsedMillis (below 60 counts as under a minute), then on whether it counts
      // up, then on whether the duration was reached.
      val action = if (!meditationStarted) {
         if (hasCamera) {
            "stopwhilenotstartedwithcamera"
         } else {
            "stopwhilenotstartedwithoutcamera"
         }
      } else {
         if (elapsedMillis < 60L) {
            if (hasCamera) {
               "stoplessthan1minutewithcamera"
            } else {
               "stoplessthan1minutewithoutcamera"
            }
         } else if (!isCountUp) {

            if (elapsedMillis < duration) {
               "stopearlystop"
            } else {
               "stopdelaystop"
            }
         } else {
            "stopnotautostop"
         }

      }
      Analytics.reportEvent("meditate", "process", action)
      // Only the not-started path releases resources and closes the screen. Otherwise the
      // countdown is reset and the finish prompt box is shown instead.
      if (!meditationStarted) {
         releaseAllResources()
         finish()
      } else {

         isCountingDown = false
         timerDisposable?.dispose()
         binding.subtitleText.text = ""
         binding.labelText.text = ""

         initCameraOverlay()

         updatePromptBox(PromptBoxStatus.FINISH_MEDITATION)
      }
   }

   // region 设置点击事件

   private fun initClick() {
      val b = binding
      b.imagePlay.setOnClickListener(::onClick)
      b.imageSettings.setOnClickListener(::onClick)
      b.tvPromptLeft.setOnClickListener(::onClick)
      b.tvPromptRight.setOnClickListener(::onClick)
      b.imageClose.setOnClickListener(::onClick)
      b.tvCameraSettings.setOnClickListener(::onClick)
      b.imageBottom.setOnClick { showCourseGuideList() }
   }

   // endregion

   private fun checkModificationBlocked(): Boolean {
      // Settings changes are refused with a toast while recording with the camera, for a config
      // from the web, during a web meditation or in a quick start.
      if (hasCamera && isRecording()) {
         showToastText(this, getString(R.string.meditation_camera_unavailable))
         return true
      }
      if (webMeditation != null || isFaceEnabled()) {
         showToastText(this, getString(R.string.meditation_permission_denied))
         return true
      }
      return false
   }

   // region 提示动画

   /**
    * 设置技巧动画帧监听及动画流程
    */
   private fun setupTipAnimator() {
      // Listeners are cleared first, so calling this setup again does not stack duplicate
      // callbacks.
      tipAlphaAnim.removeAllListeners()
      tipAlphaAnim.addListener(object : Animator.AnimatorListener {
         override fun onAnimationStart(animator: Animator) {}
         override fun onAnimationEnd(animator: Animator) {}
         override fun onAnimationCancel(animator: Animator) {}
         override fun onAnimationRepeat(animator: Animator) {
            advanceGuideText()
         }
      })
      tipAlphaAnim.addListener(object : Animator.AnimatorListener {
         override fun onAnimationStart(animator: Animator) {}
         override fun onAnimationRepeat(animator: Animator) {}
         override fun onAnimationCancel(animator: Animator) {}
         override fun onAnimationEnd(animator: Animator) {
            // While the tip step is 3 or less, the tip runs again 3000 ms after the fade
            // ends. Otherwise the step goes back to 1.
            if (beatCount <= 3) {
               binding.valueText.postDelayed(faceCheckTask, 3000L)
            } else beatCount = 1
         }
      })

      tipAlphaAnim.addUpdateListener { animation ->
         val alpha = animation.animatedValue as Float
         binding.valueText.alpha = alpha
      }
   }

   private fun advanceGuideText() {
      binding.run {
         // Post-increment: the branch matches the current step, and beatCount advances even
         // when the value is outside 1..3 and no text changes.
         when (beatCount++) {
            1 -> valueText.text = getString(R.string.begin_meditation_beat1)
            2 -> valueText.text = getString(R.string.begin_meditation_beat2)
            3 -> valueText.text = getString(R.string.begin_meditation_beat3).run {
               if (hasGuideText) replace(meditationText, defaultGuideConfig.getTimerTypeOrDefault()) else this
            }
         }
      }
   }

   private fun resetPromptAnimation() {
      // The pending restart is removed as well as the running animation being cancelled, so a
      // delayed start cannot bring the prompt back.
      binding.valueText.removeCallbacks(faceCheckTask)
      tipAlphaAnim.cancel()
      beatCount = 1
      // The animation may have left the text faded, so full opacity is restored.
      binding.valueText.alpha = 1.0f
   }

   /**
    * The screen receiver and the tip animation are set up once, when the screen opens.
    */
   private fun initGuideState() {
      registerScreenReceiver()
      setupTipAnimator()
   }

   /**
    * Leaving for another screen stops the posture tips.
    */
   private fun onLeavePage() {
      resetPromptAnimation()
   }

   // endregion

   // region 对象创建

   private fun createGuideLanguagePlayer() = GuideLanguagePlayerProvider()

   private fun createVoicePromptPlayer() = VoicePromptPlayerProvider()

   private fun createMusicPlayerManager() = MusicPlayerManagerProvider()

   private fun createReviewDatas() = ReviewDatasProvider()

   private fun createVoicePromptUrls() = VoicePromptUrlsProvider()

   private fun createAutoStopAfterCountdown() = AutoStopAfterCountdownProvider()

   private fun createTipAlphaAnim() = TipAlphaAnimProvider()

   private fun createCameraHeartRateProcess() = CameraHeartRateProcessFactory()

   private fun createHuaweiAuthManager() = HuaweiAuthManagerProvider()

   private fun createAudioDao() = AudioDaoProvider()

   private fun createFaceDataProcess() = FaceDataProcessFactory()

   private fun createScreenshotMatrix() = ScreenshotMatrixProvider()

   // endregion
}
