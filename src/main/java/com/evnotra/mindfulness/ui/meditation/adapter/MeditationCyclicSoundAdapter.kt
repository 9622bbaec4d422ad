/*
 * Shows a list of prompt tones, and every row binds the single cyclic sound config held here.
 * Tapping a row's parts previews the tone's audio with a lazily obtained player, opens a bottom
 * dialog to pick a ring count, reports the tone's interval setting, or selects the tone. Each edit
 * changes that config in place and copies it into quickStartConfig right away. As a lifecycle
 * observer, the adapter reloads the config on resume, stops playback and saves the config on
 * pause, and recycles the player on destroy, so it must be added as an observer of a lifecycle for
 * any of this to happen.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.CyclicSoundBinding
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.CyclicSoundConfig
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer

/**
 * 切换提示音 Adapter
 *
 * 交互逻辑：
 *
 *     1. 点击左边 Icon -> 试听该提示音
 *     2. 点击响铃次数 -> 选择响铃次数
 *     3. 点击 TitleText -> 回调该提示音的间隔配置
 *     4. 点击 Item -> 选中该提示音
 */
class MeditationCyclicSoundAdapter(
    val quickStartConfig: GuideConfigEntity?,
    cyclicSoundConfig: CyclicSoundConfig,
) : BaseDataBindingRVAdapter(), LifecycleObserver {

    /**
     * Only onResume swaps this for a new object, but clicks change its fields in place.
     */
    var cyclicSoundConfig: CyclicSoundConfig = cyclicSoundConfig
        private set

    /**
     * Receives the tapped tone's id before that id is stored in cyclicSoundConfig.
     */
    var onToneClick: ((Int) -> Unit)? = null
    var onSoundSelected: ((CustomIntervalEntity) -> Unit)? = null

    /**
     * Obtained on first use, which may be a preview tap or the first pause or destroy callback.
     */
    private val musicPlayer by lazy { MusicPlayer.obtain() }
    /**
     * Fixed at construction, and decides whether onPause saves to quickStartConfig or to prefs.
     */
    private val isGuideConfigPresent by lazy { quickStartConfig != null }
    private var useGuideConfig = quickStartConfig?.isOpenCyclicSound ?: PrefsUtil.getIsCyclicSoundStatus()

    // 响铃次数对话框的选项
    private val ringNames by lazy {
        // Order matters, because showRingDialog turns list index 0, 1 and 2 into ring counts 1, 2
        // and 3.
        arrayListOf(
            context.getString(R.string.ring_num_loading),
            context.getString(R.string.ring_no_limited),
            context.getString(R.string.ring_num_selected)
        )
    }

    override fun getItemLayoutId(viewType: Int) = R.layout.meditation_cyclic_sound_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val binding = holder.binding
        // 绑定布局变量（BR id 为 2）
        binding.setVariable(2, cyclicSoundConfig)
        binding.executePendingBindings()

        // Every item in data is expected to be a PromptTone, otherwise this cast throws.
        val item = data[position] as GuideLanguageAndBgmEntity.PromptTone

        with(holder.binding as CyclicSoundBinding) {

            if (-1 == item.id || item.id == 0) {
                // -1 和 0 使用本地图标
                leftIcon.setImageResource(item.localPic)
                // Only the local-icon rows set a size: id 0 gets 16 and id -1 gets 20.
                descText.textSize = if (item.id == 0) 16f else 20f
            } else {
                GlideUtil.displayImageAny(context, item.pic, leftIcon)
            }

            // 试听提示音
            leftIcon.setOnClick {
                playUrl(item.audio)
            }
            // 设置响铃次数
            subtitleText.setOnClick {
                showRingDialog {
                    // For example, picking the second option stores ringNumber 2.
                    cyclicSoundConfig.ringNumber = it
                    // Uses the position captured when the row was bound.
                    notifyItemChanged(position)
                    quickStartConfig?.cyclicSoundConfig = cyclicSoundConfig
                }
            }
            // 提示音名，回调该提示音的间隔配置
            titleText.setOnClick {
                // Looks up the interval for the tapped row's id, not for the currently selected
                // id.
                onSoundSelected?.invoke(cyclicSoundConfig.getIntervalTimeById(item.id))
            }
            root.setOnClickListener {
                onToneClick?.invoke(item.id)
                // Runs after the callback, so onToneClick can still read the previous selection
                // from cyclicSoundConfig.
                cyclicSoundConfig.id = item.id
                // Every row rebinds against the changed config, not only the tapped one.
                notifyDataSetChanged()
                quickStartConfig?.cyclicSoundConfig = cyclicSoundConfig
            }
        }
    }

    private fun playUrl(url: String) {
        // An empty url returns before stop(), so a preview already playing keeps going.
        if (url.isEmpty()) return
        // Stops any running preview so the new one replaces it instead of overlapping.
        musicPlayer.stop()
        musicPlayer.playUrl(url, null)
        musicPlayer.setPlayWhenReady(true)
    }

    private fun showRingDialog(callback: (Int) -> Unit) {
        // The context must be a FragmentActivity, otherwise this cast throws.
        Tools.showDialog(
            context as FragmentActivity,
            CommonBottomListDialogFragment.newInstance("", ringNames, {
                callback(it + 1)  // 列表下标从 0 开始，回调时加 1
            }),
            CommonBottomListDialogFragment::class.java.simpleName
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        stopPlayer()
        // 更新 quickStartConfig 或者 SP 配置
        if (isGuideConfigPresent) {
            // With a quick-start config present, the prefs are left untouched.
            quickStartConfig?.cyclicSoundConfig = cyclicSoundConfig
        } else {
            PrefsUtil.setCyclicSoundConfig(cyclicSoundConfig)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Falls back from the quick-start config to the saved prefs, then to a default config.
        cyclicSoundConfig = quickStartConfig?.cyclicSoundConfig ?: PrefsUtil.getCyclicSoundConfig() ?: CyclicSoundConfig()
        notifyDataSetChanged()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        stopPlayer()
        // Runs after stopping, and the player is not used again after this.
        musicPlayer.recycle()
    }

    private fun stopPlayer() {
        musicPlayer.stop()
    }
}
