package com.evnotra.mindfulness.ui.meditation

import android.animation.ValueAnimator
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import database.audio.room.GuideAudio
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.formatDuration
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.google.gson.JsonElement
import com.tbruyelle.rxpermissions2.RxPermissions
import app.databinding.GuideOverlayBinding

class NewBeginMeditationActivity : BaseViewBindingActivity<GuideOverlayBinding>(), IPlayerStateChanged,
    IPlayerEventListener, ITimingListener, ICameraListener {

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

    /**
     * Volume comes from a per-type percentage in the cache map, defaulting to 100 (full volume,
     * 1.0f). Type 2 is the start or end tone and type 3 is the interval tone; any other type
     * resolves to sound id 0.
     */
    private fun playPromptTone(type: Int = 2, isStartPromptTone: Boolean = true) {
        val player = MusicPlayer.shared()
        player.setVolume((getCacheMap()[type] ?: 100) / 100.0f)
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
                val soundId = if (getIntervalMode() != 1) {
                    getCyclicSoundConfig().audioId
                } else {
                    // In interval mode 1 the tone comes from the custom interval list, so
                    // intervalIndex must be a valid index into it.
                    getCustomIntervals()!![intervalIndex].audioId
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
        player.playUrl(audioUrl, PromptTonePlayListener(player))
        player.setPlayWhenReady(true)
    }

    private var meditationStatus: MeditationStatus? = null
    private var currentStatus: MeditationStatus? = null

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
                            meditationStarted = true
                            prepareMeditation()
                            startMeditation()
                        } else {
                            startMeditation()
                        }
                    }
                    MeditationStatus.BEFORE_BEGIN_FACE_OPEN_EYES_FAR -> {
                        Logger.info("调整坐姿动画")
                        bindView.overlayView.visibility = View.GONE
                        promptAnimator.start()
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
                        if (!beginPrompted) {
                            showPromptBox(PromptBoxStatus.PAUSE_LOSING_FACE)
                        }
                    }
                    MeditationStatus.AFTER_BEGIN_FACE_OPEN_EYES -> {
                        Logger.info("已开始冥想，睁眼")
                        if (beginPrompted) {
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
                            showPromptBox(PromptBoxStatus.PAUSE_OPEN_EYES)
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

    private fun startGuidePlayback() {
        // Playback that is already running is left alone.
        if (guidePlaying) return

        val player = getVoicePlayer()
        // The guide source is loaded only once; later calls only resume it.
        if (!completed) {
            completed = true

            // Source priority is the web voice URL, then the selected language, then the local
            // guide audio name, else an empty URL.
            val language = selectedGuideLanguage
            val url = webMeditation?.voice?.url
                ?: if (language != null) {
                    language.audioUrl
                } else {
                    guideAudio?.guideName() ?: ""
                }

            // When the guide list is shown, the playlist path loads the audio instead of a single
            // URL.
            if (binding.ivGuideList.isVisible) {
                updateGuideList(currentGuideId, false)
            } else {
                player.playUrl(url, null)
            }
        }

        // Seeking to the current position resumes from where playback stopped.
        player.seekTo(player.currentPosition)
        player.setPlayWhenReady(true)
    }

    private fun toggleMeditateTime(isCountDown: Boolean, minute: Long) {
        with(binding) {
            // Countdown mode shows the formatted duration without a unit; otherwise raw minutes
            // are shown with a unit label.
            if (isCountDown) {
                tvTime.text = minute.formatDuration()
                tvTimeUnit.visibility = View.GONE
            } else {
                tvTime.text = minute.toString()
                tvTimeUnit.apply {
                    text = getViewString(2131887111)
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private var guideAudio: GuideAudio? = null
    private var courseTitle: String? = null

    private val secondsPerMinute: Int

    private lateinit var heartRateLazy: Lazy<PromptToneConfig>
    private val promptToneConfig: PromptToneConfig
        get() = heartRateLazy.value

    private val startTonePlayers: ArrayList<MusicPlayer> = arrayListOf()
    private val endTonePlayers: ArrayList<MusicPlayer> = arrayListOf()
    private val intervalTonePlayers: ArrayList<MusicPlayer> = arrayListOf()

    private var hasGuideText = false

    private var faceDetected = false
    private var eyesClosed = false
    private var eyesOpenFar = false
    private var meditationStarted = false
    private var beginPrompted = false
    private var finishPrompted = false
    private var autoStart = false
    private var detectionStarted = false
    private var promptVoiceStarted = false
    private var isSoundEnabled = false
    private var endPromptDone = false
    private var hasCamera = false
    private var statusUpdatePaused = false
    private var statusUpdateStopped = false
    private var guidePlaying = false
    private var sessionReported = false

    private var elapsedSounds = 0
    private var intervalIndex = 0
    private var cameraHelper: CameraHelper? = null

    private var elapsedMillis = 0L

    private var frameCount = 0

    private lateinit var lazyGuideState: Lazy<ValueAnimator>
    private lateinit var glideLazy: Lazy<MusicServiceManager>
    private lateinit var imageLazy: Lazy<HashMap<*, *>>

    private lateinit var bgmLazy: Lazy<MusicPlayer>

    private lateinit var bodyLazy: Lazy<Matrix>
    private lateinit var cameraLazy: Lazy<GuideConfigEntity>
    private lateinit var cameraLazyB: Lazy<RxPermissions>
    private lateinit var notificationManager: Lazy<NotificationManager>
    private var hasPermission = false
    private val eventListeners: ArrayList<Any?> = arrayListOf()
    private val bpmSamples: ArrayList<Any?> = arrayListOf()
    private var completed = false
    private var webMeditation: WebMeditationEntity? = null
    private var selectedGuideLanguage: GuideLanguageAndBgmEntity.GuideLanguage? = null
    private var userInfo: UserInfo? = null

    private lateinit var voicePromptListener: VoicePromptPlayListener

    private val promptAnimator: ValueAnimator
        get() = lazyGuideState.value

    private val guideConfig: GuideConfigEntity
        get() = cameraLazy.value

    private val musicServiceManager: MusicServiceManager
        get() = glideLazy.value

    private val imageMap: HashMap<*, *>
        get() = imageLazy.value

    private val rxPermissions: RxPermissions
        get() = cameraLazyB.value

    private val promptAnimRunnable = Runnable { promptAnimator.start() }

    private var beatCount = 0
    private var currentGuideId: Int = 0
    private fun resetPromptAnimation() {
        // The pending restart is removed as well as the running animation being cancelled, so a
        // delayed start cannot bring the prompt back.
        binding.valueText.removeCallbacks(promptAnimRunnable)
        promptAnimator.cancel()
        beatCount = 1
        // The animation may have left the text faded, so full opacity is restored.
        binding.valueText.alpha = 1.0f
    }

    private fun reportMeditationSession(finished: Boolean) {
        // After one successful unfinished report, further unfinished reports are skipped. A
        // finished report is always sent, and on success it clears the flag.
        if (sessionReported && !finished) return
        val duration = (elapsedMillis / secondsPerMinute).toInt()
        // A web voice wins, a local guide audio reports -2, otherwise the configured guide id
        val voice = webMeditation?.voice
        val languageId = if (voice != null) {
            voice.id
        } else if (guideAudio != null) {
            -2
        } else if (defaultGuideConfig.languageGuideId == -1) {
            // -1 from the config is reported as 0.
            0
        } else {
            defaultGuideConfig.languageGuideId
        }

        TServerImpl.postMeditationRecord(
            if (!finished) 1 else 2,
            elapsedSounds,
            if (hasCamera) 1 else 0,
            languageId,
            courseTitle,
            duration
        ).subscribe(object : LiveDataSingleObserver<JsonElement>() {
            override fun onNext(t: JsonElement) {
                super.onNext(t)
                // True only after an unfinished report succeeds.
                sessionReported = !finished
            }
        })
    }

    private var promptBoxStatus: PromptBoxStatus? = null

    private fun updateViewState() {
        val bindView = binding
        bindView.overlayView.visibility = View.VISIBLE
        resetPromptBox()

        if (hasCamera) {
            bindView.imageTop.alpha = 0.8f
            bindView.imageTop.isVisible = false
            bindView.imageStop.isVisible = true

            val prefsUtil = PrefsUtil
            // Until the help has been shown, the help dialog comes before any permission request.
            if (prefsUtil.isShowMeditationHelp141()) {
                if (prefsUtil.isPermissionDeniedNeverAsk()) {
                    requestMeditationPermissions()
                } else {
                    showPermissionDialog()
                }
            } else {
                showMeditationHelpDialog()
            }

            eventListeners.clear()
            bpmSamples.clear()
        } else {
            bindView.imageTop.isVisible = true
            bindView.imageStop.isVisible = false
            bindView.imageTop.alpha = 1.0f
            bindView.valueText.visibility = View.INVISIBLE

            cameraHelper?.stopPreview()
            bindView.surfaceView.visibility = View.GONE
            // Without a camera, auto-start acts as if the settings button had been tapped.
            if (autoStart) {
                bindView.imageSettings.performClick()
            }
        }

        // Runs on both the camera and the no-camera path.
        resetMeditation()
    }

    private val musicPlayer: MusicPlayer
        get() = bgmLazy.value

    private fun playVoicePrompt(position: Int = 0) {
        // Positions 0 and 1 play only when sound is enabled; otherwise the prompt box is reset and
        // the text shown.
        if (position != 0 && 1 != position || isSoundEnabled) {
            when (position) {
                // Positions 2 and 3 wait for the end prompt; until then only the text is shown.
                2, 3 -> if (!endPromptDone) {
                    resetPromptBox()
                    binding.valueText.visibility = View.VISIBLE
                    return
                }
                else -> {
                }
            }
            // currentStep changes only when a prompt actually plays.
            currentStep = position
            val player = musicPlayer
            // The URL is loaded only on the first call; later calls only resume, so position
            // selects the clip only once.
            if (!promptVoiceStarted) {
                promptVoiceStarted = true
                player.playUrl(voicePromptUrls[position], voicePromptListener)
            }
            player.setPlayWhenReady(true)
        } else {
            resetPromptBox()
            binding.valueText.visibility = View.VISIBLE
        }
    }

    private fun processFaceFrame(bitmap: Bitmap, faceRect: Rect?) {
        // Frames go to heart-rate processing only when a face was found and permission was
        // granted.
        if (faceRect != null && hasPermission) {
            getHeartRateProcess().processFrame(bitmap, faceRect)
        }
    }

    private fun updateGuideList(currentGuideId: Int?, isResetDuration: Boolean) {
        if (faceSegments.isNullOrEmpty() || currentGuideId == null) return
        // Users who are not prime only get non-VIP entries.
        val guideList = faceSegments!!.filter {
            userInfo?.isPrime == true || !it.isVip
        }
        val player = getVoicePlayer()
        player.playPlaylist(
            guideList.map {
                it.id to it.audioUrl
            },
            this@NewBeginMeditationActivity,
            guideList.indexOfFirst {
                it.id == currentGuideId
            },
            courseId,
            isResetDuration,
        )
    }

    private var currentStep = 0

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

    private var fpsStartTime: Long = 0
    private var batteryLevelCheckInterval = 0
    private fun getMatrix(): Matrix {
        return bodyLazy.value
    }

    private var faceSegments: List<GuideLanguageAndBgmEntity.GuideLanguage>? = null

    private val notificationManagerValue: NotificationManager
        get() = notificationManager.value

    private var courseId = -1

    private var defaultGuideConfig: GuideConfigEntity
}
