/*
 * Shows the weekday, the number of consecutive days and a message about whether any meditation
 * time is recorded today. Each onUpdate first requests the profile from TServerImpl, and onNext
 * saves it through PrefsUtil. onFinal then calls updateViews, which reads the user info back from
 * PrefsUtil rather than taking it from the callback. The widget therefore shows whatever profile
 * was last stored. The companion lets other code enable the component and start this cycle for
 * every placed instance.
 */
package com.evnotra.mindfulness.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.widget.RemoteViews
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.createLauncherIntent
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.DateUtils

class HeavenWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        TServerImpl.getProfile().subscribe(object : LiveDataSingleObserver<UserInfo>() {
            override fun onNext(userInfo: UserInfo) {
                // Saving here is what lets updateViews see the new profile, because updateViews
                // reads only from PrefsUtil.
                PrefsUtil.setUserInfo(userInfo)
                super.onNext(userInfo)
            }

            override fun onFinal() {
                super.onFinal()
                // Drawing happens here rather than in onNext, so it depends only on the stored
                // profile.
                updateViews(context, appWidgetManager, appWidgetIds)
            }
        })
    }

    private fun updateViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_heaven_calendar)
            // The weekday is computed when the views are built, so it only changes when an update
            // runs.
            views.setTextViewText(R.id.tvWeek, DateUtils.getChineseWeekday(DateUtils.currentDateTime()))

            // A null profile or a null count falls back to "0".
            views.setTextViewText(R.id.tvConsecutive, PrefsUtil.getUserInfo()?.consecutiveDays?.toString() ?: "0")
            // A missing value becomes "0" and selects the empty message. Any positive value, such
            // as 15, selects widget_today_meditation_end shown in colorE89620.
            val todayTime = PrefsUtil.getUserInfo()?.todayLengthOfTime?.toString() ?: "0"
            if (todayTime.toInt() > 0) {
                views.setTextViewText(R.id.tvTodayMsg, context.getString(R.string.widget_today_meditation_end))
                views.setTextColor(R.id.tvTodayMsg, context.getColorCompat(R.color.colorE89620))
            } else {
                views.setTextViewText(R.id.tvTodayMsg, context.getString(R.string.widget_today_meditation_empty))
                views.setTextColor(R.id.tvTodayMsg, context.getColorCompat(R.color.colorAAAAAA))
            }

            // No tap intent is set until the policy flag in PrefsUtil is true. On S and later
            // FLAG_MUTABLE is added because a mutability flag must be given there.
            if (PrefsUtil.isAgreePolicy) {
                views.setOnClickPendingIntent(
                        R.id.lly_background, PendingIntent.getActivity(
                        context,
                        17,
                        createLauncherIntent(context),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }

            // 更新部件
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    companion object {
        fun enableWidget(context: Context) {
            val componentName = ComponentName(context, HeavenWidget::class.java)
            context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }

        fun updateWidgets(context: Context) {
            // 获取AppWidgetManager实例
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // 获取所有此的widget ID
            val allWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, HeavenWidget::class.java))
            // 发送广播以更新所有widget
            val intent = Intent(context, HeavenWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds)
            // Broadcasting the update with every placed ID makes onUpdate fetch the profile again
            // before redrawing.
            context.sendBroadcast(intent)
        }
    }
}
