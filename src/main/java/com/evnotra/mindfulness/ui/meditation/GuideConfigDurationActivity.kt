/*
 * Lets the user pick a meditation length from preset rows, a default row and a custom entry, and
 * hands the chosen config back to the caller. The config comes either serialized in the launch
 * intent or from PrefsUtil, and every duration change goes to that one lazily created object; it
 * is written back to preferences only when no config was passed. On startup the page resolves the
 * guide id and type, with intent extras overriding the config. It then reads the guide audio
 * length from local config or loads it from the database, and preselects the row that matches the
 * saved or passed duration. Saving checks the pick against the guide's remaining length (audio
 * length minus played time) and asks for confirmation when the pick is shorter, and leaving with
 * changes also asks first; every save path sets RESULT_OK with the config under
 * key_quick_start_config.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.formatDurationCompact
import database.audio.room.GuideAudio
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.DurationAdapter
import com.evnotra.mindfulness.ui.meditation.dialog.GuideDurationDialog
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.SettingsBinding
import app.helper.StatusBarUtils

/**
 * 冥想时长配置页。
 *
 * 保存后固定 setResult(RESULT_OK)，通过 Intent 的 key_quick_start_config 返回配置。
 */
class GuideConfigDurationActivity : BaseViewBindingActivity<SettingsBinding>() {

    // ── 数据来源 ──────────────────────────────────────────

    /** Intent 传入的已播放时长 */
    private var playedTime = 0L

    /** 当前选中的时长 */
    private var selectedDuration = 0L

    /** 用户是否主动选取了自定义时长 */
    private var customDurationPicked = false

    /** Intent 传入的冥想时长 */
    private var meditationTime = 0L

    /** 从数据库读取的引导音频时长 */
    private var languageDuration = 0L

    /** 是否为冥想部署跳转 */
    private var meditationDeploy = false

    /** 选中 -1 时使用的默认时长 */
    private var defaultDuration = 10 * 60L // 10 min

    // ── Adapter & VM ───────────────────────────────────────

    private val durationAdapter by lazy { DurationAdapter() }

    /** 可选时长列表（秒），-1 时使用默认时长，末尾 -2 为"自定义" */
    private val durations = arrayListOf(
        3 * 60L,   //  3 min
        5 * 60L,   //  5 min
        10 * 60L,  // 10 min
        15 * 60L,  // 15 min
        20 * 60L,  // 20 min
        30 * 60L,  // 30 min
        45 * 60L,  // 45 min
        -1L,
        -2L,        // 自定义
    )

