/*
 * Runs the settings screen for the meditation camera assistant. It restores three switches from
 * PrefsUtil and saves only the user's changes, checks the camera permission on every resume, and
 * previews two audio tracks through one shared MusicPlayer. It also opens a face-sticker picker
 * whose result updates the sticker preview. handleIntent supplies meditateTime before doBusiness
 * sets up the binding, sticker preview, switches and new-feature dots. The layout reads the
 * observable flags and calls the click methods. Player state callbacks, not the toggles, set the
 * two track-playing flags, and onDestroy detaches and releases the player.
 */
package com.evnotra.mindfulness.ui.meditation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import app.databinding.MeditationCameraSettingsBinding
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged

class MeditationCameraSettingsActivity :
    BaseDataBindingActivity<MeditationCameraSettingsBinding>(),
    IPlayerStateChanged {

    /**
     * Divisor for meditateTime in the assistant-switch check. Integer division means only a
     * meditateTime of 60 or more gives a quotient of at least 1.
     */
    private val unitSeconds = 60
    /**
     * Starts true, so the permission-off row stays hidden until onResume runs the real check.
     */
    val cameraPermission = ObservableBoolean(true)
    private var meditateTime = 0L
    val firstTrackPlaying = ObservableBoolean(false)
    val secondTrackPlaying = ObservableBoolean(false)
    /**
     * Created on first use with the application instance. Both track toggles share it, so only one
     * track can play at a time.
     */
    private val musicPlayer by lazy { MusicPlayer(MindfulnessApplication.getInstance()) }
    private val firstTrackUrl = "rawresource:///2131820560"
    private val secondTrackUrl = "rawresource:///2131820562"

    /*
     * What the layout's data binding (CameraSettingsBinding) reads and calls, under the names it
     * uses: the permission-off row shows while switchState is false; the two track buttons are
     * selected while their track plays; the rows forward their clicks here.
     */
    fun getSwitchState() = cameraPermission
    fun getCameraState() = firstTrackPlaying
    fun getFlashState() = secondTrackPlaying
    fun onSettingLayoutClick() = requestCameraPermission()
    fun onCameraOptionClick() = toggleFirstTrack()
    fun onFlashOptionClick() = toggleSecondTrack()
    fun onSettingTextClick() = onFaceStickerClick()

    /*
     * Views of the layout: the assistant, ready-voice and pause-voice switches are the three
     * switches; the sticker row is layoutStickers (title textStickerTitle, preview
     * layoutMeditateTime with the sticker image iconStickers or the "none" text textSummary, arrow
     * textMeditateTime, tips textTitle); iconFirstTrack and iconSecondTrack are the new-feature
     * dots of the assistant and the sticker rows.
     */

    // 当前音调：firstTrackUrl/secondTrackUrl
    private var currentTrackUrl = ""

    /**
     * Per-instance flag: the first request from a fresh screen always goes to the system prompt,
     * even if the permission was denied before.
     */
    private var cameraPermissionAsked = false


    /**
     * Must be registered as a field initializer, before the activity starts, so onFaceStickerClick
     * can launch through it.
     */
    private val stickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        handleStickerResult(it)
    }

    /**
     * Acts only on RESULT_OK with a non-null Intent. A missing "key_selected_sticker_type" gives
     * -1, which updateStickerView ignores, but the success dialog is still shown.
     */
    private fun handleStickerResult(result: ActivityResult) {
        Logger.info("onResult, ${result.data}, ${result.resultCode}")
        when {
            result.resultCode == Activity.RESULT_OK -> {
                result.data?.let {
                    updateStickerView(it.getIntExtra("key_selected_sticker_type", -1))
                    showStickerSuccessDialog()
                }
            }
        }
    }

    /**
     * 0 shows the "none" text, 1 and 2 show a face image. Any other value leaves both views as
     * they are.
     */
    private fun updateStickerView(selectedStickerType: Int) {
        when (selectedStickerType) {
            0 -> {
                binding.textSummary.setVisibility(View.VISIBLE)
                binding.iconStickers.setVisibility(View.GONE)
            }

            1 -> {
                binding.textSummary.setVisibility(View.GONE)
                binding.iconStickers.run {
                    setImageResource(R.drawable.ic_dog_face)
                    setVisibility(View.VISIBLE)
                }
            }

            2 -> {
                binding.textSummary.setVisibility(View.GONE)
                binding.iconStickers.run {
                    setImageResource(R.drawable.ic_panda_face)
                    setVisibility(View.VISIBLE)
                }
            }
        }
    }


    private fun initSwitches() {
        // Values are restored before the listeners are attached, so restoring them never reaches
        // the handlers that write PrefsUtil.
        binding.switchCameraPermission.setOn(PrefsUtil.isMeditationAssistantStatus)
        binding.switchFirstTrack.setOn(PrefsUtil.isMeditationOpenReadyVoice)
        binding.switchSecondTrack.setOn(PrefsUtil.isMeditationOpenPauseVoice)
        // 放在添加监听器之前
        setFaceViewsVisible(binding.switchCameraPermission.isOn)

        with(binding) {
            switchCameraPermission.setOnSwitchStateChangeListener { isOn, userTrigger -> onAssistantSwitchChanged(isOn, userTrigger) }
            switchFirstTrack.setOnSwitchStateChangeListener { isOn, userTrigger -> onSwitchOneChanged(isOn, userTrigger) }
            switchSecondTrack.setOnSwitchStateChangeListener { isOn, userTrigger -> onSwitchTwoChanged(isOn, userTrigger) }
        }
    }

    /**
     * Only user changes count. With meditateTime of 60 or more, turning the switch on needs
     * confirmation before the preference is saved. For example, 59 gives 59/60 = 0 and saves at
     * once, while 120 gives 2 and shows the dialog. Turning it off always saves at once.
     */
    private fun onAssistantSwitchChanged(isOn: Boolean, userTrigger: Boolean) {
        if (userTrigger) {
            if (isOn && (meditateTime / unitSeconds) >= 1L) {
                val dialog = CommonDialogFragment.newInstance()
                    .setTitle(getString(R.string.app_tips))
                    .setInfo(getString(R.string.meditation_open_assistant_create))
                    .setLeftButton(getString(R.string.app_confirm)) { _ ->
                        onAssistantConfirmed(isOn)
                    }
                    .setRightButton(getString(R.string.cancel)) { _ ->
                        onAssistantCancelled(isOn)
                    }.apply {
                        // The dialog cannot be dismissed without a button, so the switch is always
                        // either confirmed or set back.
                        isCancelable = false
                    }
                Tools.showDialog(supportFragmentManager, dialog, "MeditationAssistantDialog")
            } else {
                PrefsUtil.isMeditationAssistantStatus = isOn
                setFaceViewsVisible(isOn)
            }
            // Runs whether or not a dialog was shown, so the assistant row's new-feature dot is
            // cleared even if the user later cancels.
            if (isOn) {
                PrefsUtil.ishowCameraSettingNew = false
                binding.iconFirstTrack.setVisibility(View.GONE)
            }
        }
    }

    private fun onAssistantConfirmed(isOn: Boolean) {
        PrefsUtil.isMeditationAssistantStatus = isOn
        setFaceViewsVisible(isOn)
    }

    // 取消对 switchCameraPermission 的修改
    private fun onAssistantCancelled(isOn: Boolean) {
        // Restores the position the switch had before the user's tap. The saved preference was
        // never changed in the dialog path, so nothing else needs undoing.
        binding.switchCameraPermission.setOn(!isOn)
    }

    private fun onSwitchOneChanged(isOn: Boolean, userTrigger: Boolean) {
        if (userTrigger) {
            PrefsUtil.isMeditationOpenReadyVoice = isOn
        }
    }

    private fun onSwitchTwoChanged(isOn: Boolean, userTrigger: Boolean) {
        if (userTrigger) {
            PrefsUtil.isMeditationOpenPauseVoice = isOn
        }
    }

    /**
     * Called from onResume, so returning from the system settings page updates the flag the layout
     * observes.
     */
    private fun refreshCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) { //已开启
            cameraPermission.set(true)
        } else { //未开启
            cameraPermission.set(false)
            // 增加绘制。
            val drawable = getDrawableCompat(R.drawable.ic_go_detail)?.apply {
                setTint(getColorCompat(R.color.c_AAAAAA))
                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the arrow would have no size.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            binding.textCameraPermission.setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun updateViewVisibility() {
        val showFaceStickerNew = PrefsUtil.isShowFaceStickerNew
        // The assistant row's dot shows only while its new flag is set and the assistant is still
        // off. The sticker row's dot depends only on its own flag.
        val showCameraSettingNew =
            PrefsUtil.ishowCameraSettingNew && !PrefsUtil.isMeditationAssistantStatus

        binding.iconSecondTrack.setVisibility(if (showFaceStickerNew) View.VISIBLE else View.GONE)
        binding.iconFirstTrack.setVisibility(if (showCameraSettingNew) View.VISIBLE else View.GONE)
    }

    private fun initFaceSticker() {
        // Makes this activity the layout's binding variable, so the getters and click methods
        // above are reachable from the layout.
        binding.setVariable(1, this)
        updateStickerView(FaceStickerHelper.getStickerGender())
    }


    private fun openAppSettings(view: View?) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    private fun setFaceViewsVisible(isShow: Boolean) {
        binding.run {
            // Maps true to VISIBLE and false to GONE. All five sticker-related views are shown or
            // hidden together.
            val showOrGone = isShow.takeIf { it }?.let { View.VISIBLE } ?: View.GONE
            layoutStickers.setVisibility(showOrGone)
            textStickerTitle.setVisibility(showOrGone)
            layoutMeditateTime.setVisibility(showOrGone)
            textMeditateTime.setVisibility(showOrGone)
            textTitle.setVisibility(showOrGone)
        }
    }

    private fun showStickerSuccessDialog() {
        Tools.showDialog(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.meditation_assistant_sticker_set_title)
                .setInfoRes(R.string.meditation_assistant_sticker_set_tips)
                .setLeftButtonRes(R.string.ik),
            "SetFaceStickerSuccessDialog"
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.meditation_camera_settings_activity
    }

    /**
     * meditateTime defaults to 0 when the extra is absent, as when opened through start. That
     * keeps the assistant confirmation dialog from ever appearing.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        meditateTime = intent.getLongExtra("key_meditate_time", 0L)
    }

    /**
     * Order matters: the binding variable is set before anything reads it, and the dot visibility
     * reads the assistant preference that initSwitches has just restored.
     */
    override fun doBusiness() {
        initFaceSticker()
        initSwitches()
        updateViewVisibility()
    }

    /**
     * The first tap always requests. A later tap with no rationale offered sends the user to the
     * settings dialog instead.
     */
    fun requestCameraPermission() {
        // When the system would not show a rationale after a request from this screen, the user is
        // offered the app's settings page instead of a new request.
        if (cameraPermissionAsked && !ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA
            )
        ) {
            //如果拒绝弹出二次提示框
            Tools.showDialog(
                supportFragmentManager,
                CommonDialogFragment.newInstance()
                    .setTitleRes(R.string.app_tips)
                    .setInfoRes(R.string.meditation_permission_refuse_camera)
                    .setRightButtonRes(R.string.go_to_settings) { openAppSettings(it) },
                "permissionDialog"
            )
        } else {
            // Set before the request, so the next tap can tell whether the system would still show
            // a rationale.
            cameraPermissionAsked = true
            PermissionFlowHelper.requestInActivity(
                this, arrayOf(Manifest.permission.CAMERA),
                PermissionFlowHelper.buildTips(
                    desc = "如需使用录像功能，以静需要获取你手机的“摄像头”权限哦~",
                    neverAsk = "如需使用录像功能，以静需要获取你手机的“摄像头”权限哦，你可以前往手机设置-应用管理-以静-权限管理，打开摄像头权限哦",
                    deny = "没有摄像头权限，请授权后进行才能下一步操作"
                ),
            ) {
                // Only a grant updates the flag here. A denial leaves it as
                // refreshCameraPermission last set it.
                if (it) {
                    cameraPermission.set(true)
                }
            }
        }
    }

    /**
     * Tapping the current track stops it if playing, otherwise plays it again. Tapping the other
     * track stops playback and starts this one. For example, with the first track playing, a tap
     * here stops it, switches currentTrackUrl, and the next state-0 callback sets the first flag
     * false and the second flag true.
     */
    fun toggleSecondTrack() {
        if (currentTrackUrl == secondTrackUrl) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.stop()
            } else {
                musicPlayer.playUrl(currentTrackUrl, this)
            }
        } else {
            if (musicPlayer.isPlaying()) {
                musicPlayer.stop()
            }
            currentTrackUrl = secondTrackUrl
            musicPlayer.playUrl(currentTrackUrl, this)
        }
    }

    /**
     * Always reports RESULT_OK with no data to a caller that used startForResult.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared before stop, so state changes caused by stopping and releasing
        // never reach this finishing activity.
        musicPlayer.apply {
            this.clearStateListener()
            this.stop()
            this.release()
        }
    }

    /**
     * Only state 0 starts playback and marks the current track as playing. States 3 and 4 clear
     * both flags, and other states change nothing.
     */
    override fun onPlayerStateChange(playState: Int) {
        when (playState) {
            0 -> {
                // 音频加载以及准备好
                musicPlayer.setPlayWhenReady(true)
                firstTrackPlaying.set(currentTrackUrl == firstTrackUrl)
                secondTrackPlaying.set(currentTrackUrl == secondTrackUrl)
            }
            3, 4 -> {
                firstTrackPlaying.set(false)
                secondTrackPlaying.set(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCameraPermission()
    }

    /**
     * Same toggle logic as toggleSecondTrack, applied to firstTrackUrl. currentTrackUrl starts
     * matching neither track, so the first tap on either button always takes the switching branch.
     */
    fun toggleFirstTrack() {
        if (currentTrackUrl == firstTrackUrl) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.stop()
            } else {
                musicPlayer.playUrl(currentTrackUrl, this)
            }
        } else {
            if (musicPlayer.isPlaying()) {
                musicPlayer.stop()
            }
            currentTrackUrl = firstTrackUrl
            musicPlayer.playUrl(currentTrackUrl, this)
        }
    }

    /**
     * Launches the picker through stickerLauncher so the result returns to handleStickerResult. It
     * also clears the sticker row's new-feature dot for good and reports an analytics event.
     */
    fun onFaceStickerClick() {
        MeditationSettingsFaceStickerActivity.start(
            this,
            stickerLauncher
        )
        // 点击后关闭红点显示
        PrefsUtil.isShowFaceStickerNew = false
        binding.iconSecondTrack.setVisibility(View.GONE)
        Analytics.reportEvent("Meditation", "Camera", "Facekini")
    }


    companion object {
        fun start(context: Context?) {
            // A null context is ignored silently. No meditate time is passed, so the screen gets
            // the default of 0.
            context ?: return
            val intent = Intent(context, MeditationCameraSettingsActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Passes meditateTime for the assistant-switch check. The caller receives RESULT_OK under
         * requestCode when the user leaves with back.
         */
        fun startForResult(activity: Activity?, meditateTime: Long, requestCode: Int) {
            activity ?: return
            val intent = Intent(activity, MeditationCameraSettingsActivity::class.java)
            intent.putExtra("key_meditate_time", meditateTime)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
