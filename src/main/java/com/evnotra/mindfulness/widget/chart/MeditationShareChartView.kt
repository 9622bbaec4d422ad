/*
 * Draws a one-line chart of per-minute stability for a meditation session: phone-shaking counts
 * when type is 1, frown percentages otherwise. Callers set stabilityVersion, meditateStartTime,
 * type and the two per-second lists, then call refresh, which hides the view when stabilityVersion
 * is 0. initChartView calls handleChartData, which buckets both lists into minutes, scales the
 * left axis and sets up the axes. It then passes the series picked by type to setChartDataSet.
 */
package com.evnotra.mindfulness.widget.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.helper.DateUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.util.Logger
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.ceil
import kotlin.math.max

class MeditationShareChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MeditationLineChart(context, attrs) {

    var stabilityVersion = 0
    /**
     * Zero point for bucketing and x labels; compared directly with StabilityEntity.time and
     * advanced 60 per bucket, so it is handled as seconds.
     */
    var meditateStartTime = 0
    var shakingRatioList: List<StabilityEntity>? = null
    var frownRatioList: List<StabilityEntity>? = null
    /**
     * 1 draws shaking as raw abnormal counts per minute; any other value draws frown as a
     * rounded-up percentage.
     */
    var type = 1

    /**
     * Only styleable index 0 is read, as the dark-mode flag, defaulting to true.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.MeditationShareChartView).apply {
            isDarkMode = getBoolean(0, true)
            recycle()
        }
    }

    fun refresh() {
        if (stabilityVersion == 0) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            initChartView()
        }
    }

    /**
     * Only stores the lists; nothing is redrawn until refresh.
     */
    fun setData(frownList: List<StabilityEntity>?, shakingList: List<StabilityEntity>?) {
        this.frownRatioList = frownList
        this.shakingRatioList = shakingList
    }

    /**
     * Splits samples into consecutive 60-second buckets from meditateStartTime after a leading
     * (0,0) point; values above target count as abnormal. Example with start 0, target 3 and
     * samples (10,5),(30,1),(70,4): the 70 s sample closes bucket one as (1,1), or (1,50) as a
     * percentage. It then opens bucket two, which the post-loop check emits as (2,1), or (2,100).
     */
    private fun convertSecondDataToMinuteEntry(
        dataList: List<StabilityEntity>, target: Float
    ): MutableList<Entry> {
        val data: MutableList<Entry> = ArrayList()
        var baseTimeForMinute = meditateStartTime
        val lastElementIndex = dataList.size - 1
        data.add(Entry(0F, 0F))
        var abnormalFrameCountInMinute = 0
        var totalFrameCountInMinute = 0
        // Integer division keeps x on whole minutes; an empty bucket yields 0, so the percentage
        // branch never divides by zero.
        fun bucketEntry(bucketEnd: Int) = Entry(((bucketEnd - meditateStartTime) / 60).toFloat(), when {
            totalFrameCountInMinute == 0 -> 0F
            type == 1 -> abnormalFrameCountInMinute.toFloat()

            else -> ceil(
                abnormalFrameCountInMinute * 1.0 / totalFrameCountInMinute * 100
            ).toFloat()
        })
        for ((index, stabilityEntity) in dataList.withIndex()) {
            val secondOffset = baseTimeForMinute + 60 // 开始时间加一分钟
            if (stabilityEntity.time < secondOffset) {
                totalFrameCountInMinute++
                if (stabilityEntity.value > target) {
                    abnormalFrameCountInMinute++
                }
            }
            // A bucket closes at the first sample at or past its end, or at the last sample.
            if (stabilityEntity.time < secondOffset && index != lastElementIndex) {
                continue
            }
            data.add(bucketEntry(secondOffset))
            abnormalFrameCountInMinute = 0
            totalFrameCountInMinute = 0
            baseTimeForMinute = secondOffset
            // The closing sample seeds the next bucket; if it was the last sample and already
            // counted, that bucket is not emitted, because the post-loop check fails.
            if (stabilityEntity.value > target) {
                abnormalFrameCountInMinute++
            }
            totalFrameCountInMinute++
        }
        // A last frame at or past the bucket end opened a bucket of its own, so it is emitted here.
        if (dataList.isNotEmpty() && dataList[lastElementIndex].time >= baseTimeForMinute) {
            data.add(bucketEntry(baseTimeForMinute + 60))
        }
        return data
    }

