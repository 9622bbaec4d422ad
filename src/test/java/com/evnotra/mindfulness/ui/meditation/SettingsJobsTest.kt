package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CyclicSoundBinding
import app.databinding.FaceStickerSettingsBinding
import app.databinding.MeditationCameraSettingsBinding
import app.databinding.MeditationCyclicSoundBinding
import app.databinding.SwitchSettingBinding
import app.databinding.VolumeAdjustBinding
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.mindfulness.widget.SWheelView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * What the meditation settings and record tests share: a tourist in a fresh process with the music
 * service handed over, the session's second ticks on a test clock, and the user's taps.
 */
abstract class MeditationScreensTest : AppTest() {

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    protected val server get() = StubServer.start()

    /** The session's second ticks (Rx intervals) run on this clock. */
    private val clock = TestScheduler()

    @Before fun openTheApp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Each test is a fresh process: no music service has been started in it yet.
        MusicServiceManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        handMusicService()
        // A fresh process has no started activity yet: the process lifecycle starts from zero.
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        (process.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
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
        PrefsUtil.AccessToken = user!!.accessToken
        PrefsUtil.setUserInfo(user!!)
        PrefsUtil.setUid(user!!.appUid)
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

    /** An activity of the app's task that starters are called from (the home screen's place). */
    protected fun caller(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** The screen [start] opens from the home screen's place, created as the system creates it. */
    protected fun <A : Activity> open(type: Class<A>, start: (Activity) -> Unit): ActivityController<A> {
        forgetStarted()
        start(caller())
        val controller = Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup()
        settle()
        return controller
    }

    /** Screens started earlier and not looked at are left behind: the next one started is the one asked for. */
    protected fun forgetStarted() {
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** The screen's own view binding (the field its base class keeps). */
    @Suppress("UNCHECKED_CAST")
    protected fun <B> Any.binding(): B {
        var c: Class<*>? = javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == "binding" }?.let { it.isAccessible = true; return it.get(this) as B }
            c = c.superclass
        }
        throw AssertionError("no binding in $javaClass")
    }

    /** Runs [seconds] of the session: the Rx clock and the main looper's clock together. */
    protected fun pass(seconds: Int) {
        repeat(seconds) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        settle(2)
    }

    /** From the home screen's timer entry, a session (camera off) is started and its play tapped. */
    protected fun beginSession(): NewBeginMeditationActivity {
        PrefsUtil.isMeditationAssistantStatus = false
        val timer = open(TimerConfigActivity::class.java) { TimerConfigActivity.start(it) }.get()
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

    /** A session runs one minute and is stopped through the finish prompt: the record it hands the end page. */
    protected fun meditateOneMinute(): Mindfulness {
        val begin = beginSession()
        pass(61)
        begin.findViewById<View>(R.id.image_close).performClick()
        pass(2)
        begin.findViewById<View>(R.id.tv_prompt_right).performClick()
        settle()
        return shadowOf(app).nextStartedActivity.getSerializableExtra("extra_mindfulness") as Mindfulness
    }

    /** The windows of the screen: its own and those of the dialogs it shows. */
    protected fun windows(a: FragmentActivity): List<View> =
        listOf(a.window.decorView) + a.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps what shows [text] in the screen or one of its dialogs (the top one first). */
    protected fun tapText(a: FragmentActivity, text: String) {
        settle(2)
        for (w in windows(a).reversed()) {
            w.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            w.layout(0, 0, 1080, 1920)
            var v: View? = findText(w, text) ?: continue
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            assertNotNull("nothing to tap behind \"$text\"", v)
            tap(v!!)
            return
        }
        throw AssertionError("\"$text\" is not shown")
    }

    /** Taps a view a second after the last tap (the app drops quicker repeats). */
    protected fun tap(v: View) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        v.performClick()
        settle()
    }

    /** The row at [pos] of a list, scrolled into view and laid out. */
    protected fun row(list: RecyclerView, pos: Int): RecyclerView.ViewHolder {
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.left + 1080, list.top + 1920)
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

class SettingsJobsTest : MeditationScreensTest() {

    @Test
    fun m11_intervalBellIsStoredAndReadBackBySession() {
        becomeMember()
        val sound = open(MeditationCyclicSoundActivity::class.java) { MeditationCyclicSoundActivity.start(it) }
        val list = sound.get().binding<MeditationCyclicSoundBinding>().soundList
        // The second tone is the bundled bell (id -1): chosen, then its interval set to 2 minutes.
        val bell = row(list, 1) as BaseDataBindingRVAdapter.BindingViewHolder
        tap(bell.itemView)
        tap((bell.binding as CyclicSoundBinding).titleText)
        val opened = shadowOf(sound.get()).nextStartedActivityForResult.intent
        val interval = Robolectric.buildActivity(CyclicIntervalDurationActivity::class.java, opened).setup().get()
        interval.findViewById<SWheelView>(R.id.wv_interval).currentItem = 1
        tap(interval.findViewById(R.id.tv_save))
        assertTrue(interval.isFinishing)
        returnTo(sound, opened, interval)
        sound.get().onBackPressed()
        sound.pause().stop().destroy()
        assertTrue(PrefsUtil.getIsCyclicSoundStatus())
        assertEquals(120L, PrefsUtil.getCyclicSoundConfig()!!.intervalTime)
        // The next session rings that bell every 2 minutes: its record says so.
        val record = meditateOneMinute()
        assertEquals(-1, record.cycle_sound_id)
        assertEquals(0, record.cycle_sound_type)
        assertTrue(record.cycle_sound_config, record.cycle_sound_config!!.contains("120"))
    }

    @Test
    fun m12_volumesAreStoredAndAppliedBySession() {
        // The timer screen loads the sounds; the stream (溪流) was picked as background music before.
        open(TimerConfigActivity::class.java) { TimerConfigActivity.start(it) }.pause().stop().destroy()
        PrefsUtil.setGuideConfigEntity(PrefsUtil.getGuideConfigEntityOrDefault().apply { bgmId = 201; bgmPathType = 0 })
        val volume = open(MeditationVolumeActivity::class.java) { MeditationVolumeActivity.start(it, false) }
        val b = volume.get().binding<VolumeAdjustBinding>()
        views(b.volumeTwo).filterIsInstance<SeekBar>().single().progress = 40
        tap(b.iconView)
        assertTrue(volume.get().isFinishing)
        assertEquals(40, PrefsUtil.getVolumeConfigMap()[1])
        // The next session plays the music at that volume.
        beginSession()
        pass(8)
        assertEquals(0.4f, MusicServiceManager.getInstance().getVolume(), 0.001f)
    }

    @Test
    fun m13_doNotDisturbIsStoredAndHeldDuringSession() {
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val dnd = open(DoNotDisturbActivity::class.java) { DoNotDisturbActivity.launch(it) }
        val switch = dnd.get().binding<SwitchSettingBinding>().switchView
        tap(switch)
        // Without policy access the app asks, then leads to the system's access settings.
        tapText(dnd.get(), app.getString(R.string.live_open))
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        dnd.pause().stop()
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        dnd.restart().resume()
        settle()
        assertTrue(switch.isOn)
        tap(dnd.get().binding<SwitchSettingBinding>().iconImage)
        dnd.pause().stop().destroy()
        assertTrue(PrefsUtil.getGuideConfigEntityOrDefault().isOpenDoNotDisturb)
        // The next session silences everything but alarms while it runs.
        beginSession()
        pass(8)
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
    }

    @Test
    fun m14_assistantAndVoicePromptsAreSetFromSession() {
        PrefsUtil.isMeditationAssistantStatus = false
        // Opened from a session 90 s in: switching the assistant on then asks first.
        val settings = open(MeditationCameraSettingsActivity::class.java) {
            MeditationCameraSettingsActivity.startForResult(it, 90L, 30)
        }
        val b = settings.get().binding<MeditationCameraSettingsBinding>()
        assertFalse(PrefsUtil.isMeditationAssistantStatus)
        assertEquals(View.GONE, b.layoutStickers.visibility)
        tap(b.switchCameraPermission)
        assertFalse(PrefsUtil.isMeditationAssistantStatus)
        tapText(settings.get(), app.getString(R.string.app_confirm))
        assertTrue(PrefsUtil.isMeditationAssistantStatus)
        assertEquals(View.VISIBLE, b.layoutStickers.visibility)
        // The ready and pause voices are switched over.
        val ready = PrefsUtil.isMeditationOpenReadyVoice
        val pause = PrefsUtil.isMeditationOpenPauseVoice
        tap(b.switchFirstTrack)
        tap(b.switchSecondTrack)
        assertEquals(!ready, PrefsUtil.isMeditationOpenReadyVoice)
        assertEquals(!pause, PrefsUtil.isMeditationOpenPauseVoice)
        settings.get().onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).resultCode)
        assertTrue(settings.get().isFinishing)
    }

