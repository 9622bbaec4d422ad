/*
 * Draws a live, scrolling heart-rate line from camera readings, one point per addEntry call. The
 * constructor sets up a non-interactive chart with blank axis labels and builds a single filled
 * data set. addEntry then appends each reading at the next integer x, refreshes the chart and
 * scrolls so that at most xVisibleCount points are visible. clearData empties the points. A
 * private list mirrors the entries, but the drawn set holds its own copy.
 */
package com.evnotra.mindfulness.widget.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Desc: 相机测心率 的心率图
 */
class CameraHeartRateChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LineChart(context, attrs) {

    private var lineDataSet: LineDataSet? = null
    /**
     * Mirror of every added point; the data set was built from a copy of it, so entries are
     * appended to both separately.
     */
    private var entryList = ArrayList<Entry>()

    var startTime = 0L
    /**
     * Next x value; it counts addEntry calls and is not reset by clearData, so points added after
     * clearing continue from the previous x.
     */
    private var index = 0
    /**
     * Number of x units shown at once; it also sets the X axis's negative minimum and its forced
     * label count.
     */
    private val xVisibleCount = 15

    init {
        initChartView()
    }

    private fun initChartView() {
        setTouchEnabled(false)
        // 不可缩放
        setScaleEnabled(false)
        // 无网格背景
        setDrawGridBackground(false)
        description.isEnabled = false
        isDragEnabled = true
        // 点击不高亮
        isHighlightPerTapEnabled = false
        isHighlightPerDragEnabled = false
        // no right axis
        axisRight.isEnabled = false
        // 无图例
        legend.isEnabled = false
        initXAxis()
        initYAxis()
        // add new DataSet
        setNewDataSet()
    }

    private fun initXAxis() {
        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            disableGridDashedLine()
            setAvoidFirstLastClipping(true)
            setDrawAxisLine(false)
            setDrawGridLines(false)
            // Starting the axis at -15 leaves empty room to the left, e.g. the first point at x=0
            // sits at the right edge of a 15-wide window.
            axisMinimum = -xVisibleCount.toFloat()
            // Forces exactly 15 label positions; the blank formatter below keeps them empty.
            setLabelCount(xVisibleCount, true)
            valueFormatter = BlankXAxisFormatter()
        }
    }

    private fun initYAxis() {
        axisLeft.apply {
            granularity = 1f
            setLabelCount(5)
            disableGridDashedLine()
            setDrawAxisLine(false)
            setDrawGridLines(false)
            valueFormatter = BlankYAxisFormatter()
        }
    }

    private fun setNewDataSet() {
        // Built only once, from a copy of entryList, which is still empty when this runs from
        // init.
        if (lineDataSet == null) {
            lineDataSet = LineDataSet(ArrayList(entryList), "心率").apply {
                setDrawIcons(false)
                setDrawCircles(false)
                setDrawCircleHole(false)
                setMode(LineDataSet.Mode.LINEAR)
                color = context.getColorCompat(R.color.chart_heart_line_color)
                lineWidth = 1.5f
                setDrawFilled(true)
                fillDrawable = ContextCompat.getDrawable(context, R.drawable.chart_heart_rate_dark_bg)
                valueTextColor = color
                valueTextSize = 10f
                valueFormatter = BlankValueFormatter()
                // Fills the area under the line down to the left axis's current minimum.
                setFillFormatter { _, _ ->
                    axisLeft.axisMinimum
                }
            }
        }


        // Creates an empty LineData on first use so the set lands at index 0, where addEntry and
        // clearData expect it.
        if (data == null) {
            data = LineData(ArrayList<ILineDataSet>())
        }

        val data = data as LineData
        data.addDataSet(lineDataSet)
    }

    fun addEntry(heartRate: Float) {
        // x is the sample index, e.g. the third reading is plotted at x=2 regardless of its
        // timing.
        val newEntry = Entry(index++.toFloat(), heartRate)
        entryList.add(newEntry)
        if (data != null) {
            val set: List<ILineDataSet> = (data as LineData).dataSets
            // Without a data set the reading is only kept in entryList and nothing is drawn.
            if (set.isNotEmpty()) {
                (data as LineData).addEntry(newEntry, 0)
                (data as LineData).notifyDataChanged()
                // Both the LineData and the chart are notified so axis ranges include the new
                // point before the view scrolls.
                notifyDataSetChanged()
                // Scrolls so the newest point is in view.
                moveViewTo(newEntry.x, newEntry.y, YAxis.AxisDependency.LEFT)
                invalidate()
                // Caps the visible window at 15 x units, so older points scroll out to the left.
                setVisibleXRangeMaximum(xVisibleCount.toFloat())
            }
        }


    }

    /**
     * 清空旧数据
     */
    fun clearData() {
        // Clears only the points; the data set, its styling and index stay, so the chart can keep
        // receiving entries.
        entryList.clear()
        if (data != null) {
            val set: List<ILineDataSet> = (data as LineData).dataSets
            if (set.isNotEmpty()) {
                (data as LineData).dataSets[0].clear()
                (data as LineData).notifyDataChanged()
                notifyDataSetChanged()
                invalidate()
            }
        }

    }


}
