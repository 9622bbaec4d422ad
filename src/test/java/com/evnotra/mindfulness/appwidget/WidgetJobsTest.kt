/*
 * Checks what each home-screen widget renders. A test signs in a tourist through the alarm
 * screen's own login and may add a practice record for today to the server's store. It then
 * creates the widget through Robolectric's AppWidgetManager shadow, settles so the widget's
 * requests come back, and reads texts and colours from the rendered view. The duration, calendar
 * and heaven widgets read the record touristWithMinutesToday adds, and the quote widget needs no
 * login.
 */
package com.evnotra.mindfulness.appwidget

import android.appwidget.AppWidgetManager
import android.widget.TextView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

class WidgetJobsTest : AppTest() {

    /**
     * A getter, so each use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow creates widgets from a provider class and a layout, and renders the views they
     * were given.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before fun policy() {
        PrefsUtil.isAgreePolicy = true
    }

    /** Signs in as a tourist through the app's own path; returns the new uid. */
    private fun tourist(): Int {
        val screen = Robolectric.buildActivity(EnergyAlarmMainActivity::class.java).setup().get()
        // The uid is read after settle, once the login's answer is stored in PrefsUtil.
        screen.loginTourist()
        settle()
        return PrefsUtil.getUid()
    }

    /** A practice of that length saved today on the server, as the meditation end page would. */
    private fun touristWithMinutesToday(minutes: Int): Int {
        val uid = tourist()
        val store = StubServer.start().store()
        // The store's list is changed only while holding the store's own lock.
        synchronized(store) {
            // start_time is now in seconds, and length_of_time is also in seconds: 25 minutes is
            // stored as 1500.
            store.records.add(mutableMapOf<String, Any>("id" to 900, "app_uid" to uid, "title" to "t",
                "start_time" to (System.currentTimeMillis() / 1000).toInt(), "length_of_time" to minutes * 60,
                "type" to 0))
        }
        return uid
    }

    @Test
    fun eb1_durationWidgetShowsTodaysMinutes() {
        touristWithMinutesToday(25)
        // Both colour variants read the same record, so each must show the minutes: 1500 s gives
        // "25".
        val white = widgets.createWidget(DurationWidgetWhite::class.java, R.layout.appwidget_duration_white)
        val black = widgets.createWidget(DurationWidgetBlack::class.java, R.layout.appwidget_duration_black)
        settle()
        assertEquals("25", widgets.getViewFor(white).findViewById<TextView>(R.id.tvMeditationTime).text.toString())
        assertEquals("25", widgets.getViewFor(black).findViewById<TextView>(R.id.tvMeditationTime).text.toString())
    }

    @Test
    fun eb2_calendarWidgetMarksTodayAndItsPractice() {
        touristWithMinutesToday(10)
        val id = widgets.createWidget(CalendarWidgetWhite::class.java, R.layout.appwidget_calendar_white)
        settle()
        val root = widgets.getViewFor(id)
        // single fails unless exactly one text in the calendar reads 今, the cell the test takes as
        // today.
        val today = allTexts(root).single { it.text.toString() == "今" }
        val bg = today.background as android.graphics.drawable.ColorDrawable
        assertEquals(app.getColor(R.color.theme_color), bg.color)
        // The month label must equal the current month's full name as formatted in English, such
        // as "March".
        assertEquals(java.text.SimpleDateFormat("MMMM", java.util.Locale.ENGLISH).format(java.util.Date()),
            root.findViewById<TextView>(R.id.tvMonth).text.toString())
    }

    @Test
    fun eb3_heavenWidgetShowsStreakAndTodaysStatus() {
        touristWithMinutesToday(10)
        val id = widgets.createWidget(HeavenWidget::class.java, R.layout.widget_heaven_calendar)
        settle()
        val root = widgets.getViewFor(id)
        // One practice today makes a streak of 1.
        assertEquals("1", root.findViewById<TextView>(R.id.tvConsecutive).text.toString())
        val msg = root.findViewById<TextView>(R.id.tvTodayMsg)
        assertEquals(app.getString(R.string.widget_today_meditation_end), msg.text.toString())
        assertEquals(app.getColor(R.color.colorE89620), msg.currentTextColor)
    }

    @Test
    fun eb4_famousQuoteWidgetShowsAQuoteFromTheServer() {
        val id = widgets.createWidget(FamousQuotesWidget::class.java, R.layout.widget_famous_quotes)
        settle()
        val root = widgets.getViewFor(id)
        val author = root.findViewById<TextView>(R.id.tvAuthor).text.toString()
        val quote = root.findViewById<TextView>(R.id.tvQuote).text.toString()
        // The quote the app kept in PrefsUtil, and !! fails the test if none was kept.
        val served = PrefsUtil.getFamousQuotesEntity()!!
        assertEquals(served.author, author)
        assertEquals(served.content, quote)
        // Without this check, an empty label matching an empty stored quote would pass.
        assertTrue(author.isNotEmpty())
    }

    @Test
    fun eb5_roomWidgetAsksAVisitorToSignIn() {
        // There is only a tourist login, so the room widget shows its not-signed-in text in
        // tvEmpty.
        tourist()
        val id = widgets.createWidget(RoomMessageWidget::class.java, R.layout.appwidget_room_message)
        settle()
        val root = widgets.getViewFor(id)
        assertEquals(app.getString(R.string.room_widget_no_login),
            root.findViewById<TextView>(R.id.tvEmpty).text.toString())
    }

    /**
     * TextView is matched before ViewGroup, and views of neither kind add nothing, so the result
     * lists every TextView in depth-first order.
     */
    private fun allTexts(v: android.view.View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
