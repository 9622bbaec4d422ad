/*
 * An Android screen for setting the playback volume of four sound types: guide voice, background
 * music, prompt tone and cyclic sound, each shown in its own AdjustVolumeView row. Each lazy
 * config field first takes its value from a GuideConfigEntity passed in the intent (quick start)
 * and falls back to PrefsUtil. doBusiness shows the system music volume as a percentage, fills the
 * rows through bindAdjustView and registers a receiver that refreshes that label. Slider moves
 * write into volumeConfigMap by type, and onPause and onBackPressed save the map back to its
 * source.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import app.databinding.VolumeAdjustBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import database.audio.room.BgmAudio
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.AdjustVolumeView
import kotlin.math.roundToInt

class MeditationVolumeActivity : BaseViewBindingActivity<VolumeAdjustBinding>() {

    companion object {
        /**
         * A null context returns without launching. When the flag is absent, initGuideLanguageView
         * treats it as true.
         */
        fun start(context: Context?, isShowGuide: Boolean) {
            if (context == null) return
            context.startActivity(
                Intent(
                    context,
                    MeditationVolumeActivity::class.java
                ).apply {
                    putExtra("extra_is_show_guide", isShowGuide)
                }
            )
        }

        /**
         * 快速开始冥想调整音量设置页面
         */
        fun startForResult(
            activity: Activity?,
            entity: GuideConfigEntity?,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            // No guide flag is put here, so the guide row shows unless the entity's guidePathType
            // is 1. onBackPressed returns the same key to the launcher.
            val intent = Intent(activity, MeditationVolumeActivity::class.java).apply {
                putExtra("key_quick_start_config", entity)
            }
            activityResult.launch(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.volume_adjust

    /**
     * This is non-null only when a non-null entity was put under this key. Every other config
     * field and isQuickStart branch on it.
     */
    private val quickStartConfig by lazy {
        intent.getSerializableExtra("key_quick_start_config") as GuideConfigEntity?
    }

    private val isQuickStart by lazy { quickStartConfig != null }

    /**
     * The seek bar listeners change this map in place. onPause and onBackPressed write it back.
     */
    private val volumeConfigMap by lazy {
        quickStartConfig?.volumeConfigMap ?: storedVolumeConfigMap()
    }

    private val guideConfig by lazy {
        quickStartConfig ?: PrefsUtil.getGuideConfigEntityOrDefault()
    }

    private val volumeReceiver by lazy { VolumeReceiver() }

    private val audioManager by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private val promptToneConfig by lazy {
        quickStartConfig?.promptToneConfig ?: PrefsUtil.promptToneConfig
    }

    private val cyclicSoundConfig by lazy {
        // A default CyclicSoundConfig is used when neither source has one, so config.id can always
        // be read.
        quickStartConfig?.cyclicSoundConfig ?: PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()
    }
    private val cyclicSoundStatus by lazy {
        quickStartConfig?.isOpenCyclicSound ?: PrefsUtil.getIsCyclicSoundStatus()
    }
    private val cyclicSoundMode by lazy {
        quickStartConfig?.cyclicLoopMode ?: PrefsUtil.loopSoundMode
    }
    private val cyclicSoundCustomizeConfig by lazy {
        quickStartConfig?.customCyclicSoundConfig ?: PrefsUtil.getLoopToneCustomIntervalDate()
    }

    /**
     * Rows are bound before the receiver registers, and the receiver only updates labelOne.
     */
    override fun doBusiness() {
        showCurrentVolume()
        initViews()
        registerVolumeReceiver()
        binding.iconView.setOnClickListener(this::onClick)
    }

    private fun showCurrentVolume() {
        val audioMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // The stream volume is turned into a percentage of its maximum: for example 7 of 15 gives
        // 46.67, which displays as "47".
        val flowValue = current * 100f / audioMax
        binding.labelOne.text = flowValue.roundToInt().toString()
    }

    private fun initViews() {
        initGuideLanguageView()
        initBgmView()
        initPromptToneView()
        initCyclicSoundView()
    }

    /**
     * NewInstanceFactory builds VideoDBVModel through its no-argument constructor.
     */
    private val dbViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            VideoDBVModel::class.java
        )
    }

    /**
     * Only a successful result that casts to BgmAudio binds the music row, and that row stays
     * editable. An error shows a toast only when it carries a message.
     */
    private fun observeBgmData() {
        dbViewModel.observeBgmAudio().observeStatus(this,
            onSuccess = { data ->
                val bgm = data as? BgmAudio
                if (bgm != null) {
                    bindAdjustView(binding.volumeTwo, false, bgm.name, bgm.path, type = 1)
                }
            }, onError = { _, msg ->
                if (msg != null) {
                    showToastText(this, msg)
                }
            }
        )
    }

    private fun initBgmView() {
        // When bgmPathType is 0, the music comes from GuideConfigHelper. Any other value loads it
        // through dbViewModel, with the observer attached before the request.
        if (guideConfig.bgmPathType == 0) {
            // If no music is found, the row is left unbound.
            val music = GuideConfigHelper.findBackgroundMusic(guideConfig.bgmId)
                ?: return
            // A bgmId of -1 locks the row and wraps the name in the play_background_volume_info
            // text.
            val isNoEditing = guideConfig.bgmId == -1
            val desc = if (isNoEditing) {
                getString(R.string.play_background_volume_info, music.musicName).format()
            } else {
                music.musicName
            }
            bindAdjustView(binding.volumeTwo, isNoEditing, desc, music.audioUrl, type = 1)
        } else {
            observeBgmData()
            dbViewModel.getBgmAudio(guideConfig.bgmId)
        }
    }

    private fun initCyclicSoundView() {
        val config = cyclicSoundConfig
        val desc = getString(
            if (cyclicSoundStatus) R.string.play_loop_tone_volume_info_open
            else R.string.close
        )
        // Mode 0 previews config.id. Other modes preview the first custom entry's audioId, or 0
        // when the list is null. If no tone is found, the URL is empty.
        val playUrl = if (cyclicSoundMode == 0) {
            GuideConfigHelper.findPromptTone(config.id)?.audio.orEmpty()
        } else {
            GuideConfigHelper.findPromptTone(cyclicSoundCustomizeConfig?.get(0)?.audioId ?: 0)?.audio.orEmpty()
        }
        // The row is locked whenever cyclic sound is off.
        bindAdjustView(binding.volumeFour, !cyclicSoundStatus, desc, playUrl, type = 3)
    }

    private fun initGuideLanguageView() {
        // The row shows when the extra is true or missing, unless a quick start has guidePathType
        // 1. A hidden row is never bound.
        val isShow = intent.getBooleanExtra("extra_is_show_guide", true)
            && (quickStartConfig == null || quickStartConfig?.guidePathType != 1)
        binding.volumeOne.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!isShow) return
        val language = GuideConfigHelper.findGuideLanguage(guideConfig.languageGuideId, guideConfig.courseId)
            ?: return
        val isNoEditing = guideConfig.languageGuideId == -1
        val desc = if (isNoEditing) {
            getString(R.string.play_background_volume_info, language.guideName).format()
        } else {
            language.guideName
        }
        bindAdjustView(binding.volumeOne, isNoEditing, desc, language.audioUrl, type = 0)
    }

    private fun initPromptToneView() {
        val config = promptToneConfig
        val start =
            config.getStartRing(config.startId).let {
                // The ring value from getStartRing is shown only for a non-zero id. An id of 0
                // shows the none text.
                if (config.startId == 0) getString(R.string.none)
                else getString(R.string.ring, it.toString())
            }
        val end =
            config.getEndRing(config.endId).let {
                if (config.endId == 0) getString(R.string.none)
                else getString(R.string.ring, it.toString())
            }
        // The row locks only when both the start id and the end id are 0.
        val isNoEditing = promptToneConfig.startId == 0 && promptToneConfig.endId == 0
        // The preview uses the start tone. If that lookup gives nothing, it falls back to the end
        // tone.
        var playUrl = GuideConfigHelper.findPromptTone(config.startId)?.audio.orEmpty()
        if (playUrl.isEmpty()) {
            playUrl = GuideConfigHelper.findPromptTone(config.endId)?.audio.orEmpty()
        }
        bindAdjustView(
            binding.volumeThree,
            isNoEditing,
            getString(R.string.play_background_volume_info_prompt, start, end),
            playUrl,
            type = 2
        )
    }

    /**
     * type keys volumeConfigMap: 0 guide, 1 music, 2 prompt tone, 3 cyclic sound. A missing entry
     * means progress 100 and volume 1.0. Moving the slider to 40 stores 40 and sets the player
     * volume to 0.4.
     */
    private fun bindAdjustView(
        targetView: AdjustVolumeView,
        isNoEditing: Boolean,
        desc: String,
        playUrl: String,
        type: Int
    ) {
        targetView.setDesc(getString(R.string.selected_content, desc))
            .setProgress(volumeConfigMap[type] ?: 100)
            .setMusicUrl(playUrl)
            .setVolume((volumeConfigMap[type] ?: 100) / 100f)
            .setSeekBarChangeListener { progress ->
                volumeConfigMap[type] = progress
                targetView.setVolume(progress / 100f)
            }
        if (isNoEditing) targetView.noEditing()
        // The view is added as an observer of this activity's lifecycle each time a row is bound.
        lifecycle.addObserver(targetView)
    }

    /**
     * The label refreshes on volume changes to STREAM_MUSIC and on headset plug events. Changes to
     * other streams are ignored.
     */
    inner class VolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null
                && intent.action == "android.media.VOLUME_CHANGED_ACTION"
                && intent.getIntExtra(
                    "android.media.EXTRA_VOLUME_STREAM_TYPE",
                    -1
                ) == AudioManager.STREAM_MUSIC
            ) {
                showCurrentVolume()
            } else if (intent?.action == Intent.ACTION_HEADSET_PLUG) {
                showCurrentVolume()
            }
        }
    }

    private fun registerVolumeReceiver() {
        // From API 33, the receiver is registered through the overload that takes an export flag.
        // Both branches listen for the same two actions.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(
                volumeReceiver, IntentFilter().apply {
                    addAction("android.media.VOLUME_CHANGED_ACTION")
                    addAction(Intent.ACTION_HEADSET_PLUG)  // 监听系统音量变化与耳机变化
                },
                RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                volumeReceiver, IntentFilter().apply {
                    addAction("android.media.VOLUME_CHANGED_ACTION")
                    addAction(Intent.ACTION_HEADSET_PLUG)  // 监听系统音量变化与耳机变化
                }
            )
        }
    }

    /**
     * This is called from onDestroy and pairs with the registration in doBusiness.
     */
    private fun unregisterVolumeReceiver() {
        unregisterReceiver(volumeReceiver)
    }

    fun onClick(v: View?) {
        when (v) {
            binding.iconView -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // In stored mode the map goes to prefs, and quickStartConfig is null, so the result
        // carries a null entity.
        if (!isQuickStart) {
            PrefsUtil.setVolumeConfigMap(volumeConfigMap)
        }
        // In quick start, the edited map is placed on the entity that is returned to the launcher.
        quickStartConfig?.volumeConfigMap = volumeConfigMap
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("key_quick_start_config", quickStartConfig)
        })
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterVolumeReceiver()
    }

    /**
     * This repeats the save from onBackPressed, so leaving the screen by other routes still keeps
     * the slider changes.
     */
    override fun onPause() {
        if (!isQuickStart) {
            PrefsUtil.setVolumeConfigMap(volumeConfigMap)
        }
        quickStartConfig?.volumeConfigMap = volumeConfigMap
        super.onPause()
    }
}

/**
 * The stored volumes keyed by sound type (0 guide, 1 music, 2 prompt tone, 3 cyclic sound), as
 * the Int map they are saved from.
 */
@Suppress("UNCHECKED_CAST")
private fun storedVolumeConfigMap(): HashMap<Int, Int> = PrefsUtil.getVolumeConfigMap() as HashMap<Int, Int>
