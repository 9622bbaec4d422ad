/*
 * Lets the user edit a meditation session's cyclic sound, either in the saved preferences or in a
 * quick-start config passed in by the caller. Each setting is read from the quick-start config
 * first, then from PrefsUtil, then from defaults. doBusiness picks the mode, applies the non-VIP
 * limits, fills the tone views and wires the clicks, and the loopModeLive observer then builds the
 * list for the current mode. Three result launchers take edits back from child screens: interval
 * duration, start or end prompt tone, and custom intervals added or deleted. saveResult writes
 * everything back on back press or destroy, and returns the quick-start config as the activity
 * result.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.extension.click
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setCompoundDrawablesWithBounds
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationCyclicSoundAdapter
import com.evnotra.mindfulness.ui.meditation.adapter.MeditationCyclicSoundCustomizeAdapter
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.widget.DividerItemDecoration
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.databinding.MeditationCyclicSoundBinding
import app.helper.StatusBarUtils

/**
 * 设置-循环音
 */
class MeditationCyclicSoundActivity : BaseDataBindingActivity<MeditationCyclicSoundBinding>(){

    companion object Launcher {
        fun start(context: Context?) {
            // A null context starts nothing.
            if (context == null) return
            context.startActivity(Intent(context, MeditationCyclicSoundActivity::class.java))
        }

        /**
         * The config travels as a serializable extra under key_quick_start_config, which
         * quickStartConfig reads back. Its presence switches the screen into quick-start mode,
         * where edits go into that config instead of preferences.
         */
        fun startForResult(activity: Activity?, guideConfigEntity: GuideConfigEntity?, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(activity, MeditationCyclicSoundActivity::class.java)
            intent.putExtra("key_quick_start_config", guideConfigEntity)
            activityResult.launch(intent)
        }
    }

    // 快速开始
    private val quickStartConfig: GuideConfigEntity? by lazy {
        // The safe cast yields null when the extra is missing or has another type, which leaves
        // the screen in preference-backed mode.
        intent.getSerializableExtra("key_quick_start_config") as? GuideConfigEntity
    }

    /**
     * Computed once; true only when a config was passed in, and isQuickStart returns it for every
     * persist decision.
     */
    private val quickStartFlag by lazy {
        quickStartConfig != null
    }

    // 循环音数据
    private val cyclicSoundConfig by lazy {
        // Fallback chain: the quick-start config's own cyclic config, then the stored one, then a
        // fresh default.
        quickStartConfig?.cyclicSoundConfig ?: PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()
    }

    // 提示音设置数据
    private val promptToneConfig by lazy {
        // Mutated in place by promptToneLauncher; it is written to preferences only outside quick
        // start.
        quickStartConfig?.promptToneConfig ?: PrefsUtil.promptToneConfig
    }

    /**
     * Whether cyclic sound is switched on. initLoopMode seeds it and saveResult recomputes it from
     * what the user left selected.
     */
    private val loopMode = ObservableField<Boolean>()

