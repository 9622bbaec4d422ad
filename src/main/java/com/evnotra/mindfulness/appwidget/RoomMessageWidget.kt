package com.evnotra.mindfulness.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.room.entity.RoomWidgetListEntity
import com.evnotra.mindfulness.util.PrefsUtil

/**
 * 房间最新消息小部件：显示所在房间的最新两条聊天记录
 *
 * 点击时把要打开的地址放进 extra_widget_msg 交给 MainActivity，由 SchemeHelper 打开：
 * 未登录打开登录页（widget://{"type":"login"}），标题打开房间列表（widget://{"type":"roomList"}），
 * 消息打开它所在的房间（jump_url）。
 */
class RoomMessageWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // 游客或没有登录凭证时不请求，直接显示去登录
        if (PrefsUtil.isVisitor || PrefsUtil.AccessToken.isNullOrEmpty()) {
            // NoLoginThrowable serves only as a marker: updateViews checks its type to pick the
            // login text and the login click.
            updateViews(context, appWidgetManager, appWidgetIds, null, NoLoginThrowable())
            return
        }
        // The views are written only when the request reports back, using the context and ids
        // captured here.
        TServerImpl.getLatestChatRoomMessage(MESSAGE_COUNT).subscribe(object : LiveDataSingleObserver<RoomWidgetListEntity>() {
            override fun onNext(t: RoomWidgetListEntity) {
                super.onNext(t)
                updateViews(context, appWidgetManager, appWidgetIds, t, null)
            }

            // Any other error leaves data null, so the widget shows the empty text and the
            // room-list click.
            override fun onError(e: Throwable) {
                super.onError(e)
                updateViews(context, appWidgetManager, appWidgetIds, null, e)
            }
        })
    }

    private fun updateViews(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        data: RoomWidgetListEntity?,
        error: Throwable?
    ) {
        for (appWidgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.appwidget_room_message)
            // Null data or a null list becomes empty, and take caps the count, so five messages
            // show only the first two.
            val messages = data?.list.orEmpty().take(MESSAGE_COUNT)
            val isNoLogin = error is NoLoginThrowable

            views.setTextViewText(
                R.id.tvEmpty, context.getString(
                    if (isNoLogin) R.string.room_widget_no_login else R.string.room_widget_empty
                )
            )
            // The status text is shown only when there are no messages, so the no-login or empty
            // wording never sits beside message rows.
            views.setViewVisibility(R.id.tvEmpty, if (messages.isEmpty()) View.VISIBLE else View.GONE)
            MESSAGE_ROWS.forEachIndexed { index, (rowId, nameId, textId) ->
                val message = messages.getOrNull(index)
                // Example: one message shows row 1 and hides row 2.
                views.setViewVisibility(rowId, if (message != null) View.VISIBLE else View.GONE)
                if (message != null) {
                    views.setTextViewText(nameId, message.home_name)
                    views.setTextViewText(textId, message.text)
                }
            }

            // 同意隐私政策后才响应点击
            if (PrefsUtil.isAgreePolicy) {
                if (isNoLogin) {
                    views.setOnClickPendingIntent(
                        R.id.rootLayout, widgetPendingIntent(context, 0, "widget://{\"type\":\"login\"}")
                    )
                } else {
                    views.setOnClickPendingIntent(
                        R.id.rootLayout, widgetPendingIntent(context, 0, "widget://{\"type\":\"roomList\"}")
                    )
                    // The rows use request codes 1 and 2 while the root uses 0, so each row gets
                    // its own PendingIntent. There are never more messages than MESSAGE_ROWS, so
                    // the index stays in range.
                    messages.forEachIndexed { index, message ->
                        views.setOnClickPendingIntent(
                            MESSAGE_ROWS[index].first,
                            widgetPendingIntent(context, index + 1, message.jump_url)
                        )
                    }
                }
            }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * 打开 MainActivity 并带上 extra_widget_msg；MainActivity 只处理 ACTION_VIEW 的意图
     */
    private fun widgetPendingIntent(context: Context, requestCode: Int, url: String): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setClass(context, MainActivity::class.java)
            putExtra("extra_widget_msg", url)
            // NEW_TASK is needed to start an activity from outside an activity; CLEAR_TASK
            // replaces any existing task with a fresh one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Extras are not part of PendingIntent matching, so distinct request codes (40, 41, 42)
        // keep the URLs apart. FLAG_UPDATE_CURRENT swaps in the latest URL when a code is reused,
        // and from Android 12 a mutability flag must be given.
        return PendingIntent.getActivity(
            context,
            REQUEST_CODE_BASE + requestCode,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        /** 显示的消息条数 */
        private const val MESSAGE_COUNT = 2

        /** 点击意图的请求码从这里开始，与其他小部件的 17 分开 */
        private const val REQUEST_CODE_BASE = 40

        /** 每条消息的行、房间名、内容 */
        private val MESSAGE_ROWS = listOf(
            Triple(R.id.llMessage1, R.id.tvRoomName1, R.id.tvMessage1),
            Triple(R.id.llMessage2, R.id.tvRoomName2, R.id.tvMessage2),
        )

        fun updateWidgets(context: Context) {
            // 获取所有此的widget ID，发送广播以更新所有widget
            val allWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, RoomMessageWidget::class.java))
            // The broadcast reaches this provider, whose onUpdate then runs for the ids found
            // above.
            val intent = Intent(context, RoomMessageWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds)
            context.sendBroadcast(intent)
        }
    }
}
