/*
 * Shows a bottom dialog with the guided-meditation settings: course duration, background music,
 * do-not-disturb and cue tones. It reads all of these from PrefsUtil and turns them into display
 * strings in GuideConfigViewModel's observable fields, which the layout shows through data
 * binding. newInstance stores the caller's language, mode and duration; onViewCreated wires the
 * views, binds the view model and fills it in. Each row opens another screen that changes the
 * stored prefs, so onResume calls bindData again and then refreshRightText. Save runs the confirm
 * callback and closes the dialog, while cancelling runs the dismiss callback instead.
 */
package com.evnotra.mindfulness.ui.meditation.dialog

import android.content.DialogInterface
import database.audio.room.BgmAudio
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.formatDurationCompact
import com.evnotra.mindfulness.extension.observe
import com.evnotra.mindfulness.extension.showToastMessage
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.ui.meditation.DoNotDisturbActivity
import com.evnotra.mindfulness.ui.meditation.GuideConfigDurationActivity
import com.evnotra.mindfulness.ui.meditation.GuideConfigMusicActivity
import com.evnotra.mindfulness.ui.meditation.MeditationCyclicSoundActivity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.databinding.MeditationGuideConfigBinding
import kotlin.math.floor

/**
 * 引导课程设置弹窗
 */
class MeditationSettingsDialog : BaseViewBindingBottomDialogFragment<MeditationGuideConfigBinding>() {

    private var languageId: Int? = null
    private var mode: Int? = null

    /**
     * 引导课程数据
     */
    private var guideConfigEntity: GuideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault(true)

