/*
 * Light variant of the calendar widget, with the same two helpers as the dark one. enable turns
 * this receiver on while keeping the process alive. updateWidgets broadcasts
 * ACTION_APPWIDGET_UPDATE to this receiver with the ids of all placed light calendar widgets, so
 * each one is redrawn through the shared update path.
 */
package com.evnotra.mindfulness.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * 日历小部件（浅色模式）
 */
class CalendarWidgetWhite : CalendarWidget() {

    override fun isDarkTheme(): Boolean {
        return false
    }

    companion object {
        fun enable(context: Context) {
            val componentName = ComponentName(context, CalendarWidgetWhite::class.java)
            context.packageManager.setComponentEnabledSetting(
                componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        fun updateWidgets(context: Context) {
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, CalendarWidgetWhite::class.java))
            val intent = Intent(context, CalendarWidgetWhite::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
            context.sendBroadcast(intent)
        }
    }
}
