/*
 * Robolectric tests that seed the stored alarm list or open the daily reminder screen, then read
 * AlarmManager, NotificationManager and PrefsUtil through their shadows. Each test stores its
 * configs before it builds the activity, and calls settle before it reads any shadow, so that
 * order is part of every check.
 */
package com.evnotra.mindfulness.energyalarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.ui.personal.DailyRemindActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Rules the alarm and reminder jobs rest on. */
class AlarmRulesTest : AlarmAreaTest() {


    @Test
    fun anAlarmDeliveredEarlyIsArmedAgainWithoutRinging() {
        // a window two hours on (after 22:00, tomorrow's early one): its first ring is an hour away or more
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24
        // At 14:20 the hour is 16, so the window is 16:0 to 16:30; at 23:10 the hour wraps to 1,
        // so the window falls on the next day.
        PrefsUtil.setAlarmConfigDatas(listOf(AlarmConfigEntity(id = 1, startTime = "$hour:0", endTime = "$hour:30")))
        Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup()
        settle()
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        val shown = shadowOf(notificationManager).allNotifications.size
        // The alarm is cancelled before its intent is sent by hand, so any alarm found afterwards
        // was armed anew, and sending now fires it well before triggerAtMs.
        alarmManager.cancel(alarm.operation)
        alarm.operation!!.send()
        settle(2)
        // No new notification was posted, and the alarm armed again keeps the trigger time read
        // before it fired.
        assertEquals(shown, shadowOf(notificationManager).allNotifications.size)
        assertEquals(alarm.triggerAtMs, shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs)
    }

    @Test
    fun aNonMemberKeepsNoAlarmsBeyondTheFreeOne() {
        // two alarms kept from a lapsed membership
        PrefsUtil.setAlarmConfigDatas(listOf(
            AlarmConfigEntity(id = 1, startTime = "8:0", endTime = "9:0"),
            AlarmConfigEntity(id = 2, startTime = "20:0", endTime = "21:0")))
        Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup()
        settle()
        // the stored list is cleared; what remains is the default free alarm
        val left = PrefsUtil.getAlarmConfigDatas()
        // One alarm is left and it has neither seeded id, so both stored entries were dropped.
        assertEquals(1, left.size)
        assertTrue(left[0].id != 1 && left[0].id != 2)
    }

    @Test
    fun aLongWindowIsRefusedToANonMember() {
        // A four-hour window, 8:0 to 12:0, which the test expects to be gone after setup.
        PrefsUtil.setAlarmConfigDatas(listOf(AlarmConfigEntity(id = 7, startTime = "8:0", endTime = "12:0")))
        Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup()
        settle()
        assertTrue(PrefsUtil.getAlarmConfigDatas().none { it.id == 7 })
    }

    @Test
    fun aReminderSwitchedOffLeavesNothingArmed() {
        val first = Robolectric.buildActivity(DailyRemindActivity::class.java, Intent(app, DailyRemindActivity::class.java)).setup().get()
        first.onBackPressed()
        // Leaving the screen on its first visit arms one alarm.
        assertEquals(1, shadowOf(alarmManager).scheduledAlarms.size)

        val again = Robolectric.buildActivity(DailyRemindActivity::class.java, Intent(app, DailyRemindActivity::class.java)).setup().get()
        // The assertions below expect this click on the ssv view to turn the reminder off, so that
        // backing out cancels the alarm and stores isOpen as false.
        again.findViewById<View>(R.id.ssv).performClick()
        again.onBackPressed()
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
        assertTrue(!PrefsUtil.dailyRemindConfig.isOpen)
    }
}
