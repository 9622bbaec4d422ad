/*
 * Shows up to four saved quick-start meditation configs as tappable slots around an animation
 * view, backed by a list read from PrefsUtil. The slots titleText, subtitleText, timeText and
 * dateText map to list indices 0 to 3. A tap on a filled slot goes to onGoToMeditation; an empty
 * slot, or a missing callback, goes to onAddQuickStart. addData prepends a config, saves the whole
 * list and calls loadData, which rereads storage and relabels the slots. init only wires clicks,
 * so the slot texts stay as inflated until loadData is first called.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.lib.utilandview.extension.setClickAction
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.TimerConfigActivity
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.shortcut.QuickStartManagementActivity
import com.evnotra.mindfulness.util.PrefsUtil
import app.databinding.HomeMeditationAnimBinding
import org.greenrobot.eventbus.EventBus

/**
 * 首页快速开始
 */
class HomeQuickStartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = HomeMeditationAnimBinding.bind(
            LayoutInflater.from(context)
                    .inflate(R.layout.home_meditation_anim, this, true)
    )
    var onAddQuickStart: (() -> Unit)? = null
    var onGoToMeditation: ((GuideConfigEntity) -> Unit)? = null
    /**
     * Read once at construction and replaced on every loadData; addData puts the new config in
     * front of this list before saving.
     */
    private var data: List<GuideConfigEntity> = PrefsUtil.getMeditationQuickStartConfig().orEmpty()

    /**
     * Truncates the name to six characters and splits it over two lines. Lengths 1–2 stay on one
     * line, and 3–4 break after the second character ("ABCD" becomes "AB\nCD"). Lengths 5–6 break
     * after the third character ("ABCDEFGH" becomes "ABC\nDEF").
     */
    private fun getNameFormat(name: String): CharSequence {
        // 最多显示6个字符
        val showName = if (name.length > 6) name.substring(0, 6) else name
        val buffer = StringBuffer(showName)
        // 只有1或2个字的不需要换行
        if (buffer.length > 2) {
            if (buffer.length <= 4) {
                // 3、4个字只需要换一行
                buffer.insert(2, "\n")
            } else {
                // 5、6个字在第3个字后换行
                buffer.insert(3, "\n")
            }
        }

        return buffer
    }

    init {
        initView()
    }

    private fun initView() {
        binding.apply {
            actionText.setClickAction {
                QuickStartManagementActivity.start(context)
            }
            titleText.setClickAction {
                onClickQuickStart(0)
            }
            subtitleText.setClickAction {
                onClickQuickStart(1)
            }
            timeText.setClickAction {
                onClickQuickStart(2)
            }
            dateText.setClickAction {
                onClickQuickStart(3)
            }
            animView.setClickAction {
                TimerConfigActivity.start(context)
            }
        }
    }

    private fun onClickQuickStart(position: Int) {
        // getOrNull returns null for an index past the end, so slots beyond the stored list fall
        // through to the add callback.
        val config = data.getOrNull(position)
        if (config != null && onGoToMeditation != null) {
            onGoToMeditation?.invoke(config)
        } else {
            onAddQuickStart?.invoke()
        }
    }

    /**
     * 新配置放在最前面并保存
     */
    fun addData(quickStartConfig: GuideConfigEntity) {
        // There is no duplicate check or size cap here: the new config shifts earlier ones down
        // one slot, and only the first four are ever shown.
        PrefsUtil.setMeditationQuickStartConfig(mutableListOf(quickStartConfig).apply {
            addAll(data)
        })
        loadData()
    }

    fun getAnimView(): HomeMeditationAnimView {
        return binding.animView
    }

    fun loadData() {
        data = PrefsUtil.getMeditationQuickStartConfig().orEmpty()
        binding.apply {
            val defaultName = context.getString(R.string.quick_start_add)
            // Each slot's label is its note if that is non-empty. Otherwise it is
            // getTimerTypeOrDefault when languageGuideId is -1, else guideName. A missing slot
            // shows the add prompt.
            titleText.text = getNameFormat(
                    data.getOrNull(0)?.run { note.ifEmpty { if (languageGuideId == -1) getTimerTypeOrDefault() else guideName } }
                            ?: defaultName
            )
            subtitleText.text = getNameFormat(
                    data.getOrNull(1)?.run { note.ifEmpty { if (languageGuideId == -1) getTimerTypeOrDefault() else guideName } }
                            ?: defaultName
            )
            timeText.text = getNameFormat(
                    data.getOrNull(2)?.run { note.ifEmpty { if (languageGuideId == -1) getTimerTypeOrDefault() else guideName } }
                            ?: defaultName
            )
            dateText.text = getNameFormat(
                    data.getOrNull(3)?.run { note.ifEmpty { if (languageGuideId == -1) getTimerTypeOrDefault() else guideName } }
                            ?: defaultName
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_ITEM = 1
    }
}
