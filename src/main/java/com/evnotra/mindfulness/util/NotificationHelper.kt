/*
 * Checks whether the app may post notifications and opens the screen where the user can change
 * that. From Android 8 it opens the per-app notification settings, and before that the app details
 * page.
 */
package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限：查询是否允许通知，并打开本应用的通知设置页
 */
object NotificationHelper {

    /**
     * 本应用的通知是否开启
     */
    fun isNotificationEnabled(context: Context?): Boolean {
        // A null context counts as notifications off.
        context ?: return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 打开本应用的通知设置页；Android 8 以下打开应用详情页
     */
    fun openNotificationSettings(context: Context?) {
        context ?: return
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.packageName))
        }
        // Outside an activity, the launch needs a new task flag.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A device without the settings screen only logs the failure; no fallback page is opened.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("通知设置页不可用: ${e.message}")
        }
    }
}
