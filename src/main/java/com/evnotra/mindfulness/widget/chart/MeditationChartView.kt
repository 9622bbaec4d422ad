/*
 * Draws a per-minute line chart of either shaking or frowning stability samples, with optional
 * text statistics above it and an optional blurred preview behind a VIP guide. The host sets the
 * public fields and data lists, then calls refresh. refresh sets the layout and visibility and,
 * when stabilityVersion is non-zero, runs initChartView. initChartView calls handleChartData,
 * which bins per-second samples into per-minute entries, writes the ratio and shaking texts, sizes
 * both axes and installs a single data set for the current type. frownRatio and the lists are
 * state shared between these steps.
 */
package com.evnotra.mindfulness.widget.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.evnotra.lib.utilandview.extension.dpToPx
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.personal.entity.StabilityEntity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import app.databinding.MeditationChartBinding
import app.helper.DateUtils
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToInt

class MeditationChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // 皱眉百分比
    var frownRatio = 0

    // 晃动百分比
    var shakingRatio = 0

    // 每秒钟皱眉/晃动的数据
    var frownRatioList: List<StabilityEntity>? = null
    var shakingRatioList: List<StabilityEntity>? = null

    // 身体抖动时间
    var bodyTime: Long = 0L
    private var bodyTimes: Int = 0

    // 皱眉的时间
    var frownTime: Long = 0L
    private var frownTimes: Int = 0

    // 稳定度数据版本，0时不显示图表
    var stabilityVersion: Int = 0

    private val binding: MeditationChartBinding

    private var isDarkMode = true
    private var isShowYValue = true

    // 是否只显示图表（不展示文字统计数据）
    private var isJustShowChart = false

    // 默认是晃动模式
    var type: Int = TYPE_SHAKING

    // 冥想开始时间，用于设置x轴label
    var meditateStartTime = 0

    // 此次冥想时长
    var meditateDuration = 0

    // 是否显示vip引导
    var isShowVipGuide = false

    // vip引导点击的事件
    var vipPurchaseCallback: (() -> Unit)? = null

    init {
        binding = MeditationChartBinding.bind(LayoutInflater.from(context).inflate(R.layout.meditation_chart, this))

        // Attributes are read by position, so indices 0 to 3 must stay in the same order as the
        // MeditationChartView styleable entries: dark mode, chart-only, show Y values, type.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.MeditationChartView)
        isJustShowChart = typeArray.getBoolean(1, false)
        isDarkMode = typeArray.getBoolean(0, true)
        isShowYValue = typeArray.getBoolean(2, true)
        type = typeArray.getInt(3, TYPE_SHAKING)
        typeArray.recycle()

        // In shaking mode statText4 is left unset here; initShakingDesc fills it later.
        if (type == TYPE_FROWN) {
            binding.statText3.text = getViewString(R.string.review_frown_stat)
            binding.statText4.text = getViewString(R.string.review_frown_stat2)
        } else {
            binding.statText3.text = getViewString(R.string.review_waggle_stat)
        }

        // The container is only made visible while the VIP guide covers the blurred chart, so this
        // callback fires only in that state.
        binding.containerLayout.setOnClick {
            // 引导页被点击的事件
            vipPurchaseCallback?.invoke()
        }
    }

    /**
     * Bins samples into windows of 60 time units starting at meditateStartTime and returns one
     * Entry per closed window. x is the window index and y is the exceed count in shaking mode or
     * a ceiled percentage in frown mode. An empty list returns only the origin point. Example with
     * start 1000, threshold 5 and samples (1010,6), (1060,2), (1075,7) in shaking mode: the result
     * is (0,0), then (1,1) when 1060 closes the first window, then (2,1) when the last sample
     * forces the second window to close.
     */
    private fun convertSecondDataToMinuteEntry(
        secondList: List<StabilityEntity>,
        threshold: Float
    ): List<Entry> {
        val values = mutableListOf<Entry>()
        var lastXValue = meditateStartTime // 当前分钟的起始时间，初始为冥想开始时间
        val end = secondList.lastIndex
        // This leading origin point is why initShakingDesc filters on x greater than 0 and why
        // xMax counts one more than the number of minutes.
        values.add(Entry(0f, 0f)) // 最初始X轴偏移默认为0，y轴显示为0
        var minuteTotalSize = 0
        var minuteExceedSize = 0
        secondList.forEachIndexed { index, shakingData ->
            do {
                val xValue = lastXValue + 60
                // Only a sample with time at or before the window end is counted. A sample exactly on
                // the end is counted in that minute and also closes it. A later sample closes the
                // window and is then tried against the next one.
                val counted = shakingData.time <= xValue
                if (counted) {
                    ++minuteTotalSize
                    if (shakingData.value > threshold) ++minuteExceedSize
                }
                // 到达此分钟末尾或已经到了最后一条数据时统计此分钟
                if (shakingData.time >= xValue || index == end) {
                    // A window with no counted samples yields 0, which avoids dividing by zero in
                    // frown mode. In frown mode 1 exceed out of 3 samples gives ceil(33.3) = 34.
                    val yValue = if (minuteTotalSize == 0) 0f else
                        if (type == TYPE_SHAKING) minuteExceedSize.toFloat()
                        else ceil(minuteExceedSize * 1.0 / minuteTotalSize * 100).toFloat()// 此分钟内超过阈值的次数或百分比
                    values.add(Entry(((xValue - meditateStartTime) / 60).toFloat(), yValue))
                    lastXValue = xValue
                    minuteTotalSize = 0
                    minuteExceedSize = 0
                }
            } while (!counted)
        }
        return values
    }

    // 获取文字
    private fun getRatioDesc(
        prefix: String,
        value: String,
        @ColorRes typeColor: Int
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
            .append(prefix)
            .append(value)

        // 如果是皱眉比例需要拼上说明文字
        if (type == TYPE_FROWN) {
            ssb.append(getViewString(R.string.review_frown_desc))
        }

        val tmpColor = context.getColorCompat(typeColor)
        ssb.setSpan(
            ForegroundColorSpan(tmpColor),
            prefix.length,
            prefix.length + value.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    private fun getShakingGuideDesc(
        prefix: String,
        content: String,
        @ColorRes typeColor: Int,
        linkText: String?
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
            .append(prefix)
            .append(content)

        val tmpColor = context.getColorCompat(typeColor)
        ssb.setColorSpans(
            ForegroundColorSpan(tmpColor),
            LinkClickableSpan(linkText, this),
            prefix.length,
            prefix.length + content.length
        )
        return ssb
    }

    /**
     * The thresholds differ per list: a shaking sample must exceed 5 and a frown sample must
     * exceed 3 to count. Both lists are binned whatever the type, but only the current type's data
     * is drawn.
     */
    private fun handleChartData() {
        val shakingData =
            shakingRatioList?.let { convertSecondDataToMinuteEntry(it, threshold = 5f) }
        val frownData =
            frownRatioList?.let { convertSecondDataToMinuteEntry(it, threshold = 3f) }
        Logger.info("waggleRatioList: $shakingRatioList,frownRatioList: $frownRatioList")

        // Order matters: initFrownDesc always writes statText1. initShakingDesc then overwrites it
        // when shaking data exists, so in shaking mode the shaking text wins.
        initFrownDesc()
        shakingData?.run { initShakingDesc(shakingData) }

        // y轴最大值取数据最大值的1.8倍
        val yMax =
            if (type == TYPE_FROWN) frownData?.maxByOrNull { it.y }?.y?.takeIf { it != 0f }
                ?.times(1.8f) ?: 100f
            else max(4f, (shakingData?.maxByOrNull { it.y }?.y ?: 0f) * 1.8f)

        Logger.info("waggleRatioList: $shakingData,frownRatioList: $frownData")
        binding.lineChart.axisLeft.apply {
            axisMaximum = yMax
            axisMinimum = 0f
        }

        // The larger list's entry count, origin point included, drives the X label count.
        val xMax = max(frownData?.size ?: 0, shakingData?.size ?: 0)
        initXAxis(xMax)
        initYAxis()
        setChartDataSet(frownData ?: emptyList(), shakingData ?: emptyList())
    }

    /**
     * The styling calls come first. Next handleChartData loads data and scales the axes, and only
     * then calcMaxItem and invalidate run.
     */
    private fun initChartView() {
        binding.lineChart.apply {
            setDarkMode(this@MeditationChartView.isDarkMode)
            setTouchEnabled(false)
            setScaleEnabled(false)
            setDrawGridBackground(false)
            description.isEnabled = false
            setNoDataText(getViewString(R.string.waggleTips))
            setNoDataTextColor(context.getColorCompat(R.color.c_65))
            setHighlightPerTapEnabled(false)
            isHighlightPerDragEnabled = false
            axisRight.isEnabled = false
            legend.isEnabled = false
            handleChartData()
            calcMaxItem()
            invalidate()

            if (isShowVipGuide) {
                // 开始模糊当前布局
                binding.root.postDelayed({
                    val bitmap = Tools.viewShot(binding.chartLayout, 1)
                    // 去掉四周内边距
                    val padding = 5f.dpToPx().toInt()
                    val blurBitMap = Bitmap.createBitmap(
                        bitmap,
                        padding,
                        padding,
                        bitmap.width - padding * 2,
                        bitmap.height - padding * 2,
                    )
                    binding.blurView.setImageBitmap(
                        Tools.blurBitmap(
                            blurBitMap,
                            10,
                            this@MeditationChartView.context,
                        )
                    )
                    binding.blurView.visibility = View.VISIBLE
                    binding.containerLayout.visibility = View.VISIBLE

                    // INVISIBLE rather than GONE keeps the chart's space, so the blurred image
                    // stays aligned over the same area.
                    binding.chartLayout.visibility = View.INVISIBLE
                }, 100L)
            } else {
                binding.chartLayout.visibility = View.VISIBLE
                binding.blurView.visibility = View.GONE
                binding.containerLayout.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initFrownDesc() {
        // The percentage is also stored in frownRatio. An empty or null list shows 0 and leaves
        // frownRatio unchanged.
        val ratioFormat = getViewString(R.string.review_frown_stat1_desc)
        val ratio = frownRatioList?.takeIf { it.isNotEmpty() }?.let {
            val calcRatio: Float = when (stabilityVersion) {
                1, 2 -> {
                    // For versions 1 and 2 the ratio is the share of samples above 3. For example,
                    // 12 of 40 samples gives 0.3, shown as 30, and frownTimes stores 12.
                    it.filter { value -> value.value > 3f }
                        .let { filterFrown ->
                            frownTimes = filterFrown.size
                            frownTimes * 1f / it.size
                        }
                }
                0 -> {
                    (frownTime * 1f) / (it.size * 1000)
                }
                else -> {
                    0f
                }
            }
            // The ratio is capped at 1 before scaling, so the text never shows more than 100.
            frownRatio = (calcRatio.coerceAtMost(1f) * 100).roundToInt()
            frownRatio
        } ?: 0
        binding.statText1.text = getRatioDesc(
            prefix = "1  ".plus(String.format(ratioFormat, ratio)),
            value = getViewString(R.string.review_frown_stat1),
            typeColor = R.color.c_4
        )
        // Hidden by default. Only initShakingDesc can show it again, and only when the two halves
        // differ.
        binding.statText2.visibility = View.GONE
    }

    private fun initShakingDesc(datas: List<Entry>) {
        // Skipping x 0 drops the synthetic origin so it does not pull the average down. An empty
        // result makes average() NaN, which is shown as "--".
        var ts = datas.filter { it.x > 0 }

        // 取x值大于0的平均值
        val average = ts.map { it.y }.average()
        binding.statText1.text = getRatioDesc(
            prefix = "1  ".plus(context.getString(R.string.mind_energy)),
            value = (if (average.isNaN()) "--" else floor(average).toInt().toString())
                .plus("次/分钟"),
            typeColor = R.color.status_warning
        )

        // 左右各取一半进行平均值比较
        val halfCount = ts.size / 2
        val shakingLeft = ts.take(halfCount).map { it.y }.average()
        val shakingRight = ts.takeLast(halfCount).map { it.y }.average()

        if (shakingLeft.isNaN() || shakingRight.isNaN()) {
            binding.statText2.visibility = View.GONE
            binding.statText4.text = context.getString(R.string.review_shake_stat_good)
            return
        }

        if (shakingLeft == shakingRight) {
            // 平稳
            binding.statText2.visibility = View.GONE
            binding.statText4.text = context.getString(R.string.review_shake_stat_good)
        } else {
            // A higher first half than second half means shaking fell during the session. That
            // case picks the lite strings and guideUrl3, and any rise picks the balance strings
            // and guideUrl2. The number shown is the floor of the larger half average.
            val islow = shakingLeft > shakingRight
            binding.statText2.visibility = View.VISIBLE
            // LinkMovementMethod is needed for the LinkClickableSpan in this text to receive
            // clicks.
            binding.statText2.movementMethod = LinkMovementMethod()
            binding.statText2.text = getShakingGuideDesc(
                prefix = "2  ".plus(
                    context.getString(
                        if (islow) R.string.mind_shaking_lite_l
                        else R.string.mind_shaking_balance,
                        max(shakingLeft, shakingRight).let(::floor).toInt()
                    )
                ),
                content = context.getString(
                    if (islow) R.string.mind_shaking_lite_l2
                    else R.string.mind_shaking_balance2
                ),
                typeColor = R.color.status_warning,
                linkText = if (islow) ApiUrls.guideUrl3 else ApiUrls.guideUrl2
            )

            binding.statText4.text = context.getString(
                R.string.review_shake_stat_bad,
                floor(shakingLeft).let(::floor).toInt().toString()
            )
        }
    }

    private fun initXAxis(xMax: Int) {
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.getColorCompat(R.color.c_65)
        xAxis.textSize = 10f
        xAxis.gridColor = context.getColorCompat(R.color.c_1929)
        xAxis.disableGridDashedLine()
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        // The label count is forced and capped at 6, so long sessions show six evenly spread time
        // labels instead of one per minute.
        if (xMax <= 6) {
            xAxis.setLabelCount(xMax, true)
        } else {
            xAxis.setLabelCount(6, true)
        }
        xAxis.isGranularityEnabled = true // granularity : x轴间距
        xAxis.granularity = 1f
        // Converts a minute index back to a clock time: start plus value × 60 is passed to
        // formatTimestamp. Index 2 therefore shows the time 120 units after meditateStartTime.
        xAxis.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return DateUtils.formatTimestamp(
                    "HH:mm",
                    meditateStartTime.toLong() + (value * 60).toLong()
                )
            }
        }
    }

    private fun initYAxis() {
        val yAxis = binding.lineChart.axisLeft
        yAxis.textColor = context.getColorCompat(R.color.c_65)
        yAxis.textSize = 10f
        yAxis.gridColor = context.getColorCompat(R.color.c_1929)
        yAxis.disableGridDashedLine()
        yAxis.setDrawAxisLine(true)
        yAxis.setDrawGridLines(isShowYValue)
        yAxis.setDrawLabels(true)
        yAxis.setLabelCount(4, false)// 最多4行
        yAxis.valueFormatter = object : IndexAxisValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Blanking the labels keeps the axis spacing and grid while hiding the numbers.
                if (!isShowYValue) return ""

                return if (type == TYPE_FROWN) value.roundToInt().toString() + "%" else value.roundToInt()
                    .toString()
            }
        }
    }

    private fun setChartDataSet(frownValues: List<Entry>, waggleValues: List<Entry>) {
        // Existing values are cleared before a new set is added, so repeated refresh calls do not
        // stack data sets.
        val data = binding.lineChart.data
        data?.clearValues()
        if (type == TYPE_SHAKING) {
            setNewDataSet(
                R.color.line_purple, R.drawable.bg_line_purple, waggleValues,
                getViewString(R.string.mine_energy_desc)
            )
        } else {
            setNewDataSet(
                R.color.frown,
                R.drawable.bg_mind_chart_line_frown,
                frownValues,
                getViewString(R.string.review_frown_stat1)
            )
        }
    }

    private fun setNewDataSet(
        @ColorRes lineColor: Int,
        @DrawableRes backgroundRes: Int,
        valueEntries: List<Entry>,
        label: String
    ) {
        val set1 = LineDataSet(valueEntries, label)
        set1.setDrawIcons(true)
        set1.setDrawCircles(false)
        set1.setDrawCircleHole(false)
        //  LINEAR(直线) ,CUBIC_BEZIER(3次贝塞尔曲线), HORIZONTAL_BEZIER（水平贝塞尔曲线）,
        //  STEPPED(种子化,次线性化,阶梯化)
        set1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val tmpLineColor = context.getColorCompat(lineColor)
        set1.color = tmpLineColor
        set1.lineWidth = 2f
        set1.setDrawFilled(true)
        set1.fillDrawable = ContextCompat.getDrawable(context, backgroundRes)
        set1.setValueTextColor(tmpLineColor)
        set1.valueTextSize = 10f
        set1.valueFormatter = EmptyLabelFormatter()
        // The fill is drawn down to the left axis minimum, which handleChartData sets to 0.
        set1.fillFormatter = IFillFormatter { _, _ -> binding.lineChart.axisLeft.axisMinimum }

        // The first call creates the LineData. Later calls add to the cleared existing data and
        // must call notifyDataSetChanged for the chart to recompute its bounds.
        if (binding.lineChart.data == null) {
            val dataSets = ArrayList<ILineDataSet>()
            dataSets.add(set1);

            val data = LineData(dataSets)
            binding.lineChart.data = data
        } else {
            (binding.lineChart.data as LineData).addDataSet(set1)
            binding.lineChart.notifyDataSetChanged()
        }
    }

    /**
     * Only stores the lists; nothing is drawn until refresh is called.
     */
    fun setData(frownRatioList: List<StabilityEntity>?, shakingRatioList: List<StabilityEntity>?) {
        this.frownRatioList = frownRatioList
        this.shakingRatioList = shakingRatioList
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 仅显示图表时根据测量高度动态设置图表高度
        if (isJustShowChart) {
            // The chart height is taken from the spec's size part whatever its mode.
            val height = MeasureSpec.getSize(heightMeasureSpec)
            Logger.error("height = $height")
            setHeight(binding.lineChart, height)
        }
    }

    /**
     * The public fields and data must be set before this call, because initChartView reads them
     * all. The text views are shown here first, and initFrownDesc and initShakingDesc then hide
     * statText2 where needed.
     */
    fun refresh() {
        if (isJustShowChart) {
            binding.statText1.visibility = View.GONE
            binding.statText2.visibility = View.GONE
            binding.group.visibility = View.GONE
            // Chart-only mode removes all margins; otherwise fixed start and end margins are
            // applied through ConstraintLayout params.
            binding.lineChart.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(0, 0, 0, 0)
            }
        } else {
            binding.statText1.visibility = View.VISIBLE
            binding.statText2.visibility = View.VISIBLE
            binding.group.visibility = View.VISIBLE
            binding.lineChart.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = dpToPixel(context, 20).toInt()
                marginStart = dpToPixel(context, 5).toInt()
            }
        }
        if (stabilityVersion == 0) {
            binding.lineChart.visibility = View.GONE
        } else {
            binding.lineChart.visibility = View.VISIBLE
            initChartView()
        }
    }

    /**
     * Keeps the view only to supply a Context for opening the page. A null url makes clicks do
     * nothing.
     */
    private class LinkClickableSpan(
        private val url: String?,
        private val chartView: MeditationChartView
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            url?.let {
                CommonActivity.startWebPage(chartView.context, it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // 不使用默认的链接颜色和下划线
        }
    }

    /**
     * Set as the data set's value formatter so no numbers are drawn above the line points.
     */
    private class EmptyLabelFormatter : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return ""
        }
    }

    companion object {
        /**
         * These values are compared with the integer read from attribute index 3, so the layout
         * attribute must use 1 or 2.
         */
        const val TYPE_SHAKING = 1 // 晃动
        const val TYPE_FROWN = 2 // 皱眉度
    }
}
