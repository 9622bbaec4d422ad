package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import org.robolectric.RuntimeEnvironment
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.service.MusicService
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.ui.personal.PracticeHistoryActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.PromptToneBinding2
import com.contrarywind.view.WheelView
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.TimeUnit

class MeditationJobsTest : AppTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private val server get() = StubServer.start()

    /** The session's second ticks (Rx intervals) run on this clock. */
    private val clock = TestScheduler()

    @Before fun openTheApp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        org.robolectric.shadows.ShadowLog.stream = System.out
        // Each test is a fresh process: no music service has been started in it yet.
        MusicServiceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        handMusicService()
        // A fresh process has no started activity yet: the process lifecycle starts from zero.
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        (process.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The merged manifest's process-lifecycle provider, as the system creates it.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        loginTourist()
    }

    /** A tourist logs in as MainActivity.loginTourist does it. */
    private fun loginTourist() {
        var user: UserInfo? = null
        var failure: Throwable? = null
        TServerImpl.loginTourist(null, 0, null).subscribe({ user = it }, { failure = it })
        waitFor { user != null || failure != null }
        failure?.let { throw AssertionError("tourist login failed", it) }
        val u = user!!
        PrefsUtil.AccessToken = u.accessToken
        PrefsUtil.setUserInfo(u)
        PrefsUtil.setUid(u.appUid)
        PrefsUtil.isVisitor = true
    }

    @After fun realClock() {
        RxJavaPlugins.reset()
    }

    private fun dump(a: Any) {
        for (n in listOf("isMeditating","elapsedMillis","meditationStarted","countdownStart","duration","isCountUp","hasCamera","meditationStartTime")) {
            val f = a.javaClass.getDeclaredField(n); f.isAccessible = true; println("DUMP $n=" + f.get(a))
        }
        val m = MusicServiceManager.getInstance(); val c = m.javaClass.getDeclaredField("controller"); c.isAccessible = true
        println("DUMP controller=" + c.get(m))
    }

    /** The texts of the toasts shown so far (the app's toasts are a TextView). */
    private fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull { (it.view as? TextView)?.text?.toString() }

    /** An activity of the app's task that starters are called from (the home screen's place). */
    private fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Runs [seconds] of the session: the Rx clock and the main looper's clock together. */
    private fun pass(seconds: Int) {
        repeat(seconds) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        settle(2)
    }

    /**
     * From the home screen's timer entry: the timer screen starts a session (camera off), which
     * runs one minute and is stopped through the finish prompt. Returns the end page's intent.
     */
    private fun meditateOneMinute(): Pair<NewBeginMeditationActivity, Intent> {
        PrefsUtil.isMeditationAssistantStatus = false
        TimerConfigActivity.start(caller())
        val timer = Robolectric.buildActivity(TimerConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // MainActivity starts the music service once the app is in the foreground.
        MusicServiceManager.getInstance().startService()
        settle()
        timer.findViewById<View>(R.id.saveButton).performClick()
        val beginIntent = shadowOf(app).nextStartedActivity
        assertEquals(NewBeginMeditationActivity::class.java.name, beginIntent.component?.className)
        val begin = Robolectric.buildActivity(NewBeginMeditationActivity::class.java, beginIntent).setup().get()
        settle()
        begin.findViewById<View>(R.id.image_play).performClick()
        pass(61)
        begin.findViewById<View>(R.id.image_close).performClick()
        pass(2)
        begin.findViewById<View>(R.id.tv_prompt_right).performClick()
        settle()
        return begin to shadowOf(app).nextStartedActivity
    }

    @Test
    fun m1_timedSessionRunsAndOpensTheEndPage() {
        val (begin, endIntent) = meditateOneMinute()
        assertEquals(NewEndMeditateActivity::class.java.name, endIntent.component?.className)
        val record = endIntent.getSerializableExtra("extra_mindfulness") as Mindfulness
        assertEquals(1, record.length_of_time)
        assertEquals(PrefsUtil.getGuideConfigEntityOrDefault().duration, record.choose_length_of_time)
        assertTrue(begin.isFinishing)
    }

    @Test
    fun m16_finishedSessionIsSavedAndSummarised() {
        val (_, endIntent) = meditateOneMinute()
        val end = Robolectric.buildActivity(NewEndMeditateActivity::class.java, endIntent).setup().get()
        waitFor { server.meditationRecords(PrefsUtil.getUid()).isNotEmpty() }
        settle()
        val saved = server.meditationRecords(PrefsUtil.getUid()).single()
        assertEquals(1, saved["length_of_time"])
        assertEquals(PrefsUtil.getGuideConfigEntityOrDefault().duration, saved["choose_length_of_time"])
        assertTrue(toasts().contains(app.getString(R.string.save_successfully)))
        assertEquals("1", end.findViewById<TextView>(R.id.tv_length_of_time).text.toString())
    }

    /** A record the user saved earlier, through the app's own save call. */
    private fun savedRecord(minutes: Int, title: String): Mindfulness {
        var saved: Mindfulness? = null
        val start = (System.currentTimeMillis() / 1000).toInt() - 3600
        TServerImpl.postMindfulness(null, startTime = start, title = title, lengthOfTime = minutes, stabilityVersion = 0,
            chooseMeditationTime = minutes * 60L).subscribe({ saved = it }, { throw AssertionError(it) })
        waitFor { saved != null }
        return saved!!
    }

    /** Clicks the rows of a list until one opens a screen; returns that screen's intent. */
    private fun clickRowOpening(list: RecyclerView): Intent {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        for (i in 0 until list.childCount) {
            list.getChildAt(i).performClick()
            settle(2)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("no row of ${list.childCount} opened a screen")
    }

    @Test
    fun m17_pastRecordOpensFromThePracticeHistory() {
        val past = savedRecord(25, "晨间冥想")
        PracticeHistoryActivity.start(caller())
        val history = Robolectric.buildActivity(PracticeHistoryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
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

    /** The windows of the screen: its own and those of the dialogs it shows. */
    private fun windows(a: FragmentActivity): List<View> =
        listOf(a.window.decorView) + a.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    /** Finds [text] in the window, scrolling its lists row by row (a placeholder row fills the list). */
    private fun findShown(w: View, text: String): View? {
        findText(w, text)?.let { return it }
        for (list in lists(w)) {
            for (pos in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(pos)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                list.layout(list.left, list.top, list.left + 1080, list.top + 1920)
                findText(list, text)?.let { return it }
            }
        }
        return null
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps what shows [text] in the screen or one of its dialogs, a second after the last tap. */
    private fun tapText(a: FragmentActivity, text: String) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle(2)
        for (w in windows(a).reversed()) {
            w.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            w.layout(0, 0, 1080, 1920)
            var v: View? = findShown(w, text) ?: continue
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            assertNotNull("nothing to tap behind \"$text\"", v)
            v!!.performClick()
            settle()
            return
        }
        throw AssertionError("\"$text\" is not shown")
    }

    /** Taps a view a second after the last tap. */
    private fun tap(v: View) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
        settle()
    }

    /** The end page of a saved record, opened by id as the record link opens it. */
    private fun openRecord(id: Int): NewEndMeditateActivity {
        NewEndMeditateActivity.launch(caller(), id)
        val end = Robolectric.buildActivity(NewEndMeditateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        return end
    }

    @Test
    fun m24_recordIsDeletedAfterConfirming() {
        val past = savedRecord(20, "午间冥想")
        val end = openRecord(past.id)
        tap(end.findViewById(R.id.share_button))
        tapText(end, app.getString(R.string.end_meditate_menu_second))
        tapText(end, app.getString(R.string.delete))
        assertTrue(server.meditationRecords(PrefsUtil.getUid()).isEmpty())
        assertTrue(toasts().contains(app.getString(R.string.successfully_deleted)))
        assertTrue(end.isFinishing)
    }

    @Test
    fun m23_recordedDurationIsShortened() {
        val past = savedRecord(20, "午间冥想")
        val end = openRecord(past.id)
        tap(end.findViewById(R.id.share_button))
        tapText(end, app.getString(R.string.end_meditate_menu_first))
        val form = Robolectric.buildActivity(CheckMeditationTimeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.edit_text).setText("15")
        tap(form.findViewById(R.id.left_text))
        waitFor { form.isFinishing }
        assertEquals(15, server.meditationRecords(PrefsUtil.getUid()).single()["length_of_time"])
        assertEquals("15", end.findViewById<TextView>(R.id.tv_length_of_time).text.toString())
    }

    /** The user bought membership earlier: the stand-in holds it, the app refreshes the profile. */
    private fun becomeMember() {
        server.setUserField(PrefsUtil.getUid(), "is_prime", 1)
        var user: UserInfo? = null
        TServerImpl.getProfile(null).subscribe({ user = it }, { throw AssertionError(it) })
        waitFor { user != null }
        PrefsUtil.setUserInfo(user!!)
    }

    /** Picks hour and minute on the time picker the screen shows, then confirms. */
    private fun pickTime(a: FragmentActivity, hour: Int, minute: Int) {
        val picker = windows(a).last()
        picker.findViewById<WheelView>(R.id.minute_ones_wheel).currentItem = hour
        picker.findViewById<WheelView>(R.id.am_pm_wheel).currentItem = minute
        tap(picker.findViewById(R.id.action_button))
    }

    @Test
    fun m25_memberAddsARecordByHand() {
        becomeMember()
        AddMeditationRecordActivity.start(caller())
        val add = Robolectric.buildActivity(AddMeditationRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
        assertTrue("needs two hours of today behind", hour >= 2)
        tap(add.findViewById(R.id.subtitle_text_2))
        pickTime(add, hour - 2, 0)
        tap(add.findViewById(R.id.duration_text))
        pickTime(add, hour - 1, 30)
        tap(add.findViewById(R.id.action_button))
        waitFor { add.isFinishing }
        val saved = server.meditationRecords(PrefsUtil.getUid()).single()
        assertEquals(90, saved["length_of_time"])
        assertEquals(2, saved["type"])
        val open = shadowOf(app).nextStartedActivity
        assertEquals(NewEndMeditateActivity::class.java.name, open.component?.className)
        assertEquals(saved["id"], open.getIntExtra("extra_mindfulness_id", 0))
    }

    @Test
    fun rules_handAddNeedsMembershipAndShorteningCannotLengthen() {
        // Adding by hand is a member's module: a tourist is told so and nothing is posted.
        AddMeditationRecordActivity.start(caller())
        val add = Robolectric.buildActivity(AddMeditationRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        tap(add.findViewById(R.id.action_button))
        assertTrue(toasts().contains(app.getString(R.string.add_meditation_record_not_vip_tip)))
        assertTrue(server.meditationRecords(PrefsUtil.getUid()).isEmpty())
        // A record's length may only be shortened.
        val past = savedRecord(20, "午间冥想")
        CheckMeditationTimeActivity.launch(caller(), past)
        val form = Robolectric.buildActivity(CheckMeditationTimeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.edit_text).setText("25")
        tap(form.findViewById(R.id.left_text))
        assertTrue(toasts().contains(app.getString(R.string.check_time_error_2)))
        assertEquals(20, server.meditationRecords(PrefsUtil.getUid()).single()["length_of_time"])
        assertTrue(!form.isFinishing)
    }

    /** Taps the row at [pos] of a list (scrolled into view). */
    private fun tapRow(list: RecyclerView, pos: Int) {
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + 1080, list.top + 1920)
        tap(list.findViewHolderForAdapterPosition(pos)!!.itemView)
    }

    @Test
    fun m8_sessionDurationIsChosen() {
        val session = caller()
        GuideConfigDurationActivity.startForResult(session, 10, 600L)
        val screen = Robolectric.buildActivity(GuideConfigDurationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        // The rows are 3, 5, 10, 15, 20 … minutes: the fifth is 20 minutes.
        tapRow(screen.findViewById(R.id.recycler_view_4), 4)
        tap(screen.findViewById(R.id.left_text))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1200L, PrefsUtil.getGuideConfigEntityOrDefault().duration)
    }

    @Test
    fun m10_startBellIsChosen() {
        becomeMember()
        MeditationPromptToneActivity.start(caller())
        val controller = Robolectric.buildActivity(MeditationPromptToneActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val screen = controller.get()
        settle()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The first tone is "off": chosen as the start bell.
        val row = list.findViewHolderForAdapterPosition(0) as BaseDataBindingRVAdapter.BindingViewHolder
        tap((row.binding as PromptToneBinding2).thirdIcon)
        tap(screen.findViewById(R.id.imageView))
        assertTrue(screen.isFinishing)
        // The system pauses the finishing screen; the choice is kept then.
        controller.pause()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(0, PrefsUtil.promptToneConfig.startId)
    }
}
