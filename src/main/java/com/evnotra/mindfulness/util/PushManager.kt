/*
 * Wraps the Xiaomi push SDK. It installs the log bridge, registers the device once, manages topics
 * and aliases, and routes incoming pushes by their integer type. An arriving message only updates
 * the badge over EventBus. A tapped notification brings the app forward, or opens a web page or
 * the message list. When the app is not in the foreground, it goes through SplashActivity with the
 * message attached instead. openMessage opens the same targets directly from a message already
 * held in the app.
 */
package com.evnotra.mindfulness.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.entity.PushMessage
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.meditation.NewBeginMeditationActivity
import com.evnotra.mindfulness.ui.personal.MyMessagesActivity
import com.evnotra.mindfulness.ui.splash.SplashActivity
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import event.BadgeState
import app.helper.SystemInfo
import org.greenrobot.eventbus.EventBus

object PushManager {

    /**
     * Topic names carry the environment prefix from ApiUrls, so each environment uses separate
     * topics; the lazy delegate reads the prefix on first use.
     */
    val TOPIC_ALL by lazy {
        ApiUrls.getEnvPrefix() + "ALL"
    }

    val TOPIC_ANDROID by lazy {
        ApiUrls.getEnvPrefix() + "ANDROID"
    }

    /**
     * Only installs the log bridge; the SDK registration itself happens in initPush.
     */
    fun registerPush() {
        Logger.setLogger(MindfulnessApplication.mContext, MiPushLogger())
    }

    fun initPush() {
        val application = MindfulnessApplication.mContext
        val regId = MiPushClient.getRegId(application)
        // A registration id that is already stored skips registration altogether.
        if (regId.isNullOrEmpty() && Tools.isMainProcess(application)) {
            // 只在主进程请求注册
            MiPushClient.registerPush(
                application,
                "YOUR_MIPUSH_APP_ID",
                "YOUR_MIPUSH_APP_KEY"
            )
        }
    }

    fun subscribeTopic(context: Context, topic: String) {
        MiPushClient.subscribe(context, topic, null)
    }

    fun setAlias(context: Context, alias: String) {
        MiPushClient.setAlias(context, alias, null)
    }

    fun unsetAlias(context: Context, alias: String) {
        MiPushClient.unsetAlias(context, alias, null)
    }

    fun clearNotifications() {
        MiPushClient.clearNotification(MindfulnessApplication.mContext)
    }

    /**
     * On arrival only type 2 posts a badge update; all other types are ignored here.
     */
    fun notifyMessageReceived(context: Context, msg: PushMessage) {
        when (msg.type) {
            2 -> {
                EventBus.getDefault().post(BadgeState(1, true))
            }
        }
    }

    /**
     * Type 1 only surfaces the app. Types 3 and 2 are posted to the main looper, so their activity
     * work runs on the main thread. Unknown types do nothing.
     */
    fun handleNotification(context: Context, msg: PushMessage) {
        when (msg.type) {
            1 -> {
                if (SystemInfo.isAppInForeground(context)) {
                    Tools.bringAppToFront(context)
                } else {
                    startSplash(context, msg)
                }
            }

            3 -> {
                Handler(Looper.getMainLooper()).post {
                    handleUrlPush(context, msg)
                }
            }

            2 -> {
                Handler(Looper.getMainLooper()).post {
                    handleMessagesPush(context, msg)
                }
            }
        }
    }

    private fun handleUrlPush(context: Context, msg: PushMessage) {
        if (SystemInfo.isAppInForeground(context)) {
            val topActivity = MindfulnessApplication.topActivity
            // A meditation screen on top gets restartIfMeditating before the web page is opened
            // from the current top activity.
            if (topActivity is NewBeginMeditationActivity) {
                topActivity.restartIfMeditating()
            }
            CommonActivity.startWebPage(topActivity, msg.url)
        } else {
            startSplash(context, msg)
        }
    }

    private fun handleMessagesPush(context: Context, msg: PushMessage) {
        if (SystemInfo.isAppInForeground(context)) {
            Tools.bringAppToFront(context)

            val topActivity = MindfulnessApplication.topActivity
            // If the message list is already on top, nothing else happens: no badge reset and no
            // second list screen.
            if (topActivity is MyMessagesActivity) return
            EventBus.getDefault().post(BadgeState(0, false))
            MyMessagesActivity.start(topActivity)
        } else {
            startSplash(context, msg)
        }
    }

    /**
     * A null message, type 3 with an empty url, or any other type does nothing.
     */
    fun openMessage(context: Context, msg: PushMessage?) {
        if (msg?.type == 3 && msg.url.isNotEmpty()) {
            CommonActivity.startWebPage(context, msg.url)
        } else if (msg?.type == 2) {
            MyMessagesActivity.start(context)
        }
    }

    private fun startSplash(context: Context, msg: PushMessage) {
        val intent = Intent().apply {
            setClass(context, SplashActivity::class.java)
            putExtra("extra_push_msg", msg)
            // NEW_TASK lets the start work from a context that is not an activity, such as a push
            // receiver.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
    }
}
