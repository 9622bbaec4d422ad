/*
 * Lets the user pick a guide-language voice from a horizontal list, shows summaries of the prompt
 * tone, interval bell, do-not-disturb, background music and duration, and starts a meditation once
 * the chosen guide audio is cached. doBusiness wires the views. playEnterTransition then calls
 * viewModel.loadGuideConfig, and its loadCompleteEvent reloads the adapter and runs
 * refreshGuideConfig, which reads the stored config from PrefsUtil, selects the matching list item
 * and fills the view model's observable text fields. Item taps change and persist the shared
 * guideConfig, selectedPosition and guideUrl. The confirm button either downloads the guide audio,
 * with downloadListener showing the percentage and launching at 100, or launches right away.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import database.audio.room.BgmAudio
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.formatDurationCompact
import com.evnotra.mindfulness.extension.observeResult
import com.evnotra.mindfulness.extension.animationListener
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.GuideLanguageAdapter
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.AdEventHelper
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.DownloadManager
import app.databinding.SystemCourseFragmentBinding
import event.GuidePlayStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * 系统课程
 */
class SystemCourseFragment : BaseViewBindingFragment<SystemCourseFragmentBinding>() {
    /**
     * The three flags are assigned straight to fields of the new instance; a fragment created any
     * other way keeps the field defaults declared below.
     */
    companion object Factory {
        fun newInstance(
            shouldPlayEnterAnimation: Boolean,
            canSelectLanguage: Boolean,
            isDurationUnlocked: Boolean
        ) = SystemCourseFragment().apply {
            this.shouldPlayEnterAnimation = shouldPlayEnterAnimation
            this.canSelectLanguage = canSelectLanguage
            this.isDurationUnlocked = isDurationUnlocked
        }
    }

