/*
 * Opens a manufacturer's own app permission screen when the device's manufacturer matches one of
 * six known names. Otherwise, or when that screen cannot be started, it falls back to the app
 * details settings page through BatteryOptimiseUtil.openAppSettings. hasPermission and
 * openPermissionPage accept the same six names.
 */
package com.evnotra.mindfulness.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Locale

/**
 * 厂商权限管理页：部分厂商系统有自己的应用权限管理页面，优先跳转到那里，
 * 没有时由调用方打开系统的应用详情设置页。
 */
object PermissionUtil {

    /**
     * Lowercasing with Locale.ROOT makes the comparison ignore the case the device reports,
     * whatever the user's language.
     */
    private val manufacturer: String
        get() = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)

    /**
     * 当前厂商系统是否有自己的权限管理页
     */
    @JvmStatic
    fun hasPermission(): Boolean {
        return manufacturer in setOf("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu")
    }

    /**
     * 打开厂商的权限管理页，打不开时退回系统的应用详情设置页
     */
    @JvmStatic
    fun openPermissionPage(context: Context) {
        val packageName = context.packageName
        // Each branch names the vendor screen by an action or an explicit component and passes
        // this package under the extra key used here for that screen. Names not listed get null
        // and go straight to the fallback.
        val intent = when (manufacturer) {
            "xiaomi" -> Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", packageName)
            "huawei", "honor" -> Intent().setComponent(
                ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")
            )
            "oppo" -> Intent().setComponent(
                ComponentName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity")
            ).putExtra("packageName", packageName)
            "vivo" -> Intent().setComponent(
                ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
            ).putExtra("packagename", packageName)
            "meizu" -> Intent("com.meizu.safe.security.SHOW_APPSEC")
                .putExtra("packageName", packageName)
            else -> null
        }
        if (intent != null) {
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
                // Returning skips the fallback; both caught exceptions fall through to it.
                return
            } catch (e: ActivityNotFoundException) {
            } catch (e: SecurityException) {
            }
        }
        BatteryOptimiseUtil.openAppSettings(context)
    }
}
