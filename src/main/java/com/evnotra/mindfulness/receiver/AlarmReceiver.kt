/*
 * Posts the daily reminder notification when the alarm broadcast arrives, then arms the next
 * alarm. onReceive checks the action string and hands off to postReminderNotification. That method
 * reads the reminder config from PrefsUtil and stops at once when reminders are off. When a
 * meditation screen is on top, it only reschedules and posts nothing. Otherwise it builds a tap
 * intent for MainActivity, makes sure the channel exists on Android O and later, posts the
 * notification and schedules the next alarm with config.remindAtSecond.
 */
package com.evnotra.mindfulness.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.AlarmScheduler
import com.evnotra.mindfulness.R

class AlarmReceiver : BroadcastReceiver() {

    companion object {
    }

    private fun postReminderNotification(context: Context) {
        val config = PrefsUtil.dailyRemindConfig

        // When reminders are off, this returns before any call to AlarmScheduler, so no further
        // alarm is armed from here.
        if (!config.isOpen) return

        val activity = MindfulnessApplication.topActivity

        // 当在正念冥想中不弹窗，重新设定下次提醒
        if (activity is NewBeginMeditationActivity) {
            AlarmScheduler.scheduleAlarm(MindfulnessApplication.mContext, config.remindAtSecond)
            return
        }

        val intent = Intent(context, MainActivity::class.java)
            .apply {
                // Starting an activity from a non-activity context needs NEW_TASK, and CLEAR_TASK
                // drops the existing task, so a tap opens MainActivity on a fresh stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        val immutableFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every reminder shares one PendingIntent,
        // and each call updates it instead of creating another.
        val contentIntent = PendingIntent.getActivity(context, 0, intent, immutableFlag)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "channel_mindfulness_alarm"
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon))
            .setContentTitle(context.getString(R.string.alarm_notification_title))
            .setContentText(config.content.ifEmpty { context.getString(R.string.alarm_notification_content) })
            .setContentIntent(contentIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        // Creating a channel whose id already exists does not reset the user's settings for it, so
        // repeating this on every reminder does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel.
            val name: CharSequence = context.getString(R.string.app_name)
            val mChannel = NotificationChannel(
                channelId, name,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(mChannel)
        }
        // The id is the current epoch time in whole seconds, so each reminder gets its own id and
        // does not replace the last one. Two posts within the same second would share an id.
        val nid = (System.currentTimeMillis() / 1000).toInt()
        notificationManager.notify(nid, notification)

        // 自动调度下一次
        AlarmScheduler.scheduleAlarm(MindfulnessApplication.mContext, config.remindAtSecond)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent and any other action are ignored.
        if (intent != null && "com.evnotra.mindfulness.receiver.AlarmReceiver.action" == intent.action) {
            postReminderNotification(context)
        }
    }
}
