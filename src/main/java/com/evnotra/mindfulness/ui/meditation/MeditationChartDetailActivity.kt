/*
 * Shows one stability curve, frown or waggle depending on the type extra, as a filled line chart
 * over time since the exercise start. The start helper packs the lists and ratios into Intent
 * extras, and handleIntent copies them into fields; doBusiness then styles the chart, which reads
 * those fields. updateChartData scales the y axis from the higher peak and its ratio, and turns
 * each entity into an entry whose x is its time minus startTime. setChartData then adds a single
 * data set for the chosen type.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.ChartBinding
import app.helper.DateUtils
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dpToPixel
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
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import java.io.Serializable

/**
 * 冥想稳定性曲线详情
 */
class MeditationChartDetailActivity : BaseViewBindingActivity<ChartBinding>() {

  companion object {

    /**
     * 跳转到图表详情
     * @param context Context
     * @param type Type
     * @param startTime Start time
     * @param frownRatioList Frown ratio list
     * @param waggleRatioList Waggle ratio list
     */
    fun start(
      context: Context?,
      type: Int,
      startTime: Int,
      frownRatioList: List<StabilityEntity>,
      waggleRatioList: List<StabilityEntity>,
      frownRatio: Int,
      waggleRatio: Int,
      stabilityVersion: Int,
    ) {
      // A null context does nothing; the lists are cast to Serializable, so callers must pass list
      // instances that implement it.
      context?.let {
        val intent = Intent(it, MeditationChartDetailActivity::class.java).apply {
          putExtra("key_start_time", startTime)
          putExtra("key_frown_ratio_list", frownRatioList as Serializable)
          putExtra("key_waggle_ratio_list", waggleRatioList as Serializable)
          putExtra("key_frown_ratio", frownRatio)
          putExtra("key_waggle_ratio", waggleRatio)
          putExtra("key_stability_version", stabilityVersion)
          putExtra("key_type", type)
        }
        it.startActivity(intent)
      }
    }

  }

  /**
   * Read once on first access; a missing extra gives type 1, which plots the waggle curve.
   */
  private val typeLazy = lazy { intent.getIntExtra("key_type", 1) }
  private val type get() = typeLazy.value

  private var startTime: Int = 0
  private var frownRatioList: List<StabilityEntity>? = null
  private var waggleRatioList: List<StabilityEntity>? = null
  private var frownRatio: Int = 0
  private var waggleRatio: Int = 0
  /**
   * Defaults to 1, the version whose y axis maximum is used without tripling or the 0.05 floor.
   */
  private var stabilityVersion: Int = 1

  private fun updateChartData() {
    Logger.info("waggleRatioList: $waggleRatioList,frownRatioList: $frownRatioList")
    // Picks the higher peak of the two lists together with that same list's ratio; on a tie, or
    // when both lists are null or empty, the frown side wins with peak 0.
    val maxValue = frownRatioList?.maxOfOrNull { it.value } ?: 0f
    val maxRatio = if (
      maxValue < (waggleRatioList?.maxOfOrNull { it.value } ?: 0f)
    ) {
      (waggleRatioList?.maxOfOrNull { it.value } ?: 0f) to waggleRatio
    } else maxValue to frownRatio

    val (peakValue, ratio) = maxRatio
    // The divider shrinks as the ratio grows: ratio 15 gives 7, so a peak of 0.02 gives an axis
    // maximum of 0.14, while ratio 60 gives 2.
    val divider = when {
      ratio < 10 -> 10
      ratio < 20 -> 7
      ratio <= 50 -> 5
      else -> 2
    }
    val axisMaximum = peakValue * divider

    val yAxis = binding.chart.axisLeft
    // Version 0 triples the maximum, so 0.14 becomes 0.42, and any maximum under 0.01 (for example
    // a zero peak) is replaced by 0.05; other versions use the product as is.
    yAxis.axisMaximum = if (stabilityVersion == 0) {
      if (axisMaximum < 0.01) {
        0.05f
      } else {
        axisMaximum * 3f
      }
    } else {
      axisMaximum
    }
    yAxis.axisMinimum = 0f

    // X is the offset from startTime, so the curve starts near 0; a null list yields no entries.
    val frownValues = ArrayList<Entry>().apply {
      frownRatioList?.forEach { entity ->
        add(
          Entry(
            (entity.time - startTime).toFloat(),
            entity.value,
          ),
        )
      }
    }

    val waggleValues = ArrayList<Entry>().apply {
      waggleRatioList?.forEach { entity ->
        add(
          Entry(
            (entity.time - startTime).toFloat(),
            entity.value,
          ),
        )
      }
    }

    setChartData(frownValues, waggleValues)
  }

  private fun initChartView() {
    // Touch stays on so the visible window can be scrolled, while scaling and tap or drag
    // highlighting are off; the 5dp right and 25dp bottom offsets leave room for the x labels.
    binding.chart.run {
      setTouchEnabled(true)
      setScaleEnabled(false)
      setDrawGridBackground(false)
      description.isEnabled = false
      setNoDataText(getViewString(R.string.chart_tips2))
      setNoDataTextColor(getColorCompat(R.color.text_main))
      isHighlightPerTapEnabled = false
      isHighlightPerDragEnabled = false
      setViewPortOffsets(0f, 0f, context.dpToPixel(5).toFloat(), context.dpToPixel(25).toFloat())

      axisRight.isEnabled = false
      legend.isEnabled = false

      initXAxis()
      initYAxis()

      updateChartData()
    }
  }

