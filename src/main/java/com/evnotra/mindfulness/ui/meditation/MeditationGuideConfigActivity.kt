/*
 * Shows the meditation guide configuration screen: a two-tab pager, a background image taken from
 * the saved guide config, and buttons for going back and opening volume settings. The companion
 * launchers first write or refresh the shared config, then start the activity with extras.
 * handleIntent turns those extras into flags that decide the tab behaviour, swiping and fragment
 * setup. doBusiness wires the views and registers a volume receiver, and onDestroy unregisters it.
 * When the enter transition is postponed, it stays held until scheduleStartPostponedTransition's
 * pre-draw listener resumes it.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.setMargins
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.meditation.adapter.CourseTabAdapter
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel
import com.evnotra.mindfulness.util.Analytics
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.GuideViewPagerBinding
import event.GuidePlayStateEvent
import app.helper.StatusBarUtils
import org.greenrobot.eventbus.EventBus

class MeditationGuideConfigActivity : BaseDataBindingActivity<GuideViewPagerBinding>() {

    // 是否播放动画
    private var playAnim = false

    // 是否发送退出事件
    private var eventSent = false

    // 音量广播
    private val volumeReceiver by lazy { VolumeReceiver() }

    // 是否是默认课程，如果不是则不能切换Tab
    private var isDefaultGuide = true

    // 时间是否小于一分钟
    private var isShortDuration = true

    /**
     * Built with NewInstanceFactory, so GuideConfigViewModel needs a no-argument constructor. It
     * is lazy, so it is created on first use by bindViewModel, startVolumeMonitoring or the
     * receiver.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(GuideConfigViewModel::class.java)
    }

    /**
     * Read from prefs when the activity is constructed, then replaced by refreshBackground on
     * every resume.
     */
    private var guideConfig: GuideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault()

    /**
     * True only when the key_local extra is exactly 1; a missing extra reads as 0, which gives
     * false.
     */
    private val localFlag by lazy { intent.getIntExtra("key_local", 0) == 1 }

    /**
     * Missing extras fall back to defaults, so plain launch() gives playAnim false, isDefaultGuide
     * true (id 0) and isShortDuration true (0 < 60); launchForGuide(ctx, 5, 120) gives
     * isDefaultGuide false and isShortDuration false.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        playAnim = intent.getBooleanExtra("key_is_play_anim", false)
        isDefaultGuide = intent.getIntExtra("key_guide_id", 0) == 0
        isShortDuration = intent.getLongExtra("key_duration", 0L) < 60L
    }

    // 是否本地音频
    private fun isLocal() = localFlag

    /**
     * The enter transition is postponed only when the saved path type is 0 and the audio is not
     * local; in that case it starts only after the listener added by
     * scheduleStartPostponedTransition calls startPostponedEnterTransition.
     */
    override fun doBusiness() {
        if (guideConfig.guidePathType == 0 && !isLocal()) {
            postponeEnterTransition()
        }
        applyStatusBarPadding()
        // 事件监听
        bindClickListeners()
        // bind viewModel
        bindViewModel()
        // volume start
        startVolumeMonitoring()
        // viewpager
        setupPager()
    }

    /**
     * Passes 0 as the enter animation for the revealed screen, so only this screen animates out.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.half_activity_bottom_out)
    }

    /**
     * If dismissBottomSheet returns true, the press is consumed and nothing below runs. The exit
     * event is posted at most once per instance, and only when the screen was opened with
     * animation.
     */
    override fun onBackPressed() {
        if (dismissBottomSheet()) {
            return
        }
        super.onBackPressed()
        if (playAnim && !eventSent) {
            eventSent = true
            // 发送退出事件
            EventBus.getDefault().post(GuidePlayStateEvent())
        }
        // Checked after super.onBackPressed, so the content scene root is cleared while the screen
        // is finishing from the second tab.
        if (binding.viewPager.currentItem == 1) {
            // 第二个Tab返回时清空场景根布局
            window.contentScene.sceneRoot.removeAllViews()
        }
    }

    /**
     * secondImage behaves like back; fourthImage opens the volume screen and tells it whether the
     * first tab is showing.
     */
    fun onClick(v: View?) {
        when (v) {
            binding.secondImage -> {
                onBackPressed()
            }

            binding.fourthImage -> {
                Analytics.reportEvent("meditconfig", "config", "volume")
                MeditationVolumeActivity.start(this, binding.viewPager.currentItem == 0)
            }
        }
    }

    private fun bindClickListeners() {
        binding.secondImage.setOnClickListener(this::onClick)
        binding.fourthImage.setOnClickListener(this::onClick)
    }

    override fun getLayoutId(): Int = R.layout.meditation_guide_config_activity

    override fun onDestroy() {
        super.onDestroy()
        unregisterVolumeReceiver()
    }

    /**
     * Fills the volume text once right away; later changes arrive through VolumeReceiver.
     */
    private fun startVolumeMonitoring() {
        viewModel.updateVolumeText()
        registerVolumeReceiver()
    }

    override fun onResume() {
        super.onResume()
        refreshBackground()
    }

    /**
     * Re-reading the config on each resume picks up a bgmId changed on another screen. An unknown
     * id passes an empty URL together with the default backdrop colour resource.
     */
    private fun refreshBackground() {
        val guideConfigEntity = PrefsUtil.getGuideConfigEntityOrDefault()
        val backgroundMusicEntity = GuideConfigHelper.findBackgroundMusic(guideConfigEntity.bgmId)
        GlideUtil.displayImageSimple(
            this,
            backgroundMusicEntity?.bigCover ?: "",
            binding.firstImage,
            R.color.meditation_backdrop_default
        )
        guideConfig = guideConfigEntity
    }

    /**
     * The status bar is made transparent, so rightSpace is sized to push the content below it; a
     * height of 0 falls back to 30 dp.
     */
    private fun applyStatusBarPadding() {
        StatusBarUtils.setTransparentStatusBar(this)
        val statusHeight = StatusBarHeightInit()
        val lp = binding.rightSpace.layoutParams
        lp.height = if (statusHeight == 0) dpToPixel(30).toInt() else statusHeight
        binding.rightSpace.layoutParams = lp
    }

    private fun bindViewModel() {
        binding.setVariable(BR.vm, viewModel)
    }

    /**
     * The adapter receives all three intent flags, and swiping is enabled only for the default
     * guide.
     */
    private fun setupPager() {
        val viewPager = binding.viewPager
        viewPager.adapter = CourseTabAdapter(
            supportFragmentManager,
            playAnim,
            isDefaultGuide,
            isShortDuration
        )
        viewPager.setScroll(isDefaultGuide)

        val tabIndicator = binding.tabIndicator
        tabIndicator.tabTextColorRes = R.color.text_plus
        tabIndicator.viewPager = binding.viewPager
        // For a non-default guide a tip is shown and action is never run, so the selected tab does
        // not change.
        tabIndicator.setOnTabSelectedListener { position, tab, action ->
            if (!isDefaultGuide) {
                showToastText(this, tabIndicator.getViewString(R.string.guide_config_tab_scroll_tips))
            } else {
                action.run()
            }
        }
        // Posted so that selection happens after the pager is attached. guidePathType is used
        // directly as a tab index, so it is expected to be 0 or 1.
        binding.viewPager.post {
            // 本地音频选中第二个Tab，否则选中已保存的引导类型
            if (isDefaultGuide) {
                if (isLocal()) {
                    tabIndicator.currentItem = 1
                } else
                    tabIndicator.currentItem = guideConfig.guidePathType
            }
        }

        // Runs after layout, so the tab view has real sizes; a 200×90 tab gives a right margin of
        // 200/5+5 = 45 and a bottom margin of 90*2/3-5 = 55.
        tabIndicator.post {
            val vipTabView = tabIndicator.getChildTabView(1)
            binding.thirdImage.setMargins(
                0,
                0,
                (vipTabView.width / 5f + 5).toInt(),
                (vipTabView.height * 2 / 3f - 5).toInt()
            )
        }
    }

    /**
     * From Android 13 a receiver registered at runtime needs an export flag. It is exported
     * because volume and headset broadcasts come from the system. Both branches register the same
     * two actions.
     */
    private fun registerVolumeReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(volumeReceiver, IntentFilter().apply {
                addAction("android.media.VOLUME_CHANGED_ACTION")
                addAction(Intent.ACTION_HEADSET_PLUG)
            }, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(volumeReceiver, IntentFilter().apply {
                addAction("android.media.VOLUME_CHANGED_ACTION")
                addAction(Intent.ACTION_HEADSET_PLUG)
            })
        }
    }

    private fun unregisterVolumeReceiver() {
        unregisterReceiver(volumeReceiver)
    }

    /**
     * Volume changes count only for the music stream, while every headset plug broadcast refreshes
     * the text. It is an inner class so it can reach viewModel.
     */
    inner class VolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == "android.media.VOLUME_CHANGED_ACTION"
                && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                == AudioManager.STREAM_MUSIC
            ) {
                viewModel.updateVolumeText()
            } else if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
                viewModel.updateVolumeText()
            }
        }
    }

    /**
     * 共享元素绘制前启动被推迟的入场动画
     *
     * @param sharedElement 共享元素
     */
    fun scheduleStartPostponedTransition(sharedElement: View) {
        // Each call adds a new listener, and that listener removes itself after one frame.
        sharedElement.viewTreeObserver.addOnPreDrawListener(
            PostponedTransitionListener(sharedElement, this)
        )
    }

    /**
     * A one-shot listener: on the first pre-draw it unregisters itself and resumes the postponed
     * transition, and it returns true so the frame is still drawn.
     */
    private class PostponedTransitionListener(
        private val sharedElement: View,
        private val activity: MeditationGuideConfigActivity
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            sharedElement.viewTreeObserver.removeOnPreDrawListener(this)
            activity.startPostponedEnterTransition()
            return true
        }
    }

    companion object {

        /**
         * Starts the screen with no extras, so handleIntent uses all of its defaults.
         */
        fun launch(context: Context?) {
            SharedData.updateGuideConfig()
            context?.startActivity(Intent(context, MeditationGuideConfigActivity::class.java))
        }

        /**
         * Saves guideId only when it is non-zero and duration only when it is at least 60; the
         * extras are added either way. For example, (0, 30) leaves prefs untouched but still
         * yields isShortDuration true.
         */
        fun launchForGuide(context: Context?, guideId: Int, duration: Long, local: Int = 0) {
            if (guideId != 0 || duration >= 60) {
                val entity = PrefsUtil.getGuideConfigEntityOrDefault()
                if (guideId != 0) {
                    entity.languageGuideId = guideId
                }
                if (duration >= 60) {
                    entity.duration = duration
                }
                PrefsUtil.setGuideConfigEntity(entity)
            }

            SharedData.updateGuideConfig()

            if (context != null) {
                Intent(context, MeditationGuideConfigActivity::class.java).run {
                    putExtra("key_guide_id", guideId)
                    putExtra("key_duration", duration)
                    putExtra("key_local", local)
                    context.startActivity(this)
                }
            }
        }

        /**
         * Sets key_is_play_anim to true and starts the screen with a scene transition on
         * targetView under sharedElementName.
         */
        fun launchWithTransition(activity: Activity?, targetView: View, sharedElementName: String) {
            SharedData.updateGuideConfig()

            if (activity != null) {
                Intent(activity, MeditationGuideConfigActivity::class.java).run {
                    putExtra("key_is_play_anim", true)
                    activity.startActivity(
                        this,
                        ActivityOptions.makeSceneTransitionAnimation(
                            activity,
                            targetView,
                            sharedElementName
                        ).toBundle()
                    )
                }
            }
        }

    }
}
