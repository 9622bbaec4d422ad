/*
 * Shows one quote and its author in a home-screen widget and reuses a day's quote instead of
 * fetching on every update. onUpdate draws the quote cached in PrefsUtil when its stamp contains
 * today's date string. Otherwise it requests one from TServerImpl, stamps it, caches it and then
 * draws it. updateWidgetViews rebuilds the RemoteViews for each widget ID and calls scaleLayout,
 * which stores the width it reads in the shared companion field minWidth.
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
import android.os.Bundle
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.appwidget.entity.FamousQuotesEntity
import com.evnotra.mindfulness.extension.createLauncherIntent
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import app.helper.DateUtils

class FamousQuotesWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val famousQuotesEntity = PrefsUtil.getFamousQuotesEntity()
        val updateTime = famousQuotesEntity?.updateTime
        // The fetch path below stamps updateTime with the current date string, so this contains
        // test passes on the day of the fetch and fails on later days. A missing entity or a null
        // stamp also leads to a fetch.
        if (famousQuotesEntity != null && updateTime?.contains(DateUtils.currentDateString()) == true) {
            updateWidgetViews(context, appWidgetManager, appWidgetIds, famousQuotesEntity)
        } else {
            TServerImpl.getFamousQuote().subscribe(object :
                LiveDataSingleObserver<FamousQuotesEntity>() {
                override fun onNext(t: FamousQuotesEntity) {
                    super.onNext(t)
                    // Stamping before saving makes the stored copy pass the freshness check for
                    // the rest of the day.
                    t.updateTime = DateUtils.currentDateString()
                    PrefsUtil.setFamousQuotesEntity(t)
                    updateWidgetViews(context, appWidgetManager, appWidgetIds, t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On failure the cached entity is drawn as it is, even if it is stale or null.
                    updateWidgetViews(context, appWidgetManager, appWidgetIds, famousQuotesEntity)
                }
            })
        }
    }

    /**
     * Builds a new RemoteViews for each ID and pushes it with updateAppWidget. A null entity skips
     * the text but still gets the scaling and the click handler.
     */
    fun updateWidgetViews(context: Context, appWidgetManager: AppWidgetManager,appWidgetIds: IntArray, famousQuotesEntity: FamousQuotesEntity?) {
        for (appWidgetId in appWidgetIds) {
            val views =
                RemoteViews(context.packageName, R.layout.widget_famous_quotes)

            // 动态缩放
            val options: Bundle = appWidgetManager.getAppWidgetOptions(appWidgetId)
            scaleLayout(context, options, views)

            famousQuotesEntity?.let {
                views.setTextViewText(R.id.tvAuthor, it.author)
                // Quotes longer than 50 characters are cut to their first 50 and followed by
                // "...", so a 60-character quote shows as 53 characters.
                views.setTextViewText(
                    R.id.tvQuote,
                    if (it.content.length > 50) it.content.substring(0, 50) + "..." else it.content
                )
            }
            // A tap intent is only attached once PrefsUtil.isAgreePolicy is true; otherwise this
            // code sets no click action.
            if (PrefsUtil.isAgreePolicy) {
                // Android 12 (S) and later require a PendingIntent to state its mutability, so
                // FLAG_MUTABLE is added there. FLAG_UPDATE_CURRENT with request code 17 updates a
                // matching existing PendingIntent instead of creating another.
                views.setOnClickPendingIntent(
                    R.id.lly_background, PendingIntent.getActivity(
                        context,
                        17,
                        createLauncherIntent(context),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }


    private fun scaleLayout(context: Context, options: Bundle?, rootView: RemoteViews) {
        // minWidth is read again from the options of each widget ID on every layout.
        minWidth = 0
        if (null != options) {
            // OPTION_APPWIDGET_MIN_WIDTH is given in dp. A missing key leaves minWidth at 0.
            minWidth = options.get(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) as Int? ?: minWidth
        }

        // Without a positive width no sizes are set, so the layout's own sizes stay in effect.
        if (minWidth <= 0) {
            return
        }

        // 250dp is the reference width. At 250 the scale is 1, giving 8sp for the author, 11sp for
        // the quote and a 14dp icon. At 375 the scale is 1.5, giving 12sp, 16.5sp and 21dp.
        val scale = minWidth / 250f;

        rootView.setTextViewTextSize(R.id.tvAuthor, TypedValue.COMPLEX_UNIT_SP, 8 * scale)
        rootView.setTextViewTextSize(R.id.tvQuote, TypedValue.COMPLEX_UNIT_SP, 11 * scale)

        // The icon is drawn into a square bitmap of the scaled size. If getDrawableCompat returns
        // null, a null bitmap is passed.
        val quote = context.getDrawableCompat(R.drawable.ic_open_quote)
        rootView.setImageViewBitmap(
            R.id.ivOpenQuote,
            quote?.toBitmap((dipToPx(14f) * scale).toInt(), (dipToPx(14f) * scale).toInt())
        )
    }

    companion object {
        /**
         * This is shared by all instances, and it is reset for each widget ID being laid out.
         */
        private var minWidth: Int = 0

        fun enableWidget(context: Context) {
            val componentName = ComponentName(context, FamousQuotesWidget::class.java)
            context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        }

        fun updateWidgets(context: Context) {
            // 获取所有此的widget ID，发送广播以更新所有widget
            val allWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, FamousQuotesWidget::class.java))
            val intent = Intent(context, FamousQuotesWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // Sending this with every placed ID reruns onUpdate, which fetches a new quote when
            // the cached one is not from today.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds)
            context.sendBroadcast(intent)
        }
    }

}
