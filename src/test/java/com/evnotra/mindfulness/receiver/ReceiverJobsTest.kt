/*
 * Robolectric tests for work that starts outside the screens: the daily reminder's alarm and
 * notification, MiPush broadcasts and registration, bridge links inside a web page, session
 * renewal on return to the foreground, and the music service's notification. Helpers set up the
 * system side: flingTo turns a WheelView, appInForeground gives ActivityManager a task of ours,
 * push broadcasts a MiPushMessage to the app's own receiver, and findWebView searches a view tree.
 * Most tests call settle and then read the outcome from Robolectric shadows, PrefsUtil or
 * StubServer.
 */
package com.evnotra.mindfulness.receiver

import com.evnotra.mindfulness.energyalarm.AlarmAreaTest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.contrarywind.view.WheelView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.ui.common.CommonActivity
import android.webkit.WebView
import org.junit.Assert.assertTrue
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.MiPushClient
import com.evnotra.mindfulness.util.PushManager
import com.evnotra.mindfulness.https.ApiUrls
import stubserver.StubServer
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.evnotra.mindfulness.ui.personal.DailyRemindActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class ReceiverJobsTest : AlarmAreaTest() {


    private fun WheelView.flingTo(index: Int) {
        // The scroll offset is the negated difference times 1000. For example, going from item 3
        // to item 7 gives an offset of -4000, and equal positions skip the scroll.
        val steps = index - currentItem
        if (steps != 0) scrollBy(-steps * 1000f)
    }

    @Test
    fun ec1_dailyReminderFiresItsNotificationAndArmsTheNextDay() {
        val now = Calendar.getInstance()
        val remind = Robolectric.buildActivity(DailyRemindActivity::class.java,
            Intent(app, DailyRemindActivity::class.java)).setup().get()
        // Both wheels are set to the current hour and minute before the screen is left, and the
        // assertions below expect that to arm the reminder.
        remind.findViewById<WheelView>(R.id.hour_ones_wheel).flingTo(now.get(Calendar.HOUR_OF_DAY))
        remind.findViewById<WheelView>(R.id.center_wheel).flingTo(now.get(Calendar.MINUTE))
        remind.onBackPressed()
        settle(2)

        // The expected trigger is this minute tomorrow with the seconds cleared: at 9:41:27 today
        // it is 9:41:00 the next day.
        val at = (now.clone() as Calendar).apply {
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); add(Calendar.DATE, 1)
        }
        val armed = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(at.timeInMillis, armed.triggerAtMs)

        // Cancelling first and then sending the intent fires the reminder now, so the single alarm
        // found afterwards is the one armed again for the next day.
        alarmManager.cancel(armed.operation)
        armed.operation!!.send()
        settle(2)

        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals(app.getString(R.string.alarm_notification_title),
            posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(app.getString(R.string.daily_remind_content_hint),
            posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(at.timeInMillis, shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs)
    }

    /** The system's view of the app: a task of ours is in front. */
    private fun appInForeground() {
        // The shadow's task list is what the app gets when it asks which task is running; both the
        // top and the base activity are the main screen.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val ours = android.content.ComponentName(app, EnergyAlarmMainActivity::class.java)
        val task = android.app.ActivityManager.RunningTaskInfo().apply { topActivity = ours; baseActivity = ours }
        shadowOf(am).setTasks(listOf(task))
    }

    private fun push(payload: String, event: String) {
        // The payload string goes into the message's extra map under "payload". The intent is
        // limited to the app's package and carries the message and the event under the receiver's
        // keys.
        val msg = MiPushMessage().apply { extra = mapOf("payload" to payload) }
        app.sendBroadcast(Intent(PushMessageReceiver.ACTION).setPackage(app.packageName)
            .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, msg)
            .putExtra(PushMessageReceiver.EXTRA_EVENT, event))
        settle(2)
    }

    @Test
    fun ec2_clickedPushOpensItsWebPage() {
        Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup()
        settle()
        appInForeground()
        // Drains the queue of started activities, so the next read returns only what the push
        // opens.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val url = "https://www.apphost.example/app/news/1"
        // A type 3 payload with a url; the test expects CommonActivity to open with that url under
        // key_url.
        push("{\"title\":\"t\",\"message\":\"m\",\"type\":3,\"url\":\"$url\"}", PushMessageReceiver.EVENT_CLICKED)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CommonActivity::class.java.name, opened.component!!.className)
        assertEquals(url, opened.getStringExtra("key_url"))
    }

    @Test
    fun ed1_linkInAWebPageOpensItsScreen() {
        // the alarm page's guide link opens a web page; a bridge link in it opens the alarm page
        val alarmPage = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup().get()
        settle()
        alarmPage.findViewById<android.view.View>(R.id.date_text).performClick()
        val pageIntent = shadowOf(app).nextStartedActivity
        assertEquals(CommonActivity::class.java.name, pageIntent.component!!.className)
        val page = Robolectric.buildActivity(CommonActivity::class.java, pageIntent).setup().get()
        settle()
        val web = findWebView(page.window.decorView)!!
        // The bridge link is the bzmind scheme followed by the URL-encoded JSON. A true result
        // from shouldOverrideUrlLoading means the client took the link itself instead of loading
        // it.
        val link = "bzmind://" + Uri.encode("{\"type\":\"goToAlarmPage\"}")
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(EnergyAlarmMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun findWebView(v: android.view.View): WebView? {
        // Depth-first search that returns the first WebView it meets, or null when the tree holds
        // none.
        if (v is WebView) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findWebView(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun ec3_registeredDeviceSubscribesTopicsAndSetsTheUserAlias() {
        val screen = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup().get()
        screen.loginTourist()
        settle()
        val uid = PrefsUtil.getUid()
        // MainActivity.initAfterPolicy asks for the registration; the push service answers the receiver
        PushManager.initPush()
        settle(2)
        val prefix = ApiUrls.getEnvPrefix()
        // Topics are expected in this order, each under the environment prefix, and the alias is
        // the prefix followed by the uid stored at login.
        assertEquals(listOf(prefix + "ALL", prefix + "ANDROID"), MiPushClient.getAllTopic(app))
        assertEquals(listOf(prefix + uid), MiPushClient.getAllAlias(app))
    }

    @Test
    fun ec3_aTouristLoginSetsItsUserAlias() {
        val screen = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup().get()
        screen.loginTourist()
        settle()
        assertEquals(listOf(ApiUrls.getEnvPrefix() + PrefsUtil.getUid()), MiPushClient.getAllAlias(app))
    }

    @Test
    fun ed2_expiredSessionIsRenewedWhenTheAppReturnsToTheForeground() {
        val controller = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup()
        controller.get().loginTourist()
        settle()
        val uid = PrefsUtil.getUid()
        val oldToken = PrefsUtil.AccessToken!!
        // From here on, the stub server treats the stored token as expired.
        StubServer.start().expireToken(oldToken)

        // Pausing and stopping, then starting and resuming, moves the screen to the background and
        // back, which is when the test expects the session to be renewed.
        controller.pause().stop()
        settle(2)
        controller.start().resume()
        settle()

        // the visitor is signed in again as a tourist: fresh, valid credentials
        val newToken = PrefsUtil.AccessToken!!
        assertTrue(newToken != oldToken)
        assertTrue(uid != 0)
        // The stub server maps the new token to the uid that is now stored.
        assertEquals(PrefsUtil.getUid(), StubServer.start().uidOfToken(newToken))
    }

    @Test
    fun ec4_tappedPracticeNotificationBringsTheAppToTheFront() {
        Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup()
        appInForeground()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        // A shadow app task is registered, so the test can see whether the tapped notification
        // moves it to the front.
        val task = org.robolectric.shadows.ShadowAppTask.newInstance()
        shadowOf(am).setAppTasks(listOf(task))
        // the meditation screen puts its player in the foreground
        val service = Robolectric.buildService(com.evnotra.mindfulness.service.MusicService::class.java).create().get()
        service.showForegroundNotification()
        val shown = shadowOf(service).lastForegroundNotification
        // Sending the notification's content intent plays the user's tap.
        shown.contentIntent.send()
        settle(2)
        assertTrue(shadowOf(task).hasMovedToFront())
    }
}
