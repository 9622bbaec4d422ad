/*
 * Builds the request user agent from app version, system description, channel and event name; a
 * null or empty event name leaves a trailing space.
 */
package com.evnotra.mindfulness.https

import android.content.Context
import app.helper.SystemInfo

object UserAgentProvider {

    /**
     * 生成请求使用的UA
     */
    fun buildUserAgent(context: Context, eventName: String?): String {
        return "bz-mindfulness-android-${SystemInfo.getAppVersionName(context)} ${SystemInfo.getSystemDescription()} BZChannelNo-${SystemInfo.getChannel(context)} ${eventName ?: ""}"
    }
}
