package com.evnotra.mindfulness.util

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings

/**
 * 电池优化白名单：能量闹钟需要在后台准时响铃
 */
object BatteryOptimiseUtil {

    /**
     * 应用是否已在电池优化白名单中；Android 6 以下没有电池优化，视为已忽略
     */
    fun isIgnoringBatteryOptimizations(context: Context?): Boolean {
        context ?: return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * 弹出系统"忽略电池优化"的请求；需要 REQUEST_IGNORE_BATTERY_OPTIMIZATIONS 权限
     */
    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(context: Context?) {
        context ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(Uri.parse("package:" + context.packageName))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error("电池优化设置页不可用: ${e.message}")
        }
    }

    /**
     * 用系统下载管理器下载新版本安装包到公共下载目录
     */
    fun downloadApk(context: Context, apkUrl: String) {
        val uri = Uri.parse(apkUrl)
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setMimeType("application/vnd.android.package-archive")
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                uri.lastPathSegment ?: "update.apk"
            )
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
