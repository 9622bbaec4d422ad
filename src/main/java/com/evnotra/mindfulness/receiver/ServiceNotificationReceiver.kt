/*
 * On any broadcast, this brings the app to the front, but only when SystemInfo reports the app is
 * already in the foreground. The intent itself is never read.
 */
package com.evnotra.mindfulness.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.evnotra.mindfulness.util.Tools

import app.helper.SystemInfo

class ServiceNotificationReceiver : BroadcastReceiver() {

    companion object {
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (SystemInfo.isAppInForeground(context))
            Tools.bringAppToFront(context)
    }
}
