/*
 * Opens system settings screens and hands off links and downloads, and each opener falls back when
 * the device has no screen for its intent. A battery-whitelist request falls back to the battery
 * optimisation list, which falls back to this app's details page. Every launch goes through
 * startSafely, which reports failure instead of throwing, and every entry point returns early on a
 * null context.
 */
package com.evnotra.mindfulness.util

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
 * 系统设置页跳转工具：电池优化白名单、应用详情设置、外部浏览器打开链接、下载安装包
 */
object BatteryOptimiseUtil {

    /**
     * 是否已忽略电池优化（在白名单中）。6.0 以下没有电池优化，视为已忽略。
     */
    @JvmStatic
    fun isIgnoringBatteryOptimizations(context: Context?): Boolean {
        context ?: return false
        // Before API 23 there is no battery optimisation, so the app counts as whitelisted; a
        // missing PowerManager counts as not whitelisted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    /**
     * 请求把本应用加入电池优化白名单（系统弹窗）
     */
    @JvmStatic
    fun requestIgnoreBatteryOptimizations(context: Context?) {
        context ?: return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        // The package: URI tells the system dialog which app to whitelist.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            .setData(Uri.parse("package:" + context.packageName))
        if (!startSafely(context, intent)) {
            openBatteryOptimiseSettings(context)
        }
    }

    /**
     * 打开系统的电池优化列表页，失败时打开应用详情设置
     */
    @JvmStatic
    fun openBatteryOptimiseSettings(context: Context?) {
        context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            startSafely(context, Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        ) {
            return
        }
        openAppSettings(context)
    }

    /**
     * 打开本应用的系统详情设置页（权限设置）
     */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        startSafely(context, intent)
    }

    /**
     * 用外部浏览器打开链接
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        context ?: return
        if (url.isNullOrEmpty()) return
        startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * 用系统下载管理器下载安装包到公共下载目录，下载完成由系统通知栏提示安装
     */
    @JvmStatic
    fun downloadApk(context: Context?, url: String?) {
        context ?: return
        if (url.isNullOrEmpty()) return
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (downloadManager == null) {
            // Without a DownloadManager the link is handed to a browser instead.
            openUrl(context, url)
            return
        }
        val uri = Uri.parse(url)
        // lastPathSegment excludes the query, so a URL ending in /app.apk?v=2 saves as app.apk; a
        // segment not ending in .apk is replaced by update.apk.
        val fileName = uri.lastPathSegment?.takeIf { it.endsWith(".apk") } ?: "update.apk"
        val request = DownloadManager.Request(uri)
            .setMimeType("application/vnd.android.package-archive")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        downloadManager.enqueue(request)
    }

    private fun startSafely(context: Context, intent: Intent): Boolean {
        // A non-activity context, such as the application, cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A missing handler or a refused launch returns false, so the caller can fall back to
        // another screen.
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }
}
