/*
 * Forwards push SDK log output to the app Logger under one tag: info for plain text, error with
 * the throwable message appended; null content is dropped.
 */
package com.evnotra.mindfulness.util

import com.xiaomi.channel.commonutils.logger.LoggerInterface

class MiPushLogger : LoggerInterface {

    override fun log(content: String?) {
        content?.let { Logger.infoTag("小米推送", it) }
    }

    override fun log(content: String?, throwable: Throwable?) {
        content?.let { Logger.errorTag("小米推送", "$it, ${throwable?.message}") }
    }

    override fun setTag(tag: String?) {
    }
}
