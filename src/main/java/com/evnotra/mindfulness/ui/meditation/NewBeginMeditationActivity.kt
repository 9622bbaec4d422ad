package com.evnotra.mindfulness.ui.meditation

import android.content.BroadcastReceiver
import android.util.Size
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.ui.meditation.dialog.CourseGuideListDialog
import com.evnotra.mindfulness.ui.meditation.dialog.MeditationSettingsDialog
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseOfGuideEntity
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.google.mlkit.vision.face.a_2
import common.MeditationController
import common.MeditationHelper
import app.databinding.GuideOverlayBinding
import io.reactivex.disposables.Disposable
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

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
   private var countdownStart = 0L
   private var guideList: List<*>? = null
   private var beatCount = 0
   private var elapsedCount = 0
   private var currentBackgroundMusicIndex = 0
   private var faceTracked = false
   private var eyeTracked = false
   private var countdownSeconds = 0
   private var faceStickerId = 0
   private var faceAngle = 0f
   private var lastClickTime = 0L
   private var faceScore = 0f
   private var pauseTime = 0L
   private var eyesOpen = false
   private var completed = false
   private var eyesClosed = false
   private var elapsedMillis = 0L
   private var hasGuideText = false
   /**
    * Starts null and has to be checked before use. faceDetectorLazy is a separate holder.
    */
   private var faceDetector: a_2? = null
   private var currentStep = 0
   private var beginFace = false
   private var previewSize: Size? = null
   private var affected = false
   private var angleX = 0f
   private var isActivityVisible = false
   private var cameraOrientation = 0
   private var beginPrompted = false
   private var elapsedTime = 0L
   private var isTimerRunning = false
   private var autoStart = false
   private var countingStart = false
   private var controlsVisible = false
   private var faceLost = false
   private var eyesOpenFar = false
   private var endPromptDone = false
   private var selectedGuideLanguage: GuideLanguageAndBgmEntity.GuideLanguage? = null
   private var isBatteryOptimizationEnabled = false
   private var selectedBackgroundMusic: GuideLanguageAndBgmEntity.BackgroundMusic? = null
   private var meditationHelper: MeditationHelper? = null
   private var isBgmEnabled = false
   private var meditationController: MeditationController? = null
   private var bgmPlaying = false
   private var extraEntity: MindfulnessExtraEntity? = null
   private var webMeditation: WebMeditationEntity? = null
   private var guideConfig: GuideConfigEntity? = null
   private var guidePlaying = false
   private var isPlayerInBackground = false
   private var faceCheckTime = 0L
   private var isFaceLost = false
   private var hasVideo = false
   private var isSoundEnabled = false
   /**
    * Each Disposable stays null until a subscription is stored in it, so disposing must allow for
    * null.
    */
   private var timerDisposable: Disposable? = null
   private var countdownDisposable: Disposable? = null
   private var cameraReady = false
   private var faceCheckDisposable: Disposable? = null
   private var cameraPreviewing = false
   private var promptDisposable: Disposable? = null
   private var isChoiceSound = false
   private var isInitializedFront = false
   private var canChangeGuideId = false
   private var promptStep = 0
   private var settingsDialog: MeditationSettingsDialog? = null
   private var startTime = 0L
   private var courseGuideListDialog: CourseGuideListDialog? = null

   // Properties assigned when the activity is constructed
   private val viewModelLazy: Lazy<*>
   private val guidePlayerLazy: Lazy<*>
   private val bgmPlayerLazy: Lazy<*>
   private val timingPlayerLazy: Lazy<*>
   private val loadingDialogLazy: Lazy<*>
   private val guideConfigLazy: Lazy<*>
   private val languageListLazy: Lazy<*>
   private val guideLanguages: ArrayList<Any?>
   private val backgroundMusics: ArrayList<Any?>
   private val guideCourses: ArrayList<Any?>
   private val fadeInAnimatorLazy: Lazy<*>
   private val fadeOutAnimatorLazy: Lazy<*>
   private val breathAnimatorLazy: Lazy<*>
   private val promptAnimatorLazy: Lazy<*>
   private val handlerLazy: Lazy<*>
   private var totalMinutes: Int
   private var remainingSeconds: Int
   private var selectedMinutes: Int
   private var courseTitle: String
   private val audioManagerLazy: Lazy<*>
   private var currentGuideConfig: GuideConfigEntity?
   private val vibratorLazy: Lazy<*>
   private var isFirstStart: Boolean
   private var isGuideEnabled: Boolean
   private var isBgmLoop: Boolean
   private var isVibrateEnabled: Boolean
   private var isFaceDetectEnabled: Boolean
   private var isFirstFrame: Boolean
   private var canShowPrompt: Boolean
   private val faceDetectorLazy: Lazy<*>
   /**
    * The face width bounds are read-only for the activity's lifetime, while faceSizeRatio can be
    * reassigned.
    */
   private val minFaceWidth: Int
   private val maxFaceWidth: Int
   private val faceCheckInterval: Int
   private var faceLostTime: Long
   /**
    * The open and close thresholds are separate fields, so they can hold different values.
    */
   private var eyeOpenThreshold: Float
   private var eyeCloseThreshold: Float
   private var faceSizeRatio: Float
   private val faceOptionsLazy: Lazy<*>
   /**
    * These lists can never be replaced, but their contents can change, and ArrayList<Any?> also
    * accepts null entries.
    */
   private val eyeSamples: ArrayList<Any?>
   private val mainHandlerLazy: Lazy<*>
   private var isFirstResume: Boolean
   private val faceCheckTask: Runnable
   private var isPromptEnabled: Boolean
   private var promptBoxStatus: PromptBoxStatus
   private val promptViewsLazy: Lazy<*>
   private val leftEyeSamples: ArrayList<Any?>
   private val rightEyeSamples: ArrayList<Any?>
   private var secondsPerMinute: Int
   private val breathPromptLazy: Lazy<*>
   /**
    * The current and last status share one enum, and both must hold a value from construction on.
    */
   private var currentStatus: MeditationStatus
   private var lastStatus: MeditationStatus
   private val statusTextsLazy: Lazy<*>
   private val statusColorsLazy: Lazy<*>
   private var userInfo: UserInfo?
   private val userRepositoryLazy: Lazy<*>
   private var guideIndex: Int
   private var bgmIndex: Int
   private val guideLanguageTitles: ArrayList<Any?>
   private val languageDialogLazy: Lazy<*>
   private val bgmTitles: ArrayList<Any?>
   private val bgmDialogLazy: Lazy<*>
   private var isPlaying: Boolean
   private var currentGuideTitle: String
   /**
    * The selection callbacks take one, two and zero arguments, and none can be reassigned after
    * construction.
    */
   private val onGuideSelected: Function1<*, *>
   private val onBgmSelected: Function2<*, *, *>
   private val onSettingsDismissed: Function0<*>
   private val endDialogLazy: Lazy<*>
   private val hidePromptTask: Runnable
   private var internalCall: Boolean
   private var isRefreshingBatteryLevel: Boolean
   private val shareHelperLazy: Lazy<*>
   private val permissionHelperLazy: Lazy<*>
   private var retryCount: Int
   private val batteryReceiver: BroadcastReceiver
   private val activityCallback: ActivityCallback
}
