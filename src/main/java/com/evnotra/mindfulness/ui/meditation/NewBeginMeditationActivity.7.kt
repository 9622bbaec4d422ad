package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.service.SilentMusicService
import com.evnotra.mindfulness.ui.meditation.dialog.MeditationSettingsDialog
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.ui.shortcut.entity.CourseOfGuideEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.StatisticsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.camera2.CameraHelper
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import databinding.ActivityNewBeginMeditationBinding
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class NewBeginMeditationActivity : BaseViewBindingActivity<ActivityNewBeginMeditationBinding>(),
    IPlayerStateChanged,
    IPlayerEventListener,
    ITimingListener,
    ICameraListener {

    private var cameraHelper: CameraHelper? = null

    // Clicks are only handled while this is true; countdownRunnable turns it back on.
    private var faceVisibleFlag: Boolean = true
    private val countdownRunnable = Runnable { faceVisibleFlag = true }

    private var elapsedMillis: Long = 0
    private var defaultDurationMillis: Long = 0

    private var withCamera: Boolean = false
    private var withVideo: Boolean = false
    private var isRecordingVideo: Boolean = false
    private var beginPrompted: Boolean = false
    private var pendingPromptHide: Boolean = false
    private var waitingForPlay: Boolean = false
    private var isCountingDown: Boolean = false
    private var countdownStarted: Boolean = false
    private var guideReady: Boolean = false
    private var settingsDialogShown: Boolean = false
    private var controlsVisible: Boolean = false
    private var completed: Boolean = false
    private var guidePlaying: Boolean = false
    private var isTimerRunning: Boolean = false
    private var hasGuideText: Boolean = false

    private var isHuaweiHealthAuthorized: Boolean = false

    // 1: Huawei Health installed but not authorized, 2: Huawei Health not installed
    private var huaweiHealthState: Int = 0

    private var countDownDisposable: Disposable? = null
    private var timerDisposable: Disposable? = null
    private var bgmDisposable: Disposable? = null
    private var permissionDisposable: Disposable? = null

    private var settingsDialog: MeditationSettingsDialog? = null
    private var userInfo: UserInfo? = null
    private var webMeditation: WebMeditationEntity? = null

    private var guideConfig: GuideConfigEntity? = null
    private var guideConfig2: GuideConfigEntity? = null

    private val faceHistoryList = ArrayList<String>()
    private var permissionRequestCount: Int = 0

    private var courseOfGuide: CourseOfGuideEntity? = null
    private var selectedCourseId: Int? = null
    private var faceDetectionResults: List<*>? = null
    private var currentGuideId: Int = 0

    private val guideList: ArrayList<Any> by lazy { ArrayList<Any>() }

    private val cacheMap: HashMap<String, Any> by lazy { HashMap<String, Any>() }

    // region 点击事件处理

    private fun onClick(v: View?) {
        // A second click within 1000 ms of the last handled one is dropped. countdownRunnable is
        // posted on the clicked view, so the flag only comes back on when a non-null view was
        // clicked.
        if (!faceVisibleFlag) return
        faceVisibleFlag = false // 点击之后先不再执行，已处理过该点击

        v?.postDelayed(countdownRunnable, 1000)

        when (v?.id) {
            2131362771 -> {
                // 冥想配置
                if (checkModificationBlocked()) return
                if (beginPrompted) {
                    openGuideConfigMusicScreen()
                } else {
                    if (withCamera) {
                        if (guideReady.not()) return
                        resetPromptAnimation()
                    }
                    settingsDialog = MeditationSettingsDialog.newInstance(
                        extraEntity?.musicId
                        , extraEntity?.guideId
                        , defaultDurationMillis
                        , intent.getBooleanExtra("isSelectDurationEnable", true),
                        {
                            settingsDialogShown = false
                            refreshMeditationSettings()
                            if (opened && currentStep != -1) callplayVoicePrompt(currentStep)
                            opened = false
                        },
                        {
                            settingsDialogShown = false
                            eyesOpen = true
                            refreshMeditationSettings()
                            if (opened && currentStep != -1) callplayVoicePrompt(currentStep)

                            // Only when the camera is ready and the dialog was not marked opened,
                            // play is pressed 500 ms after the dialog closes. opened is cleared
                            // either way in this branch.
                            if (isCameraReady) {
                                if (!opened) binding.ivPlay.postDelayed({ binding.ivPlay.performClick() }, 500)

                                opened = false
                            }
                        })
                    settingsDialog?.show(supportFragmentManager, "MeditationSettingsDialog")
                    settingsDialogShown = true
                }
            }

            2131362575 -> {
                waitingForPlay = false
                // With the camera on and nothing started yet, presses during the countdown are
                // ignored so the camera overlay is not set up twice.
                if (isCountingDown && withCamera && !beginPrompted) return
                if (!beginPrompted) {
                    if (withCamera) {
                        StatisticsUtil.onEvent("meditate", "process", "playwithcamera")
                        updatePlayButton(true)
                        initCameraOverlay()
                    } else {
                        StatisticsUtil.onEvent("meditate", "process", "playwithoutcamera")
                        startMeditationTimer()
                        startBackgroundMusic()
                    }
                } else {
                    if (withCamera) {
                        StatisticsUtil.onEvent("meditate", "process", "pausewithcamera")
                        // Pausing with the camera cancels the running timer and clears both
                        // countdown texts. Pressing play again then starts the countdown from
                        // scratch.
                        timerDisposable?.dispose()
                        binding.tvCountdown.text = ""
                        binding.tvCountdownTip.text = ""
                        countdownStarted = false
                        isCountingDown = false
                    } else {
                        StatisticsUtil.onEvent("meditate", "process", "pausewithoutcamera")
                    }
                    setPromptBoxStatus()
                }
            }

            2131363574 -> {
                onLeftOptionClick()
            }

            2131363575 -> {
                onRightOptionClick()
            }

            2131362512 -> {
                controlsVisible = false
                handleStopFlow()
            }

            2131363273 -> {
                if (checkModificationBlocked()) return
                // In a session running without the camera, the prompt box is hidden before
                // leaving, and pendingPromptHide records that.
                if (!withCamera && beginPrompted) {
                    setPromptBoxStatus()
                    pendingPromptHide = true
                }
                MeditationCameraSettingsActivity.launch(this, elapsedMillis, 30)
                // The tip is turned off for good once camera settings are opened, and both badges
                // are hidden.
                PrefsUtil.setShowCameraSettingsTip(false)
                binding.ivCameraSettingsBadge.visibility = View.GONE
                binding.tvCameraSettingsBadge.visibility = View.GONE
            }
        }
    }

    // endregion

    private fun checkHuaweiHealth() {
        // huaweiHealthState is set only in the two failure cases. On authorization it keeps its
        // last value.
        if (Tools.isAppInstalled(this, "com.huawei.health")) {
            isHuaweiHealthAuthorized = huaweiAuth.isAuthorized()
            if (isHuaweiHealthAuthorized) {
                onHuaweiHealthAuthorized()
            } else {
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
            if (withCamera) {
                b.tvIntelligentServiceTip.isVisible = false
            } else {
                // The tip is shown only when the camera settings entry is visible, camera settings
                // are not already shown, there is no web meditation and face mode is off.
                b.tvIntelligentServiceTip.isVisible =
                    !(!b.tvCameraSettings.isVisible || isCameraSettingsShown() || webMeditation != null || isFaceEnabled())
                var title =
                    b.tvIntelligentServiceTip.getViewString(2131886288)
                // When guide text is present, meditationText is cut out of the title. The other
                // branch below does the same with a different string.
                if (hasGuideText) {
                    title = title.replace(
                        meditationText,
                        ""
                    )
                }
                b.tvIntelligentServiceTip.text = title
            }
        } else {
            b.tvIntelligentServiceTip.isVisible =
                !(!b.tvCameraSettings.isVisible || isCameraSettingsShown() || webMeditation != null || isFaceEnabled())
            var title =
                b.tvIntelligentServiceTip.getViewString(2131886287)
            if (hasGuideText) {
                title = title.replace(
                    meditationText,
                    ""
                )
            }
            b.tvIntelligentServiceTip.text = title
        }

    }

    // region 界面显示初始化
    private fun setupPrefsDefaults() {
        val b = binding
        // Users with "mind_timer" module VIP access keep their settings. Everyone else is reset to
        // the default prompt tone and cyclic sound config.
        if (userInfo?.isModuleVipAccess("mind_timer") == true) return

        if (!PrefsUtil.getPromptToneConfig().isDefault()) PrefsUtil.setPromptToneConfig(PromptToneConfig())
        if (PrefsUtil.getCyclicSoundMode() == 0) PrefsUtil.setCyclicSoundEnabled(false)

        PrefsUtil.setCyclicSoundConfig(CyclicSoundConfig())

        // Only the first custom interval is kept, and it is changed in place to interval -1. For
        // example, [a, b, c] is saved as [a] with a.interval = -1. An empty or null list is left
        // as it is.
        PrefsUtil.getCustomIntervals()?.takeIf { customIntervals ->
            customIntervals.isNotEmpty()
        }?.let { faceDetectionFrequency ->
            faceDetectionFrequency.subList(0, 1).first().apply { interval = -1 }
                .let { intervals -> PrefsUtil.setCustomIntervals(listOf(intervals)) }
        }
    }

    private fun loadPrefsConfigData() {
        // guideConfig must be loaded before applyGuideConfig and the duration and time setup below
        // it.
        guideConfig = PrefsUtil.getGuideConfig()
        applyGuideConfig()
        initMeditateDuration()
        initMeditateTime()
        refreshMeditationViews()
    }

    private fun openGuideConfigMusicScreen() {
        // In an active session the prompt box is hidden before opening the guide screen, and
        // pendingPromptHide records that.
        if (beginPrompted) {
            setPromptBoxStatus(PromptBoxStatus.HIDE)
            pendingPromptHide = true
        }

        resetPromptAnimation()
        GuideConfigMusicActivity.launch(this, 20)
    }

    // endregion

    // region 启动初始化摄像头
    private fun initCameraHelper() {
        cameraHelper = CameraHelper.Builder().apply {
            setSurfaceView(binding.afSurfaceView)
            setContext(this@NewBeginMeditationActivity)
            // The display rotation is read once, when the helper is built.
            setRotation(windowManager.defaultDisplay.rotation)
            setListener(this@NewBeginMeditationActivity)
        }.build()
    }

    private fun releaseAllResources() {
        // isTimerRunning works here as a run-once guard, so teardown happens at most once.
        // unregisterReceiver throws IllegalArgumentException if the same receiver is unregistered
        // twice.
        if (isTimerRunning) return
        isTimerRunning = true

        stopMusic()
        promptAnimator.removeAllListeners()

        // 关闭倒计时
        countDownDisposable?.dispose()
        timerDisposable?.dispose()
        bgmDisposable?.dispose()
        permissionDisposable?.dispose()
        releasePromptBox()
        releaseCameraSurface()
        initCameraOverlay()
        releaseGuideResources()

        musicPlayer.stop()
        guidePlayer.apply {
            setVolume(1.0f)
            stop()
            reset()
            cancelTimer()
            clearQueue()
            removeCallbacks()
            release()
        }
        backgroundMusicPlayer.apply {
            stop()
            release()
        }

        unregisterReceiver(screenStateReceiver)
        cameraHelper?.release()
        SilentMusicService.stop(this)
    }

    // endregion

    private fun handleStopFlow() {
        handlePromptBoxStopAndFinish()
        // completed picks the "not started" event names. Otherwise the name depends on
        // elapsedMillis (below 60 counts as under a minute), then on guidePlaying, then on whether
        // defaultDurationMillis was reached.
        val action = if (completed) {
            if (withCamera) {
                "stopwhilenotstartedwithcamera"
            } else {
                "stopwhilenotstartedwithoutcamera"
            }
        } else {
            if (elapsedMillis < 60L) {
                if (withCamera) {
                    "stoplessthan1minutewithcamera"
                } else {
                    "stoplessthan1minutewithoutcamera"
                }
            } else if (!guidePlaying) {

                if (elapsedMillis < defaultDurationMillis) {
                    "stopearlystop"
                } else {
                    "stopdelaystop"
                }
            } else {
                "stopnotautostop"
            }

        }
        StatisticsUtil.onEvent("meditate", "process", action)
        // Only the completed path releases resources and closes the screen. Otherwise the
        // countdown is reset and the finish prompt box is shown instead.
        if (completed) {
            releaseAllResources()
            finish()
        } else {

            isCountingDown = false
            timerDisposable?.dispose()
            binding.tvCountdown.text = ""
            binding.tvCountdownTip.text = ""

            initCameraOverlay()

            setPromptBoxStatus(PromptBoxStatus.FINISH_MEDITATION)
        }
    }

    // region 设置点击事件

    private fun initClick() {
        val b = binding
        b.ivPlay.setOnClickListener(::onClick)
        b.ivSettings.setOnClickListener(::onClick)
        b.tvLeftOption.setOnClickListener(::onClick)
        b.tvRightOption.setOnClickListener(::onClick)
        b.ivStop.setOnClickListener(::onClick)
        b.tvCameraSettings.setOnClickListener(::onClick)
        b.ivGuideList.setOnClick { openGuideConfigMusic() }
    }

    // endregion

    // region 权限申请和结果处理

    private fun requestPermissionsForMeditation() {
        // Cleared first so denials from an earlier request do not count again.
        faceHistoryList.clear()
        permissionRequestCount = 0
        val hasPermission =
            if (withVideo) rxPermissions.h(Manifest.permission.CAMERA) && rxPermissions.h(Manifest.permission.WRITE_EXTERNAL_STORAGE) else rxPermissions.h(
                Manifest.permission.CAMERA)

        setMeditationPermission(hasPermission) {
            val permission =
                if (isFaceDetectionRequired) rxPermissions.n(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) else rxPermissions.n(Manifest.permission.CAMERA)
            permission
                .subscribe(
                    { result -> if (!result.granted) faceHistoryList.add(result.name) },
                    {},
                    {
                        updatePermissionView()
                        // Any denial turns camera mode off and saves that choice.
                        if (faceHistoryList.isNotEmpty()) {
                            hasCameraPermission = false
                            PrefsUtil.setMeditationWithCamera(false)
                            setPermissionResolved()
                        } else {
                            binding.afSurfaceView.visibility = View.VISIBLE
                            setCameraPreviewVisible()
                            // The preview starts 100 ms after the surface becomes visible, not at
                            // once.
                            binding.afSurfaceView.postDelayed({
                                cameraHelper?.startPreview()
                            }, 100)

                            PushManager.register()

                            if (isCameraReady) {
                                initCamera()
                                // With no guideConfig2 the settings dialog is opened first.
                                // Otherwise play is pressed directly.
                                if (guideConfig2 == null) {
                                    binding.ivSettings.performClick()
                                } else {
                                    binding.ivPlay.performClick()
                                }
                            }
                        }

                    }
                )

        }
    }

    // endregion

    private fun checkModificationBlocked(): Boolean {
        // Settings changes are refused with a toast while recording with the camera, during a web
        // meditation or while face mode is on.
        if (withCamera && isRecordingVideo) {
            showToastText(getString(2131888037))
            return true
        }
        if (webMeditation != null || isFaceEnabled()) {
            showToastText(getString(2131886578))
            return true
        }
        return false
    }

    private fun initGuideCourses(courses: CourseOfGuideEntity) {
        // Only the first course is used. If it has no items, the guide list button is hidden and
        // none of the fields are set.
        val entity = courses.courseList.firstOrNull()
        val list = entity?.itemList
        if (!list.isNullOrEmpty()) {
            courseOfGuide = courses
            selectedCourseId = entity?.id
            faceDetectionResults = list
            currentGuideId = courses.id

            binding.ivGuideList.visibility = View.VISIBLE
            musicPlayer.setListener(this)

            updateGuideList(courses.id, true)
            return
        }
        binding.ivGuideList.visibility = View.GONE
    }
}
