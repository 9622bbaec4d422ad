/*
 * Binds each prompt-tone row of a meditation settings list to one shared PromptToneConfig. Taps on
 * a row can set it as the start or end tone, pick a ring option from a bottom-sheet list, or
 * preview the tone's audio through a single MusicPlayer. The config comes from the quick-start
 * GuideConfigEntity when one is passed, otherwise from PrefsUtil, and each edit is copied back to
 * that entity when present. Pausing stops playback and saves the config, and destroying recycles
 * the player. Both happen only if the adapter is added as an observer to a lifecycle.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.PromptToneItemBinding
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.meditation.entity.PromptToneConfig
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer

/**
 * @description: 提示音配置
 */
class MeditationPromptToneAdapter(val quickStartConfig: GuideConfigEntity? = null) :
    BaseDataBindingRVAdapter(), LifecycleObserver {

    /**
     * Created lazily on the first preview or lifecycle event and recycled in release; lazy keeps
     * returning that same recycled instance afterwards.
     */
    private val musicPlayer: MusicPlayer by lazy { MusicPlayer.obtain() }

    private val isQuickStart: Boolean by lazy { quickStartConfig != null }
    /**
     * Resolved once, so every row and onPause read and mutate this one instance; without a
     * quick-start entity, edits reach PrefsUtil only on pause.
     */
    private val promptToneConfig: PromptToneConfig
            by lazy { quickStartConfig?.promptToneConfig ?: PrefsUtil.promptToneConfig }
    /**
     * Order matters: showRingDialog passes index + 1, so voice maps to 1, up to 2 and down to 3.
     */
    private val ringDataList: ArrayList<String> by lazy {
        arrayListOf(context.getString(R.string.meditation_ring_voice),
            context.getString(R.string.meditation_ring_up),
            context.getString(R.string.meditation_ring_down))
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.meditation_prompt_tone_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        holder.binding.run {
            // Every row binds the same config, so a startId or endId change can alter all rows,
            // which is why those taps call notifyDataSetChanged.
            setVariable(BR.promptTone, promptToneConfig)
            executePendingBindings()
        }

        val promptTone = data[position] as GuideLanguageAndBgmEntity.PromptTone
        (holder.binding as PromptToneItemBinding).apply {
            // Ids -1 and 0 use the bundled drawable in localPic; any other id loads pic through
            // Glide.
            if (promptTone.id != -1 && promptTone.id != 0) {
                GlideUtil.displayImageAny(context, promptTone.pic, secondIcon)
            } else {
                secondIcon.setImageResource(promptTone.localPic)
            }

            thirdIcon.setOnClick {
                promptToneConfig.startId = promptTone.id
                notifyDataSetChanged()
                quickStartConfig?.promptToneConfig = promptToneConfig
            }

            durationText.setOnClick {
                showRingDialog {
                    promptToneConfig.setRing(it)
                    // Ring edits redraw only this row, using the position captured when it was
                    // bound.
                    notifyItemChanged(position)
                    quickStartConfig?.promptToneConfig = promptToneConfig
                }
            }

            firstIcon.setOnClick {
                promptToneConfig.endId = promptTone.id
                notifyDataSetChanged()
                quickStartConfig?.promptToneConfig = promptToneConfig
            }

            // 提示音选择弹框
            titleText.setOnClick {
                showRingDialog {
                    promptToneConfig.setRing(it, false)
                    notifyItemChanged(position)
                    quickStartConfig?.promptToneConfig = promptToneConfig
                }
            }

            secondIcon.setOnClick {
                playPromptTone(promptTone.audio)
            }

        }
    }

    private fun showRingDialog(block: (Int) -> Unit) {
        val bottomList = CommonBottomListDialogFragment.newInstance("", ringDataList, {
            // Converts the zero-based pick to one-based: choosing the third entry passes 3.
            block(it + 1)
        })
        Tools.showDialogFragment(
            context as FragmentActivity,
            bottomList,
            CommonBottomListDialogFragment::class.java.simpleName
        )
    }

    /**
     * 播放提示音
     */
    private fun playPromptTone(bgmAudio: String) {
        // An empty audio URL only silences any running preview.
        if (bgmAudio.isEmpty()) {
            musicPlayer.stop()
            return
        }
        // Stopping first makes a new preview replace the previous one rather than overlap it.
        musicPlayer.stop()
        musicPlayer.playUrl(bgmAudio, null)
        musicPlayer.setPlayWhenReady(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopPlayback()
        // Standalone settings are saved to prefs on pause; quick-start edits stay in the passed
        // entity.
        if (isQuickStart.not())
            PrefsUtil.setPromptToneConfig(promptToneConfig)
        else
            quickStartConfig?.promptToneConfig = promptToneConfig

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        stopPlayback()
        musicPlayer.recycle()
    }

    private fun stopPlayback() {
        musicPlayer.stop()
    }
}
