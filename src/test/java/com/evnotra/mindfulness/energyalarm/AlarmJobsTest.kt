package com.evnotra.mindfulness.energyalarm

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.energyalarm.receiver.AlarmReceiver
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockEditActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmDetailsActivity
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.ui.common.EmptyActivity
import androidx.core.os.bundleOf
import app.helper.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class AlarmJobsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before fun policy() {
        PrefsUtil.isAgreePolicy = true
    }

    private fun openAlarmList(): EnergyAlarmMainActivity {
        val main = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup().get()
        settle()
        return main
    }

    private fun <T : android.app.Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun firstRow(main: EnergyAlarmMainActivity): View {
        val list = main.findViewById<RecyclerView>(R.id.list_main)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /** List -> the first row's details -> Edit, as the user goes. */
    private fun openEditorOfFirstAlarm(): AlarmClockEditActivity {
        val main = openAlarmList()
        firstRow(main).performClick()
        val details = next(AlarmDetailsActivity::class.java)
        details.findViewById<View>(R.id.editView).performClick()
        return next(AlarmClockEditActivity::class.java)
    }

    private fun FragmentActivity.dialog(tag: String): View {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val d = supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        return d.requireView()
    }

    private fun scheduledFor(id: Int) = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).requestCode == 1000 + id }

    @Test
    fun ea3_deletedAlarmIsCancelledAndANewOneIsStoredAndScheduled() {
        // a new user finds the default alarm, already scheduled
        val editor = openEditorOfFirstAlarm()
        val defaultId = PrefsUtil.getAlarmConfigDatas()[0].id
        assertEquals(1, scheduledFor(defaultId).size)

        editor.findViewById<View>(R.id.text_four).performClick()
        editor.dialog("DeleteDialog").findViewById<View>(R.id.third_text).performClick()
        settle(2)
        assertTrue(editor.isFinishing)
        assertTrue(PrefsUtil.getAlarmConfigDatas().isEmpty())
        assertTrue(scheduledFor(defaultId).isEmpty())

        // with no alarm left, a non-member may add one
        val main = openAlarmList()
        main.findViewById<View>(R.id.header_layout_4).performClick()
        val add = next(AlarmClockEditActivity::class.java)
        add.findViewById<View>(R.id.layout_one).performClick()
        settle(2)
        assertTrue(add.isFinishing)

        val saved = PrefsUtil.getAlarmConfigDatas()
        assertEquals(1, saved.size)
        assertTrue(saved[0].id != defaultId)
        assertTrue(saved[0].isOpen)
        val alarm = scheduledFor(saved[0].id).single()
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
    }

    @Test
    fun ea7_firedAlarmPostsItsNotificationAndSchedulesTheNextRing() {
        // the user sets the window to begin at the next minute and saves
        val editor = openEditorOfFirstAlarm()
        val now = Calendar.getInstance()
        assumeTrue("needs a next minute today", now.get(Calendar.HOUR_OF_DAY) < 23 || now.get(Calendar.MINUTE) < 58)
        val start = (now.clone() as Calendar).apply { add(Calendar.MINUTE, if (now.get(Calendar.SECOND) >= 50) 2 else 1) }
        val end = (start.clone() as Calendar).apply { add(Calendar.MINUTE, 30) }
        if (end.get(Calendar.DAY_OF_YEAR) != start.get(Calendar.DAY_OF_YEAR)) end.apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }

        editor.findViewById<View>(R.id.image_two).performClick()
        val picker = editor.dialog("AlarmAudioTimeDialog")
        picker.findViewById<WheelView>(R.id.wheel_second).currentItem = start.get(Calendar.HOUR_OF_DAY)
        picker.findViewById<WheelView>(R.id.wheel_time_period).currentItem = start.get(Calendar.MINUTE)
        picker.findViewById<WheelView>(R.id.wheel_hour).currentItem = end.get(Calendar.HOUR_OF_DAY)
        picker.findViewById<WheelView>(R.id.wheel_minute).currentItem = end.get(Calendar.MINUTE)
        picker.findViewById<View>(R.id.btn_save).performClick()
        editor.findViewById<View>(R.id.layout_one).performClick()
        settle(2)
        val config = PrefsUtil.getAlarmConfigDatas()[0]
        val alarm = scheduledFor(config.id).single()
        start.set(Calendar.SECOND, 0); start.set(Calendar.MILLISECOND, 0)
        assertEquals(start.timeInMillis, alarm.triggerAtMs)

        // the system delivers it at its time
        val wait = alarm.triggerAtMs - System.currentTimeMillis() + 100
        if (wait > 0) Thread.sleep(wait)
        val delivered = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, delivered.component!!.className)
        alarmManager.cancel(alarm.operation)
        alarm.operation!!.send()
        settle(2)

        val posted = shadowOf(notificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(config.alarmName, posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(config.averAlarmList!![0].ringTip, posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // the bowl rings, its player kept under the alarm's id
        assertNotNull(MindfulnessApplication.alarmPlayerMap[config.id])
        val nextRing = scheduledFor(config.id).single()
        assertEquals(alarm.triggerAtMs + config.intervalTime * 60_000L, nextRing.triggerAtMs)
    }

    @Test
    fun ea8_tappedAlarmNotificationOpensThatAlarm() {
        // the app is in front; the user taps the alarm's notification
        val main = openAlarmList()
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val ours = android.content.ComponentName(app, EnergyAlarmMainActivity::class.java)
        shadowOf(am).setTasks(listOf(android.app.ActivityManager.RunningTaskInfo().apply { topActivity = ours; baseActivity = ours }))
        val config = PrefsUtil.getAlarmConfigDatas()[0]
        val tap = EmptyActivity.createIntent(app, 0, bundleOf("extra_content" to JsonUtils.toJsonString(config)))
        Robolectric.buildActivity(EmptyActivity::class.java, tap).setup()
        settle(2)
        val details = next(AlarmDetailsActivity::class.java)
        // the page is that alarm's: its bowl and the countdown to its next ring
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.groupAlarm).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.tvAlarmTip).visibility)
        val shown = details.intent.getSerializableExtra("extra_alarm") as com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
        assertEquals(config.id, shown.id)
    }

    @Test
    fun ea5_switchInTheListTurnsTheAlarmOffAndOn() {
        val main = openAlarmList()
        val row = firstRow(main)
        val id = PrefsUtil.getAlarmConfigDatas()[0].id
        assertEquals(1, scheduledFor(id).size)

        row.findViewById<View>(R.id.switch_view_4).performClick()
        assertEquals(app.getString(R.string.energy_alarm_status_off), row.findViewById<TextView>(R.id.title_text_17).text.toString())
        assertTrue(!PrefsUtil.getAlarmConfigDatas()[0].isOpen)
        assertTrue(scheduledFor(id).isEmpty())

        row.findViewById<View>(R.id.switch_view_4).performClick()
        assertTrue(PrefsUtil.getAlarmConfigDatas()[0].isOpen)
        val ring = scheduledFor(id).single()
        // the app shows times in GMT+8 whatever the device zone
        val hhmm = java.text.SimpleDateFormat("HH:mm").apply { timeZone = java.util.TimeZone.getTimeZone("GMT+8") }
        assertEquals(hhmm.format(java.util.Date(ring.triggerAtMs)),
            row.findViewById<TextView>(R.id.title_text_17).text.toString())
    }
}
