package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.helper.DateUtils
import com.contrarywind.view.WheelView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.music.MusicServiceManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * What the meditation tests share: a tourist in a fresh process with the music service handed over,
 * the session's second ticks on a test clock, and the user's taps.
 */
abstract class MeditationScreensTest : AppTest() {

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    protected val server get() = StubServer.start()

    /** The session's second ticks (Rx intervals) run on this clock. */
    private val clock = TestScheduler()

    @Before fun openTheApp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        handMusicService()
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        loginTourist()
    }

    @After fun realClock() {
        RxJavaPlugins.reset()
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

    /** The user bought membership earlier: the stand-in holds it, the app refreshes the profile. */
    protected fun becomeMember() {
        server.setUserField(PrefsUtil.getUid(), "is_prime", 1)
        var user: UserInfo? = null
        TServerImpl.getProfile(null).subscribe({ user = it }, { throw AssertionError(it) })
        waitFor { user != null }
        PrefsUtil.setUserInfo(user!!)
    }

    /** The texts of the toasts shown so far (the app's toasts are a TextView). */
    protected fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull { (it.view as? TextView)?.text?.toString() }

    /**
     * An activity of the app's task that starters are called from (the home screen's place); with
     * [startMusic], as MainActivity does once the app is in the foreground, the music service is started.
     */
    protected fun caller(startMusic: Boolean = false): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .also { if (startMusic) { MusicServiceManager.getInstance().startService(); settle() } }

    /** The screen's own view binding (the field its base class keeps). */
    protected fun <B> Any.binding(): B = bindingOf(this)

    /** Runs [seconds] of the session: the Rx clock and the main looper's clock together. */
    protected fun pass(seconds: Int) {
        repeat(seconds) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        settle(2)
    }

    /** From the home screen's timer entry, a session (camera off) is started and its play tapped. */
    protected fun beginSession(): NewBeginMeditationActivity {
        PrefsUtil.isMeditationAssistantStatus = false
        val timer = open(TimerConfigActivity::class.java) { TimerConfigActivity.start(it) }
        // MainActivity starts the music service once the app is in the foreground.
        MusicServiceManager.getInstance().startService()
        settle()
        timer.findViewById<View>(R.id.saveButton).performClick()
        val beginIntent = shadowOf(app).nextStartedActivity
        assertEquals(NewBeginMeditationActivity::class.java.name, beginIntent.component?.className)
        val begin = Robolectric.buildActivity(NewBeginMeditationActivity::class.java, beginIntent).setup().get()
        settle()
        begin.findViewById<View>(R.id.image_play).performClick()
        return begin
    }

    /**
     * A session runs one minute and is stopped through the finish prompt: the session screen and the
     * end page's intent (its record under "extra_mindfulness").
     */
    protected fun meditateOneMinute(): Pair<NewBeginMeditationActivity, Intent> {
        val begin = beginSession()
        pass(61)
        begin.findViewById<View>(R.id.image_close).performClick()
        pass(2)
        begin.findViewById<View>(R.id.tv_prompt_right).performClick()
        settle()
        return begin to shadowOf(app).nextStartedActivity
    }

    /** A record the user saved earlier, through the app's own save call. */
    protected fun savedRecord(minutes: Int, title: String, stabilityVersion: Int = 1, assistant: Int = 0, frowns: String? = null,
                              swings: String? = null, cameraHeartRates: String? = null, guideId: Int = 0): Mindfulness {
        var saved: Mindfulness? = null
        // Started at midnight: today's at any hour.
        val start = DateUtils.toStartOfDayUnixSeconds(System.currentTimeMillis() / 1000)
        TServerImpl.postMindfulness(null, startTime = start, title = title, lengthOfTime = minutes, stabilityVersion = stabilityVersion,
            isAssistant = assistant, stabilityReviewFrown = frowns, stabilityReviewSwing = swings,
            cameraHeartRateData = cameraHeartRates, chooseMeditationTime = minutes * 60L, guideId = guideId).subscribe({ saved = it }, { throw AssertionError(it) })
        waitFor { saved != null }
        return saved!!
    }

    /** The end page of a saved record, opened by id as the record link opens it. */
    protected fun openRecord(id: Int): NewEndMeditateActivity =
        open(NewEndMeditateActivity::class.java) { NewEndMeditateActivity.launch(it, id) }

    /** The windows of the screen: its own and those of the dialogs it shows. */
    protected fun windows(a: FragmentActivity): List<View> =
        listOf(a.window.decorView) + a.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    /** The lists in [v], those inside lists' rows too. */
    protected fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    /** Lays [v] out on a phone's screen (1080 × 1920) where it stands. */
    protected fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        v.layout(v.left, v.top, v.left + 1080, v.top + 1920)
    }

    protected fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Finds [text] shown in the window, scrolling its lists row by row (a placeholder row fills the list). */
    protected fun findShown(w: View, text: String): View? {
        findText(w, text)?.let { return it }
        for (list in lists(w)) {
            for (pos in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(pos)
                layOut(list)
                findText(list, text)?.let { return it }
            }
        }
        return null
    }

    /** Taps what shows [text] in the screen or one of its dialogs (the topmost that shows it), a second after the last tap. */
    protected fun tapText(a: FragmentActivity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        settle(2)
        for (w in windows(a).reversed()) {
            w.layout(0, 0, 1080, 1920)
            layOut(w)
            var v: View? = findShown(w, text) ?: continue
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            assertNotNull("nothing to tap behind \"$text\"", v)
            tap(v!!)
            return
        }
        throw AssertionError("\"$text\" is not shown")
    }

    /** Turns a wheel as a finger does, to the row at [index]. */
    protected fun spin(wheel: WheelView, index: Int) {
        wheel.scrollBy(-1000f * (index - wheel.currentItem))
        assertEquals(index, wheel.currentItem)
    }

    /** The row at [pos] of a list, scrolled into view and laid out. */
    protected fun row(list: RecyclerView, pos: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(pos)
        layOut(list)
        return list.findViewHolderForAdapterPosition(pos)!!
    }

    /**
     * The screen [caller] opened for a result comes back: the caller was stopped meanwhile, as the
     * system stops it, and gets the result before it resumes.
     */
    protected fun <A : Activity> returnTo(caller: ActivityController<A>, opened: Intent, child: Activity) {
        caller.pause().stop()
        shadowOf(caller.get()).receiveResult(opened, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        caller.restart().resume()
        settle()
    }
}