  private fun initXAxis() {
    val xAxis = binding.chart.xAxis
    xAxis.run {
      position = XAxis.XAxisPosition.BOTTOM
      textColor = getColorCompat(R.color.text_main)
      textSize = 10f
      gridColor = getColorCompat(com.evnotra.mindfulness.R.color.text_eee)
      axisLineColor = getColorCompat(com.evnotra.mindfulness.R.color.text_eee)
      disableGridDashedLine()
      setAvoidFirstLastClipping(true)
      setDrawAxisLine(true)
      setDrawGridLines(false)
      // Labels only x values that are multiples of 60, formatted as HH:mm of startTime plus the
      // offset; 120 gets a label, 90 gets an empty string.
      valueFormatter = object : IndexAxisValueFormatter() {
        override fun getFormattedValue(value: Float): String {
          return if (value % 60 == 0f) {
            DateUtils.formatTimestamp("HH:mm", startTime.toLong() + value.toLong())
          } else {
            ""
          }
        }
      }
    }
  }

  private fun initYAxis() {
    binding.chart.axisLeft.run {
      textColor = getColorCompat(R.color.text_main)
      textSize = 10f
      gridColor = getColorCompat(com.evnotra.mindfulness.R.color.text_eee)
      axisLineColor = getColorCompat(com.evnotra.mindfulness.R.color.text_eee)
      disableGridDashedLine()
      setDrawAxisLine(true)
      setDrawGridLines(true)
      setDrawLabels(true)
      // Forces four evenly spaced grid lines, but EmptyAxisFormatter blanks their labels.
      setLabelCount(4, true)
      valueFormatter = EmptyAxisFormatter()
    }
  }

  private fun setChartData(frownValues: List<Entry>, waggleValues: List<Entry>) {
    val chartData = binding.chart.data
    // Existing data is emptied rather than replaced, so addLineDataSet appends to the same
    // LineData on later calls.
    chartData?.apply { clearValues() }

    // Type 2 plots the frown list in blue; any other type plots the waggle list in the secondary
    // text color.
    if (type == 2) {
      addLineDataSet(R.color.blue_1665BD, R.drawable.chart_bg, frownValues)
    } else {
      addLineDataSet(com.evnotra.mindfulness.R.color.text_sub, com.evnotra.mindfulness.R.drawable.chart_bg3, waggleValues)
    }

    binding.chart.run {
      // The window width comes from the frown list size, capped at 60: 30 entries give 30, and 100
      // entries give 60.
      setVisibleXRangeMaximum(if (frownValues.size >= 60) 60f else frownValues.size.toFloat())
      animateX(500)
      setMinOffset(0f)
      // Stops any leftover fling and scrolls back to x 0, so the new curve is shown from its
      // start.
      val touchListener = onTouchListener
      (touchListener as BarLineChartTouchListener).stopDeceleration()
      moveViewToX(0f)
    }
  }

  private fun addLineDataSet(
    @ColorRes lineColorRes: Int,
    @DrawableRes bgDrawableRes: Int,
    valueEntries: List<Entry>
  ) {
    // Draws a smooth horizontal bezier with no point circles and blank value labels, filled with
    // the drawable down to the y axis minimum.
    val set1 = LineDataSet(valueEntries, "").apply {
      setDrawIcons(true)
      setDrawCircles(false)
      setDrawCircleHole(false)
      mode = LineDataSet.Mode.HORIZONTAL_BEZIER
      color = getColorCompat(lineColorRes)
      lineWidth = 2f
      setDrawFilled(true)
      fillDrawable = ContextCompat.getDrawable(this@MeditationChartDetailActivity, bgDrawableRes)
      valueTextColor = color
      valueTextSize = 10f
      valueFormatter = EmptyValueFormatter()
      fillFormatter = IFillFormatter { _, _ ->
        binding.chart.axisLeft.axisMinimum
      }
    }

    val data: LineData
    // Creates the chart's LineData on first use and appends to it afterwards.
    if (binding.chart.data == null) {
      data = LineData(arrayListOf<ILineDataSet>(set1))
      binding.chart.data = data
    } else {
      data = binding.chart.data as LineData
      data.addDataSet(set1)
    }
  }

  override fun getLayoutId(): Int = R.layout.chart

  /**
   * Missing extras fall back to 0 for the start time and ratios, null for the lists and 1 for the
   * stability version.
   */
  override fun handleIntent(intent: Intent) {
    super.handleIntent(intent)
    startTime = intent.getIntExtra("key_start_time", 0)
    frownRatioList = intent.getSerializableExtra("key_frown_ratio_list") as List<StabilityEntity>?
    waggleRatioList = intent.getSerializableExtra("key_waggle_ratio_list") as List<StabilityEntity>?
    frownRatio = intent.getIntExtra("key_frown_ratio", 0)
    waggleRatio = intent.getIntExtra("key_waggle_ratio", 0)
    stabilityVersion = intent.getIntExtra("key_stability_version", 1)
  }

  override fun doBusiness() {
    StatusBarUtils.setStatusBarColor(
      this,
      getColorCompat(com.evnotra.mindfulness.R.color.window_bg),
      getColorCompat(com.evnotra.mindfulness.R.color.window_bg),
      true
    )
    // Must run after handleIntent, since the chart reads startTime, the lists and the ratios.
    initChartView()

    binding.run {
      titleText.text = "${getString(com.evnotra.mindfulness.R.string.app_name)}App"
      subtitleText.text = "${DateUtils.formatTimestamp("yyyy年MM月dd日 HH:mm", startTime.toLong())} ${getString(R.string.start_exercise)}"
      layout.setOnClickListener {
        finish()
      }

      // Type 2 shows the first divider and the value text, type 1 shows the second divider and the
      // unit text; other types show none of them.
      firstDivider.isVisible = type == 2
      valueText.isVisible = type == 2

      secondDivider.isVisible = type == 1
      unitText.isVisible = type == 1
    }
  }

}
