/*
 * Draws a six-week, Monday-first calendar into home-screen widgets and tints the days that have
 * meditation records. onUpdate builds a 6×7 grid of local-midnight timestamps starting at the
 * Monday on or before the 1st of the current month. It then renders from the data cached in
 * PrefsUtil when offline or when the request fails, or else from a fresh server response, which it
 * caches first. For each widget id, buildRemoteViews fills the shared dayViews list with one row
 * per week, and only then can updateAppWidgets colour a record's cell through that list using
 * findCell.
 */
package com.evnotra.mindfulness.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.widget.RemoteViews
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseAppWidgetProvider
import com.evnotra.mindfulness.extension.createLauncherIntent
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.meditation.entity.CalendarMeditationListEntity
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.DateUtils
import app.helper.NetworkUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日历小部件
 */
abstract class CalendarWidget : BaseAppWidgetProvider() {
    /**
     * 日期 id
     */
    private val tvDayIds by lazy {
        intArrayOf(
            R.id.tvDay1,
            R.id.tvDay2,
            R.id.tvDay3,
            R.id.tvDay4,
            R.id.tvDay5,
            R.id.tvDay6,
            R.id.tvDay7
        )
    }

    private val tvWeekIds by lazy {
        intArrayOf(
            R.id.tvWeek1,
            R.id.tvWeek2,
            R.id.tvWeek3,
            R.id.tvWeek4,
            R.id.tvWeek5,
            R.id.tvWeek6,
            R.id.tvWeek7
        )
    }
    /**
     * Holds the row views of the widget currently being built, in the same order as the grid's
     * weeks. It is refilled for each widget id and read right after by updateAppWidgets.
     */
    private val dayViews = ArrayList<RemoteViews>()

    private val dayIds: IntArray
        get() = tvDayIds

    private val weekIds: IntArray
        get() = tvWeekIds

    abstract fun isDarkTheme(): Boolean

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        //6周的日历
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val array = Array(6) { LongArray(7) { 0L } }
        //当月1号
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        //星期id
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        //偏移量：周日需要向前推六天，其他向前推到周一
        val daysSinceMonday = if (day == 1) 6 else day - 2
        //时间向前推到周一（完整的一周）
        calendar.add(Calendar.DAY_OF_YEAR, -daysSinceMonday)

        val startTimeSeconds: Int = (calendar.timeInMillis / 1000).toInt()

        // Fills 42 consecutive midnights row by row, so values rise along each row and on down the
        // rows, which is the order findCell relies on. Adding DAY_OF_YEAR keeps the wall-clock
        // time, so every cell stays at midnight.
        for (weekIndex in 0 until 6) {//6周
            for (dayIndex in 0 until 7) {//7天
                array[weekIndex][dayIndex] = calendar.timeInMillis
                calendar.add(Calendar.DAY_OF_YEAR, 1) //向后+1天
            }
        }
        // Read before any request, so the error path below falls back to the data that was cached
        // before this update.
        val currentMeditationData = PrefsUtil.getCalendarData()

