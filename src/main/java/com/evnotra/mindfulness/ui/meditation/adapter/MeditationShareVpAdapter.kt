/*
 * Binds the pages of a share pager in which every data entry is a ShareState whose type number
 * selects both the layout and the binding routine. onItemBound casts the entry and hands its
 * binding to the quote, chart, heart-rate or guide routine. The quote and guide pages share the
 * three click callbacks, and they pick add or change by whether backgroundFile is set at click
 * time. The chart routines treat backgroundType 11 as dark mode, the same value that
 * getBackgroundIconRes maps to the black icon.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.isNumeric
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.widget.chart.BarHeightInfo
import com.evnotra.mindfulness.widget.chart.HeartRateInfo
import app.databinding.HeartRateShareBinding
import app.databinding.MeditationShareBinding
import app.databinding.MeditationShareGuidePageBinding
import app.databinding.ShareDialogBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 分享页实际是个ViewPage+RecyclerView实现的，这个类实现RecyclerView适配器相关接口
 */
class MeditationShareVpAdapter : BaseDataBindingRVAdapter() {
    // 默认背景时点击回调
    var addPhotoCallback: (() -> Unit)? = null

    // 自定义背景时点击回调
    var changePhotoCallback: (() -> Unit)? = null

    // 点击图片回调
    var imageClickCallback: (() -> Unit)? = null

    /**
     * Uses the same numbers as ShareState.type: 1-4 give the data page, 5-6 the heart-rate page
     * and 7 the guide page. Every other value, including 0, falls to the quote page.
     */
    override fun getItemLayoutId(position: Int): Int = when (position) {
        1, 2, 3, 4 -> R.layout.meditation_share_data_page
        5, 6 -> R.layout.meditation_share_heart_rate_page
        7 -> R.layout.meditation_share_guide_page
        else -> R.layout.meditation_share_quote_page
    }

    override fun getItemViewType(position: Int): Int {
        // The cast throws if data holds anything but a ShareState. Returning the type as the view
        // type keeps RecyclerView from recycling a holder into a page of another kind.
        val shareState = data[position] as ShareState
        return shareState.type
    }

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val shareState = data[position] as ShareState
        // A type outside 0-7 binds nothing, although getItemLayoutId still gives it the quote
        // layout.
        when (shareState.type) {
            0 -> initQuote(holder.binding,shareState)
            1, 2, 3, 4 -> bindShareChart(holder.binding,shareState)
            7 -> initGuide(holder.binding, shareState)
            5, 6 -> bindHeartRate(holder.binding,shareState)
        }
    }

    private fun initQuote(binding: ViewDataBinding,state: ShareState) {
        // If the inflated binding is of another class, the check fails and the clicks are silently
        // left unwired.
        if (binding is ShareDialogBinding) {
            binding.titleText.setOnClick {
                // The file is read at click time, not at bind time, so a background picked later
                // switches this to changePhotoCallback without a rebind.
                if (state.backgroundFile.get() == null) {
                    addPhotoCallback?.invoke()
                } else {
                    changePhotoCallback?.invoke()
                }
            }
            binding.roundedImage.setOnClick {
                imageClickCallback?.invoke()
            }
        }
    }

    private fun bindShareChart(binding: ViewDataBinding, state: ShareState) {
        if (binding is MeditationShareBinding) {
            if (state.isAssistant) {
                // Either list being non-null is enough, even an empty one. A bias of 1 pins the
                // chart to the bottom, and the hidden branches reset it to 0.
                if (state.frownRatioList != null || state.shakingRatioList != null) {
                    binding.chartView.visibility = View.VISIBLE
                    binding.chartView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        verticalBias = 1f
                    }
                    binding.chartView.apply {
                        setDarkMode( state.backgroundType.get() == 11)
                        visibility = View.VISIBLE
                        stabilityVersion = state.stabilityVersion
                        meditateStartTime = state.startTime
                        // Types 1 and 3 draw chart type 1, and types 2 and 4 draw chart type 2.
                        type = if (state.type == 1 || state.type == 3) 1 else 2
                        setData(state.frownRatioList, state.shakingRatioList)
                        refresh()
                    }
                } else {
                    binding.chartView.visibility = View.GONE
                    binding.chartView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        verticalBias = 0f
                    }
                }
            } else {
                binding.chartView.visibility = View.GONE
                binding.chartView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalBias = 0f
                }
            }
        }
    }

    private fun initGuide(binding: ViewDataBinding, state: ShareState) {
        if (binding is MeditationShareGuidePageBinding) {
            binding.titleText.setOnClick {
                if (state.backgroundFile.get() == null) {
                    addPhotoCallback?.invoke()
                } else {
                    changePhotoCallback?.invoke()
                }
            }
            binding.backgroundImage.setOnClick {
                imageClickCallback?.invoke()
            }
        }
    }

    private fun bindHeartRate(binding: ViewDataBinding, state: ShareState) {
        if (binding is HeartRateShareBinding) {
            binding.chartView.apply {
                setDarkMode( state.backgroundType.get() == 11)
                meditateStartTime = state.startTime
                // currentDuration is read as minutes, so "15" becomes 900 seconds. Any text that
                // isNumeric rejects gives 0.
                meditateDuration = if (state.currentDuration.isNumeric()) state.currentDuration.toInt() * 60 else 0
                setData(state.heartRateList)
                refresh()
            }
        }
    }

    companion object

    /**
     * The observable fields let bound layouts update when the visibility, the background type or
     * the custom background file changes after binding.
     */
    data class ShareState(
        val type: Int, //指哪页
        val isShowQrCode: ObservableBoolean, // 是否显示二维码
        val isShowAddPhoto: ObservableBoolean, // 是否显示添加背景
        val backgroundType: ObservableInt, //类型
        var backgroundFile: ObservableField<File>, // 自定义背景
        //分享页
        val quote: String? = "", // 言论内容
        val quoteAuthor: String? = "",// 言论作者
        val avatar: String? = "",
        val nickname: String? = "",   // 用户名
        val guideTitle: String? = "",
        val guideCount: String? = "",
        // 记录页
        val isAssistant: Boolean = false,     // 是否开启口塑
        val currentDuration: String = "-",    // 冥想时长
        val todayDuration: String = "-",    // 今日冥想时长
        val continuousDay: String = "-",    //连续完成天
        val stabilityVersion: Int = 0,
        val frownTime: Long = 0,            // 皱眉时长
        val bodyShakingTime: Long = 0,      // 抖动时长
        val startTime: Int = 0,
        val frownRatioList: MutableList<BarHeightInfo>? = null, // 皱眉比例
        val shakingRatioList: MutableList<BarHeightInfo>? = null, // 身体稳定比例
        // 心率
        val heartRateList: MutableList<HeartRateInfo>? = null, // 心率
        val averageHeartRate: String = "-",
        val highestHeartRate: String = "-",
    ) {
        /**
         * startTime is in seconds. Multiplying by 1000L makes the product a Long, so large values
         * do not overflow Int. For example, 0 formats as "Jan.01 1970" in UTC, and the English
         * locale fixes the month names.
         */
        fun getStartDateText(): String = run {
            val dateFormat = SimpleDateFormat("MMM.dd yyyy", Locale.ENGLISH)
            dateFormat.format(startTime * 1000L)
        }

        @DrawableRes
        fun getBackgroundIconRes(): Int = when (backgroundType.get()) {
            11 -> R.drawable.share_color_black
            10 -> R.drawable.share_color_white
            else -> R.drawable.share_color_white
        }
    }
}
