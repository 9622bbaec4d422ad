/*
 * Takes callbacks from the push SDK, logs each one and passes notification payloads on to
 * PushManager. For both an arriving and a clicked notification, the JSON under the "payload" extra
 * becomes a PushMessage. That message then goes to notifyMessageReceived or to handleNotification.
 * A successful registration sets an alias when a user id is stored and subscribes to the all and
 * android topics. Pass-through messages, command results and permission requests are only logged.
 */
package com.evnotra.mindfulness.receiver

import android.content.Context

import com.evnotra.mindfulness.entity.PushMessage
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.util.Logger
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

import app.helper.JsonUtils

class MindfulnessPushReceiver : PushMessageReceiver() {

    /**
     * Key in the message's extra map under which the PushMessage JSON is sent.
     */
    private val EXTRA_DATA: String = "payload"

    override fun onCommandResult(context: Context?, miPushMsg: MiPushCommandMessage?) {
        super.onCommandResult(context, miPushMsg)
        Logger.debugTag("小米推送", "发送命令结果: $miPushMsg")
    }

    override fun onNotificationMessageArrived(context: Context?, miPushMsg: MiPushMessage?) {
        super.onNotificationMessageArrived(context, miPushMsg)
        Logger.debugTag("小米推送", "收到通知消息: $miPushMsg")
        if (context == null || miPushMsg == null) return
        // If the key is missing, str is null and goes straight into fromJson.
        val str = miPushMsg.extra[EXTRA_DATA]
        val pushMessage = JsonUtils.fromJson(str, PushMessage::class.java)
        PushManager.notifyMessageReceived(context, pushMessage)
    }

    override fun onNotificationMessageClicked(context: Context?, miPushMsg: MiPushMessage?) {
        super.onNotificationMessageClicked(context, miPushMsg)
        Logger.debugTag("小米推送", "点击通知消息: $miPushMsg")
        if (context == null || miPushMsg == null) return
        val str = miPushMsg.extra[EXTRA_DATA]
        val pushMessage = JsonUtils.fromJson(str, PushMessage::class.java)
        PushManager.handleNotification(context, pushMessage)
    }

    override fun onReceivePassThroughMessage(context: Context?, miPushMsg: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, miPushMsg)
        Logger.debugTag("小米推送", "收到透传消息: $miPushMsg")
    }

    override fun onReceiveRegisterResult(context: Context?, miPushMsg: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, miPushMsg)
        Logger.debugTag("小米推送", "注册结果: $miPushMsg")
        if (context == null || miPushMsg == null) return
        // Only a result code of 0 leads to setting the alias or subscribing to topics.
        if (miPushMsg.resultCode.toInt() == 0) {
            val uid = PrefsUtil.getUid()
            // A uid of 0 or below is treated as no logged-in user, and the alias step is skipped,
            // though topic subscription still happens.
            if (uid > 0) {
                PushManager.setAlias(
                    context,
                    ApiUrls.getEnvPrefix() + uid
                )
            }
            PushManager.subscribeTopic(context, PushManager.TOPIC_ALL)
            PushManager.subscribeTopic(context, PushManager.TOPIC_ANDROID)
        }
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
        super.onRequirePermissions(context, permissions)
        Logger.debugTag("小米推送", "权限：$permissions")
    }

}
