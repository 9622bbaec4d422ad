package com.evnotra.mindfulness.ui.meditation

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.util.Size
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptBoxStatus
import com.evnotra.mindfulness.ui.meditation.entity.WebMeditationEntity
import com.evnotra.mindfulness.util.LogUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.camera2.ICameraListener
import com.evnotra.mindfulness.util.music.interf.IPlayerEventListener
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.util.music.interf.ITimingListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.a_2
import app.databinding.GuideOverlayBinding
import io.reactivex.disposables.Disposable
import reactive.RxSource
import java.util.concurrent.TimeUnit

class NewBeginMeditationActivity : BaseViewBindingActivity<GuideOverlayBinding>(),
    IPlayerStateChanged, IPlayerEventListener, ITimingListener, ICameraListener {

    /**
     * INITIAL is set again whenever the help dialog closes from a pause or finish prompt.
     */
    enum class MeditationStatus {
        INITIAL, // 初始状态
        BEFORE_BEGIN_LOSING_FACE, // 冥想开始前，人脸丢失
        BEFORE_BEGIN_FACE_CLOSE_EYES, // 冥想开始前，人脸存在，闭上眼睛
        BEFORE_BEGIN_FACE_OPEN_EYES_FAR, // 冥想开始前，人脸存在，睁开眼睛，距离较远
        BEFORE_BEGIN_FACE_OPEN_EYES_NEAR, // 冥想开始前，人脸存在，睁开眼睛，距离较近
        AFTER_BEGIN_LOSING_FACE, // 冥想开始后，人脸丢失
        AFTER_BEGIN_FACE_OPEN_EYES, // 冥想开始后，人脸存在，睁开眼睛
        AFTER_BEGIN_FACE_CLOSE_EYES, // 冥想开始后，人脸存在，闭上眼睛
    }

    private var beginTime = 0L
    private var isFaceDetectEnabled = false
    private var elapsedTime = 0L
    private var currentFace: a_2? = null
    /**
     * faceDetect uses this as its frame counter.
     */
    private var guideMode = 0
    private var previewSize: Size? = null
    private var isCameraMode = false
    private var hasGuideText = false
    private var isStrictDetect = false
    private var isEyeTracked = false
    private var cameraOpened = false
    private var isHelpDialogShowing = false
    private var webMeditation: WebMeditationEntity? = null
    private var bgmDisposable: Disposable? = null
    private var permissionIndex = 0
    private var elapsedMillis = 0L
    private lateinit var defaultGuideConfig: GuideConfigEntity
    private var hasVideo = false
    private val permissions = ArrayList<String>()
    private var promptBoxStatus: PromptBoxStatus = PromptBoxStatus.HIDE
    /**
     * Gates faceDetect: frames are only processed while this is true.
     */
    private var isFaceLost2 = false
    private lateinit var screenStateReceiver: BroadcastReceiver

    private fun endPromptTone() {
        val count = getPromptToneConfig().count
        if (count > 0) {
            // Example: count 3 gives l = 10, so ticks 0 to 9 arrive one second apart from the
            // start. That refreshes at 0 s and 5 s, plus once on completion at 10 s, three times
            // in all. Count 1 gives l = 0, which emits nothing and refreshes once on completion.
            val l = (count - 1) * 5L
            // Only one countdown may run, so any previous one is stopped before it is replaced.
            bgmDisposable?.dispose()
            // 每秒计数一次，每 5 秒刷新一次
            bgmDisposable = RxSource.intervalRange(0L, l, 0L, 1L, TimeUnit.SECONDS)
                .compose(RxUtil.ioToMain())
                .subscribe({
                    if ((0L == it % 5)) {
                        refreshRightTextAfterEnd(isReady = false)
                    }
                }, {
                    it.printStackTrace()
                }) {
                    refreshRightTextAfterEnd(isReady = false)
                }
        }
    }

    private fun initPromptBoxStatus(status: PromptBoxStatus = PromptBoxStatus.HIDE) {
        // Calling again with the current status changes nothing. Text that depends on
        // permissionIndex is only rebuilt when the status itself changes.
        if (promptBoxStatus == status) return
        promptBoxStatus = status

        getBinding().apply {
            when (status) {
                PromptBoxStatus.PAUSE_LOSING_FACE -> {
                    clPromptBox.isVisible = true
                    tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                        // With guide text, the meditation word is removed from the left button and
                        // replaced by the timer type in the content.
                        if (hasGuideText) it.replace(getMeditationText(), "") else it
                    }
                    tvPromptRight.text = getString(R.string.finish)
                    tvPromptContent.text = getString(R.string.text_promts_of_lost_face_countdown).let {
                        if (hasGuideText) it.replace(
                            getMeditationText(),
                            defaultGuideConfig.getTimerTypeOrDefault()
                        ) else it
                    }
                }

                PromptBoxStatus.PAUSE_OPEN_EYES -> {
                    clPromptBox.isVisible = true
                    tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                        if (hasGuideText) it.replace(getMeditationText(), "") else it
                    }
                    tvPromptRight.text = getString(R.string.finish)
                    tvPromptContent.text = getString(R.string.text_prompt_of_emotion_countdown).let {
                        if (hasGuideText) it.replace(
                            getMeditationText(),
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
                        getPromptVolumes()[permissions[permissionIndex]]
                    )
                }

                PromptBoxStatus.PAUSE_MEDITATION -> {
                    clPromptBox.isVisible = true
                    tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                        if (hasGuideText) it.replace(getMeditationText(), "") else it
                    }
                    tvPromptRight.text = getString(R.string.finish)
                    tvPromptContent.text = getString(R.string.text_pause).let {
                        if (hasGuideText) it.replace(
                            getMeditationText(),
                            defaultGuideConfig.getTimerTypeOrDefault()
                        ) else it
                    }
                }

                PromptBoxStatus.FINISH_MEDITATION -> {
                    clPromptBox.isVisible = true
                    tvPromptLeft.text = getString(R.string.text_promts_of_continue).let {
                        if (hasGuideText) it.replace(getMeditationText(), "") else it
                    }
                    tvPromptRight.text = getString(R.string.finish)
                    tvPromptContent.text = getString(R.string.text_countdown).let {
                        if (hasGuideText) it.replace(
                            getMeditationText(),
                            defaultGuideConfig.getTimerTypeOrDefault()
                        ) else it
                    }
                }

                else -> clPromptBox.isVisible = false
            }

            // Only the states whose right button reads "finish" touch guideClickView. For
            // PERMISSIONS and HIDE its visibility is left as it was. It is shown only in camera
            // mode once elapsedMillis reaches 140.
            if (getString(R.string.finish).contentEquals(tvPromptRight.text)) {
                guideClickView.isGone = if (isCameraMode && elapsedMillis >= 140) false else true
            }
        }
    }

    private fun showMeditationHelpDialogInContinueMeditation(isPlayBtn: Boolean = false) {
        // Stays true until the dialog's close listener runs. The tip text is cleared while the
        // dialog is up.
        isHelpDialogShowing = true
        getBinding().tvTips.text = ""
        supportFragmentManager.also {
            val s = MeditationHelpDialogFragment.newInstance()
            s.setOnCloseListener {
                isHelpDialogShowing = false
                // Opened from the play button: closing only refreshes the camera and leaves the
                // prompt box as it is.
                if (isPlayBtn) {
                    callRefreshCamera()
                } else {
                    when (promptBoxStatus) {
                        // Reopens the camera from a fresh INITIAL state with voice off.
                        // setMeditationStatus runs before the prompt box is hidden.
                        PromptBoxStatus.PAUSE_OPEN_EYES, PromptBoxStatus.PAUSE_MEDITATION, PromptBoxStatus.FINISH_MEDITATION -> {
                            setVoiceEnabled(false)
                            setMeditationStatus(MeditationStatus.INITIAL)
                            initPromptBoxStatus()
                            setCameraOpened(true)
                        }

                        // A lost face does not reopen the camera. It shows the alert text and
                        // resets the face-lost state instead.
                        PromptBoxStatus.PAUSE_LOSING_FACE -> {
                            setVoiceEnabled(false)
                            setMeditationStatus(MeditationStatus.INITIAL)
                            initPromptBoxStatus()
                            getBinding().tvTips.text = s.getString(R.string.text_alert_content)
                            resetFaceLostState()
                        }

                        else -> {}
                    }
                }
            }
            Tools.showDialogFragment(it, s, MeditationHelpDialogFragment::class.java.simpleName)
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

    private fun checkPermissionOrShowDialog(
        isPermissionGranted: Boolean, action: () -> Unit
    ) {
        // When not granted, the action runs only after the right button is tapped. Cancelling
        // never runs it. Storage is mentioned only when hasVideo is set.
        if (!isPermissionGranted) {
            val infoText = if (hasVideo) "如需使用智能冥想功能，以静需要获取你手机的“摄像头”、“储存”权限哦~"
            else "如需使用智能冥想功能，以静需要获取你手机的“摄像头”权限哦~"
            CommonDialogFragment.factory.create().setTitle("权限说明").setInfo(infoText)
                .showDialog("取消").setRightButton("知道了") { action() }
                .show(supportFragmentManager, "PermissionDescDialog")
        } else action()
    }

    private fun refreshGuideButtons() {
        getBinding().apply {
            ivCustomMusic.isVisible =
                !isRecording() && webMeditation == null && !isStartFromDailyTask() &&
                    PrefsUtil.isUseCustomMusic() && PrefsUtil.isShowCustomMusicDialog()
            // Mirrors the icon, so it must be set after ivCustomMusic.
            tvCustomMusic.visibility = ivCustomMusic.visibility
        }
    }

    private fun faceDetect(bitmap: Bitmap) {
        if (!cameraOpened && isFaceLost2 && isFaceDetectEnabled) {
            // 每 11 帧检测一次
            if (guideMode++ % 11 == 0) {
                guideMode = 1
                // Cleared before processing starts, so no further frame is sent until this flag is
                // set to true again.
                isFaceLost2 = false
                // Rotation 0 means the bitmap must already be upright. previewSize follows the
                // bitmap's own width and height.
                val image = InputImage.fromBitmap(bitmap, 0)
                previewSize = Size(image.width, image.height)
                val faceDataProcess = getFaceDataProcess()
                faceDataProcess.processImage(
                    image,
                    previewSize!!,
                    { detected, face ->
                        setFaceDetected(detected)
                        currentFace = face
                        callPostStatusUpdate()
                    },
                    { value ->
                        setEyesClosed(value)
                        // While the face-detected state is on but no face is currently detected,
                        // eyes count as closed whatever value reports.
                        if (isFaceDetectedState() && !isFaceDetected()) {
                            setEyesClosed(true)
                        }
                    },
                    { value -> isEyeTracked = value },
                    { value ->
                        setMeditatedTime(getMeditatedTime() + value)
                        // The same increment goes to both the meditated time and elapsedTime.
                        setElapsedTime(elapsedTime + value)
                        LogUtil.d("shaking --- 总时长: ${getMeditatedTime()}")
                    },
                    { progress, lastFaceValue ->
                        setProgressRatio(progress)
                        setLastFaceRatio(lastFaceValue)
                    },
                    { value -> beginTime = getBeginTimeOf() + value },
                    { value -> setStartVolume(value.toFloat()) },
                    { value2 -> setCountdownEnabled(value2) },
                    elapsedMillis,
                    isStrictDetect
                ).addOnCompleteListener { task ->
                    onImageProcessed(image, this@NewBeginMeditationActivity, task)
                }
            }
        }
    }
}
