/*
 * Robolectric tests that drive the meditation screens by taps and check the outcome in three
 * places: the intents the screens start, the records the stub server holds for the user's uid, and
 * the texts and toasts shown. Each test starts from the shared base as a logged-in tourist, with
 * session seconds ticking on a test clock that only moves when the base's pass is called. Helpers
 * here lay a list out before tapping it, because a RecyclerView that has not been measured has no
 * rows to touch.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.ui.personal.PracticeHistoryActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.MeditationPromptToneItemBinding
import app.databinding.ContentLayoutBinding
import com.evnotra.mindfulness.ui.meditation.entity.Track
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MeditationJobsTest : MeditationScreensTest() {

    @Test
    fun m1_timedSessionRunsAndOpensTheEndPage() {
        // The helper passes 61 seconds before closing, so the record must hold exactly 1 whole
        // minute.
        val (begin, endIntent) = meditateOneMinute()
        assertEquals(NewEndMeditateActivity::class.java.name, endIntent.component?.className)
        val record = endIntent.getSerializableExtra("extra_mindfulness") as Mindfulness
        assertEquals(1, record.length_of_time)
        // The chosen length is the duration saved in the guide config, or the default when none is
        // saved.
        assertEquals(PrefsUtil.getGuideConfigEntityOrDefault().duration, record.choose_length_of_time)
        assertTrue(begin.isFinishing)
    }

    @Test
    fun m27_pureModeShowsTheTitleOfTheTrackItPlays() {
        val track = Gson().fromJson("""{"track_title":"松间晚风","download_url":"https://api.apphost.example/a.mp3","duration":600}""", Track::class.java)
        BeginMeditateActivity.launch(caller(), track, fromPureEnjoyment = true)
        // The launcher only queues an intent, so the screen is built from that intent, taken from
        // the shadow application.
        val begin = Robolectric.buildActivity(BeginMeditateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("松间晚风", begin.binding<ContentLayoutBinding>().badgeText.text.toString())
    }

    @Test
    fun m16_finishedSessionIsSavedAndSummarised() {
        val (_, endIntent) = meditateOneMinute()
        val end = Robolectric.buildActivity(NewEndMeditateActivity::class.java, endIntent).setup().get()
        // The save is asynchronous, so the test waits for the server to hold the record, then
        // settles the UI.
        waitFor { server.meditationRecords(PrefsUtil.getUid()).isNotEmpty() }
        settle()
        // single() fails if the end page posted the session more than once.
        val saved = server.meditationRecords(PrefsUtil.getUid()).single()
        assertEquals(1, saved["length_of_time"])
        assertEquals(PrefsUtil.getGuideConfigEntityOrDefault().duration, saved["choose_length_of_time"])
        assertTrue(toasts().contains(app.getString(R.string.save_successfully)))
        assertEquals("1", end.findViewById<TextView>(R.id.tv_length_of_time).text.toString())
    }

    /** Clicks the rows of a list until one opens a screen; returns that screen's intent. */
    private fun clickRowOpening(list: RecyclerView): Intent {
        // Until it is measured and laid out, the list has no child views and childCount is 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only rows that are laid out on the 1920-pixel-high screen are tried.
        for (i in 0 until list.childCount) {
            list.getChildAt(i).performClick()
            settle(2)
            // The first row that starts a screen wins; nextStartedActivity takes that intent off
            // the queue, so a later check does not see it again.
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no row of ${list.childCount} opened a screen")
    }

    @Test
    fun m17_pastRecordOpensFromThePracticeHistory() {
        // The record starts at today's midnight and lasts 25 minutes, so it is listed and counts
        // toward today.
        val past = savedRecord(25, "晨间冥想", stabilityVersion = 0)
        val history = open(PracticeHistoryActivity::class.java) { PracticeHistoryActivity.start(it) }
        val open = clickRowOpening(history.findViewById(R.id.recyclerView))
        assertEquals(NewEndMeditateActivity::class.java.name, open.component?.className)
        val end = Robolectric.buildActivity(NewEndMeditateActivity::class.java, open).setup().get()
        settle()
        assertEquals("25", end.findViewById<TextView>(R.id.tv_length_of_time).text.toString())
        assertTrue(end.findViewById<TextView>(R.id.tv_summary).text.contains("晨间冥想"))
        // Today's total comes from the end page's extra: this record alone.
        assertEquals("25", end.findViewById<TextView>(R.id.tv_today_length_of_time).text.toString())
        // An opened record is not saved again.
        assertEquals(1, server.meditationRecords(PrefsUtil.getUid()).size)
    }

    @Test
    fun m24_recordIsDeletedAfterConfirming() {
        val past = savedRecord(20, "午间冥想", stabilityVersion = 0)
        val end = openRecord(past.id)
        // This button opens a menu rather than sharing; its second entry asks to delete, and the
        // confirm dialog then shows the delete text.
        tap(end.findViewById(R.id.share_button))
        // tapText waits 1.1 seconds before each tap, so two taps in a row are not taken as a
        // double tap.
        tapText(end, app.getString(R.string.end_meditate_menu_second))
        tapText(end, app.getString(R.string.delete))
        assertTrue(server.meditationRecords(PrefsUtil.getUid()).isEmpty())
        assertTrue(toasts().contains(app.getString(R.string.successfully_deleted)))
        assertTrue(end.isFinishing)
    }

    @Test
    fun m23_recordedDurationIsShortened() {
        val past = savedRecord(20, "午间冥想", stabilityVersion = 0)
        val end = openRecord(past.id)
        tap(end.findViewById(R.id.share_button))
        // The first menu entry opens the form for correcting the time, which is built from the
        // queued intent.
        tapText(end, app.getString(R.string.end_meditate_menu_first))
        val form = Robolectric.buildActivity(CheckMeditationTimeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.edit_text).setText("15")
        tap(form.findViewById(R.id.left_text))
        // The form closes only after the server accepts the change, so the test waits for that
        // before reading the record.
        waitFor { form.isFinishing }
        assertEquals(15, server.meditationRecords(PrefsUtil.getUid()).single()["length_of_time"])
        // The open end page shows the new length without being reopened.
        assertEquals("15", end.findViewById<TextView>(R.id.tv_length_of_time).text.toString())
    }

    /** Turns the wheels of the time picker the screen shows (each to the row given for its id), then confirms. */
    private fun pickTime(a: FragmentActivity, vararg rows: Pair<Int, Int>) {
        // Dialogs come after the screen's own window, so the last window is the picker just shown.
        val picker = windows(a).last()
        for ((wheel, row) in rows) spin(picker.findViewById(wheel), row)
        tap(picker.findViewById(R.id.action_button))
    }

    @Test
    fun m25_memberAddsARecordByHand() {
        becomeMember()
        val add = open(AddMeditationRecordActivity::class.java) { AddMeditationRecordActivity.start(it) }
        // The start: 1 January of last year, 21:00. The wheels are year (from 1920), month, day, hour, minute.
        tap(add.findViewById(R.id.subtitle_text_2))
        // The year wheel starts at 1920, so for current year Y the row for last year is Y − 1 −
        // 1920.
        val lastYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1 - 1920
        // The wheel ids are used as they stand: they hold year, month (row 0 is January), day (row
        // 0 is the 1st), hour 21 and minute 0.
        pickTime(add, R.id.hour_tens_wheel to lastYear, R.id.hour_ones_wheel to 0, R.id.center_wheel to 0,
            R.id.minute_ones_wheel to 21, R.id.am_pm_wheel to 0)
        // The end picker opens on the start's day: 22:30.
        tap(add.findViewById(R.id.duration_text))
        // Here the same two ids set hour 22 and minute 30, so 21:00 to 22:30 gives the 90 minutes
        // checked below.
        pickTime(add, R.id.minute_ones_wheel to 22, R.id.am_pm_wheel to 30)
        tap(add.findViewById(R.id.action_button))
        waitFor { add.isFinishing }
        val saved = server.meditationRecords(PrefsUtil.getUid()).single()
        assertEquals(90, saved["length_of_time"])
        // A record added by hand is stored with type 2.
        assertEquals(2, saved["type"])
        val open = shadowOf(app).nextStartedActivity
        assertEquals(NewEndMeditateActivity::class.java.name, open.component?.className)
        // After saving, the end page is opened by the new record's id rather than with the record
        // itself.
        assertEquals(saved["id"], open.getIntExtra("extra_mindfulness_id", 0))
    }

    @Test
    fun rules_handAddNeedsMembershipAndShorteningCannotLengthen() {
        // Adding by hand is a member's module: a tourist is told so and nothing is posted.
        val add = open(AddMeditationRecordActivity::class.java) { AddMeditationRecordActivity.start(it) }
        // A tourist's save is refused on the client, so no request reaches the server.
        tap(add.findViewById(R.id.action_button))
        assertTrue(toasts().contains(app.getString(R.string.add_meditation_record_not_vip_tip)))
        assertTrue(server.meditationRecords(PrefsUtil.getUid()).isEmpty())
        // A record's length may only be shortened.
        val past = savedRecord(20, "午间冥想", stabilityVersion = 0)
        val form = open(CheckMeditationTimeActivity::class.java) { CheckMeditationTimeActivity.launch(it, past) }
        // 25 minutes is longer than the stored 20, so the form rejects it and keeps the record
        // unchanged.
        form.findViewById<EditText>(R.id.edit_text).setText("25")
        tap(form.findViewById(R.id.left_text))
        assertTrue(toasts().contains(app.getString(R.string.check_time_error_2)))
        assertEquals(20, server.meditationRecords(PrefsUtil.getUid()).single()["length_of_time"])
        // A rejected value leaves the form open for another try.
        assertTrue(!form.isFinishing)
    }

    /** Taps the row at [pos] of a list (scrolled into view). */
    private fun tapRow(list: RecyclerView, pos: Int) = tap(row(list, pos).itemView)

    @Test
    fun m8_sessionDurationIsChosen() {
        val screen = open(GuideConfigDurationActivity::class.java) { GuideConfigDurationActivity.startForResult(it, 10, 600L) }
        // The rows are 3, 5, 10, 15, 20 … minutes: the fifth is 20 minutes.
        tapRow(screen.findViewById(R.id.recycler_view_4), 4)
        tap(screen.findViewById(R.id.left_text))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The duration is stored in seconds: 20 × 60 = 1200.
        assertEquals(1200L, PrefsUtil.getGuideConfigEntityOrDefault().duration)
    }

    @Test
    fun m10_startBellIsChosen() {
        // The tone screen is opened as a member, with is_prime set on the server and the profile
        // refreshed.
        becomeMember()
        val controller = launch(MeditationPromptToneActivity::class.java) { MeditationPromptToneActivity.start(it) }
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Without this layout, findViewHolderForAdapterPosition returns null and the cast below
        // fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The first tone is "off": chosen as the start bell.
        val row = list.findViewHolderForAdapterPosition(0) as BaseDataBindingRVAdapter.BindingViewHolder
        // The row's third icon is the control that sets this tone as the start bell.
        tap((row.binding as MeditationPromptToneItemBinding).thirdIcon)
        tap(screen.findViewById(R.id.imageView))
        assertTrue(screen.isFinishing)
        // The system pauses the finishing screen; the choice is kept then.
        controller.pause()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The first tone has id 0, which is now the start bell's id.
        assertEquals(0, PrefsUtil.promptToneConfig.startId)
    }
}
