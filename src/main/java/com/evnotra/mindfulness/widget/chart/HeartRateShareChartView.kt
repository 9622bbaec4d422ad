/*
 * Renders a stored list of heart-rate samples from one meditation session as a styled,
 * non-interactive line chart. Callers set heartRateList (directly or via setData),
 * meditateStartTime and meditateDuration, then call refresh. refresh configures the chart,
 * converts samples to points relative to the session start, sets both axis ranges and builds one
 * filled bezier data set with an average limit line. Colors follow isDarkMode, and the layout
 * attributes read in init switch dark mode, Y labels and the average label. A null or empty list
 * changes no axis range or data.
 */
package com.evnotra.mindfulness.widget.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.helper.DateUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.util.Logger
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.roundToInt
import kotlin.math.floor

class HeartRateShareChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HeartRateLineChart(context, attrs) {

    /**
     * Raw samples; each time is offset by meditateStartTime and each rate becomes a Y value.
     * Nothing is drawn until refresh is called.
     */
    var heartRateList: List<HeartRateEntity>? = null

    /**
     * 冥想时长 单位为秒
     */
    var meditateDuration = 0

    /**
     * 冥想开始时间 单位为秒时间戳
     */
    var meditateStartTime = 0

    /**
     * This default is replaced in init by the layout attribute, whose own default is false.
     */
    var isShowYValue = true

    var isShowAverageLabel = false

    init {

        //加载自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartRateShareChartView)
        // Property initializers run before this block, so these attribute values (defaults true,
        // false, false) win over the values declared above.
        isDarkMode = typedArray.getBoolean(R.styleable.HeartRateShareChartView_chartDarkMode, true)
        isShowYValue = typedArray.getBoolean(R.styleable.HeartRateShareChartView_chartShowY, false)
        isShowAverageLabel =
            typedArray.getBoolean(R.styleable.HeartRateShareChartView_chartShowAverageHeartRate, false)

        typedArray.recycle()
    }

    private fun handleChartData() {
        Logger.info("heartRateList: $heartRateList")
        // x is seconds since session start, e.g. a sample at time 1000 with start 940 becomes
        // x=60.
        val list = heartRateList?.map {
            //x改为心率点在冥想中的相对时间 单位为秒
            Entry((it.time - meditateStartTime).toFloat(), it.rate.toFloat())
        }

        // Highest rate rounded to an integer; 0 when the list is null or empty.
        val maxWithInt = (list?.maxByOrNull { it.y }?.y ?: 0f).roundToInt()

        val minRate = list?.minByOrNull { it.y }?.y ?: 0f
        // Lowest rate rounded, then floored to a multiple of 5, e.g. 62.4 → 62 → 60.
        val min = floor(minRate.roundToInt() / 5f) * 5

        // Adds headroom above the peak in proportion to the max-min span, e.g. max 100 and min 60
        // give 100 + (40 / 0.78947365 − 40) ≈ 110.67.
        val max = maxWithInt + ((maxWithInt - min) / 0.78947365f - (maxWithInt - min))
        Logger.info("heartRateListEntry: $list")
        // The ranges above are computed even for an empty list but are only applied here.
        if (list?.isNotEmpty() == true) {
            axisLeft.axisMaximum = max
            axisLeft.axisMinimum = min
            xAxis.let {
                val endTime = meditateStartTime + meditateDuration
                // The axis ends at the later of the session end and the first sample's time, so
                // the span covers at least the whole session.
                val maxX = Math.max(endTime, heartRateList?.firstOrNull()?.time ?: 0)
                it.axisMaximum = (maxX - meditateStartTime).toFloat()
                it.axisMinimum = 0f
            }
            initXAxis(list.size)
            initYAxis()
            setChartDataSet(list)
        }
    }

    // 初始化图表
    private fun initChartView() {
        setTouchEnabled(false)
        // 不可缩放
        setScaleEnabled(false)
        // 无网格背景
        setDrawGridBackground(false)
        description.isEnabled = false
        setNoDataText(getViewString(R.string.text_no_heart_rate_data))
        setNoDataTextColor(context.getColorCompat(R.color.text_default_color))

        // 点击不高亮
        isHighlightPerTapEnabled = false
        isHighlightPerDragEnabled = false
        // no right axis
        axisRight.isEnabled = false
        // 无图例
        legend.isEnabled = false
        // Rebuilds the data on every refresh, so it must follow the setters for heartRateList and
        // the session times.
        handleChartData()
        // 刷新视图
        invalidate()
    }