    /**
     * Built with NewInstanceFactory, so the view model is created through its no-argument
     * constructor and scoped to this activity.
     */
    private val videoDbViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(VideoDBVModel::class.java)
    }

    /** 透传的 config */
    private val quickStartConfig: GuideConfigEntity? by lazy {
        // Null when the extra is absent. A non-null value switches the page into the mode where
        // changes are returned in the result but never written to PrefsUtil (see saveConfig).
        intent.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
    }

    /** 是否传入了 config */
    private val isQuickStart by lazy { quickStartConfig != null }

    /** 统一的 config 对象：QuickStart 时用透传的，其他时用本地的 */
    private val guideConfigEntity: GuideConfigEntity by lazy {
        // A single shared instance: every duration change mutates it in place, and this same
        // object goes into the result intent, so callers receive the edited config in both modes.
        quickStartConfig ?: PrefsUtil.getGuideConfigEntityOrDefault()
    }

    /**
     * Initial switch state: the passed config's flag wins, and without a config the preference
     * value is used.
     */
    private val autoStopAfterCountdown by lazy {
        quickStartConfig?.isAutoStopAfterCountdown
            ?: PrefsUtil.isAutoStopAfterCountdown
    }

    /** 外部指定课程 ID */
    private val specificGuideId by lazy {
        // -100 means the extra was absent; setupViews, initDurations and saveAndFinish then fall
        // back to the config's languageGuideId.
        intent.getIntExtra("key_specific_guide_id", -100)
    }

    /** 外部指定课程类型 */
    private val specificGuideType by lazy {
        // -100 means the extra was absent; the config's guidePathType is used instead.
        intent.getIntExtra("key_specific_guide_type", -100)
    }

    // ── 生命周期 ───────────────────────────────────────────

    override fun getLayoutId(): Int = R.layout.settings

    /**
     * Fills the extras that setupViews, initDurations and saveAndFinish read. Each defaults to 0
     * or false when missing, and a meditationTime of 0 later matches no preset row.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        playedTime = intent.getLongExtra("key_played_time", 0L)
        meditationTime = intent.getLongExtra("key_meditation_time", 0L)
        meditationDeploy = intent.getBooleanExtra("key_meditation_deploy", false)
    }

    /**
     * setupViews runs first because it resolves the guide and may start the database load that
     * fills languageDuration; initDurations then fills the adapter that initRecyclerView has
     * attached.
     */
    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, -1, -1, true)
        setupViews()
        initRecyclerView()
        initDurations()
        bindClickListeners()
    }

    // ── 监听器绑定 ────────────────────────────────────────

    private fun bindClickListeners() {
        val b = binding
        b.ivAvatar.setOnClickListener(::onClick)
        b.subtitleView.setOnClickListener(::onClick)
    }

    // ── Views 初始化 ───────────────────────────────────────

    private fun setupViews() {
        val b = binding
        // An explicit guide id from the launcher takes precedence over the one stored in the
        // config.
        val gid = if (specificGuideId == -100) guideConfigEntity.languageGuideId else specificGuideId

        // -1 means no guide language: the info line is hidden and languageDuration stays 0, so
        // later length checks compare against 0.
        if (gid == -1) {
            b.valueView.visibility = View.GONE
        } else {
            b.valueView.visibility = View.VISIBLE
            val gType = if (specificGuideType == -100) guideConfigEntity.guidePathType else specificGuideType
            // Type 0 or a deploy launch finds the guide in local config synchronously. Other types
            // load it asynchronously from the database. Both paths fill languageDuration.
            if (gType == 0 || meditationDeploy) {
                // 从本地配置查找引导语言
                val guide = GuideConfigHelper.findGuideLanguage(gid, guideConfigEntity.courseId)
                // When the local lookup finds nothing, the info line stays visible with no text
                // set and languageDuration stays 0.
                if (guide != null) {
                    languageDuration = guide.duration.toLong()
                    b.valueView.text = String.format(
                        getString(R.string.duration_selected_guide_language_tip),
                        guide.guideName,
                        formatDurationCompact(guide.duration)
                    )
                }
            } else {
                // 从数据库异步读取引导音频时长
                initObserver()
                // Stays disabled until the observer's success, complete or error callback enables
                // it again, so it cannot be used while the audio length is still loading.
                b.subtitleView.isEnabled = false
                // Issued after initObserver has registered, so the result is delivered to that
                // observer.
                videoDbViewModel.getGuideAudio(gid)
            }
        }

        b.switchView.isOn = autoStopAfterCountdown
        // Only user toggles are stored. With a passed config the flag goes onto the shared entity
        // and is returned on save; otherwise it goes straight into preferences, with no save step
        // needed.
        b.switchView.setOnSwitchStateChangeListener { isOn, fromUser ->
            if (fromUser) {
                if (isQuickStart) {
                    guideConfigEntity.isAutoStopAfterCountdown = isOn
                } else {
                    PrefsUtil.isAutoStopAfterCountdown = isOn
                }
            }
        }
    }

    // ── RecyclerView ────────────────────────────────────────

    private fun initRecyclerView() {
        val b = binding
        b.recyclerView.isNestedScrollingEnabled = false
        b.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = durationAdapter
        adapter.onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The highlight moves on every click, even when the applied duration below does
                // not change.
                durationAdapter.selectedPosition = position
                // The last row (-2) opens the custom dialog. Other rows apply their value only
                // until a custom length has been picked; after that they just move the highlight.
                // Example: row 7 holds -1, which applyDuration turns into defaultDuration, 600.
                if (position == durationAdapter.data.lastIndex) {
                    // 自定义
                    showCustomDurationDialog()
                } else if (!customDurationPicked) {
                    // 选择预设时长
                    applyDuration(durationAdapter.data[position] as Long)
                }
                // 已选自定义时长后，点击预设项不再更新时长
            }
        }
        b.recyclerView.adapter = adapter
        (b.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Vertical divider between duration rows, built with a 12 dp value converted to pixels.
        val decoration = DividerItemDecoration(
            this,
            RecyclerView.VERTICAL,
            dipToPx(12f).toInt(),
            true
        )
        // The divider drawable is a solid color whose intrinsic size is set to 1, so it reports a
        // 1×1 pixel size.
        decoration.setDrawable(PaintDrawable(getColorCompat(R.color.color_game_area)).apply {
            intrinsicHeight = 1
            intrinsicWidth = 1
        })
        b.recyclerView.addItemDecoration(decoration)
    }

    private fun initDurations() {
        durationAdapter.addAll(durations)
        // Same precedence as setupViews: an explicit type from the launcher overrides the config's
        // path type.
        val gType = if (specificGuideType == -100) guideConfigEntity.guidePathType else specificGuideType

        // 类型非 0 且不是部署跳转时使用 Intent 传入的冥想时长，否则使用已保存的时长
        val targetDuration: Long = when {
            // Example: a non-deploy launch with guide type 2 and meditationTime 900 targets 900
            // (row 3); type 0 uses the saved config duration.
            gType != 0 && !meditationDeploy -> meditationTime
            else -> guideConfigEntity.duration
        }

        // Example: 600 is found at index 2. 720 is not found, so the custom row (index 8) is
        // highlighted while 720 is applied. -1 matches row 7 and is applied as 600, and 0 also
        // falls to the custom row.
        val index = durations.indexOf(targetDuration)
        // 不在预设列表中时选中"自定义"
        val position = if (index == -1) durations.lastIndex else index
        val duration = if (index == -1) targetDuration else durationAdapter.data[position] as Long
        selectedDuration = duration
        applyDuration(duration)
        durationAdapter.selectedPosition = position
    }

    // ── LiveData 观察 ──────────────────────────────────────

    private fun initObserver() {
        // Successful data that is not a GuideAudio is ignored apart from re-enabling the view; an
        // error shows its message as a toast only when it is non-null.
        videoDbViewModel.observeGuideAudio().observeStatus(
            this,
            onSuccess = { data ->
                binding.subtitleView.isEnabled = true
                val guide = data as? GuideAudio ?: return@observeStatus
                languageDuration = guide.duration.toLong()
                binding.valueView.text = String.format(
                    getString(R.string.duration_selected_guide_language_tip),
                    guide.name,
                    formatDurationCompact(languageDuration)
                )
            },
            onComplete = { binding.subtitleView.isEnabled = true },
            onError = { _, msg ->
                binding.subtitleView.isEnabled = true
                if (msg != null) {
                    showToastText(this, msg)
                }
            }
        )
    }

    // ── 时长选择 ────────────────────────────────────────────

    private fun applyDuration(duration: Long) {
        // applyDuration never passes -1 on: the default row becomes defaultDuration (600 s). The
        // adapter copy is the value that confirmExit and saveAndFinish later read.
        selectedDuration = if (duration == -1L) defaultDuration else duration
        durationAdapter.selectedDuration = selectedDuration
    }

    // ── 自定义时长弹窗 ─────────────────────────────────────

    private fun showCustomDurationDialog() {
        // The dialog opens at the current length. Its callback marks the custom pick, which makes
        // later preset clicks leave the duration alone.
        val dialog = GuideDurationDialog.newInstance(selectedDuration) {
            customDurationPicked = true
            selectedDuration = it
            durationAdapter.selectedDuration = selectedDuration
        }
        Tools.showDialogFragment(this, dialog, "GuideDurationDialog")
    }

    // ── 重写返回键 ────────────────────────────────────────

    override fun onBackPressed() {
        // Back runs the same unsaved-changes check as the icon_image click.
        confirmExit()
    }

    // ── 退出确认逻辑 ─────────────────────────────────────

    private fun confirmExit() {
        // Example: a stored -1 with 600 selected counts as unchanged and exits at once; a stored
        // 600 with 900 selected shows the confirm dialog.
        val selected = durationAdapter.selectedDuration
        if (selected == guideConfigEntity.duration ||
            (guideConfigEntity.duration == -1L && selected == defaultDuration)
        ) {
            // 没有修改，直接退出
            super.onBackPressed()
        } else {
            // 有修改未保存，弹窗确认
            Tools.replaceDialogFragment(
                supportFragmentManager,
                CommonDialogFragment.newInstance()
                    .setTitle(getString(R.string.key_guide_duration))
                    .setInfoRes(R.string.text_half_quit)
                    .setLeftButtonRes(R.string.text_quit) {
                        // Calls the activity's own back handling directly, skipping this override
                        // so the check does not run again.
                        super.onBackPressed()
                    }
                    .setRightButton(getString(R.string.text_continue_to_finish)),
                "GuideConfigDurationDialog"
            )
        }
    }

    // ── 保存并退出 ────────────────────────────────────────

    private fun saveAndFinish() {
        Logger.debug("doSave")
        // Holds a preset, the default row already mapped to 600, or the custom pick.
        val durationSelected = durationAdapter.selectedDuration

        // -1 is saved as is, with no length check.
        when (durationSelected) {
            -1L -> {
                Logger.debug("000")
                guideConfigEntity.duration = -1L
                saveConfig(guideConfigEntity)
                val result = Intent().putExtra("key_quick_start_config", guideConfigEntity)
                setResult(RESULT_OK, result)
                finish()
            }
            else -> {
                val gid = if (specificGuideId == -100) guideConfigEntity.languageGuideId else specificGuideId
                val gType = if (specificGuideType == -100) guideConfigEntity.guidePathType else specificGuideType
                when {
                    // Type 1 validates against the audio duration loaded in setupViews.
                    gType == 1 -> {
                        // Type 1 uses languageDuration from setupViews. Example: 900 with
                        // playedTime 300 leaves 600, so picking 300 opens the warning and picking
                        // 600 saves. While the field is still 0, no non-negative pick triggers the
                        // warning.
                        Logger.debug("1111")
                        // 选中时长短于剩余音频时长时提示
                        if (durationSelected < languageDuration - playedTime) {
                            showTooShortDialog(durationSelected, languageDuration)
                        } else {
                            guideConfigEntity.duration = durationSelected
                            saveConfig(guideConfigEntity)
                            val result = Intent().putExtra("key_quick_start_config", guideConfigEntity)
                            setResult(RESULT_OK, result)
                            finish()
                        }
                    }
                    // Other types that have a guide re-read its length from local config; the
                    // local val shadows the field. If no guide is found, the pick is saved without
                    // a check.
                    gid != -1 -> {
                        Logger.debug("2222")
                        // 按引导语言时长校验
                        val guide = GuideConfigHelper.findGuideLanguage(gid, guideConfigEntity.courseId)
                        if (guide != null) {
                            val languageDuration = guide.duration.toLong()
                            Logger.debug("languageDuration = $languageDuration")
                            if (durationSelected < languageDuration - playedTime) {
                                showTooShortDialog(durationSelected, languageDuration)
                            } else {
                                guideConfigEntity.duration = durationSelected
                                saveConfig(guideConfigEntity)
                                val result = Intent().putExtra("key_quick_start_config", guideConfigEntity)
                                setResult(RESULT_OK, result)
                                finish()
                            }
                        } else {
                            guideConfigEntity.duration = durationSelected
                            saveConfig(guideConfigEntity)
                            val result = Intent().putExtra("key_quick_start_config", guideConfigEntity)
                            setResult(RESULT_OK, result)
                            finish()
                        }
                    }
                    else -> {
                        // No guide (-1) and not type 1, so there is no length to check against.
                        Logger.debug("3333")
                        guideConfigEntity.duration = durationSelected
                        saveConfig(guideConfigEntity)
                        val result = Intent().putExtra("key_quick_start_config", guideConfigEntity)
                        setResult(RESULT_OK, result)
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Confirming saves the short duration anyway and leaves through super.onBackPressed instead of
     * finish, which skips confirmExit. Cancel keeps the page open with nothing saved.
     */
    private fun showTooShortDialog(resultDuration: Long, languageDuration: Long) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.key_guide_duration))
                .setInfo(
                    String.format(
                        getString(R.string.duration_too_short_tip),
                        formatDurationCompact(resultDuration),
                        formatDurationCompact(languageDuration)
                    )
                )
                .setRightButtonRes(R.string.ok) { _ ->
                    guideConfigEntity.duration = resultDuration
                    saveConfig(guideConfigEntity)
                    val result = Intent().putExtra("key_quick_start_config", guideConfigEntity)
                    setResult(RESULT_OK, result)
                    super.onBackPressed()
                }
                .setLeftButton(getString(R.string.cancel)),
            "GuideConfigDurationDialog"
        )
    }

    // ── 保存配置（统一读写入口） ─────────────────────────────

    /**
     * 非 QuickStart 时才写入 PrefsUtil。
     */
    private fun saveConfig(entity: GuideConfigEntity) {
        if (!isQuickStart) {
            PrefsUtil.setGuideConfigEntity(entity)
        }
    }

    // ── onClick ──────────────────────────────────────────

    fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.icon_image -> confirmExit()
            R.id.left_text -> saveAndFinish()
        }
    }

    // ── Launcher ──────────────────────────────────────────

    companion object Launcher {

        /**
         * 以 startActivityForResult 启动配置页。
         *
         * @param meditationTime    冥想时长
         * @param playedTime        已播放时长，用于校验时长是否太短
         * @param specificGuideId   外部指定课程 ID
         * @param specificGuideType 外部指定课程类型
         */
        fun startForResult(
            activity: Activity?,
            requestCode: Int,
            meditationTime: Long = 0L,
            playedTime: Long = 0L,
            specificGuideId: Int? = null,
            specificGuideType: Int? = null,
        ) {
            // A null activity makes the call return without starting anything.
            activity ?: return
            val intent = Intent(activity, GuideConfigDurationActivity::class.java).apply {
                putExtra("key_played_time", playedTime)
                putExtra("key_meditation_time", meditationTime)
                putExtra("key_specific_guide_id", specificGuideId)
                putExtra("key_specific_guide_type", specificGuideType)
            }
            // The result reaches the caller's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 直接启动配置页。
         */
        fun startWithDeploy(context: Context?, meditationDeploy: Boolean) {
            // Uses startActivity, so no result comes back. With no config extra, the page edits
            // the stored preferences.
            context ?: return
            val intent = Intent(context, GuideConfigDurationActivity::class.java).apply {
                putExtra("key_meditation_deploy", meditationDeploy)
            }
            context.startActivity(intent)
        }

        /**
         * 携带 config 启动配置页，通过 [activityResult] 接收结果。
         */
        fun startWithConfig(
            activity: Activity?,
            meditationDeploy: Boolean,
            guideConfig: GuideConfigEntity?,
            activityResult: ActivityResultLauncher<Intent>
        ): Unit {
            // A non-null config travels as a Serializable extra, and the page edits its own copy
            // without touching preferences. A null config puts the page in preferences mode.
            val intent = Intent(activity, GuideConfigDurationActivity::class.java).apply {
                putExtra("key_meditation_deploy", meditationDeploy)
                putExtra("key_quick_start_config", guideConfig)
            }
            // The RESULT_OK intent is delivered to activityResult's callback.
            activityResult.launch(intent)
        }
    }
}
