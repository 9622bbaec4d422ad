package com.evnotra.mindfulness.ui.meditation

import android.animation.Animator
import android.app.NotificationManager
import android.os.Build
import android.util.Size
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.service.SilentMusicService
import com.evnotra.mindfulness.ui.meditation.dialog.MeditationSettingsDialog
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.HomeMeditationEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.personal.entity.CycleSoundConfigEntity
import com.evnotra.mindfulness.ui.personal.entity.MindfulnessExtraEntity
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.util.FaceDataProcess
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import databinding.ActivityNewBeginMeditationBinding
import app.helper.DateUtils2
import app.helper.JsonUtils
import io.reactivex.disposables.Disposable
import database.audio.room.GuideAudio
import java.util.concurrent.TimeUnit
import kotlin.math.floor

class NewBeginMeditationActivity : BaseViewBindingActivity<ActivityNewBeginMeditationBinding>(), IPlayerStateChanged,
    IPlayerEventListener, ITimingListener, ICameraListener {

    /**
     * Zero means the session has not started yet. It is set in resumeMeditation.
     */
    private var meditationStartTime = 0
    private var cameraHelper: CameraHelper? = null
    private var elapsedCount = 0
    private var beatCount = 0
    private var isFinishConfirmed = false
    private var faceRatio = 0f
    private var faceScore = 0f
    private var isFaceLost1 = false
    private var isFaceLost0 = false
    private var previewSize: Size? = null
    private var hasMeditationStarted = false
    private var hasGuideText = false
    private var isTimerRunning = false
    private var faceDetected = false
    private var eyesClosed = false
    private var isCountingDown = false
    private var guideAudio: GuideAudio? = null
    private var extraEntity: MindfulnessExtraEntity? = null
    private var guidePlaying = false
    private var guideReady = false
    private var countDownDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var bgmDisposable: Disposable? = null
    private var permissionIndex = 0
    private var settingsDialog: MeditationSettingsDialog? = null
    private var meditationSeconds = 0L

    private var guideStep: Int
    private var defaultGuideConfig: GuideConfigEntity
    private var faceTracked: Boolean
    private var hasCamera: Boolean
    private var showFinishConfirm: Boolean
    private var isScreenKeepOn: Boolean
    private val minValidDuration: Int
    private val permissions: ArrayList<String>
    private val ratioSamples: ArrayList<StabilityEntity>
    private val faceSamples: ArrayList<StabilityEntity>
    private var meditationStatus: MeditationStatus
    private var hasPrompted: Boolean
    private val faceCheckTask: Runnable

    private val homeMeditationLazy: Lazy<HomeMeditationEntity>
    private val guidePlayerLazy: Lazy<MusicPlayer>
    private val cyclicSoundEnabledLazy: Lazy<Boolean>
    private val cyclicSoundConfigLazy: Lazy<CyclicSoundConfig>
    private val cyclicSoundLoopModeLazy: Lazy<Int>
    private val customIntervalsLazy: Lazy<List<CustomIntervalEntity>?>
    private val faceDataProcessLazy: Lazy<FaceDataProcess>

    /**
     * 冥想状态
     */
    enum class MeditationStatus {
        /**
         * 初始状态
         */
        INITIAL,

        /**
         * 冥想开始前丢失人脸
         */
        BEFORE_BEGIN_LOSING_FACE,

        /**
         * 冥想开始前人脸闭眼
         */
        BEFORE_BEGIN_FACE_CLOSE_EYES,

        /**
         * 冥想开始前人脸睁眼距离远
         */
        BEFORE_BEGIN_FACE_OPEN_EYES_FAR,

        /**
         * 冥想开始前人脸睁眼距离近
         */
        BEFORE_BEGIN_FACE_OPEN_EYES_NEAR,

        /**
         * 冥想开始后丢失人脸
         */
        AFTER_BEGIN_LOSING_FACE,

        /**
         * 冥想开始后人脸睁眼
         */
        AFTER_BEGIN_FACE_OPEN_EYES,

        /**
         * 冥想开始后人脸闭眼
         */
        AFTER_BEGIN_FACE_CLOSE_EYES
    }

    private fun aboutToStartMeditation(isContinuingMeditation: Boolean = false) {
        binding.run {
            labelText.text = getString(R.string.begin_meditation_start_meditation_in).run {
                if (hasGuideText) replace(meditationText, defaultGuideConfig.timerTypeOrDefault) else this
            }
            isCountingDown = true
            hasPrompted = false
            overlayView.isVisible = false
            imageClose.isEnabled = false
            imageSettings.isEnabled = false
            spacer.isEnabled = false
            updatePromptAnimation()
            playVoicePrompt(3)
            // Six-second countdown before the meditation starts
            timerDisposable = x7.b_2.p(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
                .b(RxSchedulers.flowableSchedulers())
                .E({
                    // The ticks run 0 to 5, so the guard keeps the subtitle from showing a
                    // negative number when secondCounter is below 5.
                    if (secondCounter - it >= 0) {
                        subtitleText.text = (secondCounter - it).toString()
                    }
                }, { }) {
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
                        hasMeditationStarted = true
                        // The prompt tone is skipped when continuing an earlier session.
                        if (!isContinuingMeditation) startPromptTone()
                        resumeMeditation()
                        faceTracked = false
                    } else if (hasMeditationStarted) {
                        if (faceDetected && !eyesClosed) updateAnimationState(PromptBoxStatus.PAUSE_OPEN_EYES)
                        else updateAnimationState(PromptBoxStatus.PAUSE_LOSING_FACE)
                    } else {
                        overlayView.isVisible = true
                        meditationStatus = MeditationStatus.INITIAL
                    }
                }
        }
    }

    private fun recordStabilitySamples() {
        if (!hasCamera) return
        // A screenshot is taken only when faceScore first goes above 5, not on every sample that
        // stays above it. beatCount counts every sample above 5.
        if (!isFaceLost1 && faceScore > 5f) {
            saveScreenShot()
        }
        isFaceLost1 = faceScore > 5f
        if (isFaceLost1) beatCount++
        faceSamples.add(StabilityEntity(
            System.currentTimeMillis().div(1000).toInt(),
            if (faceScore == 0f) 0F else floor((faceScore * 100).toDouble()).toFloat() / 100))
        // The score is reset after each sample, so the next sample starts from zero. Stored values
        // are rounded down to two decimals, e.g. 5.678 becomes 5.67.
        faceScore = 0F

        // Same edge rule as faceScore, with a threshold of 3 for faceRatio and elapsedCount as the
        // counter.
        if (!isFaceLost0 && faceRatio > 3f) {
            saveScreenShot()
        }
        isFaceLost0 = faceRatio > 3f
        if (isFaceLost0) elapsedCount++
        ratioSamples.add(StabilityEntity(
            System.currentTimeMillis().div(1000).toInt(),
            if (faceRatio == 0f) 0F else floor((faceRatio * 100).toDouble()).toFloat() / 100))
        faceRatio = 0F
    }

    private fun buildCycleSoundJson(): String {
        if (!isCyclicSoundEnabled) return ""
        val list = arrayListOf<CycleSoundConfigEntity>()
        // Loop mode 1 uses the custom interval list, and any other mode uses the single cyclic
        // config. If the mode is 1 and the list is null, the result is empty.
        if (cyclicSoundLoopMode != 1) {
            cyclicSoundConfig.let {
                list.add(CycleSoundConfigEntity(it.id, it.intervalTime, it.ringNumber))
            }
        } else if (customIntervals != null) {
            customIntervals!!.forEach {
                list.add(CycleSoundConfigEntity(it.audioId, it.frequency, it.durationInSeconds))
            }
        }
        // An empty list or a null JSON result both yield an empty string, the same value as when
        // cyclic sound is off.
        return if (list.isNotEmpty()) JsonUtils.toJsonString(list) ?: "" else ""
    }

    private val cyclicSoundConfig: CyclicSoundConfig
        get() = cyclicSoundConfigLazy.value

    private fun onCountdownEnd() {
        binding.labelText.text = ""
        binding.subtitleText.text = ""
        isCountingDown = false
        // Without a detected face this does nothing, so the screen keeps its current state.
        if (faceDetected) {
            if (eyesClosed) {
                faceDataProcess.setDetectEnabled(true)
                resumeMeditation()
            } else {
                updateAnimationState(PromptBoxStatus.PAUSE_OPEN_EYES)
                updatePromptAnimation()
                playVoicePrompt(2)
            }
        }
    }

    private fun prepareMeditation() {
        // guidePlaying is set before the pause, so a later resumeMeditation keeps the background
        // audio paused.
        guidePlaying = true
        backgroundPlayer.pause()
        resetTrackers()
        initMeditateDuration()
        initMeditateTime()
        SilentMusicService.start(this)
    }

    private val customIntervals: List<CustomIntervalEntity>?
        get() = customIntervalsLazy.value

    private fun tryFinishMeditation() {
        // Below minValidDuration nothing happens, and the camera stays open.
        if (meditationSeconds >= minValidDuration) {
            // The camera is closed before the confirm dialog shows, so cancelling the dialog
            // leaves it closed.
            cameraHelper?.closeCamera(cameraHelper?.cameraDevice)
            if (showFinishConfirm && !isFinishConfirmed) {
                finishConfirmDialog.show()
            } else {
                finishMeditation()
            }
        }
    }

    private fun resumeMeditation() {
        // Guards against running the start sequence twice while the timer is already running.
        if (isTimerRunning) return
        if (guideReady) {
            binding.statusText.text = getString(R.string.begin_meditation_meditating)
        }
        // A zero start time means this is the first resume. The time and the cleared record lists
        // are kept across later pauses and resumes.
        if (meditationStartTime == 0) {
            meditationStartTime = DateUtils2.currentUnixSecondsInt()
            sessionRecords.clear()
            sessionEvents.clear()
        }
        if (extraEntity == null) {
            loadExtraEntity()
        }
        binding.imageStop.isVisible = false
        updateAnimationState()
        isTimerRunning = true
        backgroundPlayer.play()
        // setInterruptionFilter exists from API 23. Filtering to alarms silences other
        // notifications during the session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && defaultGuideConfig.isOpenDoNotDisturb) {
            notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS)
        }
        updatePromptAnimation()
        refresh()
        refreshStatusPanel()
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
        // play() has just run at 275, so this pause keeps background audio silent while the guide
        // is playing.
        if (guidePlaying) backgroundPlayer.pause()
        if (hasCamera) {
            faceDataProcess.setDetectEnabled(true)
            isScreenKeepOn = false
            binding.overlayView.isVisible = false
        }
        reportMeditationSession(false)
    }

    private val cyclicSoundLoopMode: Int
        get() = cyclicSoundLoopModeLazy.value

    private fun advanceGuideText() {
        binding.run {
            // Post-increment: the branch matches the current step, and guideStep advances even
            // when the value is outside 1..3 and no text changes.
            when (guideStep++) {
                1 -> labelText.text = getString(R.string.begin_meditation_beat1)
                2 -> labelText.text = getString(R.string.begin_meditation_beat2)
                3 -> labelText.text = getString(R.string.begin_meditation_beat3).run {
                    if (hasGuideText) replace(meditationText, defaultGuideConfig.timerTypeOrDefault) else this
                }
            }
        }
    }

    private fun restartCountdown() {
        // State is reset before the countdown, so the countdown end sees fresh face and start
        // flags.
        resetMeditationState()
        aboutToStartMeditation()
    }

    private val isCyclicSoundEnabled: Boolean
        get() = cyclicSoundEnabledLazy.value

    /**
     * Permissions are requested one at a time: each accepted result recurses with the next index.
     */
    private fun nextPermission(index: Int) {
        permissionIndex = index
        if (index < permissions.size) {
            binding.buttonText.text =
                String.format(getString(R.string.enable_permission), permissionNames[permissions[index]])
            rxPermissions.n(permissions[index])
                .subscribe {
                    if (it.b) {
                        nextPermission(index + 1)
                        // The next request is issued before push setup runs for the storage
                        // permission.
                        if ("android.permission.WRITE_EXTERNAL_STORAGE".contentEquals(it.a)) {
                            PushManager.initPush()
                        }
                    } else if (!it.c) showToastText(
                        this,
                        String.format(getString(R.string.refuse_permission_tip),
                            permissionNames[it.a]))
                }
        } else {
            // Emptying the list sends any later call straight to this branch.
            permissions.clear()
            updateAnimationState()
            binding.surfaceView.isVisible = true
            goBackwardPermission()
        }
    }

    private fun startPromptTone() {
        // Decremented because the completion handler plays one more tone. For example, repeatCount
        // 3 gives count 10, and repeatCount 1 gives count 0.
        var times = promptToneConfig.repeatCount
        if (times > 0) {
            times--
            val count = times * 5L
            // Disposes any earlier tone sequence so two sequences never overlap.
            bgmDisposable?.dispose()
            // One prompt tone every five seconds, and a last one on completion
            bgmDisposable = x7.b_2.p(0L, count, 0L, 1L, TimeUnit.SECONDS)
                .b(RxSchedulers.flowableSchedulers())
                .E({
                    if (0L == it % 5) {
                        callTimedPrompt()
                    }
                }, { }) {
                    callTimedPrompt()
                }
        }
    }

    private val faceDataProcess: FaceDataProcess
        get() = faceDataProcessLazy.value

    private val guidePlayer: MusicPlayer
        get() = guidePlayerLazy.value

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
                onTipRepeat()
            }
        })
        tipAlphaAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                // While promptState is 3 or less, the face check runs again 3000 ms after the fade
                // ends. Otherwise countdownStep goes back to 1.
                if (promptState <= 3) {
                    binding.labelText.postDelayed(faceCheckTask, 3000L)
                } else countdownStep = 1
            }
        })

        tipAlphaAnim.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            binding.labelText.alpha = alpha
        }
    }

    private val homeMeditation: HomeMeditationEntity
        get() = homeMeditationLazy.value
}
