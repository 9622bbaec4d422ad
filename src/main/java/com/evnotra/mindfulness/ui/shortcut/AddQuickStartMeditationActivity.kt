/*
 * Lets the user build or edit one quick-start meditation entry, held in a single
 * GuideConfigEntity, and returns it to the caller as an activity result. Each row opens a child
 * screen through its own result launcher and passes it the current config. On RESULT_OK, most
 * child screens send back a whole replacement config, while the guide language screen sends
 * separate fields that are copied in. After each return only the summary texts that depend on the
 * changed fields are redrawn; refreshViews redraws them all. Background music outside the built-in
 * list is loaded asynchronously through VideoDBVModel and shown by the observer set up in
 * initObserver.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import app.databinding.AddQuickStartBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.formatDurationCompact
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.GuideConfigDurationActivity
import com.evnotra.mindfulness.ui.meditation.GuideConfigMusicActivity
import com.evnotra.mindfulness.ui.meditation.MeditationCyclicSoundActivity
import com.evnotra.mindfulness.ui.meditation.MeditationVolumeActivity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PermissionFlowHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.BatteryOptimiseUtil
import com.evnotra.mindfulness.widget.LoadingDialog
import database.audio.room.BgmAudio
import kotlin.math.floor

class AddQuickStartMeditationActivity : BaseDataBindingActivity<AddQuickStartBinding>() {
    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    /**
     * The working config that every row edits and that is returned on save. Its defaults are
     * course 0 with camera and cyclic sound on. handleIntent or a child screen's result can
     * replace the whole object, while the language result and the camera dialog change it in
     * place.
     */
    private var guideConfig = GuideConfigEntity(courseId = 0, isOpenCamera = true, isOpenCyclicSound = true)

    val noteField = ObservableField<String?>()

    private val languageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // Missing extras fall back to -1 or null here, and the fallbacks below turn
                    // them into the "nothing selected" state.
                    val courseId = it.getIntExtra("key_course_id", -1)
                    val guide = it.getSerializableExtra("key_guide") as GuideLanguageAndBgmEntity.GuideLanguage?
                    val localAudio = it.getSerializableExtra("key_local_audio") as AudioStateEntity?
                    val timerType = it.getStringExtra("key_timer_type")
                    with(guideConfig) {
                        this.courseId = courseId
                        // Path type 1 marks a local audio guide and 0 a built-in guide. For
                        // example, with no local audio and a guide of id 5, the type becomes 0 and
                        // languageGuideId 5; with neither, languageGuideId becomes -1 and the
                        // timer type is shown instead of a guide name.
                        guidePathType = if (localAudio != null) 1 else 0
                        languageGuideId = localAudio?.id ?: (guide?.id ?: -1)
                        guideName = localAudio?.name ?: nullToEmpty(guide?.guideName)
                        this.timerType = timerType
                    }
                    updateTimerText()
                }
            }
        }

    private val durationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val config = it.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                    config?.let {
                        guideConfig = it
                    }
                    // The count text is refreshed too because its cyclic-sound count is derived
                    // from the duration.
                    updateDurationText()
                    updateCountText()
                }
            }
        }

    private val musicLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val config = it.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                    config?.let {
                        // A null config keeps the current one, but the music text is still redrawn
                        // from whichever config is kept.
                        guideConfig = it
                    }
                    updateMusicText()
                }
            }
        }

    private val countLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val config = it.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                    config?.let {
                        guideConfig = it
                    }
                    updateCountText()
                }
            }
        }

    private val cyclicSoundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val config = it.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                    config?.let {
                        guideConfig = it
                    }
                    updateCountText()
                }
            }
        }

    private val volumeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Volume is not shown in any summary text, so only the config is swapped and
                // nothing is redrawn.
                result.data?.let {
                    val config = it.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
                    config?.let {
                        guideConfig = it
                    }
                }
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.quick_start_add_activity
    }

    /**
     * A config in the extras means an existing entry is being edited, so the button reads "save";
     * otherwise a new one is being added, so it reads "add". The cast assumes the extra is a
     * GuideConfigEntity.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        intent.getSerializableExtra("key_quick_start_config")?.let {
            guideConfig = it as GuideConfigEntity
            binding.counterText.text = getString(R.string.common_save)
        } ?: let {
            binding.counterText.text = getString(R.string.common_add)
        }
    }

    override fun doBusiness() {
        binding.setVariable(1, this)
        val color = getColorCompat(R.color.color_EDFDF5)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        // Clicks are wired before refreshViews fills the texts from guideConfig, and the bgm
        // observer is attached last.
        initClick()
        refreshViews()
        initObserver()
    }

    private fun initClick() {
        binding.statusText.setOnClick {
            // Only the id matching the current guidePathType is sent, and the other is sent as -1.
            // The timer type is sent only while no guide is selected (languageGuideId == -1).
            SelectGuideLanguageActivity.start(
                this,
                courseId = guideConfig.courseId,
                guideId = if (guideConfig.guidePathType == 0) guideConfig.languageGuideId else -1,
                localAudioId = if (guideConfig.guidePathType == 1) guideConfig.languageGuideId else -1,
                timerType = if (guideConfig.languageGuideId == -1) guideConfig.timerType else null,
                launcher = languageLauncher
            )
        }
        binding.timeText.setOnClick {
            GuideConfigDurationActivity.startWithConfig(
                this,
                true,
                guideConfig,
                durationLauncher
            )
        }
        binding.subtitleText.setOnClick {
            GuideConfigMusicActivity.startWithConfig(
                this,
                guideConfig,
                musicLauncher
            )
        }
        binding.labelText.setOnClick {
            // Clearing the first-open flag before opening the screen means updateCountText shows a
            // real count instead of "on" once this screen returns.
            PrefsUtil.setFirstOpenBowlRemindDone()
            MeditationCyclicSoundActivity.startForResult(
                this,
                guideConfig,
                cyclicSoundLauncher
            )
        }
        binding.helpText.setOnClick {
            MeditationVolumeActivity.startForResult(
                this,
                guideConfig,
                volumeLauncher
            )
        }
        binding.unitText.setOnClick {
            showSelectCameraDialog()
        }
        binding.startButton.setOnClick {
            // The note is copied into the config only at save time, so leaving without saving
            // discards edits. The position is echoed back from the launch intent, or -1 when it
            // was not given, so the caller can tell which entry to update.
            checkNoteSizeAndSave {
                guideConfig.note = nullToEmpty(noteField.get())
                val intent = Intent()
                intent.putExtra("key_quick_start_config", guideConfig)
                intent.putExtra("key_position", getIntent().getIntExtra("key_position", -1))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 初始化view
     */
    private fun refreshViews() {
        updateTimerText()
        updateDurationText()
        updateMusicText()
        updateCountText()
        // Index 0 is "open" and 1 is "close", matching the positions handled in
        // showSelectCameraDialog.
        binding.valueText.text = cameraList[if (guideConfig.isOpenCamera) 0 else 1]
        noteField.set(guideConfig.note)
    }

    private fun initObserver() {
        with(videoDbVModel) {
            observeBgmAudio().observeStatus(
                this@AddQuickStartMeditationActivity,
                onSuccess = {
                    if (it == null) {
                        GuideConfigHelper.resetGuideConfig()
                        guideConfig.bgmId = -1
                        guideConfig.bgmPathType = 0
                        refreshViews()
                    } else {
                        // The title set here is the asynchronous result of the getBgmAudio call
                        // made in updateMusicText.
                        binding.titleText.text = (it as BgmAudio).name
                    }
                }, onError = { _, msg ->
                    msg?.let {
                        showToastText(this@AddQuickStartMeditationActivity, it)
                    }
                    GuideConfigHelper.resetGuideConfig()
                    guideConfig.bgmId = -1
                    guideConfig.bgmPathType = 0
                    refreshViews()
                })
        }
    }

    companion object Launcher {
        /**
         * Both extras are always put, even when null, and the result is delivered to the caller's
         * launcher rather than handled here.
         */
        fun launch(
            context: Activity?,
            intPosition: Int? = null,
            guideConfigEntity: GuideConfigEntity? = null,
            activityResult: ActivityResultLauncher<Intent>,
        ) {
            Intent(context, AddQuickStartMeditationActivity::class.java).apply {
                putExtra("key_position", intPosition)
                putExtra("key_quick_start_config", guideConfigEntity)
            }.run {
                activityResult.launch(this)
            }
        }
    }

    /**
     * Created on first use with the activity as its owner, so later calls share one instance.
     */
    private val videoDbVModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[VideoDBVModel::class.java]
    }

    /**
     * 显示背景音
     */
    private fun updateMusicText() {
        // Built-in music (type 0) is looked up directly and shown at once, with an empty title if
        // the id is unknown. Any other type is fetched through the view model, and the title is
        // filled in by the observer.
        if (guideConfig.bgmPathType == 0) {
            binding.titleText.text = GuideConfigHelper.findBackgroundMusic(guideConfig.bgmId)?.musicName ?: ""
        } else {
            videoDbVModel.getBgmAudio(guideConfig.bgmId)
        }
    }


    private fun updateCountText() {
        // While the first-open reminder flag is set, the text is always "on" whatever the config
        // holds.
        binding.hintText.text = if (PrefsUtil.isFirstOpenBowlRemind) {
            getString(R.string.common_on)
        } else {
            val endCount = if (guideConfig.promptToneConfig.startId == 0) 0 else 1
            val startCount = if (guideConfig.promptToneConfig.endId == 0) 0 else 1
            // Custom loop mode (1) counts the configured entries. An unlimited duration (-1)
            // counts as -1 so the text reads "on". Otherwise it is the number of whole intervals
            // in the duration: for example, a duration of 600 with an interval of 60 gives
            // floor(10.0) = 10. With both tone ids non-zero that gives 10 + 1 + 1 = 12.
            val middleCount = when {
                !guideConfig.isOpenCyclicSound -> 0
                guideConfig.cyclicLoopMode == 1 -> {
                    guideConfig.customCyclicSoundConfig.size
                }

                guideConfig.duration == -1L -> -1

                else -> {
                    // When no cyclic sound config is stored, the interval comes from a
                    // default-constructed CyclicSoundConfig.
                    floor(guideConfig.duration.toFloat() / (PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()).intervalTime).toInt()
                }
            }
            val allCount = middleCount + startCount + endCount
            if (middleCount == -1) {
                getString(R.string.common_on)
            } else {
                getString(R.string.meditation_play_cyclic_sound, allCount)
            }
        }
    }

    private fun updateDurationText() {
        // A duration of -1 stands for no time limit, and any other value is formatted compactly.
        binding.footerText.text = if (guideConfig.duration == -1L) getString(R.string.no_time_limit) else
            formatDurationCompact(guideConfig.duration)
    }

    private fun updateTimerText() {
        // languageGuideId -1 means no guide is chosen, so the timer type is shown, which may be
        // null.
        binding.durationText.text = if (guideConfig.languageGuideId == -1) {
            guideConfig.timerType
        } else {
            guideConfig.guideName
        }
    }


    private val cameraList by lazy {
        arrayListOf(
            getString(R.string.open), getString(R.string.close)
        )
    }

    /**
     * 显示权限申请弹窗
     */
    private fun showCameraPermissionDialog() {
        val info = getString(R.string.meditation_record_permission, getString(R.string.meditation_smart_camera))
        Tools.replaceDialogFragment(
            supportFragmentManager, CommonDialogFragment.newInstance()
                .setTitleRes(R.string.permission_request)
                .setInfo(info).setLeftButtonRes(R.string.cancel).setRightButtonRes(R.string.to_set) {
                    // The dialog's right button sends the user to the app's system settings page
                    // to grant the permission by hand.
                    BatteryOptimiseUtil.openAppSettings(this)
                }, "CameraPermissionDialog"
        )
    }

    /**
     * 显示修改摄像头状态弹窗
     */
    private fun showSelectCameraDialog() {
        // Choosing "open" sets the flag only after the camera permission is granted; a refusal
        // shows the settings dialog and leaves the flag unchanged. Choosing "close" needs no
        // permission.
        Tools.replaceDialogFragment(supportFragmentManager, CommonBottomListDialogFragment.newInstance("", cameraList, { pos ->
            when (pos) {
                0 -> {
                    // 打开
                    requestPermission { permit ->
                        if (permit) {
                            binding.valueText.text = cameraList[pos]
                            guideConfig.isOpenCamera = true
                        } else {
                            showCameraPermissionDialog()
                        }
                    }
                }

                1 -> {
                    // 关闭
                    binding.valueText.text = cameraList[pos]
                    guideConfig.isOpenCamera = false
                }
            }
        }), CommonBottomListDialogFragment::class.java.simpleName)
    }

    private fun checkNoteSizeAndSave(saveAction: () -> Unit) {
        // A null note counts as length 0. A note of 7 or more characters shows a notice first, and
        // saving happens only when its right button is pressed.
        if ((noteField.get()?.length ?: 0) > 6) {
            Tools.replaceDialogFragment(
                supportFragmentManager, CommonDialogFragment.newInstance()
                    .setTitleRes(R.string.permission_request)
                    .setInfoRes(R.string.meditation_record_save_description)
                    .setRightButtonRes(R.string.common_i_know) {
                        saveAction.invoke()
                    }, "CheckNoteSizeDialog"
            )
        } else {
            saveAction.invoke()
        }
    }

    /**
     * 请求摄像头权限
     */
    private fun requestPermission(action: (Boolean) -> Unit) {
        // Asks for the camera permission with the three tip texts and passes the granted flag
        // straight to the caller's callback.
        PermissionFlowHelper.requestInActivity(
            this, arrayOf(Manifest.permission.CAMERA),
            PermissionFlowHelper.buildTips(
                "\u5982\u9700\u4f7f\u7528\u6444\u50cf\u5934\u667a\u80fd\u51a5\u60f3\uff0c\u4ee5\u9759\u9700\u8981\u83b7\u53d6\u4f60\u624b\u673a\u7684\u201c\u6444\u50cf\u5934\u201d\u6743\u9650\u54e6~",
                "\u5982\u9700\u4f7f\u7528\u6444\u50cf\u5934\u667a\u80fd\u51a5\u60f3\uff0c\u4ee5\u9759\u9700\u8981\u83b7\u53d6\u4f60\u624b\u673a\u7684\u201c\u6444\u50cf\u5934\u201d\u6743\u9650\u54e6\uff0c\u4f60\u53ef\u4ee5\u524d\u5f80\u624b\u673a\u8bbe\u7f6e-\u5e94\u7528\u7ba1\u7406-\u4ee5\u9759-\u6743\u9650\u7ba1\u7406\uff0c\u6253\u5f00\u6444\u50cf\u5934\u6743\u9650\u54e6",
                "\u6ca1\u6709\u6444\u50cf\u5934\u6743\u9650\uff0c\u8bf7\u6388\u6743\u540e\u8fdb\u884c\u624d\u80fd\u4e0b\u4e00\u6b65\u64cd\u4f5c"
            )
        ) { permit ->
            action.invoke(permit)
        }
    }
}