        if (!NetworkUtils.isConnected(context)) {
            updateAppWidgets(
                context,
                appWidgetManager,
                appWidgetIds,
                array,
                currentMeditationData,
                today
            )
        } else {
            // After the loop, calendar sits one day past the last cell, so the requested range in
            // seconds covers the 42 grid days with an exclusive end.
            val endTimeSeconds: Int = (calendar.timeInMillis / 1000).toInt()
            TServerImpl.getCalendarMeditationData(startTimeSeconds, endTimeSeconds)
                .subscribe(object : LiveDataSingleObserver<CalendarMeditationListEntity>() {
                    override fun onNext(t: CalendarMeditationListEntity) {
                        super.onNext(t)
                        t.updateTime = DateUtils.currentDateTime().toString()
                        PrefsUtil.setCalendarData(t)
                        updateAppWidgets(
                            context,
                            appWidgetManager,
                            appWidgetIds,
                            array,
                            t,
                            today
                        )
                    }

                    override fun onError(code: Int, message: String?) {
                        super.onError(code, message)
                        updateAppWidgets(
                            context,
                            appWidgetManager,
                            appWidgetIds,
                            array,
                            currentMeditationData,
                            today
                        )
                    }
                })
        }
    }

    private fun updateAppWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        calendarArray: Array<LongArray>,
        calendarData: CalendarMeditationListEntity?,
        currentCalendar: Calendar
    ) {
        for (appWidgetId in appWidgetIds) {
            // dayViews must hold only this widget's rows, because records are mapped to rows by
            // index.
            dayViews.clear()

            val rootView = buildRemoteViews(
                context,
                appWidgetManager,
                appWidgetId,
                calendarArray,
                currentCalendar
            )

            // day is in seconds. Only a record whose timestamp equals a grid midnight exactly is
            // found, and records outside the six weeks are skipped.
            calendarData?.monthList?.forEach { dayData ->
                findCell(calendarArray, dayData.day * 1000L)?.let { (rowIndex, dayIndex) ->
                    val rowView = dayViews[rowIndex]
                    val dayId = dayIds[dayIndex]
                    // rowView is the same object already added to rootView, so these actions still
                    // reach the widget when rootView is sent below.
                    rowView.setInt(
                        dayId, "setBackgroundColor", context.getColorCompat(
                            R.color.theme_color
                        )
                    )
                    rowView.setTextColor(dayId, Color.WHITE)
                }
            }

            appWidgetManager.updateAppWidget(appWidgetId, rootView)
        }
    }


    /**
     * 根据指定插件的大小更改文字大小
     */
    private fun scaleDayText(appWidgetOptions: Bundle?, rootView: RemoteViews) {
        // Width falls back to 155 when there are no options or no width entry, and text scales
        // linearly with it. Example: a 220 dp minimum width gives a factor of 2 and 12 sp day
        // numbers, while the fallback gives about 8.5 sp.
        val minWidth = appWidgetOptions?.get(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 155
        val fontScale = (minWidth as Int?)!! / 110f//根据小部件最小宽度设置文字缩放比例
        for (index in 0..6) {
            rootView.setTextViewTextSize(
                dayIds[index],
                TypedValue.COMPLEX_UNIT_SP,
                6 * fontScale
            )
        }
    }

    private fun scaleHeaderText(appWidgetOptions: Bundle?, rootView: RemoteViews) {
        val minWidth = appWidgetOptions?.get(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 155
        val fontScale = (minWidth as Int?)!! / 110f//根据小部件最小宽度设置文字缩放比例
        rootView.setTextViewTextSize(
            R.id.tvCopyRight,
            TypedValue.COMPLEX_UNIT_SP,
            9 * fontScale
        )

        rootView.setTextViewTextSize(
            R.id.tvMonth,
            TypedValue.COMPLEX_UNIT_SP,
            7 * fontScale
        )
        for (index in 0..6) {
            rootView.setTextViewTextSize(
                weekIds[index],
                TypedValue.COMPLEX_UNIT_SP,
                6 * fontScale
            )
        }
    }

    private fun buildRemoteViews(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        array: Array<LongArray>,
        currentCalendar: Calendar
    ): RemoteViews {
        val isDarkTheme = isDarkTheme()
        val viewId = if (isDarkTheme) R.layout.appwidget_calendar_black else R.layout.appwidget_calendar_white
        val rowId = if (isDarkTheme) R.layout.appwidget_calendar_black_row else R.layout.appwidget_calendar_white_row
        val rootView = RemoteViews(context.packageName, viewId)

        // Uses the current date's month name in English, such as March. It is not taken from the
        // grid, whose first cells may fall in the previous month.
        val currentMonth = SimpleDateFormat("MMMM", Locale.ENGLISH).format(Date())

        rootView.setTextViewText(R.id.tvMonth, currentMonth)

        val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
        //动态缩放文字
        scaleHeaderText(appWidgetOptions, rootView)
        rootView.removeAllViews(R.id.linearLayout)
        array.forEachIndexed { rowIndex, weekOfMonth ->
            RemoteViews(context.packageName, rowId).apply {
                weekOfMonth.forEachIndexed { dayIndex, day ->
                    val dayOfMonth = DateUtils.formatTimestamp("d", day / 1000)//开始日期
                    //标记当天
                    if (day == currentCalendar.timeInMillis) {
                        // Exact equality works because both values are local midnights built the
                        // same way. Today's cell shows 今 in place of its day number.
                        setTextViewText(dayIds[dayIndex], "今")
                    } else {
                        setTextViewText(dayIds[dayIndex], dayOfMonth)
                    }
                }

                scaleDayText(appWidgetOptions, this)

                rootView.addView(R.id.linearLayout, this)
                dayViews.add(this)
            }
        }

        // The tap target is attached only after the policy has been agreed to; until then the
        // widget has no click action.
        if (PrefsUtil.isAgreePolicy) {
            val launcherIntent = createLauncherIntent(context)
            // From Android 12 on, a PendingIntent must declare its mutability, hence FLAG_MUTABLE.
            // FLAG_UPDATE_CURRENT refreshes an existing intent that has request code 17.
            val launcherFlags =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            val clickPendingIntent =
                PendingIntent.getActivity(context, 17, launcherIntent, launcherFlags)

            rootView.setOnClickPendingIntent(R.id.calendarRoot, clickPendingIntent)
        }
        return rootView
    }

    /**
     * 在按行列升序的矩阵中查找目标所在的行列
     */
    private fun findCell(matrix: Array<LongArray>, target: Long): Pair<Int, Int>? {
        var row = 0
        var col = matrix[row].size - 1

        // Staircase search from the top-right cell: a smaller target rules out the current column
        // and a larger one rules out the current row. Example: for row 2, column 3 it moves down
        // twice, then left three times.
        while (row < matrix.size && col >= 0) {
            if (matrix[row][col] == target) {
                return Pair(row, col)
            } else if (target < matrix[row][col]) {
                col--
            } else if (target > matrix[row][col]) {
                row++
            }
        }

        return null
    }
}
