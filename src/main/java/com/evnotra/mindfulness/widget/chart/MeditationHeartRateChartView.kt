/*
 * Draws a meditation session's heart-rate samples as a filled line chart, with an average line, a
 * first-half versus second-half comparison and, when the user lacks permission, a tap-to-authorize
 * prompt instead. Callers hand over data through setData and then call showChart or showAuth.
 * showChart runs initData to fill the texts and then initChartView, which configures the chart and
 * calls handleChartData to build entries, axis ranges and the data set. The chart's x values are
 * sample times minus meditateStartTime, so that field and meditateDuration must be set before
 * showChart.
 */
package com.evnotra.mindfulness.widget.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.databinding.HeartRateBinding
import app.helper.DateUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.meditation.HeartRateHelpActivity
import com.evnotra.mindfulness.ui.personal.entity.HeartRateEntity
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.roundToInt
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.floor
import kotlin.math.max

class MeditationHeartRateChartView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Samples that are plotted and averaged; realHeartRateList is read only for the stability tip
     * shown when the VIP guide is off or isAssistant is true.
     */
    var heartRateList: List<HeartRateEntity>? = null
    var realHeartRateList: List<HeartRateEntity>? = null
    private var isShowDataSource = false
    private var isShowVipGuide = false
    private var isAssistant = false
    var meditateDuration: Int = 0
    /**
     * Base subtracted from every sample time to get x values and added back when x labels are
     * formatted.
     */
    var meditateStartTime: Int = 0
    private var vipPurchaseCallback: (() -> Unit)? = null
    private var isDarkMode = true
    private var isShowYValue = true
    /**
     * Last label string the x formatter returned. It is kept across calls so repeated equal labels
     * come out blank.
     */
    private var lastFormatXValue = ""

    /**
     * The layout is inflated straight into this view, so the binding's root views are children of
     * this ConstraintLayout.
     */
    val binding: HeartRateBinding =
            HeartRateBinding.bind(LayoutInflater.from(context).inflate(R.layout.heart_rate, this))

    init {
        // Styleable index 0 sets dark mode and index 1 sets whether y labels and grid lines are
        // drawn; both default to true.
        context.obtainStyledAttributes(attrs, R.styleable.MeditationHeartRateChartView).apply {
            isDarkMode = getBoolean(0, true)
            isShowYValue = getBoolean(1, true)
        }.recycle()

        binding.iconView2.setOnClick(HelpClickListener())
        binding.containerLayout.setOnClick(VipPurchaseClickListener())
    }

    private fun handleChartData() {
        Logger.info("heartRateList: $heartRateList")
        // X is the time offset from the session start. For example, a sample at time 1000 with a
        // start of 940 lands at x = 60.
        val dataChart = heartRateList?.map { Entry((it.time - meditateStartTime).toFloat(), it.rate.toFloat()) }

        val maxY = (dataChart?.maxByOrNull { it.y }?.y ?: 0.toFloat()).roundToInt()
        val minY = (dataChart?.minByOrNull { it.y }?.y ?: 0.toFloat()).roundToInt()
        // Rounds the lowest value down to a multiple of 5. A minimum of 63 gives 60.
        val leftMinY = floor(minY / 5.toFloat()) * 5
        // Extend the top so the value range fills 76% of the axis
        val leftMaxY = maxY + ((maxY - leftMinY) / 0.76f - (maxY - leftMinY))
        Logger.info("heartRateList: $dataChart")

        // With null or empty data the axes and data set are left as they were, and the chart keeps
        // any earlier data or its no-data text.
        if (!dataChart.isNullOrEmpty()) {
            binding.heartRateChart.axisLeft.run {
                axisMaximum = leftMaxY
                axisMinimum = leftMinY
            }
            // The x range covers the full planned session even if samples stop early, or runs past
            // it if they continue. Start 1000, duration 600 and last sample 1650 give an
            // axisMaximum of 650.
            val endTime =
                    max(meditateStartTime + meditateDuration, heartRateList?.lastOrNull()?.time ?: 0)
            binding.heartRateChart.xAxis.run {
                axisMaximum = (endTime - meditateStartTime).toFloat()
                axisMinimum = 0f
            }
            initXAxis(dataChart.size)
            initYAxis()
            setChartDataSet(dataChart)
        }
    }

    /**
     * Appends the tappable auth text after the tip text and tints only that appended range, so the
     * span runs from text.length to the end.
     */
    private fun initAuth(authAction: () -> Unit, closeAction: () -> Unit) {
        val text = context.getString(R.string.health_permission_tip)
        val linkText = context.getString(R.string.click_and_auth)
        val contentText = SpannableStringBuilder(text).append(linkText)
        val colorAccent = context.getColorCompat(R.color.chart_accent)
        contentText.setColorSpans(ForegroundColorSpan(colorAccent),
                AuthClickableSpan(authAction), text.length, text.length + linkText.length)
        binding.valueText5.run {
            this.text = contentText
            highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is needed for the ClickableSpan to get taps, and the transparent
            // highlight hides the pressed-link background.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.iconView1.setOnClick(CloseActionListener(closeAction))
    }

    /**
     * Touch, scaling and highlighting are all turned off, so the chart only displays data.
     */
    private fun initChartView() {
        binding.heartRateChart.run {
            setDarkMode(isDarkMode)
            setTouchEnabled(false)
            setScaleEnabled(false)
            setDrawGridBackground(false)
            description.isEnabled = false
            setNoDataText(this.getViewString(R.string.heart_rate_no_data))
            setNoDataTextColor(this.context.getColorCompat(R.color.text_secondary))
            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = false
            setExtraOffsets(5f, 5f, 5f, 5f)

            axisRight.isEnabled = false
            legend.isEnabled = false

            // Must run after the base setup above, since it sets axis ranges and formatters on the
            // same chart.
            handleChartData()

            binding.heartRateChart.run {
                (data as LineData?)?.notifyDataChanged()
                notifyDataSetChanged()
                invalidate()
            }
            if (isShowVipGuide) {
                // Show a blurred snapshot of the chart behind the VIP guide
                binding.root.postDelayed({
                    // The 100 ms delay gives the chart time to be laid out and drawn before the
                    // snapshot is taken.
                    val bitmap = Tools.viewShot(binding.chartLayout, 1)
                    // Trims 5 dp from every edge, which matches the 5f extra offsets set on the
                    // chart above.
                    val dp5 = dipToPx(5f).toInt()
                    val cropBitmap =
                            Bitmap.createBitmap(bitmap, dp5, dp5, bitmap.width - 2 * dp5, bitmap.height - 2 * dp5)
                    binding.blurView.setImageBitmap(
                            Tools.blurBitmap(cropBitmap, 10, this@MeditationHeartRateChartView.context)
                    )
                    binding.blurView.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the chart's space, so the blurred image
                    // takes its place without the layout shifting.
                    binding.chartLayout.visibility = View.INVISIBLE
                }, 100)
            } else {
                binding.chartLayout.visibility = View.VISIBLE
                binding.blurView.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the average line, the half-versus-half comparison and the low and high captions. It
     * reads isShowVipGuide and isAssistant, so showChart stores those before calling it.
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        binding.run {
            // Kotlin's average() gives NaN for an empty list, and a null list also falls back to
            // NaN, so both show "--". An average of 72.8 shows as 72.
            val averageHeartRate = heartRateList?.map { it.rate }?.average() ?: Double.NaN
            valueText2.run {
                val text1 = "1  " + context.getString(R.string.heart_rate_chart_average_label)
                val text2 = context.getString(
                        R.string.heart_rate_average_format,
                        if (averageHeartRate.isNaN()) "--" else floor(averageHeartRate).toInt().toString()
                )
                val contentText = SpannableStringBuilder()
                contentText.append(text1)
                contentText.append(text2)
                val colorAccent = context.getColorCompat(R.color.chart_accent_second)
                // Only the formatted value part gets the second accent color, not the numbered
                // label before it.
                contentText.setColorSpans(ForegroundColorSpan(colorAccent),
                        null, text1.length, text1.length + text2.length)
                text = contentText
            }
            val heartRateRatio = getHeartRateRatio(heartRateList)
            // FLOOR rounding truncates the percentage, so 10.37 prints as 10.3 and a drop of
            // -4.56, sign removed, prints as 4.5.
            val numberFormat = DecimalFormat("0.0")
            numberFormat.roundingMode = RoundingMode.FLOOR
            // The comparison line is hidden when the halves cannot be compared or their floored
            // averages are equal.
            if (!heartRateRatio.third.isNaN() && heartRateRatio.third != 0.0) {
                binding.valueText3.visibility = View.VISIBLE
                binding.valueText3.text = String.format(
                        "2  " + this@MeditationHeartRateChartView.getViewString(
                                R.string.heart_rate_ratio_format
                        ),
                        floor(heartRateRatio.first).toInt(),
                        floor(heartRateRatio.second).toInt(),
                        this@MeditationHeartRateChartView.getViewString(
                                if (heartRateRatio.third > 0) R.string.heart_rate_ratio_up else R.string.heart_rate_ratio_none
                        ),
                        numberFormat.format(
                                if (heartRateRatio.third > 0) heartRateRatio.third.toFloat() else -1 * heartRateRatio.third
                        )
                )
            } else {
                binding.valueText3.visibility = View.GONE
            }

            // With the guide showing and no assistant, only fixed captions are shown. Otherwise
            // the high caption is built from the realHeartRateList comparison.
            if (isShowVipGuide && !isAssistant) {
                binding.valueText4.text = this@MeditationHeartRateChartView.getViewString(R.string.heart_rate_value_low)
                binding.valueText6.text = this@MeditationHeartRateChartView.getViewString(R.string.heart_rate_value_high)
                binding.nameText.text = this@MeditationHeartRateChartView.getViewString(R.string.heart_rate_chart_title)
            } else {
                binding.valueText4.text = this@MeditationHeartRateChartView.getViewString(R.string.heart_rate_value_none)

                // Uses the same rule as the visible ratio above, where NaN or zero counts as
                // unstable and any other value reports its direction and size.
                val ratio = getHeartRateRatio(realHeartRateList).third
                val tips = if (ratio.isNaN() || ratio == 0.0) {
                    this@MeditationHeartRateChartView.getViewString(R.string.heart_rate_value_unstable)
                } else {
                    String.format(
                            this@MeditationHeartRateChartView.getViewString(R.string.heart_rate_value_stable),
                            this@MeditationHeartRateChartView.getViewString(if (ratio > 0) R.string.heart_rate_ratio_up else R.string.heart_rate_ratio_none),
                            numberFormat.format(if (ratio > 0) ratio.toFloat() else -1 * ratio)
                    )
                }
                binding.valueText6.text = tips
            }
        }
    }

    private fun initXAxis(dataSize: Int) {

        binding.heartRateChart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = context.getColorCompat(R.color.text_secondary)
            textSize = 10f
            gridColor = context.getColorCompat(R.color.chart_grid)
            disableGridDashedLine()
            setAvoidFirstLastClipping(true)
            setDrawAxisLine(true)
            setDrawGridLines(false)

            // X values are time offsets, so the label is the clock time of start plus offset.
            valueFormatter = object : IndexAxisValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val timeStr = DateUtils.formatTimestamp("HH:mm", meditateStartTime.toLong() + value.toLong())
                    return when {
                        // Ticks that fall in the same minute produce the same text, and only the
                        // first of them gets a label.
                        lastFormatXValue.contentEquals(timeStr) -> ""
                        else -> {
                            lastFormatXValue = timeStr
                            // A new minute is labelled only when the offset is a multiple of 5. A
                            // tick at 37 that starts a new minute still blanks out, but it updates
                            // lastFormatXValue.
                            if (value % 60f == 0f || value % 5f == 0f) timeStr else ""
                        }
                    }
                }
            }

            // A granularity of 1 keeps x ticks on whole offsets, which the modulo test above
            // depends on.
            setGranularityEnabled(true)
            granularity = 1f
        }
    }

    private fun initYAxis() {

        binding.heartRateChart.axisLeft.run {
            textColor = context.getColorCompat(R.color.text_secondary)
            textSize = 10f
            gridColor = context.getColorCompat(R.color.chart_grid)
            disableGridDashedLine()
            setDrawAxisLine(true)
            // With isShowYValue false, grid lines are hidden and the formatter below blanks every
            // label, but the axis line stays.
            setDrawGridLines(isShowYValue)
            setDrawLabels(true)
            // With force off, the chart library treats 5 as a target label count, not an exact
            // one.
            setLabelCount(5, false)
            valueFormatter = object : IndexAxisValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    if (!isShowYValue) return ""
                    return value.roundToInt().toString()
                }
            }
        }
    }

    /**
     * Only entries from handleChartData arrive here, and those are non-empty, so the else branch
     * is the path that runs.
     */
    private fun setChartDataSet(data: List<Entry>) {
        if (data.isEmpty()) {
            binding.heartRateChart.data = null
        } else {
            // Clears old values before a new set is added, so repeated showChart calls do not
            // stack data sets.
            binding.heartRateChart.data?.clearValues()
            setNewDataSet(R.color.chart_line, R.drawable.bg_chart_heart_rate_fill, data)
        }
    }

    private fun setNewDataSet(themeColor: Int, fillBgId: Int, valueEntries: List<Entry>) {
        val set = LineDataSet(valueEntries, "心率")
        set.setDrawIcons(true)
        set.setDrawCircles(false)
        set.setDrawCircleHole(false)
        set.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set.color = context.getColorCompat(themeColor)
        // Dense series of 180 or more points get a thin line so the curve does not smear.
        set.lineWidth = if (valueEntries.size < 180) 2f else 0.5f
        set.setDrawFilled(true)
        set.fillDrawable = ContextCompat.getDrawable(context, fillBgId)
        set.valueTextColor = set.color
        set.valueTextSize = 10f
        // Point values are never drawn as text, since this formatter returns empty strings.
        set.valueFormatter = EmptyAxisFormatter()
        // The fill reaches down to the left axis minimum, the multiple of 5 set in
        // handleChartData, instead of to zero.
        set.setFillFormatter { _, _ -> binding.heartRateChart.axisLeft.axisMinimum }
        // Creates the chart data on first use and otherwise adds the set to the existing data.
        if (binding.heartRateChart.data == null)
            binding.heartRateChart.data = LineData(arrayListOf<ILineDataSet>(set))
        else (binding.heartRateChart.data as LineData).addDataSet(set)
    }

    /**
     * Only stores the lists and the source flag. Nothing is drawn until showChart or showAuth is
     * called.
     */
    fun setData(
            heartRateList: List<HeartRateEntity>?,
            realHeartRateList: List<HeartRateEntity>?,
            isShowDataSource: Boolean
    ) {
        this.heartRateList = heartRateList
        this.realHeartRateList = realHeartRateList
        this.isShowDataSource = isShowDataSource
    }

    /**
     * Hides the chart, source text and VIP container, then wires the auth prompt. It does not
     * touch the plotted data.
     */
    fun showAuth(authAction: () -> Unit, closeAction: () -> Unit) {
        binding.chartLayout.visibility = View.GONE
        binding.valueText1.visibility = View.GONE
        binding.containerLayout.visibility = View.GONE
        initAuth(authAction, closeAction)
    }

    fun showChart(
            isShowVipGuide: Boolean,
            isAssistant: Boolean,
            vipPurchaseCallback: (() -> Unit)? = null
    ) {
        this.isShowVipGuide = isShowVipGuide
        this.isAssistant = isAssistant
        this.vipPurchaseCallback = vipPurchaseCallback

        // The end margin is 20 dp against 5 dp at the start.
        binding.heartRateChart.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = dpToPixel(context, 20).toInt()
            marginStart = dpToPixel(context, 5).toInt()
        }

        initData()
        // The texts are filled before the chart is built. initChartView may then post the delayed
        // blur snapshot.
        initChartView()

        binding.run {
            chartLayout.visibility = View.VISIBLE
            // The source line appears only if setData was given isShowDataSource as true.
            valueText1.visibility = if (isShowDataSource) View.VISIBLE else View.GONE
            group.visibility = View.GONE
        }
        binding.containerLayout.visibility = if (isShowVipGuide) View.VISIBLE else View.GONE
        // The blur view is shown right away, and the delayed task in initChartView later fills it
        // and hides the chart.
        binding.blurView.visibility = if (isShowVipGuide) View.VISIBLE else View.GONE
    }

    /**
     * Wired in init but reads vipPurchaseCallback at tap time, so it uses whatever showChart last
     * stored, or does nothing while it is null.
     */
    private inner class VipPurchaseClickListener : (FrameLayout) -> Unit {
        override fun invoke(view: FrameLayout) {
            vipPurchaseCallback?.invoke()
        }
    }

    /**
     * Opens the heart-rate help screen from this view's context.
     */
    private inner class HelpClickListener : (ImageView) -> Unit {
        override fun invoke(view: ImageView) {
            HeartRateHelpActivity.start(context)
        }
    }

    /**
     * Holds the close callback passed to showAuth for the close icon.
     */
    private class CloseActionListener(private val closeAction: () -> Unit) : (ImageView) -> Unit {
        override fun invoke(view: ImageView) {
            closeAction.invoke()
        }
    }

    /**
     * Runs the auth callback when the appended link text is tapped.
     */
    private class AuthClickableSpan(private val authAction: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) {
            authAction.invoke()
        }
    }

    /** Floored averages of the first and second half, and the percentage change between them. */
    private fun getHeartRateRatio(list: List<HeartRateEntity>?): Triple<Double, Double, Double> {
        var first = Double.NaN
        var three = Double.NaN
        var avgEnd = Double.NaN
        // A null list gives -1 and a single sample gives 0, and both leave all three values as
        // NaN.
        val avgHalf = (list?.size?.div(2) ?: -1)
        if (avgHalf > 0) {
            // With an odd size the middle sample is skipped. Five samples compare the first two
            // with the last two.
            first = list?.take(avgHalf)?.map { it.rate }?.average()?.let { floor(it) } ?: Double.NaN
            three = list?.takeLast(avgHalf)?.map { it.rate }?.average()?.let { floor(it) } ?: Double.NaN
            // NaN is returned when the halves match, so callers treat equal and missing the same
            // way. Averages of 70 and 77 give 10.0.
            avgEnd = if (first == three || first.isNaN() || three.isNaN()) Double.NaN else ((three - first) / first * 100)
        }
        return Triple(
                first, three, avgEnd
        )
    }

    /**
     * Used as the data set's value formatter so no point values are drawn as text.
     */
    private class EmptyAxisFormatter : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return ""
        }
    }
}
