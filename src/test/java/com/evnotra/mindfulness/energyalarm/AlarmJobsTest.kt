/*
 * Drives the energy alarm screens as a user would, from the list through details, editor, ring
 * plan and bell page. It checks the alarm configs saved in PrefsUtil, the alarms scheduled in
 * AlarmManager and the notifications posted. A click on a real view starts an intent, and next()
 * takes the oldest started intent off the application's queue and builds that screen from it, so
 * every test consumes or drains the queue in order. A config's scheduled alarms are found by their
 * PendingIntent's request code, 1000 plus its id. Some tests read the real clock and sleep to keep
 * clear of midnight.
 */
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
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmBellRingActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockHelper
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockSettingsActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockSettingsAverFragment
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockSettingsCustomFragment
import com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockSettingsEditActivity
import com.evnotra.mindfulness.energyalarm.ui.alarm.entity.SubAlarmConfigEntity
import app.databinding.WheelPickerDialogBinding
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmClockFragment
import stubserver.StubServer
import com.evnotra.mindfulness.ui.common.EmptyActivity
import androidx.core.os.bundleOf
import app.helper.JsonUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/**
 * Each test starts from AppTest's fresh process state, in which a new user's list holds one
 * default alarm that is already scheduled.
 */
class AlarmJobsTest : AlarmAreaTest() {


    /** The alarm list after a tourist login whom the server then makes a member. */
    private fun openAlarmListAsMember(): EnergyAlarmMainActivity {
        // The tourist login must settle first, because only then does PrefsUtil hold the uid under
        // which the server's user record is changed.
        val screen = openAlarmList()
        screen.loginTourist()
        settle()
        StubServer.start().setUserField(PrefsUtil.getUid(), "is_prime", 1)
        // Fetches the profile again so the app picks up is_prime = 1, and the second settle waits
        // for that answer.
        screen.getProfileData()
        settle()
        return screen
    }

    private fun openAlarmList(): EnergyAlarmMainActivity {
        // setup runs the screen through create, start and resume, and settle lets its first
        // requests come back.
        val main = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup().get()
        settle()
        return main
    }

