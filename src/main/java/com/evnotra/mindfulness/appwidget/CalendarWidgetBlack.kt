/*
 * Dark variant of the calendar widget, with helpers the rest of the app can call. enable switches
 * this receiver component on without killing the app process. updateWidgets sends this receiver
 * ACTION_APPWIDGET_UPDATE, the action the system uses to request a redraw, carrying the ids of
 * every placed dark calendar widget.
 */
package com.evnotra.mindfulness.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * 日历小部件（深色模式）
 */
class CalendarWidgetBlack : CalendarWidget() {
    override fun isDarkTheme(): Boolean {
        return true
    }

    companion object {
        fun enable(context: Context) {
            val componentName = ComponentName(context, CalendarWidgetBlack::class.java)
            context.packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )
        }

        fun updateWidgets(context: Context) {
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, CalendarWidgetBlack::class.java))
            val intent = Intent(context, CalendarWidgetBlack::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
            context.sendBroadcast(intent)
        }
    }
}
