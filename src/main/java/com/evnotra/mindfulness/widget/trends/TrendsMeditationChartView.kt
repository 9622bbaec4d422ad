/*
 * A collapsible header for one meditation record that can show three charts: body shaking, frown
 * summary and heart rate, switched by a radio group. setData is the entry point. For VIP users it
 * parses the record's JSON strings into the list fields and picks the visible tabs through
 * initTabViews. It then pushes those lists into the charts through initChart. openOrClose flips
 * isExpand and the header group, and showChart makes one chart visible for the checked radio id.
 * The tab and chart setup reads the fields that setData fills, so the parsing has to come first.
 */
package com.evnotra.mindfulness.widget.trends

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.databinding.ChartSettingsBinding
import app.helper.JsonUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.ui.together.entity.FileContent
import com.google.gson.reflect.TypeToken

class TrendsMeditationChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Tab modes that record which radio buttons initTabViews left visible.
     */
    companion object {
        const val TAB_TYPE_BOTH = 0
        const val TAB_TYPE_ONLY_MEDITATION = 1
        const val TAB_TYPE_ONLY_HEART_RATE = 2
    }

    private val binding: ChartSettingsBinding

    /**
     * Filled only by the VIP branch of setData and read by initChart, so for non-VIP calls they
     * keep whatever the last VIP call left.
     */
    private var heartRateList: List<HeartRateEntity>? = null
    private var frownRatioList: List<StabilityEntity>? = null
    private var shakingRatioList: List<StabilityEntity>? = null
    /**
     * Read by openOrClose: in meditation-only mode it forces radioDay checked instead of reusing
     * the current selection.
     */
    private var tabType = TAB_TYPE_ONLY_MEDITATION
    /**
     * Starts false, so the first openOrClose call expands the panel.
     */
    private var isExpand = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.chart_settings, this)
        binding = ChartSettingsBinding.bind(view)
        binding.titleView.setOnClick {
            openOrClose()
        }
        // Every check change, including the programmatic one in openOrClose, goes straight to
        // showChart.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            showChart(checkedId)
        }
    }

    /**
     * Each stability chart gets only one list: bodyChart gets the shaking ratios and summaryChart
     * gets the frown ratios, with null for the other slot.
     */
    private fun initChart(mind: FileContent.Mind) {
        binding.apply {
            bodyChart.apply {
                stabilityVersion = mind.stability_version
                frownTime = mind.frown_time.toLong()
                bodyTime = mind.body_shaking_time.toLong()
                meditateStartTime = mind.start_time
                meditateDuration = mind.length_of_time
                setData(null, shakingRatioList)
                refresh()
            }

            summaryChart.apply {
                stabilityVersion = mind.stability_version
                frownTime = mind.frown_time.toLong()
                bodyTime = mind.body_shaking_time.toLong()
                meditateStartTime = mind.start_time
                meditateDuration = mind.length_of_time
                setData(frownRatioList, null)
                refresh()
            }

            heartRateChart.apply {
                meditateStartTime = mind.start_time
                // Only the heart chart scales the duration, so a length_of_time of 10 becomes 600
                // here while the two stability charts get 10.
                meditateDuration = mind.length_of_time * 60
                // With no heart data, setData is skipped but refresh still runs on whatever the
                // chart already holds.
                if (!heartRateList.isNullOrEmpty()) {
                    val heartRateList = heartRateList
                    setData(heartRateList)
                }
                refresh()
            }
        }
    }

    /**
     * radioDay and radioWeek follow isShowData, and radioMonth follows isShowHeartRate.
     */
    private fun initTabViews(isShowData: Boolean, isShowHeartRate: Boolean) {
        binding.radioDay.isVisible = isShowData
        binding.radioWeek.isVisible = isShowData
        binding.radioMonth.isVisible = isShowHeartRate

        // For example, isShowData false and isShowHeartRate true gives TAB_TYPE_ONLY_HEART_RATE,
        // while both true gives TAB_TYPE_BOTH.
        tabType = when {
            isShowData && isShowHeartRate -> TAB_TYPE_BOTH
            isShowHeartRate -> TAB_TYPE_ONLY_HEART_RATE
            else -> TAB_TYPE_ONLY_MEDITATION
        }
        // In TAB_TYPE_BOTH no background is changed; the single-mode cases give radioDay a center
        // selector or radioMonth a right-edge selector.
        when (tabType) {
            TAB_TYPE_ONLY_MEDITATION -> {
                binding.radioDay.setBackgroundResource(R.drawable.selector_tab_center_bg)
            }

            TAB_TYPE_ONLY_HEART_RATE -> {
                binding.radioMonth.setBackgroundResource(R.drawable.selector_tab_right_bg)
            }
        }
        // Heart rate data expands the panel at once; otherwise it stays collapsed until the title
        // is tapped.
        if (isShowHeartRate) openOrClose()
    }

    /**
     * 展开收起图表
     */
    private fun openOrClose() {
        isExpand = !isExpand
        binding.apply {
            // Rotates by 180 degrees relative to the current angle, so the arrow's direction
            // alternates with isExpand.
            iconView.animate()
                .setDuration(200)
                .rotationBy(180f)
                .start()
            groupHeader.isVisible = isExpand
            if (tabType == TAB_TYPE_ONLY_MEDITATION) {
                binding.radioDay.isChecked = true
            } else {
                // If no button is checked, the id is -1 and showChart matches no branch, so chart
                // visibility is left as it was.
                showChart(binding.radioGroup.checkedRadioButtonId)
            }
        }
    }

    /**
     * A known id leaves exactly one of the three charts visible; any other id changes nothing.
     */
    private fun showChart(checkedId: Int) {
        binding.apply {
            when (checkedId) {
                R.id.radioDay -> {
                    bodyChart.isVisible = true
                    summaryChart.isVisible = false
                    heartRateChart.isVisible = false
                }

                R.id.radioWeek -> {
                    bodyChart.isVisible = false
                    summaryChart.isVisible = true
                    heartRateChart.isVisible = false

                }

                R.id.radioMonth -> {
                    bodyChart.isVisible = false
                    summaryChart.isVisible = false
                    heartRateChart.isVisible = true
                }
            }
        }
    }

    /**
     * Fills the title from mind.title and length_of_time, and picks the icon by is_assistant: 0
     * gives the meditate drawable and any other value gives the silent one.
     */
    fun setData(mind: FileContent.Mind, canExpand: Boolean, isVip: Boolean) {
        binding.run {
            titleView.text = context.getString(
                R.string.com_title_chart,
                mind.title,
                mind.length_of_time.toString()
            )
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                context.getDrawableCompat(
                    if (mind.is_assistant == 0) R.drawable.meditate_setting_meditate else R.drawable.meditate_setting_silent
                ), null, null, null
            )
            // canExpand drives both the arrow and clickability, but the else branch further down
            // can still turn both off.
            iconView.isVisible = canExpand
            titleView.isClickable = canExpand
            // Non-VIP users get a toast on tap, and no parsing or chart setup happens.
            if (!isVip) {
                titleView.setOnClick {
                    context.showToastText(this@TrendsMeditationChartView.getViewString(R.string.home_intervene_text_trends_members_are_entitled_to_))
                }
            } else {
                // An empty JSON string becomes an empty list rather than null.
                frownRatioList = if (mind.stability_review_frown.isNotEmpty()) {
                    JsonUtils.fromJsonList(mind.stability_review_frown, object : TypeToken<List<StabilityEntity>>() {}.type)
                } else {
                    emptyList()
                }
                shakingRatioList = if (mind.stability_review_swing.isNotEmpty()) {
                    JsonUtils.fromJsonList(mind.stability_review_swing, object : TypeToken<List<StabilityEntity>>() {}.type)
                } else {
                    emptyList()
                }
                // Reset so heart data from an earlier record cannot carry over; the wearable
                // heart_rate_data is tried first.
                heartRateList = null
                if (mind.heart_rate_data?.data?.isNotEmpty() == true) {
                    val lists = JsonUtils.fromJsonList<HeartRateEntity>(mind.heart_rate_data.data, object : TypeToken<List<HeartRateEntity>>() {}.type)
                    if (!lists.isNullOrEmpty()) {
                        heartRateList = lists
                    }
                }
                // Camera data is used only when the first source gave no list and
                // trendIsShowCameraHeartRate returns true.
                if (heartRateList == null && mind.camera_heart_rate_data?.run { trendIsShowCameraHeartRate() } == true) {
                    if (mind.camera_heart_rate_data.data.isNotEmpty()) {
                        val lists = JsonUtils.fromJsonList<HeartRateEntity>(mind.camera_heart_rate_data.data, object : TypeToken<List<HeartRateEntity>>() {}.type)
                        if (!lists.isNullOrEmpty()) {
                            heartRateList = lists
                        }
                    }
                }
                // Only is_assistant == 1 shows the data tabs, while the icon check above treats
                // every non-zero value alike.
                val isShowData = mind.is_assistant == 1
                val isShowHeartRate = !heartRateList.isNullOrEmpty()
                if (isShowData || isShowHeartRate) {
                    initTabViews(isShowData, isShowHeartRate)
                    initChart(mind)
                } else {
                    // With neither data nor heart rate, the header falls back to the meditate icon
                    // and becomes non-expandable whatever canExpand was.
                    titleView.setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(R.drawable.meditate_setting_meditate), null, null, null)
                    iconView.isVisible = false
                    titleView.isClickable = false
                }
            }
        }
    }
}