    private fun <T : android.app.Activity> next(cls: Class<T>): T {
        // Takes the oldest intent the application saw started and removes it from the queue; a
        // null fails the assert below.
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen was started", intent)
        assertEquals(cls.name, intent.component!!.className)
        // The screen is built from that very intent, so it gets the extras its starter put in.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun firstRow(main: EnergyAlarmMainActivity): View {
        val list = main.findViewById<RecyclerView>(R.id.list_main)
        // RecyclerView creates its rows only when laid out; without measure and layout,
        // getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /** List -> the first row's details -> Edit, as the user goes. */
    private fun openEditorOfFirstAlarm(): AlarmClockEditActivity {
        val main = openAlarmList()
        // The row's click starts the details screen, which next() then builds.
        firstRow(main).performClick()
        val details = next(AlarmDetailsActivity::class.java)
        details.findViewById<View>(R.id.editView).performClick()
        return next(AlarmClockEditActivity::class.java)
    }

    private fun FragmentActivity.dialog(tag: String): View {
        // A shown DialogFragment is attached only when the main looper runs its pending work, so
        // the looper is idled before the lookup; the cast fails if no dialog has that tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val d = supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        return d.requireView()
    }

    /**
     * Matches scheduled alarms by the request code of their PendingIntent, so the config with id 7
     * owns code 1007.
     */
    private fun scheduledFor(id: Int) = shadowOf(alarmManager).scheduledAlarms
        .filter { shadowOf(it.operation).requestCode == 1000 + id }

    @Test
    fun ea3_deletedAlarmIsCancelledAndANewOneIsStoredAndScheduled() {
        // a new user finds the default alarm, already scheduled
        val editor = openEditorOfFirstAlarm()
        // The default alarm's id is read before the alarm is deleted, so its schedule can be
        // looked up afterwards.
        val defaultId = PrefsUtil.getAlarmConfigDatas()[0].id
        assertEquals(1, scheduledFor(defaultId).size)

        // text_four opens the delete dialog, found by its tag, and third_text in that dialog
        // confirms the delete.
        editor.findViewById<View>(R.id.text_four).performClick()
        editor.dialog("DeleteDialog").findViewById<View>(R.id.third_text).performClick()
        settle(2)
        assertTrue(editor.isFinishing)
        assertTrue(PrefsUtil.getAlarmConfigDatas().isEmpty())
        // Deleting also cancels the alarm's PendingIntent, so nothing is left scheduled under the
        // old id.
        assertTrue(scheduledFor(defaultId).isEmpty())

        // with no alarm left, a non-member may add one
        val main = openAlarmList()
        // header_layout_4 is the list's add button, and with no alarm saved a non-member gets the
        // editor.
        main.findViewById<View>(R.id.header_layout_4).performClick()
        val add = next(AlarmClockEditActivity::class.java)
        // layout_one saves the new alarm and closes the editor.
        add.findViewById<View>(R.id.layout_one).performClick()
        settle(2)
        assertTrue(add.isFinishing)

        val saved = PrefsUtil.getAlarmConfigDatas()
        assertEquals(1, saved.size)
        // The new alarm has a fresh id, is switched on, and is scheduled exactly once for a time
        // still ahead.
        assertTrue(saved[0].id != defaultId)
        assertTrue(saved[0].isOpen)
        val alarm = scheduledFor(saved[0].id).single()
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
    }

    @Test
    fun ea7_firedAlarmPostsItsNotificationAndSchedulesTheNextRing() {
        // the user sets the window to begin at the next minute and saves; a window stays within one
        // day, so when the ring after that minute would fall past 23:59 it begins at midnight
        val editor = openEditorOfFirstAlarm()
        // The default alarm's ring interval, in minutes.
        val interval = PrefsUtil.getAlarmConfigDatas()[0].intervalTime
        val now = Calendar.getInstance()
        // The window starts at the next minute, or at the one after that from second 50 on. At
        // 10:15:20 the start is 10:16, and at 10:15:52 it is 10:17, so at least ten seconds remain
        // before the start.
        val start = (now.clone() as Calendar).apply { add(Calendar.MINUTE, if (now.get(Calendar.SECOND) >= 50) 2 else 1) }
        // For example, with a 15-minute interval a start of 23:50 gives 1430 + 15 = 1445, which is
        // past 1439 (23:59), so the start moves to 00:00 of the next day.
        if (start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE) + interval > 23 * 60 + 59)
            start.apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }
        // The window lasts 30 minutes; when that crosses midnight its end is set to 23:59, so a
        // start of 23:40 ends at 23:59 instead of 00:10.
        val end = (start.clone() as Calendar).apply { add(Calendar.MINUTE, 30) }
        if (end.get(Calendar.DAY_OF_YEAR) != start.get(Calendar.DAY_OF_YEAR)) end.apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59) }

        editor.findViewById<View>(R.id.image_two).performClick()
        val picker = editor.dialog("AlarmAudioTimeDialog")
        layout(picker)
        // The time dialog, laid out at phone size, must have no labels or wheels drawn over one
        // another.
        assertEquals(emptyList<String>(), overlaps(picker))
        // Each wheel's current item is set to the hour or minute value itself: wheel_second and
        // wheel_time_period take the start, and wheel_hour and wheel_minute take the end.
        picker.findViewById<WheelView>(R.id.wheel_second).currentItem = start.get(Calendar.HOUR_OF_DAY)
        picker.findViewById<WheelView>(R.id.wheel_time_period).currentItem = start.get(Calendar.MINUTE)
        picker.findViewById<WheelView>(R.id.wheel_hour).currentItem = end.get(Calendar.HOUR_OF_DAY)
        picker.findViewById<WheelView>(R.id.wheel_minute).currentItem = end.get(Calendar.MINUTE)
        // btn_save confirms the dialog, then layout_one saves the alarm, which schedules it.
        picker.findViewById<View>(R.id.btn_save).performClick()
        editor.findViewById<View>(R.id.layout_one).performClick()
        settle(2)
        val config = PrefsUtil.getAlarmConfigDatas()[0]
        val alarm = scheduledFor(config.id).single()
        // The ring falls on the whole minute, so seconds and milliseconds are cleared before
        // comparing.
        start.set(Calendar.SECOND, 0); start.set(Calendar.MILLISECOND, 0)
        assertEquals(start.timeInMillis, alarm.triggerAtMs)

        // the system delivers it at its time
        val wait = alarm.triggerAtMs - System.currentTimeMillis() + 100
        // Waits until 100 ms past the trigger time, so the receiver runs at or after its ring
        // time.
        if (wait > 0) Thread.sleep(wait)
        // The intent the PendingIntent carries must target AlarmReceiver.
        val delivered = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, delivered.component!!.className)
        // The alarm is cancelled first so the alarm manager drops it, as the system does with a
        // delivered alarm, and send then delivers it. Afterwards the only alarm under this id is
        // the one the receiver schedules.
        alarmManager.cancel(alarm.operation)
        alarm.operation!!.send()
        settle(2)

        val posted = shadowOf(notificationManager).allNotifications
        // There must be exactly one notification, whose title is the alarm's name and whose text
        // is the first ring's reminder tip.
        assertEquals(1, posted.size)
        assertEquals(config.alarmName, posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(config.averAlarmList!![0].ringTip, posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // the bowl rings, its player kept under the alarm's id
        assertNotNull(MindfulnessApplication.alarmPlayerMap[config.id])
        val nextRing = scheduledFor(config.id).single()
        // The next ring is one interval later: with a 15-minute interval, that is 15 × 60 000 =
        // 900 000 ms after this one.
        assertEquals(alarm.triggerAtMs + config.intervalTime * 60_000L, nextRing.triggerAtMs)
    }

    @Test
    fun ea8_tappedAlarmNotificationOpensThatAlarm() {
        // an alarm whose day ends with a ring at 23:59
        PrefsUtil.setAlarmConfigDatas(listOf(AlarmConfigEntity(id = 1, startTime = "22:4", endTime = "23:59")))
        // the app is in front; the user taps the alarm's notification
        val main = openAlarmList()
        // The activity manager reports a task whose top and base are the alarm list, so the app
        // counts as in front when the notification is tapped.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val ours = android.content.ComponentName(app, EnergyAlarmMainActivity::class.java)
        shadowOf(am).setTasks(listOf(android.app.ActivityManager.RunningTaskInfo().apply { topActivity = ours; baseActivity = ours }))
        val config = PrefsUtil.getAlarmConfigDatas()[0]
        // in the day's last two minutes its next ring may be tomorrow's and the page says the day is
        // over: the tap waits for the new day
        val midnight = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        // This is the time left until tomorrow's midnight. At 23:59:10 the gap is 50 s, which is
        // under two minutes, so the test sleeps until midnight.
        val left = midnight.timeInMillis - System.currentTimeMillis()
        if (left < 120_000) Thread.sleep(left)
        // The tap's intent as the notification carries it: EmptyActivity with the config as JSON
        // under extra_content. Building that screen starts the details screen.
        val tap = EmptyActivity.createIntent(app, 0, bundleOf("extra_content" to JsonUtils.toJsonString(config)))
        Robolectric.buildActivity(EmptyActivity::class.java, tap).setup()
        settle(2)
        val details = next(AlarmDetailsActivity::class.java)
        // the page is that alarm's: its bowl and the countdown to its next ring
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.groupAlarm).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.tvAlarmTip).visibility)
        // The details screen got the tapped alarm under extra_alarm, with the same id as the
        // config.
        val shown = details.intent.getSerializableExtra("extra_alarm") as com.evnotra.mindfulness.energyalarm.ui.alarm.entity.AlarmConfigEntity
        assertEquals(config.id, shown.id)
    }

    @Test
    fun ea5_switchInTheListTurnsTheAlarmOffAndOn() {
        val main = openAlarmList()
        val row = firstRow(main)
        // Before the switch is touched, the default alarm is scheduled once.
        val id = PrefsUtil.getAlarmConfigDatas()[0].id
        assertEquals(1, scheduledFor(id).size)

        // Switching off shows the off status text in the row, stores isOpen as false and cancels
        // the alarm.
        row.findViewById<View>(R.id.switch_view_4).performClick()
        assertEquals(app.getString(R.string.energy_alarm_status_off), row.findViewById<TextView>(R.id.title_text_17).text.toString())
        assertTrue(!PrefsUtil.getAlarmConfigDatas()[0].isOpen)
        assertTrue(scheduledFor(id).isEmpty())

        // Switching back on stores isOpen as true and schedules exactly one ring again.
        row.findViewById<View>(R.id.switch_view_4).performClick()
        assertTrue(PrefsUtil.getAlarmConfigDatas()[0].isOpen)
        val ring = scheduledFor(id).single()
        // the app shows times in GMT+8 whatever the device zone
        val hhmm = java.text.SimpleDateFormat("HH:mm").apply { timeZone = java.util.TimeZone.getTimeZone("GMT+8") }
        // The row shows the ring's time in GMT+8, so a trigger at 01:30 UTC reads 09:30.
        assertEquals(hhmm.format(java.util.Date(ring.triggerAtMs)),
            row.findViewById<TextView>(R.id.title_text_17).text.toString())
    }

    @Test
    fun ea1_alarmPageListsMyAlarmsAndKeepsANonMemberToOne() {
        val main = openAlarmList()
        // single means a new user has exactly one alarm, and the header counts it as 1.
        val config = PrefsUtil.getAlarmConfigDatas().single()
        assertEquals(app.getString(R.string.energy_alarm_selected, "1"),
            main.findViewById<TextView>(R.id.title_first).text.toString())
        val row = firstRow(main)
        assertEquals(config.alarmName + "，" + app.getString(R.string.energy_alarm_every_day),
            row.findViewById<TextView>(R.id.hint_text).text.toString())
        // The row shows the start's hour with minutes 00, so a startTime of "8:30" shows "08:00".
        assertEquals(String.format("%02d:%02d", config.startTime.split(":")[0].toInt(), 0),
            row.findViewById<TextView>(R.id.status_text_3).text.toString())
        // a non-member with one alarm may not add a second one
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.header_layout_4).performClick()
        settle(2)
        // Every intent the tap started is taken off the queue, and none may open the editor.
        var opened = shadowOf(app).nextStartedActivity
        while (opened != null) {
            assertTrue(opened.component?.className != AlarmClockEditActivity::class.java.name)
            opened = shadowOf(app).nextStartedActivity
        }
        // There is still only the one alarm.
        assertEquals(1, PrefsUtil.getAlarmConfigDatas().size)
    }

    @Test
    fun ea2_batteryPromptShowsOnceAndOpensTheSystemRequest() {
        val main = openAlarmList()
        // The battery prompt lives in the alarm fragment's child fragment manager under the tag
        // BatteryAlertDialog.
        val fragment = main.supportFragmentManager.fragments.single { it is EnergyAlarmClockFragment }
        val prompt = fragment.childFragmentManager.findFragmentByTag("BatteryAlertDialog") as DialogFragment
        // second_text_2 accepts the prompt, which starts the system's request to ignore battery
        // optimisations for this package.
        prompt.requireView().findViewById<View>(R.id.second_text_2).performClick()
        val request = shadowOf(app).nextStartedActivity
        // The data is "package:" followed by the app's package name.
        assertEquals(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:" + app.packageName, request.dataString)

        // A second list screen in the same test adds no prompt, which is how the test shows the
        // prompt appears only once.
        val again = openAlarmList()
        val fragment2 = again.supportFragmentManager.fragments.single { it is EnergyAlarmClockFragment }
        assertTrue(fragment2.childFragmentManager.findFragmentByTag("BatteryAlertDialog") == null)
    }

    @Test
    fun ea4_evenRingPlanChangesTheIntervalOfTheSavedAlarm() {
        val editor = openEditorOfFirstAlarm()
        // alarmConfigView2 starts the plan screen, whose answer comes back as a result.
        editor.findViewById<View>(R.id.alarmConfigView2).performClick()
        // The intent is peeked, not taken: next() still takes it below, and receiveResult needs
        // this same intent to route the result to the editor's request.
        val planIntent = shadowOf(app).peekNextStartedActivity()
        val plan = next(AlarmClockSettingsActivity::class.java)
        settle(2)
        // alarm_config_view shows the picker in the AlarmClockSettingsAverFragment's child
        // manager; the looper is idled so the dialog is attached before its view is read.
        plan.findViewById<View>(R.id.alarm_config_view).performClick()
        val fragment = plan.supportFragmentManager.fragments.single { it is AlarmClockSettingsAverFragment }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = (fragment.childFragmentManager.findFragmentByTag("AlarmAudioTimeDialog") as DialogFragment).requireView()
        picker.findViewById<WheelView>(R.id.wheel_time_period).currentItem = 2   // every 3 minutes
        picker.findViewById<WheelView>(R.id.wheel_minute).currentItem = 0        // rings once
        picker.findViewById<View>(R.id.btn_save).performClick()
        // mIconTwo confirms the plan, and the plan screen finishes with its result intent.
        plan.findViewById<View>(R.id.mIconTwo).performClick()
        assertTrue(plan.isFinishing)

        // the plan comes back to the editor as the activity result
        val result = shadowOf(plan).resultIntent
        // Hands the plan's result back to the editor, as the system would deliver it for that
        // request.
        shadowOf(editor).receiveResult(planIntent, android.app.Activity.RESULT_OK, result)
        editor.findViewById<View>(R.id.layout_one).performClick()
        settle(2)
        val saved = PrefsUtil.getAlarmConfigDatas().single()
        // The saved alarm rings every 3 minutes from its window start, so a start of 480 gives
        // rings at 480, 483, 486 and so on.
        assertEquals(3, saved.intervalTime)
        val minutes = saved.averAlarmList!!.map { it.ringMinute }
        assertEquals(saved.startTimeMinutes, minutes.first())
        assertTrue(minutes.zipWithNext().all { (a, b) -> b - a == 3 })
    }

    @Test
    fun ea4_customRingSavedUntouchedKeepsItsTimeAndText() {
        // a window 8:30–9:30 with a custom ring at 9:10 that has its own reminder text
        PrefsUtil.setAlarmConfigDatas(listOf(AlarmConfigEntity(id = 1, startTime = "8:30", endTime = "9:30",
            customAlarmList = arrayListOf(SubAlarmConfigEntity(ringMinute = 9 * 60 + 10, ringTimes = 1, ringTip = "Breathe", bowlId = 0)))))
        val editor = openEditorOfFirstAlarm()
        editor.findViewById<View>(R.id.alarmConfigView2).performClick()
        val plan = next(AlarmClockSettingsActivity::class.java)
        settle(2)
        val custom = plan.supportFragmentManager.fragments.single { it is AlarmClockSettingsCustomFragment }
        // The custom list is laid out at phone size so that its first row, the 9:10 ring, exists
        // to be clicked.
        val rows = custom.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        rows.getChildAt(0).performClick()
        // the ring's editor, saved as it opens
        val ring = next(AlarmClockSettingsEditActivity::class.java)
        // The ring editor's content is a WheelPickerDialogBinding layout, and its imageRight saves
        // the ring unchanged and closes the editor.
        WheelPickerDialogBinding.bind((ring.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
            .imageRight.performClick()
        assertTrue(ring.isFinishing)
        // The returned ring keeps its minute, 9 × 60 + 10 = 550, and its own tip.
        val saved = shadowOf(ring).resultIntent.getSerializableExtra("extra_sub_alarm_config") as SubAlarmConfigEntity
        assertEquals(9 * 60 + 10, saved.ringMinute)
        assertEquals("Breathe", saved.ringTip)
    }

    @Test
    fun ea7_weeklyAlarmWhoseWindowIsOverRingsAgainNextWeek() {
        // a member (weekly alarms are theirs) with an alarm on today's weekday only, whose window,
        // 00:00–00:01, is over (in the day's first two minutes the test waits for it to end)
        openAlarmListAsMember()
        // Midnight at the start of the current day.
        fun today() = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // Before 00:02 the test sleeps until then: at 00:00:30 it waits 90 s, so the 00:00–00:01
        // window is over.
        val wait = today().timeInMillis + 120_000 - System.currentTimeMillis()
        if (wait > 0) Thread.sleep(wait)
        val midnight = today()
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and minus 1 gives the 0–6 value stored
        // in repeatDate, so Wednesday, which is 4, gives "3".
        val weekday = midnight.get(Calendar.DAY_OF_WEEK) - 1
        PrefsUtil.setAlarmConfigDatas(listOf(AlarmConfigEntity(id = 1, startTime = "0:0", endTime = "0:1", repeatDate = "$weekday")))
        // Opening the list again schedules the replaced config.
        openAlarmList()
        // its next ring is next week's start, not today's past one
        midnight.add(Calendar.DATE, 7)
        // The expected ring is next week's same weekday at 00:00, seven days on from today's
        // midnight.
        assertEquals(midnight.timeInMillis, scheduledFor(1).single().triggerAtMs)
    }

    @Test
    fun ea10_bowlRingPageLoopsForAMemberUntilTapped() {
        val screen = openAlarmListAsMember()
        // Drains the queue so that next() below takes the ring page's intent.
        while (shadowOf(app).nextStartedActivity != null) Unit

        // Opens the ring page for bowl index 2, whose title is that bowl's name from
        // AlarmClockHelper's list.
        AlarmBellRingActivity.start(screen, 2)
        val page = next(AlarmBellRingActivity::class.java)
        assertEquals(AlarmClockHelper.getAlarmAudios()[2].bowlName, page.findViewById<TextView>(R.id.textTitle).text.toString())
        page.findViewById<View>(R.id.bellModeFirst).performClick()
        val loop = page.dialog("AlarmBellLoopSettingDialog")
        layout(loop)
        // The loop dialog must have nothing drawn over anything else.
        assertEquals(emptyList<String>(), overlaps(loop))
        // The first DrawableCenterTextView in the dialog starts a loop. For a member the subtitle
        // then reads as playing, and tapping the bell brings back the tap tip.
        findAll(loop).first { it is com.evnotra.mindfulness.widget.DrawableCenterTextView }.performClick()
        settle(2)
        assertEquals(app.getString(R.string.alarm_bell_ring_playing), page.findViewById<TextView>(R.id.textSubtitle).text.toString())
        page.findViewById<View>(R.id.imageBell).performClick()
        assertEquals(app.getString(R.string.alarm_bell_ring_tap_tip), page.findViewById<TextView>(R.id.textSubtitle).text.toString())
    }

    @Test
    fun ea6_detailsOfASwitchedOffAlarmSayItIsOff() {
        val main = openAlarmList()
        val row = firstRow(main)
        row.findViewById<View>(R.id.switch_view_4).performClick()
        row.performClick()
        val details = next(AlarmDetailsActivity::class.java)
        assertEquals(View.GONE, details.findViewById<View>(R.id.groupAlarm).visibility)
        assertEquals(app.getString(R.string.alarm_is_off), details.findViewById<TextView>(R.id.tvAlarmTip).text.toString())
    }

    @Test
    fun ed3_lockedBowlLoopOffersTheModuleAndStaysLockedForANonMember() {
        // A non-member on bowl 0, with the queue drained before the page is opened.
        val screen = openAlarmList()
        while (shadowOf(app).nextStartedActivity != null) Unit
        AlarmBellRingActivity.start(screen, 0)
        val page = next(AlarmBellRingActivity::class.java)
        page.findViewById<View>(R.id.bellModeFirst).performClick()
        val loop = page.dialog("AlarmBellLoopSettingDialog")
        // The same loop option as for the member above, but here it starts the VIP detail screen
        // for a result instead of playing.
        findAll(loop).first { it is com.evnotra.mindfulness.widget.DrawableCenterTextView }.performClick()
        settle()
        // the module's offer opens (the server enables its VIP guide); nothing rings unpaid
        assertEquals(com.evnotra.mindfulness.ui.vip.VipDetailActivity::class.java.name,
            shadowOf(page).nextStartedActivityForResult.intent.component!!.className)
        assertEquals(app.getString(R.string.alarm_bell_ring_tap_tip), page.findViewById<TextView>(R.id.textSubtitle).text.toString())
    }

    /**
     * Lists the view itself first, then every descendant, depth first.
     */
    private fun findAll(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { findAll(v.getChildAt(it)) } else emptyList()
}