    /**
     * Scoped to this fragment; NewInstanceFactory builds it through its no-argument constructor.
     */
    private val guideConfigViewModel: GuideConfigViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(GuideConfigViewModel::class.java)
    }

    private val videoDBViewModel: VideoDBVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoDBVModel::class.java)
    }
    /**
     * When false, tapping the duration row only shows a toast and the duration picker is never
     * opened.
     */
    private var durationEditable = true

    /**
     * After this, bindData and the duration picker use the stored duration instead of the one
     * given to newInstance. It needs the fragment attached, because bindData calls getString.
     */
    fun applyCustomDuration() {
        this.hasCustomDuration = true
        bindData()
    }

    private var onDismissListener: (() -> Unit)? = null
    private var onConfirmListener: (() -> Unit)? = null
    /**
     * The caller's duration, shown in mode 1 and handed to the picker until applyCustomDuration
     * sets hasCustomDuration.
     */
    private var duration: Long = 0
    private var hasCustomDuration = false

    companion object {
        fun newInstance(
            languageId: Int?,
            mode: Int?,
            duration: Long,
            durationEditable: Boolean = true,
            onDismissListener: (() -> Unit) = {},
            onConfirmListener: (() -> Unit) = {},
        ): MeditationSettingsDialog {
            return MeditationSettingsDialog().also {
                it.durationEditable = durationEditable
                it.onDismissListener = onDismissListener
                it.duration = duration
                it.onConfirmListener = onConfirmListener
                it.languageId = languageId
                it.mode = mode
            }
        }
    }

    /**
     * Builds the cue-tone count from the guideConfigEntity field, so bindData must run first to
     * keep it current. Until the row is first opened, it shows the default tip instead of a count.
     */
    private fun refreshRightText() {
        if (PrefsUtil.isFirstOpenBowlRemind) {
            binding.volumeConfigView.rightText = getString(R.string.bowl_remind_tip_default)
        } else {
            // A start or end tone counts as one when its id is non-zero, so this is 0, 1 or 2.
            val extraSoundCount = PrefsUtil.promptToneConfig.run {
                (if (startId == 0) 0 else 1) + (if (endId == 0) 0 else 1)
            }
            val cyclicSoundCount = if (PrefsUtil.getIsCyclicSoundStatus()) {
                if (PrefsUtil.loopSoundMode != 1) {
                    // A duration of -1 yields -1, which later selects the default tip. Otherwise,
                    // for example, duration 600 with intervalTime 60 gives floor(10.0) = 10
                    // repeats.
                    if (guideConfigEntity.duration == -1L) -1 else {
                        floor(guideConfigEntity.duration.toFloat() / (PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()).intervalTime).toInt()
                    }
                } else {
                    // In mode 1 the count is the number of custom interval entries, or 0 when none
                    // are stored.
                    PrefsUtil.getLoopToneCustomIntervalDate()?.size ?: 0
                }
            } else 0
            val string = if (cyclicSoundCount == -1) {
                getString(R.string.bowl_remind_tip_default)
            } else {
                // For example, 10 repeats plus start and end tones shows a count of 12.
                getString(R.string.music_count, cyclicSoundCount + extraSoundCount)
            }
            binding.volumeConfigView.rightText = string
        }
    }

    /**
     * Runs only on cancel (back or outside tap); the save path dismisses without calling this
     * listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onCancel(dialog)
    }

    /**
     * 默认数据导入
     */
    private fun bindData() {
        // Re-reads prefs on every call, so changes made in the child screens appear after
        // onResume.
        val guideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault()
        val guideConfigViewModel = guideConfigViewModel
        if (guideConfigEntity.bgmPathType == 0) {
            val findBackgroundMusic = GuideConfigHelper.findBackgroundMusic(guideConfigEntity.bgmId)
            guideConfigViewModel.languageName.set(findBackgroundMusic?.musicName ?: "")
        } else {
            // Asynchronous: the name arrives later through the observer set up in
            // observeViewModel.
            videoDBViewModel.getBgmAudio(guideConfigEntity.bgmId)
        }
        guideConfigViewModel.voiceName.set(getString(if (guideConfigEntity.isOpenDoNotDisturb) R.string.yes else R.string.no))
        guideConfigViewModel.subtitleName.set(getString(if (PrefsUtil.getIsCyclicSoundStatus()) R.string.yes else R.string.no))
        // A mode passed by the caller overrides the stored guidePathType.
        if ((mode ?: guideConfigEntity.guidePathType) == 1) {
            val valueOf = if (hasCustomDuration) formatDurationCompact(guideConfigEntity.duration) else formatDurationCompact(duration)
            guideConfigViewModel.promptToneName.set(valueOf)
            Logger.error("duration = ${guideConfigViewModel.promptToneName.get()}")
        } else {
            val valueOf = if (guideConfigEntity.duration == -1L) {
                getString(R.string.do_not_play_any_voice_traction)
            } else {
                val languageId = languageId ?: guideConfigEntity.languageGuideId
                // The local languageId shadows the field; this.languageId is the caller's value.
                // When the caller gave none, the stored language is paired with course -1.
                val courseId = if (this.languageId == null) -1 else guideConfigEntity.courseId
                if (languageId == -1) {
                    formatDurationCompact(guideConfigEntity.duration)
                } else {
                    val findGuideLanguage = GuideConfigHelper.findGuideLanguage(languageId, courseId)
                    if (findGuideLanguage != null) {
                        // If the user changed the duration away from the guide's own length, only
                        // the duration is shown. If they match, the guide name is shown too. An
                        // unknown guide shows an empty string.
                        if (findGuideLanguage.duration != guideConfigEntity.duration) {
                            formatDurationCompact(guideConfigEntity.duration)
                        } else {
                            String.format("%s，%s", findGuideLanguage.guideName, formatDurationCompact(guideConfigEntity.duration))
                        }
                    } else ""
                }
            }
            guideConfigViewModel.promptToneName.set(valueOf)
        }
        // Saved for refreshRightText and the duration click handler.
        this.guideConfigEntity = guideConfigEntity
    }

    /**
     * Android 6.0 及以上且 Tools.isHuawei() 为 true 时启用新的循环提示音设置，并隐藏循环铃声控件
     */
    private fun updatePermissionView() {
        val isOpenPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Tools.isHuawei()
        guideConfigViewModel.loopEnabled.set(isOpenPermission)
        if (isOpenPermission) {
            // Only hidden here; when the condition is false, the layout's own visibility stays.
            binding.bellConfigView.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // The success value is cast to BgmAudio and only its name is shown; a null result leaves
        // the previous name.
        observe(videoDBViewModel.observeBgmAudio(), this, onSuccess = {
            it?.let { guideConfigViewModel.languageName.set((it as BgmAudio).name) }
        }, onError = { _, message ->
            message?.let { showToastMessage(it) }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindData runs inside setupBinding, before refreshRightText, because the count reads the
        // entity that bindData stores.
        updatePermissionView()
        bindClickListeners()
        observeViewModel()
        setupBinding()
        refreshRightText()
    }

    private fun setupBinding() {
        binding.setVariable(BR.viewModel, guideConfigViewModel)
        bindData()
    }

    private fun bindClickListeners() {
        val binding = binding
        binding.run {
            durationConfigView.setOnClickListener(::onClick)
            timeConfigView.setOnClickListener(::onClick)
            volumeConfigView.setOnClickListener(::onClick)
            bellConfigView.setOnClickListener(::onClick)
            saveButton.setOnClickListener(::onClick)
        }
    }

    fun onClick(view: View?) {
        when (view) {
            binding.durationConfigView -> { //引导课程时长
                if (!durationEditable) {
                    showFragmentToast(this, R.string.tip_course_duration_disabled)
                } else {
                    // Request code 10; the initial value follows the same custom-or-caller rule as
                    // bindData.
                    GuideConfigDurationActivity.startForResult(activity, 10, if (hasCustomDuration) guideConfigEntity.duration else duration, specificGuideId = languageId, specificGuideType = mode)
                }
            }
            binding.bellConfigView -> { //背景音乐
                GuideConfigMusicActivity.start(context)
            }
            binding.timeConfigView -> { //勿扰提醒
                DoNotDisturbActivity.launch(context)
            }
            binding.volumeConfigView -> { //提示音
                // Marks the tip as seen, so the refresh on return shows the tone count.
                PrefsUtil.setFirstOpenBowlRemindDone()
                MeditationCyclicSoundActivity.start(activity)
            }
            binding.saveButton -> {
                onConfirmListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called again after returning from any child screen. The order matters: refreshRightText
        // reads the entity that bindData just stored.
        bindData()
        refreshRightText()
    }
}
