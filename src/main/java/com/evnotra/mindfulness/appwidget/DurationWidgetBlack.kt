/*
 * Dark-theme variant of DurationWidget: it overrides only isDarkTheme to return true and leaves
 * everything else to the base class. Its companion switches this component on and asks Android to
 * refresh every placed instance of it.
 */
package com.evnotra.mindfulness.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class DurationWidgetBlack : DurationWidget() {
    override fun isDarkTheme(): Boolean {
        return true
    }

    companion object {
        fun enableWidget(context: Context) {
            val componentName = ComponentName(context, DurationWidgetBlack::class.java)
            // DONT_KILL_APP lets the package's process keep running while the component's enabled
            // state changes.
            context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }

        fun updateWidgets(context: Context) {
            // 获取AppWidgetManager实例
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // 获取所有此的widget ID
            val allWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, DurationWidgetBlack::class.java))
            // 发送广播以更新所有widget
            val intent = Intent(context, DurationWidgetBlack::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The ID array is empty when no instance is placed, and the broadcast is still sent.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds)
            context.sendBroadcast(intent)
        }
    }
}
