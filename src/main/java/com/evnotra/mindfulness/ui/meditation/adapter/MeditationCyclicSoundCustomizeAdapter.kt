/*
 * Lists custom interval entries. Each row looks up its prompt tone by audioId, shows the tone's
 * icon and name with a formatted duration and frequency, and passes the tone's audio address to
 * onIconClick when the icon is tapped.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.base.BaseViewBindingRVAdapter
import com.evnotra.mindfulness.databinding.MeditationCyclicSoundCustomizeItemBinding
import com.evnotra.mindfulness.extension.formatDurationWithSuffix
import com.evnotra.mindfulness.ui.meditation.entity.CustomIntervalEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigHelper
import com.evnotra.mindfulness.util.GlideUtil

/**
 * 自定义提示音间隔 Adapter
 *
 * 交互逻辑：
 *
 *     点击左边 Icon -> 回调该提示音的音频地址
 */
class MeditationCyclicSoundCustomizeAdapter : BaseViewBindingRVAdapter() {

    /**
     * Starts as a no-op, so icon taps do nothing until a handler is set.
     */
    var onIconClick: (String) -> Unit = {}

    override fun createItemBinding(
        viewType: Int,
        from: LayoutInflater,
        group: ViewGroup
    ): ViewBinding {
        return MeditationCyclicSoundCustomizeItemBinding.inflate(from, group, false)
    }

    override fun bindItemView(holder: BaseViewBindingRVAdapter.ViewBindingHolder, position: Int) {
        val item = getItem(position) as CustomIntervalEntity
        // This is null when no tone matches audioId, and each use below handles that case.
        val audio = GuideConfigHelper.findPromptTone(item.audioId)

        with(holder.binding as MeditationCyclicSoundCustomizeItemBinding) {
            if (audio != null && (audio.id == -1 || audio.id == 0)) {
                // -1 和 0 使用本地图标
                ivIcon.setImageResource(audio.localPic)
            } else {
                // A tone that isn't found passes an empty address to GlideUtil.
                GlideUtil.displayImageAny(context, audio?.pic ?: "", ivIcon)
            }
            // A missing tone leaves this text null.
            secondText.text = audio?.name
            firstText.text = formatDurationWithSuffix(item.durationInSeconds, item.frequency)
            ivIcon.setOnClickListener {
                // A missing tone sends an empty string to the handler.
                onIconClick(audio?.audio ?: "")
            }
        }
    }
}