    /**
     * Frown samples above 3 and shaking samples above 5 count as abnormal.
     */
    private fun handleChartData() {
        Logger.info("waggleRatioList: $shakingRatioList,frownRatioList: $frownRatioList")
        val frownLegendData = frownRatioList?.let {
            convertSecondDataToMinuteEntry(it, 3F)
        }
        val waggleLegendData = shakingRatioList?.let {
            convertSecondDataToMinuteEntry(it, 5F)
        }

        // Leaves 1.8 times the peak as headroom; frown uses 100 when its peak is 0, and shaking is
        // never below 4 (a peak of 2 gives 3.6, raised to 4).
        val maxY = if (type == 2) {
            //眉间皱
            val max = frownLegendData?.maxByOrNull { it.y }?.y ?: 0F
            if (max == 0F) 100F else max * 1.8F
        } else {
            //手机晃动，做了最小4的处理
            max(4F, waggleLegendData?.maxByOrNull { it.y }?.y?.times(1.8F) ?: 0F)
        }
        Logger.info("waggleRatioList: $waggleLegendData,frownRatioList: $frownLegendData")
        axisLeft.run {
            axisMaximum = maxY
            axisMinimum = 0F
        }
        // The longer bucket list sets the x label count, though only one series is drawn.
        initXAxis(max(frownLegendData?.size ?: 0, waggleLegendData?.size ?: 0))
        initYAxis()
        setChartDataSet(frownLegendData ?: emptyList(), waggleLegendData ?: emptyList())

    }

    /**
     * Touch, scaling, highlighting, the right axis and the legend are all disabled, so the chart
     * only displays.
     */
    private fun initChartView() {
        setTouchEnabled(false)
        setScaleEnabled(false)
        setDrawGridBackground(false)

        // no description text
        description.isEnabled = false

        setNoDataText(getViewString(R.string.personal_chart_no_data))
        setNoDataTextColor(context.getColorCompat(R.color.d_main_text_color))

        isHighlightPerTapEnabled = false
        isHighlightPerDragEnabled = false
        val rightAxis = axisRight
        rightAxis.isEnabled = false
        val legend = legend
        legend.isEnabled = false
        handleChartData()
        calcMaxItem()
        invalidate()
    }

    private fun initXAxis(dataCount: Int) {
        val xAxis = xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.getColorCompat(if (isDarkMode) R.color.m_white_term else R.color.colorTextGray6)
        xAxis.textSize = 10f
        xAxis.disableGridDashedLine()
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setDrawAxisLine(true)
        // vertical grid lines
        xAxis.setDrawGridLines(false)
        // at most 6 labels for x-axis
        if (dataCount <= 6) {
            // Forcing the count spreads exactly that many labels evenly across the axis.
            xAxis.setLabelCount(dataCount, true)
        } else {
            xAxis.setLabelCount(6, true)
        }
        xAxis.isGranularityEnabled = true
        xAxis.granularity = 1.0f
        // Axis values are minute offsets; for example 2 becomes 120 seconds added to
        // meditateStartTime before HH:mm formatting.
        xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val seconds = (value * 60).toLong() // Get the seconds value from the entry
                return DateUtils.formatTimestamp(
                    "HH:mm", meditateStartTime + seconds
                ) // Convert the seconds to a readable time format
            }
        }
    }

    private fun initYAxis() {
        val leftAxis = axisLeft
        leftAxis.disableGridDashedLine()
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        // Labels are blanked, but the axis still bounds the range set in handleChartData.
        leftAxis.valueFormatter = BlankAxisFormatter()
    }

    private fun setChartDataSet(
        frownLegendData: List<Entry>, waggleLegendData: List<Entry>
    ) {
        (data as LineData?)?.clearValues()
        if (type == 1) {
            setNewDataSet(
                if (isDarkMode) R.color.m_line_chart_fill else R.color.colorTextGray7,
                R.drawable.bg_btn_purple, waggleLegendData, getViewString(R.string.waggle_ratio)
            )
        } else {
            setNewDataSet(
                if (isDarkMode) R.color.colorChartLine else R.color.colorTextGray6,
                R.drawable.danger_area, frownLegendData, getViewString(R.string.frownRatio)
            )
        }
    }

    private fun setNewDataSet(
        lineColorId: Int,
        iconId: Int,
        dataList: List<Entry>,
        labelName: String?
    ) {
        val set = LineDataSet(dataList, labelName)
        set.setDrawIcons(true)
        set.setDrawCircles(false)
        set.setDrawCircleHole(false)
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.color = context.getColorCompat(lineColorId)
        set.lineWidth = 2f
        set.setDrawFilled(false)
        set.valueTextColor = set.color
        set.valueTextSize = 10f
        set.valueFormatter = BlankValueFormatter()
        set.fillFormatter =
            IFillFormatter { dataSet, dataProvider -> axisLeft.axisMinimum }
        // The first call creates the LineData; later calls reuse it and call notifyDataSetChanged
        // so the chart recomputes its bounds.
        if (data == null) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set)
            data = LineData(dataSets)
        } else {
            (data as LineData).addDataSet(set)
            notifyDataSetChanged()
        }
    }
}
