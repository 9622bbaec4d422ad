package com.evnotra.mindfulness.ui.meditation

import android.util.Size
import android.view.View
import database.audio.room.GuideAudio
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.showToast
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.dialog.CourseGuideListDialog
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseOfGuideEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import app.databinding.GuideOverlayBinding
import io.reactivex.disposables.Disposable
import kotlin.concurrent.thread

class NewBeginMeditationActivity : BaseViewBindingActivity<GuideOverlayBinding>(),
    IPlayerStateChanged, IPlayerEventListener, ITimingListener, ICameraListener {

    /**
     * 是否有引导语
     * true：有
     * false：没有
     */
    private var hasGuideText: Boolean = false

    private var meditationStatus: MeditationStatus? = null

    /**
     * 下标
     */
    private var courseIndex: Int = -1

    private var currentGuideId: Int = 0

    private var faceDetectionResults: List<GuideLanguageAndBgmEntity.GuideLanguage>? = null

    /**
     * 用户选择的指导语
     */
    private var selectedGuideLanguage: GuideLanguageAndBgmEntity.GuideLanguage? = null

    /**
     * 音乐
     */
    private var backgroundMusic: GuideLanguageAndBgmEntity.BackgroundMusic? = null

    /**
     * 语音指导
     */
    private var cameraPreview: GuideAudio? = null

    private var webMeditation: WebMeditationEntity? = null

    private var courseOfGuide: CourseOfGuideEntity? = null

    private var isCameraMode: Boolean = false

    private var saveScreenShotEnabled: Boolean = false

    private var elapsedMillis: Long = 0L
    private var elapsedTime: Long = 0L
    private var elapsedCount: Int = 0
    private var duration: Long = 0L
    private var isTiming: Boolean = false
    private var isCountUp: Boolean = false
    private var countDownDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var ignoreGuideDuration: Boolean = false
    private var courseGuideDialog: CourseGuideListDialog? = null

    private var hasReset: Boolean = false
    private var isPrepared: Boolean = false
    private var meditationStarted: Boolean = false
    private var meditationPaused: Boolean = false
    private var guideChanged: Boolean = false

    private val recentHeartRates = ArrayList<HeartRateEntity>()
    private val heartRateRecords = ArrayList<HeartRateEntity>()

    /**
     * Order matters. The duration must be rebuilt before initMeditateTime, which reads isCountUp
     * and duration to fill the time label. The countdown is disposed before isTiming is cleared.
     */
    private fun resetMeditation() {
        hasReset = true
        elapsedMillis = 0L
        countDownDisposable?.dispose()
        isTiming = false
        initMeditateDuration()
        updatePromptBox()
        resetFaceState()
        getGuidePlayer().stopMusic()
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

    /**
     * Later sources override earlier ones. The config is applied first, then a web voice, then a
     * home meditation. The title and camera mode end up as the last source that set them.
     */
    private fun applyGuideConfig() {
        guideChanged = false
        val guideConfig = guideConfig
        if (webMeditation == null) {
            hasGuideText = !guideConfig.timerType.isNullOrEmpty()
            currentGuideTitle = guideConfig.timerType.nullToEmpty()
            if (guideConfig.bgmPathType == 0) {
                backgroundMusic =
                    GuideConfigHelper.findBackgroundMusic(guideConfig.bgmId)
            } else if (guideConfig.bgmPathType == 1) {
                loadGuideAudio(guideConfig.bgmId)
            }

            if (findHomeMeditation() == null) {
                hasGuideText = !guideConfig.timerType.isNullOrEmpty()
                currentGuideTitle = guideConfig.timerType.nullToEmpty()

                if (guideConfig.guidePathType == 0) {
                    selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, guideConfig.courseId) //指导语


                    //当前指导语是VIP，并且用户是普通用户。就重置成默认的指导语
                    if (selectedGuideLanguage?.isVip == true && (userInfo == null || userInfo?.isPrime() != true)){
                        guideConfig.languageGuideId =  -1
                        selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, guideConfig.courseId) //指导语
                    }


                    // With guide text the title is the timer type, which is known to be non-empty
                    // here. Without it, a face-detection match for the current guide comes first,
                    // then the selected guide's name. Id -1 and no match both fall back to the
                    // generic meditation name.
                    courseTitle = if (hasGuideText) {
                        guideConfig.timerType!!
                    } else {
                        if (!faceDetectionResults.isNullOrEmpty()) {
                            faceDetectionResults!!.find {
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
                    if (cameraPreview == null) {
                        loadCameraPreview(guideConfig.languageGuideId)
                    }
                }
            }
        }

        webMeditation?.let { webMeditation ->
            val voice = webMeditation.voice
            if(voice != null){
                hasGuideText = false

                //当前指导语是VIP，并且用户是普通用户。就重置成默认的指导语
                if (voice.isVip && (userInfo == null || userInfo?.isPrime() != true) ){
                    guideConfig.languageGuideId =  -1
                    // The VIP voice is dropped from the web session so nothing later reads it
                    // again.
                    this.webMeditation?.voice = null
                    selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, -1)
                    courseTitle = getString(R.string.mindfulness_meditation)
                    showToast(R.string.has_been_reset_to_system_accompaniment)
                }else{
                    courseTitle = voice.title
                }
            }
        }

        findHomeMeditation()?.let { homeMeditation ->
            hasGuideText = false
            currentGuideTitle = ""
            if (homeMeditation.type == 0) {
                selectedGuideLanguage = GuideConfigHelper.findGuideLanguage(homeMeditation.languageGuideId, -1) //指导语


                //当前指导语是VIP，并且用户是普通用户。就重置成默认的指导语
                if (selectedGuideLanguage?.isVip == true && (userInfo == null || userInfo?.isPrime() != true) ){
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
                isCameraMode = homeMeditation.languageGuideId == -3
            } else if (homeMeditation.type == 1) {
                if (cameraPreview == null) {
                    loadCameraPreview(homeMeditation.languageGuideId)
                }
            }
        }
        binding.timeText.text = courseTitle
        updateViewState()
    }

    private fun saveScreenShot() {
        // Capture only runs with a camera present and saving enabled. It runs off the main thread.
        if (hasCamera && saveScreenShotEnabled) {
            thread {
                cameraHelper?.captureScreenShot(
                    currentStatusText,
                    detectionState,
                    hasVideo,
                    hasCamera,
                    !faceLostFlag,
                    currentFace,
                    faceDetected,
                    faceAngle,
                    previewSize ?: Size(0, 0),
                    0,
                    (recentHeartRates.lastOrNull() ?: heartRateRecords.lastOrNull())?.rate
                )
                // A second capture carries the session total, and is taken only once that total is
                // above zero. The first capture always passes 0.
                if (sessionTotal > 0) {
                    cameraHelper?.captureScreenShot(
                        currentStatusText,
                        detectionState,
                        hasVideo,
                        hasCamera,
                        !faceLostFlag,
                        currentFace,
                        faceDetected,
                        faceAngle,
                        previewSize ?: Size(0, 0),
                        sessionTotal,
                        (recentHeartRates.lastOrNull() ?: heartRateRecords.lastOrNull())?.rate
                    )
                }
            }
        }
    }

    private fun loadBackground() {
        // A web session's background image wins over the selected music's image. An empty url is
        // passed when neither has one.
        val url = webMeditation?.bgm?.backgroundImage ?: (backgroundMusic?.backgroundImage ?: "")
        GlideUtil.loadImage(this, url, binding.ivBackground, 2131099757, true)
    }

    /**
     * Source order decides the timer. A web session of 60 seconds or more wins, then the guide
     * audio (unless guide duration is ignored or this is a quick start), then the saved config. A
     * duration of -1 means count up, and then the old duration value is left as it was.
     */
    private fun initMeditateDuration() {
        val webMeditation = webMeditation
        if (webMeditation != null && webMeditation.duration >= 60L) {
            isCountUp = false
            duration = webMeditation.duration
            elapsedMillis = 0L
            return
        }
        if (!ignoreGuideDuration && !isQuickStart()) {
            val guideAudio = cameraPreview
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
        val guideConfig = guideConfig
        // Here the count-up marker is -1L because the config duration is a Long.
        isCountUp = guideConfig.duration == -1L
        if (!isCountUp) {
            duration = guideConfig.duration
        }
        elapsedMillis = 0L
    }

    private var promptBoxStatus = PromptBoxStatus.PERMISSIONS

    private var courseTitle: String? = null

    private var userInfo: UserInfo? = null

    private var currentGuideTitle: String? = null

    private lateinit var guideConfig: GuideConfigEntity

    private var isFaceLost2 = false

    private var faceActiveFlag = false

    private var hasCamera = false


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

    private fun showCourseGuideList() {

        val dialog = CourseGuideListDialog.newInstance()
        // This requires courseOfGuide to be set with at least one course. Otherwise it throws.
        dialog.course = courseOfGuide!!.courseList.first()
        dialog.mode = courseIndex
        dialog.selectGuide(currentGuideId)
        dialog.onModeChange = onGuideSelected
        dialog.onConfirm = onGuideMusicChangeAction
        dialog.onCancelAction = onDialogDismiss
        dialog.show(supportFragmentManager)
        // The dialog is kept so it can be reached after it is shown.
        courseGuideDialog = dialog
    }

    private fun handlePromptBoxPause() {

        when (promptBoxStatus) {

            PromptBoxStatus.PAUSE_LOSING_FACE -> {
                setPausedFlag()
            }

            // With a camera these states only set the paused flag. Without one, the face state
            // returns to INITIAL and the session is stopped.
            PromptBoxStatus.PAUSE_OPEN_EYES, PromptBoxStatus.PAUSE_MEDITATION, PromptBoxStatus.FINISH_MEDITATION -> {
                if (hasCamera) {
                    setPausedFlag()
                } else {
                    faceActiveFlag = false
                    meditationStatus = MeditationStatus.INITIAL
                    updatePromptBox()

                    stopMeditationSession()
                }

            }

            PromptBoxStatus.PERMISSIONS -> {
                // 再次触发权限申请
                requestPermission(0)
            }

            else -> {
            }
        }
    }

    private fun registerListeners() {
        getGuidePlayer().run {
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

    private fun showKeepActiveDialog() {
        isFaceLost2 = false
        val fm = supportFragmentManager
        val fragment = CommonDialogFragment.create().setTitleRes(R.string.dialog_title1)
        var info = getString(R.string.dialog_message1)

        // With guide text, the meditation name in the message is replaced by the timer type. The
        // same name is removed from the continue button.
        if (hasGuideText) {
            // 有引导语
            info = info.replace(
                getMeditationName(),
                guideConfig.timerTypeOrDefault
            )
        }

        val infoFragment = fragment.setInfo(info)
            .setLeftButtonRes(R.string.cancel) { finishMeditation2() }
        var rightText = getString(R.string.keep_going)
        if (hasGuideText) {
            rightText = rightText.replace(getMeditationName(), "")
        }

        // Cancel finishes the meditation. Keep going only stops the current session. The dialog is
        // shown under a fixed tag.
        Tools.replaceDialogFragment(
            fm,
            infoFragment.setRightButton(rightText) { stopMeditationSession() },
            "KeepActiveDialog"
        )
    }

    private fun handlePromptBoxStop() {
        when (promptBoxStatus) {

            PromptBoxStatus.PAUSE_LOSING_FACE, PromptBoxStatus.PAUSE_OPEN_EYES, PromptBoxStatus.PAUSE_MEDITATION, PromptBoxStatus.FINISH_MEDITATION -> {
                finishMeditation2()
            }

            // Declining from the permissions prompt makes the screen carry on as if no camera is
            // available.
            PromptBoxStatus.PERMISSIONS -> {
                updatePromptBox()
                hasCamera = false
                onCameraUnavailable()
            }


            else -> {}
        }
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
                labelText.text =
                    "${getViewString(labelText, R.string.minute)}，${getViewString(
                        labelText,
                        R.string.counting
                    )}"
                labelText.visibility = View.VISIBLE
            } else {
                hintText.text = duration.formatDuration()
                labelText.visibility = View.GONE
            }
        }

    }

}