    /**
     * Adapter for the fixed tone list, built over both configs so its selections land on the
     * shared cyclicSoundConfig.
     */
    private val cyclicSoundAdapter: MeditationCyclicSoundAdapter by lazy {
        MeditationCyclicSoundAdapter(quickStartConfig, cyclicSoundConfig).apply {
            // Picking a sound opens the duration picker; the chosen duration comes back through
            // durationLauncher.
            onSoundSelected = {
                CyclicIntervalDurationActivity.launch(this@MeditationCyclicSoundActivity, it, quickStartConfig, durationLauncher)
            }
            // Mirrors the ring count into the quick-start config so the returned result carries
            // it.
            onToneClick = {
                cyclicSoundConfig.ringNumber = it
                quickStartConfig?.cyclicSoundConfig = cyclicSoundConfig
            }
        }
    }
    /**
     * Reads key_duration, defaulting to 0 when the extra is absent, and stores it as the interval
     * time.
     */
    private val durationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (Activity.RESULT_OK == it.resultCode) {
            it.data?.let { intent ->
                val duration = intent.getLongExtra("key_duration", 0)
                // 修改时间: on the config the list edits (the tone and ring count picked there)
                val cyclicSoundConfig = cyclicSoundAdapter.cyclicSoundConfig
                cyclicSoundConfig.intervalTime = duration
                // Outside quick start the change is persisted at once; in quick start it only goes
                // into the config that saveResult returns.
                if (isQuickStart().not()) {
                    PrefsUtil.setCyclicSoundConfig(cyclicSoundConfig)
                }
                quickStartConfig?.apply {
                    this.cyclicSoundConfig = cyclicSoundConfig
                }
            }
        }
    }

    /**
     * Loaded once; serves as the fixed list's data and as the lookup table for
     * removeUnavailableIntervals and updatePromptToneViews.
     */
    private val promptToneList by lazy {
        GuideConfigHelper.loadPromptTones()
    }

    /**
     * Kept so initRecyclerView can remove the previous footer before adding a new one on each mode
     * switch.
     */
    private var footerView: View? = null

    /**
     * True means the fixed tone list (timeText tab, saved as mode 0); false means the custom
     * interval list (countText tab, saved as mode 1).
     */
    private val loopModeLive = MutableLiveData(true)

    /**
     * Replaced rather than mutated by every edit, and handed to customizeAdapter through setData
     * after each change.
     */
    private var intervalList: List<CustomIntervalEntity> = arrayListOf()

    private val customizeAdapter by lazy {
        MeditationCyclicSoundCustomizeAdapter()
    }

    private val musicPlayer by lazy {
        MusicPlayer.obtain()
    }

    /**
     * Re-read after the VIP bottom sheet closes, so later VIP checks see an upgrade.
     */
    private var userInfo = PrefsUtil.getUserInfo()

    /**
     * Also called from initVip after the stored list is trimmed, so intervalList reloads the
     * trimmed data outside quick start.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // 自定义列表数据
        intervalList = quickStartConfig?.customCyclicSoundConfig ?: PrefsUtil.getLoopToneCustomIntervalDate()?.toMutableList() ?: arrayListOf()
    }

    /**
     * Order matters: initLoopMode must run before initVip, which reads loopModeLive. Unknown
     * intervals are filtered before the non-VIP trim so the one entry kept is usable. initObserver
     * comes last; once started it receives the current mode and builds the list.
     */
    override fun doBusiness() {
        initLoopMode()
        initVip()
        updatePromptToneViews()
        // 过滤不存在的数据
        removeUnavailableIntervals()
        // 非vip只能选择一个
        if (userInfo?.isModuleVipAccess("mind_timer") != true && intervalList.size > 1) {
            // Non-VIP users keep only the first entry; for example, three intervals become one.
            intervalList = intervalList.subList(0, 1)
        }
        StatusBarUtils.setStatusBarColor(
            this,
            getColorCompat(R.color.colorPractice),
            getColorCompat(R.color.colorPractice), false
        )
        binding.setVariable(1, this)
        bind()

        initObserver()
    }

    /**
     * The returned entity's id says which tone was edited: -1 is the start tone (sent from
     * soundLayout), any other id is the end tone (bgmLayout sends -2).
     */
    private val promptToneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.let { data ->
                    val customIntervalEntity =
                        data.getSerializableExtra("extra_promp_tone_entity") as CustomIntervalEntity?
                    if (customIntervalEntity != null) {
                        if (customIntervalEntity.id == -1) {
                            promptToneConfig.startId = customIntervalEntity.audioId
                            // The boolean passed to setRing selects the start ring (true) or the
                            // end ring (false).
                            promptToneConfig.setRing(customIntervalEntity.frequency, true)
                        } else {
                            promptToneConfig.endId = customIntervalEntity.audioId
                            promptToneConfig.setRing(customIntervalEntity.frequency, false)
                        }
                        if (isQuickStart().not()) {
                            PrefsUtil.setPromptToneConfig(promptToneConfig)
                        }
                        updatePromptToneViews()
                    }
                }
            }
        }

    /**
     * A returned entity is upserted. Otherwise a delete id other than -1 removes the matching
     * entry. When neither extra is present, nothing changes.
     */
    private val customIntervalLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                it.data?.let { data ->
                    val customIntervalEntity =
                        data.getSerializableExtra("extra_custom_interval_entity") as CustomIntervalEntity?
                    val deleteId = data.getIntExtra("extra_delete_id", -1)
                    if (customIntervalEntity != null) {
                        upsertInterval(customIntervalEntity)
                        customizeAdapter.setData(intervalList)
                    } else if (deleteId != -1) {
                        intervalList = intervalList.filterNot { it.id == deleteId }
                        customizeAdapter.setData(intervalList)
                    }
                }
            }
        }

    /**
     * For non-VIP users in fixed-list mode, this resets the quick-start cyclic config and turns
     * cyclic sound off when the saved mode is 0. It trims the stored custom list to its first
     * entry, marked isVip = -1, and reloads intervalList. For any non-VIP user, prompt tone
     * configs that are not default are reset.
     */
    private fun initVip() {
        val isVip = userInfo?.isModuleVipAccess("mind_timer") == true

        if (isVip.not() && loopModeLive.value == true) {
            quickStartConfig?.resetCyclicSoundConfig()
            if (PrefsUtil.loopSoundMode == 0) {
                PrefsUtil.setCyclicSoundStatus(false)
            }

            PrefsUtil.getLoopToneCustomIntervalDate()?.let { it ->
                if (it.isNotEmpty())
                    PrefsUtil.setLoopToneCustomIntervalDate(
                        listOf(
                            it.subList(
                                0,
                                1
                            ).first().apply {
                                this.isVip = -1
                            }
                        )
                    )
            }
            handleIntent(intent)
        }

        if (isVip.not()) {
            if (quickStartConfig != null && !quickStartConfig!!.promptToneConfig.isDefault()) {
                quickStartConfig!!.promptToneConfig = PromptToneConfig().apply {
                    reset()
                }
            }
            if (!PrefsUtil.promptToneConfig.isDefault()) {
                PrefsUtil.setPromptToneConfig(PromptToneConfig())
            }
        }

        // The volume layout shows only for non-VIP users in fixed-list mode; the observer applies
        // the same rule on each mode change.
        binding.volumeLayout.isVisible = isVip.not() && loopModeLive.value == true
        binding.tipText.click {
            // Refreshes userInfo after the VIP sheet so later checks see an upgrade.
            showModuleVipBottomView("mind_timer") {
                userInfo = PrefsUtil.getUserInfo()
            }
        }
    }

    private fun isQuickStart(): Boolean {
        return quickStartFlag
    }

    private fun enableView(view: View) {
        view.isEnabled = true
    }

    /**
     * Empty URLs are ignored. The current track is stopped first, and the new one repeats until
     * onPause or onDestroy stops it.
     */
    private fun playUrl(url: String) {
        if (url.isEmpty()) return
        musicPlayer.stop()
        musicPlayer.playUrl(url, null)
        musicPlayer.setRepeat(true)
    }

    private fun removeUnavailableIntervals() {
        // Drops custom intervals whose audioId matches no loaded prompt tone.
        intervalList = intervalList.filter { item ->
            promptToneList.find { it.id == item.audioId } != null
        }.toList()
    }

    private fun stopMusic() {
        musicPlayer.stop()
    }

    private fun onClick(v: View?) {
        if (v != null) {
            // Disables the clicked view for 500 ms to absorb repeated taps.
            v.isEnabled = false
            v.postDelayed({ enableView(v) }, 500)
        }
        when (v) {
            // The tabs only change loopModeLive; the observer restyles the tabs and rebuilds the
            // list.
            binding.timeText -> {
                loopModeLive.value = true
            }
            binding.countText -> {
                loopModeLive.value = false
            }
            // Opens the tone editor with id -1 and the current start tone and ring, so
            // promptToneLauncher knows a start tone came back.
            binding.soundLayout -> {
                LoopSoundAddTimeActivity.launch(
                    this,
                    promptToneEntity = CustomIntervalEntity(
                        -1,
                        promptToneConfig.startId,
                        0,
                        promptToneConfig.startRing,
                        0
                    ),
                    launcher = promptToneLauncher
                )
            }
            // Same editor for the end tone, marked with id -2.
            binding.bgmLayout -> {
                LoopSoundAddTimeActivity.launch(
                    this,
                    promptToneEntity = CustomIntervalEntity(
                        -2,
                        promptToneConfig.endId,
                        0,
                        promptToneConfig.endRing,
                        0
                    ),
                    launcher = promptToneLauncher
                )
            }
        }
    }

    private fun bind() {
        binding.apply {
            timeText.setOnClickListener(this@MeditationCyclicSoundActivity::onClick)
            countText.setOnClickListener(this@MeditationCyclicSoundActivity::onClick)
            soundLayout.setOnClickListener (this@MeditationCyclicSoundActivity::onClick)
            bgmLayout.setOnClickListener(this@MeditationCyclicSoundActivity::onClick)
        }
    }

    /**
     * With cyclic sound off, the screen opens on the fixed list whatever the saved mode, and the
     * ring count is zeroed. With it on, mode 0 selects the fixed list and mode 1 the custom list.
     */
    private fun initLoopMode() {
        loopMode.set(quickStartConfig?.isOpenCyclicSound ?: PrefsUtil.getIsCyclicSoundStatus())
        val playMode = quickStartConfig?.cyclicLoopMode ?: PrefsUtil.loopSoundMode
        loopModeLive.value = if (loopMode.get() == true) playMode == 0 else true
        if (loopMode.get() != true) cyclicSoundConfig.ringNumber = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.meditation_cyclic_sound_activity
    }

    private fun initObserver() {
        // Returns early when the tab for this value is already selected, so a repeated value does
        // not rebuild the list.
        loopModeLive.observe(this) { isLoop ->
            if (isLoop && binding.timeText.isSelected || !isLoop && binding.countText.isSelected) return@observe
            binding.timeText.apply {
                isSelected = isLoop
                setCompoundDrawablesWithBounds(bottom = if (isLoop) this@MeditationCyclicSoundActivity.getDrawableCompat(R.drawable.shape_blue_bg) else null)
            }
            binding.countText.apply {
                isSelected = !isLoop
                setCompoundDrawablesWithBounds(bottom = if (!isLoop) this@MeditationCyclicSoundActivity.getDrawableCompat(R.drawable.shape_blue_bg) else null)
            }
            val isVip = userInfo?.isModuleVipAccess("mind_timer") == true
            binding.volumeLayout.isVisible = isVip.not() && isLoop
            updateRecyclerViewOnLoopMode()
        }
    }

    /**
     * Each label shows loop_sounds_start when its tone id is 0, otherwise the ring count with the
     * minute unit, for example startRing 5 gives "5 " plus the minute string. A tone with no
     * matching entry leaves its image unchanged.
     */
    private fun updatePromptToneViews() {
        val t = promptToneConfig
        binding.nameText.text = if (t.startId == 0) getString(R.string.loop_sounds_start) else "${t.startRing} ${getString(R.string.minute)}"
        for (tone in promptToneList) {
            if (tone.id != t.startId) continue
            // The start image uses the local resource when one is set, and the remote picture
            // otherwise.
            if (tone.localPic != 0) {
                binding.playImage.setImageResource(tone.localPic)
            } else {
                GlideUtil.displayImageAny(binding.playImage.context, tone.pic, binding.playImage)
            }
            break
        }

        binding.valueText.text = if (t.endId == 0) getString(R.string.loop_sounds_start) else "${t.endRing} ${getString(R.string.minute)}"
        for (tone in promptToneList) {
            if (tone.id != t.endId) continue
            // The end image loads the remote picture unless the tone id is -1 or 0, which use the
            // local resource.
            if (-1 != tone.id && tone.id != 0) {
                GlideUtil.displayImageAny(this, tone.pic, binding.addImage)
            } else {
                binding.addImage.setImageResource(tone.localPic)
            }
            break
        }
    }

    /**
     * Runs on every mode switch. It swaps the adapter, adds the divider only when no decoration
     * exists yet, removes any old footer, and adds the add-interval footer only in custom mode.
     */
    private fun initRecyclerView() {
        val rv_list = binding.soundList
        rv_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rv_list.adapter = if (loopModeLive.value == true) {
            cyclicSoundAdapter
        } else {
            customizeAdapter.apply {
                setOnItemClickListener(object : BaseViewBindingRVAdapter.OnItemClickListener {
                    // Opens the editor for the tapped interval; the edit or delete returns through
                    // customIntervalLauncher.
                    override fun onItemClick(view: View, position: Int) {
                        LoopSoundAddTimeActivity.launch(
                            rv_list.context,
                            intervalEntity = intervalList[position],
                            launcher = customIntervalLauncher
                        )
                    }
                })
                onIconClick = {
                    playUrl(it)
                }
            }
        }
        rv_list.isNestedScrollingEnabled = false
        (rv_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        DividerItemDecoration(rv_list.context, SwipeRecyclerView.VERTICAL, dipToPx(20f).toInt()).run {
            setDrawable(PaintDrawable(this@MeditationCyclicSoundActivity.getColorCompat(R.color.color_f5f5f5)).apply {
                intrinsicHeight = 1
                intrinsicWidth = 1
            })
            if (rv_list.itemDecorationCount == 0) rv_list.addItemDecoration(this)
        }
        if (rv_list.footerCount > 0) {
            rv_list.removeFooterView(footerView)
        }
        if(loopModeLive.value != true) {
        //添加footer
            footerView = LayoutInflater.from(rv_list.context).inflate(R.layout.item_add_interval, rv_list, false)
            footerView?.findViewById<TextView?>(R.id.tv_add_interval)?.setOnClickListener {
                // Adding is allowed for VIP users or while the list is empty; a non-VIP user who
                // already has one interval gets the upgrade dialog instead.
                if(userInfo?.isModuleVipAccess("mind_timer") == true || intervalList.size < 1) {
                    LoopSoundAddTimeActivity.launch(rv_list.context, launcher = customIntervalLauncher)
                } else {
                    Tools.showDialog(
                        this,
                        CommonDialogFragment.newInstance()
                            .setTitleRes(R.string.not_vip_reach_limit)
                            .setInfoRes(R.string.not_vip_tip)
                            .setLeftButtonRes(R.string.cancel)
                            .setRightButtonRes(R.string.getVip) {
                                //用户信息可能会更新，刷新一下
                                showModuleVipBottomView("mind_timer") {
                                    userInfo = PrefsUtil.getUserInfo()
                                }
                            },
                        "NonMembersAddLoopToneDialog"
                    )
                }
            }
            rv_list.addFooterView(footerView)
        }
        if (loopModeLive.value == true) {
            cyclicSoundAdapter.replaceAll(promptToneList)
            lifecycle.addObserver(cyclicSoundAdapter)
            // Posted so the first row is laid out before its height is measured.
            binding.soundList.post {
                adjustVipPadding()
            }
        } else {
            customizeAdapter.setData(intervalList)
        }
    }

    /**
     * Pads the volume layout down by the first row's height; this does nothing if that row has no
     * view yet.
     */
    private fun adjustVipPadding() {
        binding.soundList.layoutManager
            ?.let { manager ->
                manager.findViewByPosition(0)
                    ?.let {
                        binding.volumeLayout.setPadding(0, it.height, 0, 0)
                    }
            }
    }

    private fun updateRecyclerViewOnLoopMode() {
        initRecyclerView()
    }

    private fun upsertInterval(customIntervalEntity: CustomIntervalEntity) {
        // Drops any entry with the same id or the same duration, then appends the new one. For
        // example, [60 s id 1, 300 s id 2] plus id 3 at 300 s gives [60 s id 1, 300 s id 3].
        intervalList = intervalList.filterNot { it.id == customIntervalEntity.id || it.durationInSeconds == customIntervalEntity.durationInSeconds }.toMutableList().apply { add(customIntervalEntity) }
        if (intervalList.size > 1) {
            // Keeps the list in ascending duration order.
            intervalList =
                intervalList.sortedBy { it.durationInSeconds }
        }
    }

    private fun saveResult() {
        // Cyclic sound counts as on in fixed-list mode when a ring count is selected, and in
        // custom mode when at least one interval exists.
        if (loopModeLive.value == true && cyclicSoundAdapter.cyclicSoundConfig.ringNumber != 0) {
            //此处始终存最后的数据, 在设置里有选中数据
            this.loopMode.set(true)
        } else if (loopModeLive.value != true && intervalList.isNotEmpty()) {
            //此处循环模式以修改后的数据来作为选择
            this.loopMode.set(true)
        } else {
            this.loopMode.set(false)
        }
        val isVip = userInfo?.isModuleVipAccess("mind_timer") == true
        this.loopMode.get()?.let {
            if (it && loopModeLive.value != true && intervalList.isEmpty()) {
                if (isQuickStart().not()) {
                    PrefsUtil.setCyclicSoundStatus(false)
                } else {
                    quickStartConfig?.isOpenCyclicSound = false
                }
            } else {
                if (isQuickStart().not()) {
                    // The chosen on/off state is kept only for VIP users or in custom mode; a
                    // non-VIP user in fixed-list mode is always saved as off.
                    if (isVip || loopModeLive.value == false) {
                        PrefsUtil.setCyclicSoundStatus(it)
                    } else {
                        PrefsUtil.setCyclicSoundStatus(false)
                    }
                } else {
                    if (isVip || loopModeLive.value == false) {
                        quickStartConfig?.isOpenCyclicSound = it
                    } else {
                        quickStartConfig?.isOpenCyclicSound = false
                    }
                }
            }
        }
        loopModeLive.value?.let {
            if (isQuickStart().not()) {
                // Fixed list is stored as mode 0, custom list as mode 1, matching what
                // initLoopMode reads.
                PrefsUtil.loopSoundMode = if (it) 0 else 1
            } else {
                quickStartConfig?.cyclicLoopMode = if (it) 0 else 1
            }
        }
        if (isQuickStart().not()) {
            // An empty list is stored as null.
            PrefsUtil.setLoopToneCustomIntervalDate(intervalList.ifEmpty { null })
        } else {
            // Copies the list so the config holds its own ArrayList.
            quickStartConfig?.customCyclicSoundConfig = ArrayList(intervalList)
        }
        val data = Intent()
        // Outside quick start quickStartConfig is null, so the result carries no config.
        data.putExtra("key_quick_start_config", quickStartConfig)
        setResult(RESULT_OK, data)
    }

    /**
     * Set on back press so onDestroy does not run saveResult a second time.
     */
    private var resultSaved = false

    override fun onBackPressed() {
        // A back press first closes an open bottom sheet, without saving or leaving.
        if (dismissBottomSheet()) {
            return
        }
        resultSaved = true
        saveResult()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers exits other than the back button, so edits are still saved.
        if(resultSaved.not()) saveResult()
        stopMusic()
        // Playback is stopped before the player is released.
        musicPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops preview playback whenever the screen leaves the foreground.
        stopMusic()
    }

}