    /**
     * True only between onResume and onPause; a finished download launches the meditation only
     * while this is set.
     */
    private var isResumed = false
    private var shouldPlayEnterAnimation = false
    /**
     * Set when the confirm tap starts a download and cleared by resetDownloadState; onPercent
     * ignores progress while it is false, and a confirm tap while it is true does nothing.
     */
    private var isGuideLoading = false
    /**
     * Once built, the error dialog is kept here and reused for later download errors instead of
     * building a new one.
     */
    private var loadingDialog: CommonDialogFragment? = null
    /**
     * Audio URL of the selected language; when empty, confirm skips the download check and starts
     * at once.
     */
    private var guideUrl = ""
    /**
     * Adapter position of the current choice, -1 before any; item clicks compare against it to
     * skip work on a repeated tap.
     */
    private var selectedPosition = -1
    /**
     * Positions, stored as strings, whose description dialog has already been shown; copied from
     * prefs on first use and written back in onPause.
     */
    private val languageDescSet by lazy { PrefsUtil.guidePositionSet.toMutableSet() }
    private val downloadManager by lazy { DownloadManager(mContext) }
    private var canSelectLanguage = true
    private var isDurationUnlocked = true
    private var userInfo: UserInfo? = PrefsUtil.getUserInfo()
    private val dbViewModel: VideoDBVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            VideoDBVModel::class.java
        )
    }
    /**
     * Loaded once here; loadCompleteEvent later clears the adapter and adds a fresh load.
     */
    private val guideLanguageDatas by lazy { GuideConfigHelper.loadGuideLanguages() }
    private val guideLanguageAdapter: GuideLanguageAdapter by lazy { GuideLanguageAdapter().apply { addAll(guideLanguageDatas) } }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            GuideConfigViewModel::class.java
        )
    }
    /**
     * Starts from prefs with the flag set to true; refreshGuideConfig replaces it with the result
     * of the no-flag call on every resume and load.
     */
    private var guideConfig = PrefsUtil.getGuideConfigEntityOrDefault(true)

    override fun getLayoutId() = R.layout.system_course_fragment

    override fun doBusiness() = binding.run {
        // 延迟进场过渡，由 Activity 调度开始
        if (guideConfig.guidePathType == 0) {
            // When guidePathType is 0 the enter transition waits and the host activity starts it
            // once frameLayout is ready; the cast requires the host to be
            // MeditationGuideConfigActivity.
            postponeEnterTransition()
            (activity as MeditationGuideConfigActivity).scheduleStartPostponedTransition(
                frameLayout
            )
        }
        // ensureDefaultSettings runs before updateVoiceText, so the prompt-tone text reflects any
        // reset, and the adapter is attached before the load observers can select a position in
        // it.
        ensureDefaultSettings()
        applyLayoutConstraints()
        setupRecyclerView()
        playEnterTransition()
        bindClickListeners()
        observeDownloadState()
        observeCourseData()
        updateVoiceText()
    }

    /**
     * 非会员时，将提示音、循环音和间隔音配置恢复为默认值
     */
    private fun ensureDefaultSettings() {
        // Users with mind_timer module access keep every setting; everyone else has the extras
        // reset on each view creation.
        val vip = userInfo?.isModuleVipAccess("mind_timer") == true
        if (vip) return

        // 提示音恢复默认
        val entity = PrefsUtil.promptToneConfig
        if (!entity.isDefault()) {
            PrefsUtil.setPromptToneConfig(PromptToneConfig())
        }

        // 循环音模式为 0 时关闭循环音
        if (PrefsUtil.loopSoundMode == 0) {
            // Only mode 0 switches cyclic sound off; other modes leave its status as stored.
            PrefsUtil.setCyclicSoundStatus(false)
        }

        // 间隔音仅保留第一项，并清除其音频
        val list = PrefsUtil.getLoopToneCustomIntervalDate()
        if (!list.isNullOrEmpty()) {
            // The first stored entry is taken and its audioId set to -1 before saving; three
            // stored intervals become a list of one with no audio, and an empty or null list is
            // left alone.
            val entity = list.subList(0, 1).first().also { it.audioId = -1 }
            PrefsUtil.setLoopToneCustomIntervalDate(listOf(entity))
        }
    }

    private fun applyLayoutConstraints() = binding.run {
        // False only on Huawei devices at API 23 or above; there loopEnabled becomes true, the
        // list and guideView4 get 20dp and 15dp top margins, and guideView5 joins the group. Other
        // devices keep only guideView1 and guideView2 in the group.
        val isSupportNever =
            !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Tools.isHuawei())
        viewModel.loopEnabled.set(!isSupportNever)
        if (!isSupportNever) {
            (recyclerView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                mContext.dpToPixel(20).toInt()
            (guideView4.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                mContext.dpToPixel(15).toInt()
        }
        // The group's visibility applies to exactly these ids; refreshGuideConfig hides titleView
        // whenever the group is visible.
        group.referencedIds = arrayListOf(
            guideView1.id,
            guideView2.id
        ).apply { if (!isSupportNever) add(guideView5.id) }.toIntArray()
    }

    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        guideLanguageAdapter.onItemClickListener = itemClickListener
        adapter = guideLanguageAdapter
        // Without an item animator, selection changes redraw the items without change animations.
        itemAnimator = null
    }

    private val itemClickListener = object : BaseRVAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Each adapter item is cast to GuideLanguage, so the list must hold only that type.
            val languageEntity = guideLanguageAdapter.data[position] as GuideLanguageAndBgmEntity.GuideLanguage
            // The tap is reported before any check, so blocked taps are counted too.
            Analytics.reportEvent("meditconfig", "config", languageEntity.guideName)

            // When language choice is locked, the tap only shows a toast and nothing changes.
            if (!canSelectLanguage) {
                showFragmentToast(this@SystemCourseFragment, R.string.str_vip_used_out)
                return
            }

            // Id -10 ignores the tap entirely. Id -1 hides the overlay without a description
            // dialog, and every other id hides it and may show the description.
            when (languageEntity.id) {
                -10 -> return
                // -3 时显示遮罩，其它配置不可修改
                -3 -> {
                    binding.clickView.visibility = View.VISIBLE
                }

                else -> {
                    binding.clickView.visibility = View.GONE
                    if (languageEntity.id != -1) {
                        showLanguageDesc(position, languageEntity)
                    }
                }
            }

            // A repeat tap on the current item stops here, after the description dialog has
            // possibly been shown again.
            if (selectedPosition == position) return
            selectedPosition = position
            guideLanguageAdapter.setSelectedPosition(position)
            guideUrl = languageEntity.audioUrl
            // Detaching the listener stops progress from a download started for the previous
            // language from reaching the button.
            downloadManager.removeListener()

            // With duration locked, guideConfig is not touched here; the chosen id is written only
            // when startMeditation reads it from the adapter.
            if (isDurationUnlocked) {
                updateGuideLanguage(languageEntity)
            }

            resetDownloadState()
        }
    }

    private fun resetDownloadState() {
        isGuideLoading = false
        binding.confirmButton.text = getString(R.string.str_start)
    }

    /**
     * Called before selectedPosition is updated, so an equal position means the tapped item is
     * already selected. Tapping position 2 for the first time shows the dialog; after choosing
     * another item and coming back to 2 it does not; tapping 2 again while it is selected does.
     */
    private fun showLanguageDesc(
        position: Int,
        languageEntity: GuideLanguageAndBgmEntity.GuideLanguage
    ) {
        // 首次选择某项或重复点击当前项时弹出语言说明
        if (selectedPosition == position || !languageDescSet.contains(position.toString())) {
            activity?.let {
                Tools.replaceDialogFragment(
                    it.supportFragmentManager,
                    MeditationLanguageDescDialogFragment.newInstance(
                        languageEntity.guideName,
                        languageEntity.describe
                    ), "MeditationLanguageDescDialogFragment"
                )
            }
        }
        // Every position reached here is recorded, whether or not the dialog was shown, and is
        // persisted on pause.
        languageDescSet.add(position.toString())
    }

    private fun scrollToGuidePosition(position: Int) = binding.run {
        // The smooth scroll is followed by scrollToPositionWithOffset with offset 0, which places
        // the item flush with the start edge at once; the non-null assertion relies on
        // setupRecyclerView having set a LinearLayoutManager.
        recyclerView.smoothScrollToPosition(position)

        recyclerView.isNestedScrollingEnabled = false
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        layoutManager!!.scrollToPositionWithOffset(position, 0)
    }

    private fun bindClickListeners() = binding.run {
        // The five option rows route to onOptionClick, while confirm and title go to onClick.
        guideView4.setOnClickListener { onOptionClick(it) }
        guideView1.setOnClickListener { onOptionClick(it) }
        guideView5.setOnClickListener { onOptionClick(it) }
        guideView3.setOnClickListener { onOptionClick(it) }
        guideView2.setOnClickListener { onOptionClick(it) }
        confirmButton.setOnClickListener { onClick(it) }
        titleView.setOnClickListener { onClick(it) }
    }

    private fun cacheGuideAudio(url: String) {
        // Also used by the error dialog's reload button; empty URLs and already downloaded files
        // start nothing.
        if (url.isEmpty()) return

        // 检查文件是否已经下载
        val downloaded: Boolean = downloadManager.isDownloaded(url)
        Logger.info("该引导语是否缓存: $downloaded")
        if (downloaded) return

        // The listener is attached after start, and onPercent ignores progress unless
        // isGuideLoading is set.
        downloadManager.start(url)

        // 显示下载进度
        downloadManager.setOnDownloadListener(downloadListener)
    }

    // 下载进度监听
    private val downloadListener: DownloadManager.OnDownloadListener =
        object : DownloadManager.OnDownloadListener {
            // At 100 or more the button text goes back to start, and the meditation launches only
            // if the fragment is resumed; when it is not, nothing launches and the user must tap
            // again.
            override fun onPercent(percentage: Int) {
                Logger.info("percentsAvailable: $percentage")
                if (!isGuideLoading) {
                    return
                }
                // 显示下载进度
                binding.confirmButton.text = String.format("已加载 %s%%", percentage)

                // 下载完成,跳转
                if (percentage >= 100) {
                    resetDownloadState()
                    if (isResumed) {
                        startMeditation()
                    }
                }
            }

            // When not resumed the error only resets the button; otherwise the dialog opens while
            // isGuideLoading stays true, so reload continues showing progress and only the left
            // button clears it.
            override fun onError(throwable: Throwable) {
                if (!isResumed) {
                    resetDownloadState()
                    return
                }
                showDownloadError()
            }
        }

    private fun showDownloadError() {
        // Built only when no dialog is stored; it cannot be cancelled, so the user must pick
        // either reset-and-dismiss or reload with the current guideUrl.
        val catchMusicErrorDialog =
            loadingDialog
                ?: CommonDialogFragment.newInstance()
                    .setTitle(getString(R.string.str_dialog_error_title))
                    .setInfoRes(R.string.str_meditation_load_guide_language_error)
                    .setLeftButtonRes(R.string.str_know) {
                        resetDownloadState()
                        loadingDialog?.dismiss()
                    }
                    .setRightButton(getString(R.string.str_reload)) { cacheGuideAudio(guideUrl) }
                    .apply { isCancelable = false }
        loadingDialog = catchMusicErrorDialog
        activity?.apply {
            Tools.replaceDialogFragment(
                supportFragmentManager,
                catchMusicErrorDialog,
                "guideLanguageMusicErrorDialog"
            )
        }
    }

    private fun startMeditation() = binding.run {
        // The id comes from the adapter's selection, not guideConfig, and falls back to -1 when
        // nothing is selected; guidePathType 0 is saved with it before launch.
        guideConfig.languageGuideId = guideLanguageAdapter.getSelectedLanguage()?.id ?: -1
        guideConfig.guidePathType = 0
        PrefsUtil.setGuideConfigEntity(guideConfig)
        NewBeginMeditationActivity.launch(mContext, isSelectDurationEnable = isDurationUnlocked)
        // The play-state event is posted only for fragments created with the enter animation flag.
        if (shouldPlayEnterAnimation) {
            EventBus.getDefault().post(GuidePlayStateEvent(true))
        }
    }

    /**
     * Handles confirm and title taps. On the first confirm for an audio file that is not yet
     * downloaded, the button reads 0% and the download starts; further taps during the download
     * return without effect, and the launch then comes from onPercent.
     */
    fun onClick(view: View?) {
        when (view) {
            binding.confirmButton -> {
                Analytics.reportEvent("meditconfig", "config", "start")

                val languageNeedRefresh = guideLanguageAdapter.getSelectedLanguage()
                // A VIP language blocks the start unless the user is prime; a null userInfo counts
                // as not prime.
                if (languageNeedRefresh != null && languageNeedRefresh.isVip() && userInfo?.isPrime() != true) {
                    showFragmentToast(this, R.string.str_vip_only_hint)
                    return
                }

                if (guideUrl.isNotEmpty()) {
                    // 检查文件是否已经下载
                    if (!downloadManager.isDownloaded(guideUrl)) {
                        // 引导语默认设置下载进度
                        if (!isGuideLoading) {
                            isGuideLoading = true
                            binding.confirmButton.text = String.format("已加载 %s%%", 0)
                            cacheGuideAudio(guideUrl)
                        }
                        return
                    }
                }

                startMeditation()
                // The behaviour event fires only on this direct path, not when a finished download
                // launches the meditation.
                AdEventHelper.onEvent("key_behavior")
            }

            binding.titleView -> {
                // Tapping the title leaves it visible and turns autoplay off in the view model.
                binding.titleView.visibility = View.VISIBLE
                viewModel.autoPlayEnabled.set(false)
            }

            else -> Unit
        }
    }

    fun onOptionClick(view: View?) {
        // In the -3 mode (the overlay case), every option row is blocked with the same toast.
        if (guideConfig.languageGuideId == -3) {
            showFragmentToast(this, R.string.str_vip_used_out)
            return
        }
        when (view) {
            binding.guideView1 -> {
                Analytics.reportEvent("meditconfig", "config", "bell")
                MeditationPromptToneActivity.start(activity)
            }

            binding.guideView2 -> {
                Analytics.reportEvent("meditconfig", "config", "intervalbell")
                MeditationCyclicSoundActivity.start(mContext)
            }

            binding.guideView5 -> {
                DoNotDisturbActivity.launch(mContext)
            }

            binding.guideView3 -> {
                Analytics.reportEvent("meditconfig", "config", "duration")
                // Duration can be changed only when isDurationUnlocked; other rows have no such
                // check.
                if (!isDurationUnlocked) {
                    showFragmentToast(this, R.string.str_vip_used_out)
                    return
                }
                GuideConfigDurationActivity.startWithDeploy(activity, true)
            }

            binding.guideView4 -> {
                Analytics.reportEvent("meditconfig", "config", "ambientsount")
                GuideConfigMusicActivity.start(mContext)
            }

            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with RESULT_OK refreshes the prompt-tone text; onResume refreshes
        // it as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            updateVoiceText()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the view detaches the listener and cancels any guide download in progress;
        // onDestroy repeats the same pair.
        downloadManager.removeListener()
        downloadManager.cancel()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        // Persists which descriptions were shown, so they are not shown again after restart.
        PrefsUtil.guidePositionSet = languageDescSet
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Refreshing on resume picks up settings changed in the option activities opened from this
        // screen.
        refreshGuideConfig()
        updateVoiceText()
    }

    override fun onDestroy() {
        super.onDestroy()
        downloadManager.removeListener()
        downloadManager.cancel()
    }

    private fun refreshGuideConfig() {
        val sGuideConfig = PrefsUtil.getGuideConfigEntityOrDefault()

        // 检查本地是否有语音
        var position = GuideConfigHelper.indexOfGuideLanguage(sGuideConfig.languageGuideId)
        // An id missing from the list falls back to -1; stored id 7 with no entry becomes -1 and
        // its position. If -1 is also missing, position stays -1 and the current selection is left
        // unchanged.
        if (position == -1) {
            sGuideConfig.languageGuideId = -1
            position = GuideConfigHelper.indexOfGuideLanguage(sGuideConfig.languageGuideId)
        }
        val languageEntity = GuideConfigHelper.findGuideLanguage(
            languageId = sGuideConfig.languageGuideId,
            courseId = -1
        )
        if (-1 != position) {
            guideLanguageAdapter.setSelectedPosition(position)
            scrollToGuidePosition(position)
            selectedPosition = position
            guideUrl = languageEntity?.audioUrl ?: ""
        }

        // 引导语静音模式
        binding.clickView.visibility =
            if (sGuideConfig.languageGuideId == -3) View.VISIBLE else View.GONE

        // Writing back persists the fallback id when one was applied.
        PrefsUtil.setGuideConfigEntity(sGuideConfig)

        viewModel.run {
            // Built-in music (bgmPathType 0) is named directly; otherwise a database lookup is
            // started and its result arrives in observeDownloadState.
            if (sGuideConfig.bgmPathType == 0) {
                languageName.set(GuideConfigHelper.findBackgroundMusic(sGuideConfig.bgmId)?.musicName.orEmpty())
            } else {
                dbViewModel.getBgmAudio(sGuideConfig.bgmId)
            }
            voiceName.set(getString(if (sGuideConfig.isOpenDoNotDisturb) R.string.str_done else R.string.str_off))
            subtitleName.set(getString(if (PrefsUtil.getIsCyclicSoundStatus()) R.string.str_done else R.string.str_off))
            // Duration -1 shows the random text and id -1 shows the duration alone. A language
            // whose own duration matches the config shows its name plus the duration, a mismatch
            // shows only the duration, and an unknown language shows an empty string.
            promptToneName.set(
                if (sGuideConfig.duration == -1L) {
                    getString(R.string.str_ran_music)
                } else if (-1 == sGuideConfig.languageGuideId) {
                    formatDurationCompact(sGuideConfig.duration)
                } else {
                    // 1 检查指南语时长是否和 配置的时长一致
                    val guideLanguageEntity = GuideConfigHelper.findGuideLanguage(
                        languageId = sGuideConfig.languageGuideId,
                        courseId = -1
                    )
                    if (guideLanguageEntity != null) {
                        if (guideLanguageEntity.duration != sGuideConfig.duration) {
                            formatDurationCompact(sGuideConfig.duration)
                        } else {
                            String.format(
                                "%s，%s",
                                guideLanguageEntity.guideName,
                                formatDurationCompact(sGuideConfig.duration)
                            )
                        }
                    } else {
                        ""
                    }
                }
            )
        }

        guideConfig = sGuideConfig
        // While the group is visible the title view is hidden.
        if (binding.group.visibility == View.VISIBLE) {
            binding.titleView.visibility = View.GONE
        }
    }

    /**
     * 更新提示音描述文字
     */
    private fun updateVoiceText() {
        val promptToneConfig = PrefsUtil.promptToneConfig
        // A start or end id of 0 uses the str_death text; any other id inserts that ring's value
        // into str_start_left_voice.
        val ringStart = promptToneConfig.getStartRing(promptToneConfig.startId)
        val startText =
            if (promptToneConfig.startId == 0) getString(R.string.str_death) else getString(
                R.string.str_start_left_voice,
                ringStart.toString()
            )
        val ringEnd = promptToneConfig.getEndRing(promptToneConfig.endId)
        val endText =
            if (promptToneConfig.endId == 0) getString(R.string.str_death) else getString(
                R.string.str_start_left_voice,
                ringEnd.toString()
            )
        viewModel.descriptionText.set(getString(R.string.str_voice_des, startText, endText))
    }

    private fun updateGuideLanguage(guideLanguageEntity: GuideLanguageAndBgmEntity.GuideLanguage) {
        // The longer of the two durations wins: a 600 language with a 300 config gives 600 and
        // saves it with the name shown. A 300 language with a 600 config keeps 600 and shows only
        // the duration, because the two differ.
        val duration =
            maxOf(guideLanguageEntity.duration, guideConfig.duration)
        viewModel.promptToneName.set(
            if (-1 == guideLanguageEntity.id)
                formatDurationCompact(duration) else
                if (guideLanguageEntity.duration != duration)
                    formatDurationCompact(duration) else String.format(
                    "%s，%s",
                    guideLanguageEntity.guideName,
                    formatDurationCompact(duration)
                )
        )
        guideConfig.languageGuideId = guideLanguageEntity.id
        if (guideLanguageEntity.duration > guideConfig.duration) {
            guideConfig.duration = guideLanguageEntity.duration
        }
        PrefsUtil.setGuideConfigEntity(guideConfig)
    }

    private fun playEnterTransition() {
        binding.run {
            // Without the animation the config loads at once; with it, loading waits for the
            // list's enter animation to end, while the container animates on its own.
            if (!shouldPlayEnterAnimation) {
                viewModel.loadGuideConfig()
                return
            }

            val enterEffect = AnimationUtils.loadAnimation(
                mContext, R.anim.bg_guide_base_config_enter
            )
            enterEffect.animationListener(
                animationEnd = {
                    viewModel.loadGuideConfig()
                }
            )
            recyclerView.startAnimation(enterEffect)
            container.startAnimation(
                AnimationUtils.loadAnimation(
                    mContext,
                    R.anim.bg_follow_base_config_enter
                )
            )
        }
    }

    private fun observeCourseData() = binding.run {
        // 3 为布局中 viewModel 变量的 id
        setVariable(3, viewModel)
        viewModel.loadCompleteEvent.observe(this@SystemCourseFragment) {
            // The adapter reload is posted to the list, so refreshGuideConfig below runs first
            // against the current adapter data.
            recyclerView.post {
                guideLanguageAdapter.data.clear()
                guideLanguageAdapter.addAll(GuideConfigHelper.loadGuideLanguages())
            }
            refreshGuideConfig()
        }
    }

    private fun observeDownloadState() = dbViewModel.run {
        // Despite its name, this observes the background-music lookup. A null result, an empty
        // result or an error (with its message shown as a toast) resets the guide config and
        // refreshes it, while a found track sets the music name.
        observeBgmAudio().observeResult(
            this@SystemCourseFragment,
            onSuccess = { data ->
                if (data == null) {
                    GuideConfigHelper.resetGuideConfig()
                    refreshGuideConfig()
                } else {
                    viewModel.languageName.set((data as BgmAudio).name)
                }
            },
            onEmpty = {
                GuideConfigHelper.resetGuideConfig()
                refreshGuideConfig()
            },
            onError = { _, errorMessage ->
                errorMessage?.let { showFragmentToastText(this@SystemCourseFragment, it) }
                GuideConfigHelper.resetGuideConfig()
                refreshGuideConfig()
            }
        )
    }
}
