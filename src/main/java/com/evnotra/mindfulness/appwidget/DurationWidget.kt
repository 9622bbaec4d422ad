/*
 * Shows today's meditation duration in home-screen widgets, in a dark or white layout chosen by
 * the subclass. Each update requests the user profile and stores it in PrefsUtil when it arrives.
 * It then draws every widget id in onFinal from the cached copy, so the text reflects whatever
 * user info PrefsUtil holds at that moment.
 */
package com.evnotra.mindfulness.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.createLauncherIntent
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil

abstract class DurationWidget : AppWidgetProvider() {

    abstract fun isDarkTheme():Boolean

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        TServerImpl.getProfile().subscribe(object : LiveDataSingleObserver<UserInfo>() {
            override fun onFinal() {
                super.onFinal()
                updateViews(context, appWidgetManager, appWidgetIds)
            }
            override fun onNext(userInfo: UserInfo) {
                // Stored before super.onNext. updateViews reads only from PrefsUtil and never from
                // the response directly.
                PrefsUtil.setUserInfo(userInfo)
                super.onNext(userInfo)
            }
        })
    }

    private fun updateViews(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Construct the RemoteViews object
            val layoutId = if (isDarkTheme()) R.layout.appwidget_duration_black else R.layout.appwidget_duration_white
            val views = RemoteViews(context.packageName, layoutId)

            PrefsUtil.getUserInfo().let {
                // Falls back to 0 when no user info is cached or todayLengthOfTime is null. The
                // value is shown through toString, with no unit added.
                views.setTextViewText(R.id.tvMeditationTime, it?.todayLengthOfTime?.toString() ?: "0")
            }

            // The launcher intent is attached only after the policy has been agreed to; before
            // that, tapping the widget does nothing.
            if (PrefsUtil.isAgreePolicy) {
                val launcherIntent = createLauncherIntent(context)
                val launcherFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
                val clickPendingIntent = PendingIntent.getActivity(context, 17, launcherIntent, launcherFlags)
                views.setOnClickPendingIntent(R.id.rootLayout, clickPendingIntent)
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
