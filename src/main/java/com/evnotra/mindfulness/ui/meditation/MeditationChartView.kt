/*
 * Shows a meditation report as two colored percentage lines, for frowning and body shaking, and
 * optionally a two-line chart of per-minute ratios built from per-second samples. Callers set the
 * public fields (times, stabilityVersion, meditateStartTime) and call setData before refresh.
 * refresh sets margins from the layout attributes, then initRatio fills the text views. When
 * stabilityVersion is not 0, initChartView also runs: handleChartData buckets the samples by
 * minute, sizes the axes and hands both lines to setChartDataSet. Both the text and the chart read
 * the same two sample lists, using the same thresholds of 3 for frowning and 5 for shaking.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import butterknife.ButterKnife
import com.evnotra.lib.utilandview.utils.DateFormatUtil
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPx
import com.evnotra.mindfulness.extension.getResColor
import com.evnotra.mindfulness.extension.getResString
import com.evnotra.mindfulness.util.AppLogger
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import kotlinx.android.synthetic.main.view_meditation_chart.view.*
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 冥想：波动比例，皱眉比例 图表
 *
 */
class MeditationChartView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    /**
     * Read from the isDarkMode attribute in init, defaulting to true, and passed to the chart's
     * setDarkMode.
     */
    private var isDarkMode = true
    private var isShowYValue = true // 是否展示百分比 默认展示 不展示请赋值false
    /**
     * When true, refresh hides groupOther and narrows the chart margins, and initChartView uses
     * smaller side offsets with extra bottom space.
     */
    private var isJustShowChart = false // 是否只显示图表，不显示趋势、百分比

    /**
     * Used only when stabilityVersion is 0 and divided by sample count times 1000, e.g. 30000 over
     * 60 samples gives 0.5, shown as 50%.
     */
    var bodyTime = 0L

    //抖动次数
    private var bodyTimes = 0

    //抖动比
    var shakingRatio = 0
    /**
     * Per-second shaking values: any value above 5 counts as a shaking second, both in the chart
     * and in the version 1 ratio.
     */
    var shakingRatioList: MutableList<Float>? = null

    //皱眉时间
    var frownTime = 0L

    //皱眉次数
    private var frownTimes = 0

    //皱眉比
    var frownRatio = 0
    /**
     * Per-second frown values with a threshold of 3, in the same way as shakingRatioList.
     */
    var frownRatioList: MutableList<Float>? = null

    /**
     * Chooses the ratio formula in initRatio (0 uses frownTime/bodyTime, 1 counts samples over the
     * threshold, any other value yields 0%), and 0 also hides the chart.
     */
    var stabilityVersion = 0
    /**
     * The x-axis formatter adds each minute offset times 60 to this, so it must be in seconds to
     * match.
     */
    var meditateStartTime = 0


    /**
     * Inflates and attaches the layout, binds views, then reads the three boolean attributes once;
     * the typed array is recycled after reading.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_meditation_chart, this)
        ButterKnife.bind(this, rootView)
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.MeditationChartView)
        isJustShowChart = typedArray.getBoolean(R.styleable.MeditationChartView_isJustShowChart, false)
        isDarkMode = typedArray.getBoolean(R.styleable.MeditationChartView_isDarkMode, true)
        isShowYValue = typedArray.getBoolean(R.styleable.MeditationChartView_isShowYValue, true)
        typedArray.recycle()
    }

    /**
     * Starts with a (0,0) point, then emits one point per full 60 samples with y as the percent
     * above the threshold. For 150 samples with 30 high in the first 60 and 6 in the next, the
     * result is (0,0), (1,50), (2,10), and the last 30 samples are dropped. An empty list yields
     * only (0,0).
     */
    private fun convertSecondDataToMinuteEntry(
        originalList: List<Float>,
        threshold: Float
    ): List<Entry> {
        val retList = arrayListOf<Entry>()
        retList += Entry(0f, 0f)

        var i = 0 //秒
        var sum = 0 //秒数之和
        for (value in originalList) {
            if (value > threshold) sum++
            i++
            if (i % 60 == 0) {
                //60秒记为1分钟
                val minutes = i / 60F
                // Float division keeps y between 0 and 100; sum resets so each minute is counted
                // on its own.
                retList += Entry(minutes, sum / 60F * 100)
                sum = 0
            }
        }
        return retList
    }

    /**
     * Builds title, value and the state suffix, and colors only the value part.
     */
    private fun getRatioDesc(
        title: String,
        value: String,
        @ColorRes color: Int
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ssb.append(title)
            .append(value)
            .append(getResString(R.string.state))
        val colorJudge = getResColor(context, color)
        // The span covers exactly the value characters, and EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge uncolored.
        ssb.setSpan(
            ForegroundColorSpan(colorJudge),
            title.length,
            (title.length + value.length),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return ssb
    }

    /**
     * Builds both minute series and, only if both exist, sets the left axis range and loads the
     * lines into the chart.
     */
    private fun handleChartData() {
        AppLogger.d("waggleRatioList: $shakingRatioList,frownRatioList: $frownRatioList")
        var waggleEntryList: List<Entry>? = null
        var frownEntryList: List<Entry>? = null
        frownRatioList?.let {
            frownEntryList = convertSecondDataToMinuteEntry(
                frownRatioList!!, 3F
            )
        }
        shakingRatioList?.let {
            waggleEntryList = convertSecondDataToMinuteEntry(
                shakingRatioList!!, 5F
            )
        }

        // A null series contributes 0 to the axis maximum.
        val maxFrownRatio = frownEntryList?.maxByOrNull { it.y }?.y ?: 0F
        val maxWaggleRatio = waggleEntryList?.maxByOrNull { it.y }?.y ?: 0F
        var maxOfYAxis = maxOf(maxFrownRatio, maxWaggleRatio)
        // If every point is 0, the axis is set to 100 so it still has a range; otherwise it gets
        // 1.8x headroom, e.g. a peak of 40 gives a maximum of 72.
        if (maxOfYAxis == 0F) {
            maxOfYAxis = 100F
        } else {
            maxOfYAxis *= 1.8F
        }

        AppLogger.d("waggleRatioList: $waggleEntryList,frownRatioList: $frownEntryList")

        // Each non-null series holds at least the seeded (0,0) point, so this in effect requires
        // both sample lists to be non-null; otherwise the chart data is left unchanged.
        if (!frownEntryList.isNullOrEmpty() && !waggleEntryList.isNullOrEmpty()) {
            val leftYAxis = meditationChart.axisLeft
            leftYAxis.axisMaximum = maxOfYAxis
            leftYAxis.axisMinimum = 0F
            // The longer series sets the label count, which initXAxis caps at 6.
            initXAxis(maxOf(frownEntryList!!.size, waggleEntryList!!.size))
            initYAxis()
            setChartDataSet(frownEntryList!!, waggleEntryList!!)
        }
    }

    /**
     * Turns off touch, zoom and highlighting so the chart is display-only, then loads data and
     * redraws.
     */
    private fun initChartView() {
        meditationChart.apply {
            this.setDarkMode(isDarkMode)
            // 禁止拖动
            setTouchEnabled(false)
            setScaleEnabled(false) //禁止手势缩放
            setDrawGridBackground(false)
            description.isEnabled = false
            setNoDataText(getResString(R.string.no_data))
            setNoDataTextColor(getResColor(context, R.color.color_black_33))
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            if (!isJustShowChart) {
                setExtraOffsets(5F, 5F, 5F, 5F)
            } else {
                setExtraOffsets(0F, 0F, 0F, 10F)
            }
        }
        meditationChart.axisRight.isEnabled = false
        meditationChart.legend.isEnabled = false

        // Data is loaded only after the base styling, and invalidate then forces a redraw with the
        // new data sets.
        handleChartData()
        meditationChart.calcMaxItem()
        meditationChart.invalidate()
    }

    /**
     * Sets both text views and, as a side effect, frownRatio and shakingRatio, plus frownTimes and
     * bodyTimes for version 1.
     */
    private fun initRatio() {
        tvFrownDesc.text = getRatioDesc(
            "1" + "    " + String.format(
                getResString(R.string.percent_format),
                if (!frownRatioList.isNullOrEmpty()) {
                    // The ratio is clamped to 1 and rounded to a whole percent before being stored
                    // in frownRatio.
                    var ratio = 0F
                    when (stabilityVersion) {
                        0 -> {
                            // E.g. frownTime 90000 over 300 samples gives 90000/300000 = 0.3,
                            // shown as 30%.
                            ratio = (1.0f * frownTime) / (frownRatioList!!.size * 1000)
                        }
                        1 -> {
                            val filterList = mutableListOf<Float>()
                            frownRatioList?.forEach {
                                if (it > 3) {
                                    filterList.add(it)
                                }
                            }
                            frownTimes = filterList.size
                            // E.g. 45 of 300 samples above 3 gives 0.15, shown as 15%.
                            ratio = (1.0f * frownTimes) / frownRatioList!!.size
                        }
                    }
                    (min(1F, ratio) * 100).roundToInt()
                        .also { frownRatio = it }
                } else {
                    // A null or empty list shows 0% and leaves frownRatio unchanged.
                    0
                }
            ),
            getResString(R.string.meditation_report_stay_frown_ratio),
            R.color.color_meditation_frown_desc
        )


        // Same flow as the frown line, using bodyTime, a threshold of 5 and shakingRatio.
        tvWaggleDesc.text = getRatioDesc(
            "2" + "    " + String.format(
                getResString(R.string.percent_format),
                if (!shakingRatioList.isNullOrEmpty()) {
                    var ratio = 0F
                    when (stabilityVersion) {
                        0 -> {
                            ratio = (1.0f * bodyTime) / (shakingRatioList!!.size * 1000)
                        }
                        1 -> {
                            //体动大于5就是晃动累积时长
                            val filterList = mutableListOf<Float>()
                            shakingRatioList?.forEach {
                                if (it > 5) {
                                    filterList.add(it)
                                }
                            }
                            bodyTimes = filterList.size
                            ratio = (1.0F * bodyTimes) / shakingRatioList!!.size
                        }
                    }
                    (min(1F, ratio) * 100).roundToInt()
                        .also { shakingRatio = it }
                } else {
                    0
                }
            ),
            getResString(R.string.meditation_report_body_shake_ratio),
            R.color.color_meditation_waggle_desc
        )
    }

    /**
     * Labels are forced to evenly spaced positions, at most 6, and granularity 1 keeps them at
     * least one minute apart.
     */
    private fun initXAxis(labelCount: Int) {
        meditationChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = getResColor(context, R.color.color_black_33)
            textSize = 10F
            gridColor = getResColor(context, R.color.color_ed)
            disableGridDashedLine()
            setAvoidFirstLastClipping(true)
            setDrawAxisLine(true)

            this.setDrawGridLines(false)

            if (labelCount <= 6) {
                this.setLabelCount(labelCount, true)
            } else {
                this.setLabelCount(6, true)
            }

            granularity = 1F
            this.isGranularityEnabled = true
            valueFormatter = object : IndexAxisValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Converts the x value from minutes to seconds and offsets it from the session
                    // start, e.g. 2.0 becomes start + 120.
                    val time = meditateStartTime.toLong() + (value * 60).toLong()
                    return DateFormatUtil.format("HH:mm", time)
                }
            }
        }
    }

    /**
     * Draws 4 labels without forcing them; when isShowYValue is false, grid lines are off and each
     * label is an empty string.
     */
    private fun initYAxis() {
        meditationChart.axisLeft.apply {
            textColor = getResColor(context, R.color.color_black_33)
            textSize = 10F
            gridColor = getResColor(context, R.color.color_ed)
            disableGridDashedLine()
            setDrawAxisLine(true)
            this.setDrawGridLines(isShowYValue)
            this.setDrawLabels(true)
            this.setLabelCount(4, false)
            valueFormatter = object : IndexAxisValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return if (!isShowYValue) "" else value.roundToInt().toString() + "%"
                }
            }
        }
    }

    /**
     * Replaces the chart's data with the shaking line first and the frown line second.
     */
    private fun setChartDataSet(frownEntryList: List<Entry>, waggleEntryList: List<Entry>) {
        // handleChartData never passes empty lists, so this branch matters only for other callers.
        if (frownEntryList.isEmpty() && waggleEntryList.isEmpty()) {
            meditationChart.data = null
            return
        }
        // Clearing first stops repeated refresh calls from stacking duplicate lines, and the kept
        // data object sends both new sets to addDataSet.
        meditationChart?.data?.clearValues()
        setNewDataSet(
            R.color.color_meditation_line_waggle, R.drawable.ic_meditation_chart_waggle,
            waggleEntryList, getResString(R.string.waggle)
        )
        setNewDataSet(
            R.color.color_meditation_line_frown, R.drawable.ic_meditation_chart_frown,
            frownEntryList, getResString(R.string.meditation_report_stay_frown_ratio)
        )

    }

    /**
     * Styles one smooth, filled line without circles and attaches it to the chart's data.
     */
    private fun setNewDataSet(
        @ColorRes color: Int,
        @DrawableRes drawableRes: Int,
        entryList: List<Entry>,
        label: String
    ) {
        val dataSet = LineDataSet(entryList, label).apply {
            setDrawIcons(true)
            setDrawCircles(false)
            setDrawCircleHole(false)
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            this.color = getResColor(context, color)
            lineWidth = 2F
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(context, drawableRes)
            valueTextColor = this.color
            valueTextSize = 10f
            valueFormatter = EmptyValueFormatter()
            // The fill runs down to the left axis minimum, which handleChartData sets to 0.
            fillFormatter = IFillFormatter { _, _ ->
                meditationChart.axisLeft.axisMinimum
            }
        }
        // The first set creates the LineData object, and any later set is appended to it.
        if (meditationChart.data == null) {
            meditationChart.data = LineData(dataSet)
        } else {
            meditationChart.data.addDataSet(dataSet)
        }
    }

    /**
     * Must run after setData and the field setup, because ratios and chart are computed from their
     * current values here.
     */
    fun refresh() {
        //是否只显示图表
        if (isJustShowChart) {
            groupOther.visibility = View.GONE
            meditationChart.apply {
                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                // The dp values are converted to pixels here because layout params take pixel
                // sizes.
                layoutParams.marginEnd = dpToPx(context, 5).toInt()
                layoutParams.marginStart = 0
                this.layoutParams = layoutParams
            }
        }else {
            groupOther.visibility = View.VISIBLE
            meditationChart.apply {
                val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginEnd = dpToPx(context, 20).toInt()
                layoutParams.marginStart = dpToPx(context, 5).toInt()
                this.layoutParams = layoutParams
            }
        }
        // Version 0 has no chart: only the percentages are computed.
        if (stabilityVersion == 0) {
            meditationChart.visibility = View.GONE
            initRatio()
        } else {
            meditationChart.visibility = View.VISIBLE
            initRatio()
            initChartView()
        }

    }

    /**
     * Stores the list references as given; nothing is redrawn until refresh.
     */
    fun setData(frownRatioList: MutableList<Float>?, waggleList: MutableList<Float>?) {
        this.frownRatioList = frownRatioList
        shakingRatioList = waggleList
    }
}
