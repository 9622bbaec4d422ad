/*
 * Keeps app widgets refreshed daily. Each onUpdate schedules an alarm for the next local midnight,
 * and that alarm comes back to this same provider class as a broadcast with a private action.
 * onReceive then cancels the alarm and broadcasts ACTION_APPWIDGET_UPDATE for all of this class's
 * widget ids, which leads to onUpdate again and so schedules the following midnight. onDisabled
 * cancels the alarm. Every intent targets javaClass, the runtime subclass, so each subclass gets
 * its own alarm and update cycle.
 */
package com.evnotra.mindfulness.base

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/**
 * 使用alarm在次日零点发送APPWIDGET_UPDATE广播，以此更新组件。
 */

open class BaseAppWidgetProvider : AppWidgetProvider() {

    /**
     * Custom action that onReceive uses to tell the midnight alarm apart from the system widget
     * broadcasts.
     */
    private val alarmActionCode: String = "ALARM_ACTION_CODE"

    /**
     * 取消alarm
     */
    fun cancelAlarm(context: Context) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, javaClass)
        intent.action = alarmActionCode
        // Uses the same class, action and request code 34 as scheduleAlarm, so the PendingIntent
        // matches and cancel removes that pending alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            34,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        manager.cancel(pendingIntent)
    }

    /**
     * 定时任务
     */
    fun scheduleAlarm(context: Context) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, javaClass)
        intent.action = alarmActionCode
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            34,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Adding a day and then zeroing the time always gives the next midnight, for example 15:40
        // today becomes 00:00:00.000 tomorrow, and even exactly 00:00 moves a full day ahead.
        calendar.add(Calendar.DATE, 1); // 设置为明天
        calendar.set(Calendar.HOUR_OF_DAY, 0); // 设置小时为0
        calendar.set(Calendar.MINUTE, 0); // 设置分钟为0
        calendar.set(Calendar.SECOND, 0); // 设置秒为0
        calendar.set(Calendar.MILLISECOND, 0); // 设置毫秒为0

        // On Android 12 and later, exact alarms need permission; without it the inexact,
        // idle-allowed alarm may fire some time after midnight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (manager.canScheduleExactAlarms()) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            } else {
                manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }

    open fun sendUpdateBroadcast(context: Context) {
        // Gathers the ids of every placed widget of this provider class so that one broadcast
        // updates all of them.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
            ComponentName(
                context, javaClass
            )
        )
        val updateIntent = Intent(context, javaClass)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        context.sendBroadcast(updateIntent)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAlarm(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The base onReceive runs first, so the system widget actions still reach onUpdate and
        // onDisabled as usual.
        if (intent.action.equals(alarmActionCode)) {
            cancelAlarm(context)
            sendUpdateBroadcast(context)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Scheduling with a matching PendingIntent replaces any earlier alarm, so repeated updates
        // still leave only one pending alarm.
        scheduleAlarm(context)
    }

}
