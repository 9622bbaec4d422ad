/*
 * Schedules and cancels one daily wake-up broadcast to AlarmReceiver through AlarmManager. Both
 * methods build the same broadcast PendingIntent, with the same receiver, action and request code
 * 0, so the intent made in cancelAlarm matches the one registered by scheduleAlarm and cancels it.
 * scheduleAlarm turns a seconds-since-midnight value into the next local time with that hour and
 * minute. It then picks the most exact alarm call that the OS version and the exact-alarm
 * permission allow.
 */
package com.evnotra.mindfulness.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evnotra.mindfulness.receiver.AlarmReceiver
import app.helper.DateUtils
import java.util.Calendar

object AlarmScheduler {

    fun cancelAlarm(context: Context) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "com.evnotra.mindfulness.receiver.AlarmReceiver.action"
        // FLAG_UPDATE_CURRENT reuses the single PendingIntent for request code 0 instead of
        // creating a second one, which keeps cancel and schedule pointing at the same alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    fun scheduleAlarm(context: Context, timeInSeconds: Int) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.action = "com.evnotra.mindfulness.receiver.AlarmReceiver.action"
        intent.flags = Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // Seconds are split into hour and minute, and any leftover seconds are dropped. For
        // example, 27000 gives hour 7 and minute 30, and 27059 gives the same.
        val hour = timeInSeconds / 60 / 60
        val minute = (timeInSeconds - (hour * 3600)) / 60

        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0


        val nowCalendar = Calendar.getInstance()
        // A time that has already passed today moves one day ahead. For example, 07:30 requested
        // at 09:00 fires at 07:30 the next day, while 07:30 requested at 06:00 fires today.
        if (nowCalendar.timeInMillis > calendar.timeInMillis) {
            calendar.add(Calendar.HOUR_OF_DAY, 24)
        }

        Logger.info("具体闹钟时间，${DateUtils.formatTimestamp("yyyy-MM-dd, HH:mm:ss", calendar.timeInMillis / 1000)}")

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // On Android 12 and later, exact alarms need the app to hold permission. Without it, the
        // call falls back to an inexact alarm that may fire late. Every branch uses RTC_WAKEUP, so
        // the device wakes at the wall-clock time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 or higher
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            } else {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
        }
    }
}
