package com.evnotra.mindfulness.ui.meditation

import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import database.audio.room.BgmAudio
import database.audio.room.GuideAudio
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.database.audio.AudioDao
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseOfGuideEntity
import com.evnotra.mindfulness.util.CameraHeartRateProcess
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import app.databinding.GuideOverlayBinding
import app.helper.DimenUtil
import app.helper.JsonUtils
import app.helper.StatusBarUtils
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import x7.b_2

class NewBeginMeditationActivity : BaseViewBindingActivity<GuideOverlayBinding>(),
    IPlayerStateChanged, IPlayerEventListener, ITimingListener, ICameraListener {

    private var meditationType = 0
    private var openEyesDuration: Long = 0
    private var cameraHelper: CameraHelper? = null
    private var lessonId: Int? = null
    private var openEyesCount = 0
    private var leaveDuration: Long = 0
    private var faceDetectionResults: List<*>? = null
    private var leaveCount = 0
    private var selectedGuideId = 0
    private var isFaceLost2 = false
    private var frameProcessed = false
    private var isBgmEnabled = false
    private var hasVideo = false
    private var backgroundMusic: GuideLanguageAndBgmEntity.BackgroundMusic? = null
    private var bgmPlayerController: BgmAudio? = null
    private var isActivityVisible = false
    private var cameraPreview: GuideAudio? = null
    private var extraEntity: MindfulnessExtraEntity? = null
    private var webMeditation: WebMeditationEntity? = null
    private var countdownStart: Long = 0
    private var guidePlaying = false
    private var cameraReady = false

    // 冥想计时
    private var countDownDisposable: Disposable? = null

    // 开始前倒计时
    private var timerDisposable: Disposable? = null

    private var elapsedMillis: Long = 0
    private val cyclicSoundStatus: Lazy<Boolean>
    private var courseTitle: String? = null
    private var defaultGuideConfig: GuideConfigEntity
    private val faceLazy: Lazy<Boolean>
    private val secondsPerMinute: Int
    private var defaultDurationMillis: Long = 0
    private val eventListeners: ArrayList<Any>
    private val countListeners: ArrayList<Any>
    private val isQuickStart: Lazy<Boolean>
    private var faceStickerId = 0
    private val bgmListeners: ArrayList<Any>
    private val cameraHeartRateProcess: Lazy<CameraHeartRateProcess>
    private val cameraListeners: ArrayList<Any>
    private var currentGuideTitle: String? = null
    private val audioDao: Lazy<AudioDao>

    private fun initViews() {
        StatusBarUtils.setTransparentStatusBar(this)
        val statusBarHeight = DimenUtil.getStatusBarHeight()

        binding.statusBarSpace.run {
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
        binding.tvMarquee.isSelected = true

        // Any of these modes hides the settings, camera and video entry points.
        if (isCameraSettingsShown() || webMeditation != null || isFaceEnabled() || isBgmEnabled) {
            binding.meditationSettings.visibility = View.GONE
            binding.tvCameraSettings.visibility = View.GONE
            binding.ivVideoNew.visibility = View.GONE
            binding.tvVideoNew.visibility = View.GONE
            binding.tvIntelligentServiceTip.visibility = View.GONE
        }
    }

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
            ForegroundColorSpan(getColorCompat(com.mobile.auth.R.color.colorAccent)),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 跳转到隐私权限声明页面
                    CommonActivity.launch(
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
        hasVideo = false
        PrefsUtil.setMeditationAssistantStatus(false)
        updateViewState()
    }

    /**
     * 点击同意人脸信息收集的弹窗隐私权限声明
     */
    private fun onAgreePermission() {
        requestMeditationPermissions()
        PrefsUtil.setAgreeFacePermission()
    }

    /**
     * Before the session begins, open eyes are further split into far and near. After it begins,
     * only open and closed eyes are tracked.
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

    // 人脸检测完成后释放图像，并允许处理下一帧
    private fun onFaceDetectComplete(inputImage: InputImage, task: Task<*>) {
        // The frame is closed before frameProcessed is set, so the next frame is never taken while
        // this one is still held.
        inputImage.mediaImage?.close()
        frameProcessed = true
    }

    /**
     * 按缓存的音量百分比（默认 100）设置两个播放器的音量
     */
    private fun applyVolumes() {
        // The cached percentages become player volumes from 0 to 1. Index 0 is the bgm player and
        // index 1 is the music service. For example, 40 gives 0.4, and a missing entry gives 1.0.
        getBgmPlayer().setVolume(((getCacheMap()[0] as Int?) ?: 100) / 100f)
        getMusicService().setVolume(((getCacheMap()[1] as Int?) ?: 100) / 100f)
    }

    private fun getAudioDao(): AudioDao {
        return audioDao.value
    }

    private fun isFaceEnabled(): Boolean {
        return isQuickStart.value
    }

    private fun getEndMillisOf(): Boolean {
        return faceLazy.value
    }

    private fun isCameraSettingsShown(): Boolean {
        return cyclicSoundStatus.value
    }

    private fun getHeartRateProcess(): CameraHeartRateProcess {
        return cameraHeartRateProcess.value
    }

    /**
     * 汇总本次冥想数据并跳转到结束页
     */
    private fun finishMeditation() {
        isFaceLost2 = false
        // End timestamp in Unix seconds, passed to the end screen.
        val l = (System.currentTimeMillis() / 1000).toInt()
        // Both durations use the same divisor, so the comparison below is in one unit.
        val actualDuration = (elapsedMillis / secondsPerMinute).toInt()
        val defaultDuration = (defaultDurationMillis / secondsPerMinute).toInt()
        val webMeditation = this.webMeditation
        // bgm_id precedence: the web meditation's bgm comes first, then -2 when
        // bgmPlayerController is set, then the selected backgroundMusic. A missing id becomes 0.
        val type = if (webMeditation != null) {
            webMeditation.bgm?.id ?: 0
        } else if (bgmPlayerController != null) {
            -2
        } else {
            backgroundMusic?.id ?: 0
        }
        val name = if (webMeditation != null) {
            webMeditation.bgm?.name ?: ""
        } else {
            backgroundMusic?.name ?: ""
        }
        // guide_id precedence: the web voice comes first, then the home meditation (-2 when its
        // guideType is 1), then the default config when cameraPreview is null. In that last case,
        // a guideId of -1 maps to 0, and a non-empty faceDetectionResults picks selectedGuideId.
        // Otherwise the value is -2.
        val cluturalRelicsId = if (webMeditation?.voice != null) {
            webMeditation!!.voice!!.id
        } else if (getHomeMeditation() != null) {
            val homeMeditation = getHomeMeditation()!!
            if (homeMeditation.guideType == 1) -2 else getHomeMeditation()!!.guideId
        } else if (cameraPreview == null) {
            if (defaultGuideConfig.guideId == -1) {
                0
            } else if (!faceDetectionResults.isNullOrEmpty()) {
                selectedGuideId
            } else {
                defaultGuideConfig.guideId
            }
        } else {
            -2
        }

        // The two heart-rate fields are filled only when faceStickerId is 0 and stay null
        // otherwise. An empty bgmListeners is stored as "" rather than as serialized JSON.
        val needSavePrefs = faceStickerId == 0
        val assistantFlag = if (hasVideo) 1 else 0
        val events = JsonUtils.toJson(eventListeners)
        val counts = JsonUtils.toJson(countListeners)
        val content = extraEntity?.quote?.content ?: ""
        val author = extraEntity?.quote?.author ?: ""
        val todayLengthOfTime = extraEntity?.today_length_of_time ?: -1
        val consecutiveDays = extraEntity?.consecutive_days ?: -1
        val startTone = getPromptToneConfig().startTone
        val endTone = getPromptToneConfig().endTone
        // The interval and the count are 0 unless the camera is enabled. When it is, the count is
        // getSessionCount() + 1.
        val interactiveInterval = if (isCameraEnabled()) getCyclicSoundConfig().interval else 0

        val bgmName = if (needSavePrefs) {
            if (bgmListeners.isEmpty()) "" else JsonUtils.toJson(bgmListeners)
        } else {
            null
        }
        val songName = if (needSavePrefs) "华为健康" else null
        val heart_rate = if (cameraListeners.isNotEmpty()) JsonUtils.toJson(cameraListeners) else ""
        val intervalTone = getPromptToneConfig().intervalTone
        val intervalTime = getPromptToneConfig().intervalTime
        val hasCamera1 = if (isCameraEnabled()) getSessionCount() + 1 else 0
        val courseNum = getGuideNote()
        val moxibustionLength =
            if (cameraReady) -1L else defaultDurationMillis
        val course_name = currentGuideTitle
        val result = Mindfulness(
            id = 0,
            meditation_time = actualDuration,
            type = meditationType,
            title = courseTitle,
            leave_times = leaveCount,
            leave_duration = leaveDuration,
            open_eyes_times = openEyesCount,
            open_eyes_duration = openEyesDuration,
            is_assistant = assistantFlag,
            counts = counts,
            extra = events,
            is_sync = 0,
            address = null,
            longitude = 0.0,
            latitude = 0.0,
            source = 2,
            bgm_id = type,
            quote = content,
            quote_author = author,
            consecutive_days = consecutiveDays,
            today_length_of_time = todayLengthOfTime,
            bgm_name = name,
            guide_id = cluturalRelicsId,
            start_tone = startTone,
            end_tone = endTone,
            interactive_interval = interactiveInterval,
            interval_tone = intervalTone,
            interval_time = intervalTime,
            interactive_count = hasCamera1,
            guide_note = courseNum,
            set_duration = moxibustionLength,
            lesson_id = lessonId,
            guide_title = course_name,
            watch_heart_rate = bgmName,
            heart_rate_source = songName,
            heart_rate_type = faceStickerId,
            heart_rate = heart_rate
        )
        // Extra time is reported only for a fixed-length session without the assistant that is
        // longer than 60 and longer than the preset. For example, actual 75 and preset 70 give 5,
        // while actual 50 always gives 0.
        val difference =
            if (hasVideo || cameraReady || actualDuration <= 60 || actualDuration <= defaultDuration) {
                0
            } else {
                actualDuration - defaultDuration
            }
        NewEndMeditateActivity.launch(
            this,
            result,
            difference,
            cameraHelper?.getCameraIds()?.get(0),
            cameraHelper?.getCameraIds()?.get(1),
            l
        )
        // Resources are released before finish() so nothing keeps running after the screen closes.
        releaseResources()
        finish()
    }

    private fun startMeditatingCountDown() {
        // Face checking and detection are turned off so frames are not analysed during the
        // pre-start countdown.
        stopFaceCheck()
        getFaceDataProcess().setDetectEnabled(false)
        isActivityVisible = true
        timerDisposable = b_2.p(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
            .b(RxSchedulers.ioToMain())
            .E({ tick: Long ->
                if (getCountDownSeconds(this) - tick >= 0L) {
                    binding.tvCountDown.text =
                        "${(getCountDownSeconds(this) - tick)}"
                }
            }, {
                it.printStackTrace()
            }, {
                // Meditation begins only when the pre-start countdown completes.
                onMeditatingComplete(this)
            })
    }

    /**
     * 获取当前引导语课程详情
     */
    private fun loadCourse() {
        val webMeditation = this.webMeditation
        val homeMeditationData = webMeditation?.voice
        // This follows the same precedence as finishMeditation. Here, however, a default config
        // with guideType 1 also yields -2, and faceDetectionResults is not consulted.
        val cluturalRelicsId = if (webMeditation != null && homeMeditationData != null) {
            homeMeditationData.id
        } else {
            val homeMeditation = getHomeMeditation()
            if (homeMeditation != null) {
                if (homeMeditation.guideType == 1) {
                    -2
                } else {
                    homeMeditation.guideId
                }
            } else if (cameraPreview != null || defaultGuideConfig.guideType == 1) {
                -2
            } else if (defaultGuideConfig.guideId == -1) {
                0
            } else {
                defaultGuideConfig.guideId
            }
        }

        // 如果 cluturalRelicsId 小于等于 0，直接返回
        if (cluturalRelicsId <= 0) return

        TServerImpl.getGuideCourse(cluturalRelicsId)
            .subscribe(object : LiveDataSingleObserver<CourseOfGuideEntity>() {
                override fun onNext(t: CourseOfGuideEntity) {
                    super.onNext(t)
                    applyGuideCourses(t)
                }
            })
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // This is the remaining time. Nothing starts when it is 0 or negative.
        val totalDuration = defaultDurationMillis - countdownStart

        Logger.info("totalDuration: $totalDuration")
        if (totalDuration <= 0) {
            return
        }
        // The timer is reset, the guide audio paused and any previous subscription disposed, so
        // two timers never tick at once.
        resetTimer()
        guidePlaying = false
        getMusicService().pause()
        countDownDisposable?.dispose()
        // With cameraReady, the timer gets no completion callback and runs until disposed. The
        // other branch is bounded by totalDuration and ends in onElapsedComplete.
        if (cameraReady) {
            countDownDisposable = b_2.m(1L, 1L, TimeUnit.SECONDS)
                .b(RxSchedulers.ioToMain())
                .D({ tick: Long ->
                    setElapsedMillis(this, getElapsedSeconds(this) + 1L)
                    updateViewStateOf(this)
                    // Fires once every getDefaultInterval seconds and passes how many intervals
                    // have elapsed. For example, an interval of 60 with 180 elapsed seconds passes
                    // 3.
                    if (getElapsedSeconds(this) % getDefaultInterval(this) == 0L) {
                        callToggleMeditateTime(this, false, getElapsedSeconds(this) / getDefaultInterval(this))
                    }
                    // The bell rings on every multiple of getBellInterval.
                    if (getElapsedSeconds(this) % getBellInterval(this) == 0L) {
                        playIntervalBell(this)
                    }
                    updateTimerText(this)
                    setElapsedTime(this, getElapsedSeconds(this))
                    Logger.info("Not Stop meditateTime: ${getElapsedSeconds(this)}")
                }, {
                    it.printStackTrace()
                })
        } else {
            countDownDisposable = b_2.p(1L, totalDuration, 1L, 1L, TimeUnit.SECONDS)
                .b(RxSchedulers.ioToMain())
                .E({ tick: Long ->
                    setElapsedMillis(this, getElapsedSeconds(this) + 1L)
                    updateViewStateOf(this)
                    // Same interval logic as the open-ended branch: with an interval of 60,
                    // elapsed second 120 passes 2.
                    if (getElapsedSeconds(this) % getDefaultInterval(this) == 0L) {
                        callToggleMeditateTime(this, false, getElapsedSeconds(this) / getDefaultInterval(this))
                    }
                    if (getElapsedSeconds(this) % getBellInterval(this) == 0L) {
                        playIntervalBell(this)
                    }
                    updateTimerText(this)
                    setElapsedTime(this, getElapsedSeconds(this))
                }, {
                    it.printStackTrace()
                }, {
                    onElapsedComplete(this)
                })
        }
    }
}
