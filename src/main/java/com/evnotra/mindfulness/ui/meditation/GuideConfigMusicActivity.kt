/*
 * Screen for choosing the background music of a guided session, with a pager holding a built-in
 * music tab (0) and an audio tab (1). It starts from a config passed in the intent, or from the
 * saved preference config when none is passed. Pager fragments report a choice through
 * onMusicSelected or onAudioSelected, which record tab, position and id and play a preview.
 * Tapping the title writes the choice back, and leaving with an unsaved choice asks for
 * confirmation.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.databinding.GuideConfigMusicActivityBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.pagerChange
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.meditation.adapter.GuideConfigMusicVpAdapter
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer

class GuideConfigMusicActivity : BaseViewBindingActivity<GuideConfigMusicActivityBinding>() {

    companion object {
        /**
         * The same extra key carries the incoming config and the config returned in the result
         * intent.
         */
        const val KEY_QUICK_START_CONFIG = "key_quick_start_config"

        fun start(context: Context?) {
            context?.startActivity(Intent(context, GuideConfigMusicActivity::class.java))
        }

        fun startForResult(activity: Activity?, requestCode: Int) {
            activity?.startActivityForResult(
                Intent(activity, GuideConfigMusicActivity::class.java),
                requestCode
            )
        }

        /**
         * A non-null entity puts the screen in quick-start mode, where the chosen config is
         * returned through the launcher but never saved to preferences.
         */
        fun startWithConfig(
            activity: Activity?,
            entity: GuideConfigEntity?,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(activity, GuideConfigMusicActivity::class.java)
            intent.putExtra(KEY_QUICK_START_CONFIG, entity)
            activityResult.launch(intent)
        }
    }

    private val musicPlayer by lazy { MusicPlayer(MindfulnessApplication.getInstance()) }
    /**
     * Set on the first playMusic call after a stop, so only that call loads a URL and later calls
     * just resume playback.
     */
    private var musicStarted = false
    @JvmField
    var selectedTab = 0
    @JvmField
    var selectedPosition = -1
    private var selectedId = -1

    private val vpAdapter by lazy { GuideConfigMusicVpAdapter(supportFragmentManager) }

    private val quickStartConfig by lazy {
        intent.getSerializableExtra(KEY_QUICK_START_CONFIG) as GuideConfigEntity?
    }

    private val quickStartFlag by lazy { quickStartConfig != null }

    /**
     * In onClick this same object is mutated and then saved or returned, so the values it was
     * loaded with are overwritten at that point.
     */
    private val guideConfig by lazy {
        quickStartConfig ?: PrefsUtil.getGuideConfigEntityOrDefault()
    }

    override fun getLayoutId(): Int {
        return R.layout.tab_pager_4
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true)

        initConfig()
        bindClickListeners()
        initViewPager()

        // In quick-start mode with no background music data loaded yet, the fragments reload after
        // a 200 ms delay on the pager.
        if (quickStartFlag && SharedData.bgmDataList.isNullOrEmpty()) {
            binding.viewPager.postDelayed({
                refreshFragments()
            }, 200)
        }
    }

    private fun initConfig() {
        selectedId = guideConfig.bgmId
        selectedTab = guideConfig.bgmPathType
        // Only the music tab maps the saved id to a list position; on tab 1 the position stays -1.
        if (selectedTab == 0) {
            selectedPosition =
                GuideConfigHelper.indexOfBackgroundMusic(selectedId)
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = vpAdapter
        // Switching to a tab other than the one holding the choice clears that page's highlight,
        // so only one tab shows a selection.
        binding.viewPager.pagerChange(pageSelected = {
            val adapter = binding.viewPager.adapter as GuideConfigMusicVpAdapter
            if (it != selectedTab) {
                val fragment = adapter.fragments[it] as GuideConfigMusicFragment
                fragment.resetSelection()
            }
        })
        binding.viewPager.setScroll(true)
        binding.tabIndicator.setViewPager(binding.viewPager)
        binding.tabIndicator.setCurrentItem(selectedTab)
    }

    private fun bindClickListeners() {
        binding.avatarImage.setOnClickListener(this::onClick)
        binding.titleText.setOnClickListener(this::onClick)
    }

    override fun onBackPressed() {
        confirmExit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any preview still playing when the screen is torn down.
        stopMusic()
    }

    /**
     * For example, saved bgmId 5 on tab 0 and chosen id 7 show the dialog. Choosing id 5 again, or
     * never choosing, exits at once.
     */
    private fun confirmExit() {
        if (selectedPosition == -1) {
            super.onBackPressed()
        } else if (selectedId == guideConfig.bgmId && selectedTab == guideConfig.bgmPathType) {
            super.onBackPressed()
        } else {
            val dialog = CommonDialogFragment.newInstance()
                .setTitle(getString(R.string.hint))
                .setInfoRes(R.string.give_up_back_tip)
                .setLeftButtonRes(R.string.cancel) {
                    // The left button exits through the default back handling; the right button
                    // only gets a label here.
                    super.onBackPressed()
                }.setRightButton(getString(R.string.ok))
            Tools.replaceDialogFragment(supportFragmentManager, dialog, "GuideConfigMusicDialog")
        }
    }

    private fun refreshFragments() {
        vpAdapter.reloadBackgroundMusic()
    }

    private fun playMusic(musicUrl: String?) {
        //播放音乐
        musicPlayer.run {
            if (!musicStarted) {
                musicStarted = true
                // A null URL is passed to the player as an empty string.
                playUrl(musicUrl.orEmpty(), null)
            }
            setPlayWhenReady(true)
        }
    }

    fun onMusicSelected(position: Int, musicEntity: GuideLanguageAndBgmEntity.BackgroundMusic) {
        // The old preview is stopped first so that playMusic clears musicStarted and loads the new
        // URL instead of resuming the old one.
        if (musicStarted) {
            stopMusic()
        }
        selectedTab = 0
        selectedPosition = position
        selectedId = musicEntity.id
        playMusic(musicEntity.audioUrl)
    }

    fun onAudioSelected(position: Int, musicEntity: AudioStateEntity) {
        if (musicStarted) {
            stopMusic()
        }
        selectedTab = 1
        selectedPosition = position
        selectedId = musicEntity.id
        playMusic(musicEntity.path)
    }

    fun stopMusic() {
        // Clearing the flag makes the next playMusic call load its URL again.
        musicStarted = false
        musicPlayer.stop()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getSelectedTab(): Int {
        return selectedTab
    }

    fun onClick(v: View?) {
        val id = v?.id ?: return
        when (id) {
            R.id.titleText -> {
                // Only a changed id or tab writes anything. With no change, the screen finishes
                // without setting a result, so the caller sees its default result.
                if (selectedId != guideConfig.bgmId || selectedTab != guideConfig.bgmPathType) {
                    guideConfig.run {
                        bgmId = selectedId
                        bgmPathType = selectedTab
                        // Quick-start configs are returned to the caller but kept out of
                        // preferences.
                        if (!quickStartFlag) {
                            PrefsUtil.setGuideConfigEntity(this)
                        }

                        val intent = Intent()
                        intent.putExtra(KEY_QUICK_START_CONFIG, this)
                        setResult(RESULT_OK, intent)
                    }
                }
                finish()
            }
            R.id.leftIcon -> {
                confirmExit()
            }
        }

    }
}