    private fun initXAxis(size: Int) {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM

            textColor = context.getColorCompat(if (isDarkMode) R.color.share_white else R.color.button_qi_gong_count)
            textSize = 10f
            disableGridDashedLine()
            setAvoidFirstLastClipping(true) //防止X轴数据显示不全
            // The X axis line is also tied to isShowYValue, so hiding Y values hides this line
            // too.
            setDrawAxisLine(isShowYValue)
            setDrawGridLines(false)
            isGranularityEnabled = true
            // One-unit granularity keeps labels on whole seconds, which the formatter needs to hit
            // multiples of 60.
            granularity = 1f //格网线的间隔数
            valueFormatter = object : IndexAxisValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Only whole-minute offsets get text, e.g. value 120 gives the HH:mm time two
                    // minutes after meditateStartTime; other labels are blank.
                    return if (value % 60f == 0f) {
                        //以分钟为显示，单位为秒
                        DateUtils.formatTimestamp("HH:mm", meditateStartTime + value.toLong())
                    } else {
                        ""
                    }
                }
            }
        }
    }

    private fun initYAxis() {
        axisLeft.apply {
            textColor = context.getColorCompat(if (isDarkMode) R.color.share_white else R.color.button_qi_gong_count)
            textSize = 10f
            disableGridDashedLine()
            setDrawAxisLine(isShowYValue)
            setDrawGridLines(isShowYValue)
            gridLineWidth = 1f
            gridColor = context.getColorCompat(R.color.divider_color)
            //是否绘制Y轴上的刻度值
            setDrawLabels(true)
            // Five labels, not forced, so the library may pick rounder steps between the minimum
            // and maximum.
            setLabelCount(5, false)
            valueFormatter = object : IndexAxisValueFormatter() {

                override fun getFormattedValue(value: Float): String {
                    // Labels keep their slots but show nothing when Y values are hidden; otherwise
                    // values are rounded to whole beats.
                    return if (!isShowYValue) {
                        ""
                    } else {
                        val result = value.roundToInt()
                        result.toString()
                    }
                }
            }
        }
    }

    private fun setChartDataSet(dataList: List<Entry>?) {
        // Setting data to null lets the chart show its no-data text.
        if (dataList.isNullOrEmpty()) {
            data = null
            return
        }

        // Existing data sets are cleared first so repeated refreshes leave only the new set.
        val data = data as LineData?
        data?.clearValues()

        setNewDataSet(
            if (isDarkMode) R.color.chart_line_dark else R.color.chart_line_light,
            if (isDarkMode) R.drawable.chart_heart_rate_dark_bg else R.drawable.chart_heart_rate_light_bg,
            dataList
        )
    }

    private fun setNewDataSet(lineColor: Int, bgDrawable: Int, list: List<Entry>) {

        val lineDataSet = LineDataSet(list, "心率").apply {
            setDrawIcons(true)
            setDrawCircles(false)
            setDrawCircleHole(false)
            // An average needs at least two points; with a single point no new limit line is
            // added.
            if (list.size > 1) {
                //当数据超过1条时，增加一条平均值限制line
                val averageValue = list.map {
                    it.y
                }.average().roundToInt()
                // A dashed line sits at the rounded mean, e.g. rates 70, 71 and 75 average 72.
                val limitLine = LimitLine(averageValue.toFloat())
                limitLine.lineWidth = 1f
                limitLine.lineColor = context.getColorCompat(if (isDarkMode) R.color.chart_line_dark else R.color.button_qi_gong_count)
                limitLine.enableDashedLine(10f, 10f, 0f)
                limitLine.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                // Label text is only set when isShowAverageLabel is on; otherwise the line is
                // drawn unlabeled.
                limitLine.label = if (isShowAverageLabel) {
                    "$averageValue"
                } else {
                    ""
                }
                limitLine.textColor = context.getColorCompat(if (isDarkMode) R.color.chart_line_dark else R.color.button_qi_gong_count)
                // Removes the previous refresh's limit line so only one average line remains.
                axisLeft.removeAllLimitLines()
                axisLeft.addLimitLine(limitLine)
            }
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            color = context.getColorCompat(lineColor)
            // Dense data gets a thinner line: 180 or more points use 0.5 instead of 2.
            val sizeLineWidth = if (list.size < 180) 2f else 0.5f
            lineWidth = sizeLineWidth
            setDrawFilled(true)
            fillDrawable = ContextCompat.getDrawable(context, bgDrawable)
            valueTextColor = color
            valueTextSize = 10f
            valueFormatter = BlankShareValueFormatter()
            // The fill reaches down to the floored minimum set in handleChartData.
            setFillFormatter { _, _ ->
                axisLeft.axisMinimum
            }
        }


        // After clearValues the data is non-null, so this branch serves the first refresh; later
        // refreshes add to the emptied LineData and notify the chart.
        if (data == null) {// 第一次添加数据
            val dataSets = ArrayList<ILineDataSet>().apply {
                add(lineDataSet)
            }
            data = LineData(dataSets)
        } else {
            val data = data as LineData
            data.addDataSet(lineDataSet)
            notifyDataSetChanged()
        }
    }

    /**
     * Recomputes everything from the current properties and redraws.
     */
    fun refresh() {
        initChartView()
    }

    /**
     * Only stores the list; call refresh afterwards to draw it.
     */
    fun setData(heartRateList: List<HeartRateEntity>?) {
        this.heartRateList = heartRateList
    }

}