    @Test
    fun m15_faceStickerIsPicked() {
        val settings = open(MeditationCameraSettingsActivity::class.java) { MeditationCameraSettingsActivity.start(it) }
        val b = settings.get().binding<MeditationCameraSettingsBinding>()
        tap(b.switchCameraPermission)
        tap(b.textUnit)
        val opened = shadowOf(settings.get()).nextStartedActivityForResult.intent
        assertEquals(MeditationSettingsFaceStickerActivity::class.java.name, opened.component?.className)
        val picker = Robolectric.buildActivity(MeditationSettingsFaceStickerActivity::class.java, opened).setup().get()
        settle()
        val p = picker.binding<FaceStickerSettingsBinding>()
        // The stickers are listed as none, turtle, cat: the turtle is previewed, then saved.
        tap(row(lists(p.stickerSelectView).single(), 1).itemView)
        assertEquals(View.VISIBLE, p.thirdImage.visibility)
        // The save mark is the select view's one clickable image outside its list.
        tap(views(p.stickerSelectView).single { it is android.widget.ImageView && it.hasOnClickListeners() })
        assertTrue(picker.isFinishing)
        assertEquals(2, PrefsUtil.userSelectedSticker)
        returnTo(settings, opened, picker)
        assertEquals(View.VISIBLE, b.iconStickers.visibility)
        assertEquals(View.GONE, b.textSummary.visibility)
        tapText(settings.get(), app.getString(R.string.ik))
    }

    @Test
    fun rules_loopedBellIsAMembersModule() {
        // A tourist sees the members' panel over the looped bells; a bell picked there is not kept on.
        val sound = open(MeditationCyclicSoundActivity::class.java) { MeditationCyclicSoundActivity.start(it) }
        val b = sound.get().binding<MeditationCyclicSoundBinding>()
        assertEquals(View.VISIBLE, b.volumeLayout.visibility)
        tap(row(b.soundList, 1).itemView)
        sound.get().onBackPressed()
        assertFalse(PrefsUtil.getIsCyclicSoundStatus())
    }

    /** [v] and the views inside it, lists' rows left out. */
    private fun views(v: View): List<View> =
        listOf(v) + (if (v is ViewGroup && v !is RecyclerView) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList())

    private fun lists(v: View): List<RecyclerView> = views(v).filterIsInstance<RecyclerView>()
}
