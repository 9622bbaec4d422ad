package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.BottomSheetView
import com.evnotra.mindfulness.util.music.MusicServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.io.File
import stubserver.StubServer

/** Jobs M2–M9, M26–M29: running and configuring a session, and the pages beside it. */
class SessionJobsTest : MeditationScreensTest() {

    /** A session here starts as a timer (camera off) unless a test turns the assistant on. */
    @Before fun assistantOff() {
        PrefsUtil.isMeditationAssistantStatus = false
    }

    /** Opens the screen the last starter asked for. */
    private fun <T : Activity> opened(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Whether [text] is shown in the screen or one of its dialogs. */
    private fun shows(a: FragmentActivity, text: String): Boolean =
        windows(a).any { w -> layOut(w); findShown(w, text) != null }

    /** Reads a view of a screen's or dialog's binding (views without an id of their own). */
    private fun bound(owner: Any, name: String): View {
        var type: Class<*>? = owner.javaClass
        while (type != null && type.declaredFields.none { it.name == "binding" || it.name == "_binding" }) type = type.superclass
        val field = type!!.declaredFields.first { it.name == "binding" || it.name == "_binding" }
        val binding = field.apply { isAccessible = true }.get(owner)
        return binding.javaClass.getField(name).get(binding) as View
    }

    @Test
    fun m5_customTimerIsSetAndStarted() {
        TimerConfigActivity.start(caller(startMusic = true))
        val timer = opened(TimerConfigActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // 0 h 1 min 0 s (each wheel's first row is "∞", so a value v stands at row v + 1).
        spin(timer.findViewById(R.id.hourWheel), 1)
        spin(timer.findViewById(R.id.minuteWheel), 2)
        spin(timer.findViewById(R.id.secondWheel), 1)
        // The overflow menu: stop by itself once the time is up.
        tap(timer.findViewById(R.id.secondImage))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val autoStop = menu.menu.getItem(0)
        assertEquals(app.getString(R.string.text_guide_config_auto_false), autoStop.title.toString())
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(autoStop)
        tap(timer.findViewById(R.id.saveButton))
        assertTrue(timer.isFinishing)
        val begin = opened(NewBeginMeditationActivity::class.java)
        tap(begin.findViewById(R.id.image_play))
        pass(61)
        // The session ended by itself after the one minute and opened its end page.
        assertTrue(begin.isFinishing)
        val end = shadowOf(app).nextStartedActivity
        assertEquals(NewEndMeditateActivity::class.java.name, end.component?.className)
        val record = end.getSerializableExtra("extra_mindfulness") as Mindfulness
        assertEquals(60L, record.choose_length_of_time)
        assertEquals(1, record.length_of_time)
    }

    @Test
    fun m5_timerTypePickerRecreatedByARotationClosesInsteadOfDroppingThePick() {
        TimerConfigActivity.start(caller(startMusic = true))
        val timer = Robolectric.buildActivity(TimerConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle()
        tap(timer.get().findViewById(R.id.thirdAlarmConfig))
        timer.recreate()
        settle()
        // the system's copy has no callback to report a type to
        assertNull(timer.get().supportFragmentManager.findFragmentByTag("TimerTypeDialog"))
    }

    @Test
    fun m4_durationIsChangedFromInsideTheSession() {
        NewBeginMeditationActivity.launch(caller(startMusic = true))
        val begin = opened(NewBeginMeditationActivity::class.java)
        tap(begin.findViewById(R.id.image_settings))
        val dialog = begin.supportFragmentManager.findFragmentByTag("MeditationSettingsDialog")!!
        tap(bound(dialog, "durationConfigView"))
        val request = shadowOf(begin).nextStartedActivityForResult
        assertEquals(GuideConfigDurationActivity::class.java.name, request.intent.component?.className)
        val durations = Robolectric.buildActivity(GuideConfigDurationActivity::class.java, request.intent).setup().get()
        settle()
        // The first row is 3 minutes.
        val list = durations.findViewById<RecyclerView>(R.id.recycler_view_4)
        layOut(list)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(durations.findViewById(R.id.left_text))
        assertEquals(Activity.RESULT_OK, shadowOf(durations).resultCode)
        shadowOf(begin).receiveResult(request.intent, shadowOf(durations).resultCode, shadowOf(durations).resultIntent)
        tap(bound(dialog, "saveButton"))
        tap(begin.findViewById(R.id.image_play))
        // The session now counts down 3 minutes: afterwards the timer shows the minutes sat.
        pass(179)
        assertEquals(View.GONE, begin.findViewById<View>(R.id.duration_text).visibility)
        pass(2)
        assertEquals(View.VISIBLE, begin.findViewById<View>(R.id.duration_text).visibility)
        assertEquals("3", begin.findViewById<TextView>(R.id.hint_text).text.toString())
    }

    /** Whether the window shows a membership sheet (the module VIP offer). */
    private fun showsMembershipSheet(root: View): Boolean =
        root is BottomSheetView || (root is ViewGroup && (0 until root.childCount).any { showsMembershipSheet(root.getChildAt(it)) })

    /**
     * On the timer screen, the ambient-sound row opens the music screen, where [music] is picked and
     * confirmed; returns the timer screen, in front again.
     */
    private fun chooseMusicOnTheTimer(music: String): ActivityController<TimerConfigActivity> {
        TimerConfigActivity.start(caller(startMusic = true))
        val timerScreen = Robolectric.buildActivity(TimerConfigActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle()
        tap(timerScreen.get().findViewById(R.id.firstAlarmConfig))
        timerScreen.pause().stop()
        val musicScreen = opened(GuideConfigMusicActivity::class.java)
        tapText(musicScreen, music)
        tap(musicScreen.findViewById(R.id.titleText))
        assertTrue(musicScreen.isFinishing)
        timerScreen.restart().resume()
        settle()
        return timerScreen
    }

    @Test
    fun m9_backgroundMusicIsChosen() {
        val timer = chooseMusicOnTheTimer("雨声").get()
        assertEquals(202, PrefsUtil.getGuideConfigEntityOrDefault().bgmId)
        // Back on the timer screen, the ambient-sound row names the choice.
        assertTrue(shows(timer, "雨声"))
    }

    /** The device plays any audio or video it is given (the platform's media player). */
    private val played = mutableListOf<DataSource>()

    private fun devicePlaysMedia() {
        ShadowMediaPlayer.setMediaInfoProvider { source -> played += source; ShadowMediaPlayer.MediaInfo(600_000, 0) }
    }

    @Test
    fun m28_musicKeepsPlayingWhileTheSessionScreenIsCovered() {
        devicePlaysMedia()
        val timer = chooseMusicOnTheTimer("雨声")
        tap(timer.get().findViewById(R.id.saveButton))
        val session = Robolectric.buildActivity(NewBeginMeditationActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settle()
        timer.pause().stop()
        tap(session.get().findViewById(R.id.image_play))
        pass(5)
        val music = MusicServiceManager.getInstance()
        assertTrue(music.isPlaying())
        // During the session the settings button opens the music screen over it: the session
        // screen stops, the music service plays on.
        tap(session.get().findViewById(R.id.image_settings))
        val request = shadowOf(session.get()).nextStartedActivityForResult
        assertEquals(GuideConfigMusicActivity::class.java.name, request.intent.component?.className)
        val musicScreen = Robolectric.buildActivity(GuideConfigMusicActivity::class.java, request.intent).setup()
        session.pause().stop()
        pass(30)
        assertTrue(music.isPlaying())
        musicScreen.pause().stop()
    }

    @Test
    fun m26_videoPlaysFullScreen() {
        devicePlaysMedia()
        val video = "https://static.statichost.example/files/seed/post.mp4"
        // A community post's video, opened as the post views open it.
        MeditationVideoPlayerActivity.start(caller(startMusic = true), originalVideo = video, fromDynamic = true)
        val screen = opened(MeditationVideoPlayerActivity::class.java)
        val player = (bound(screen, "playerView") as com.google.android.exoplayer2.ui.PlayerView).player!!
        assertTrue(played.contains(DataSource.toDataSource(video)))
        assertTrue(player.isPlaying)
        // A post's video is not the user's own: no share and no mask switch.
        assertEquals(View.INVISIBLE, bound(screen, "switchText").visibility)
        assertEquals(View.GONE, bound(screen, "maskCheckView").visibility)
    }

    /** From the guide-config screen (system tab): picks the guide named [name] and starts. */
    private fun startGuide(name: String): NewBeginMeditationActivity {
        confirmGuide(name)
        // The guide's audio is fetched first; the session opens once it is all there.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == NewBeginMeditationActivity::class.java.name }
        return opened(NewBeginMeditationActivity::class.java)
    }

    private fun confirmGuide(name: String) {
        MeditationGuideConfigActivity.launch(caller(startMusic = true))
        val config = opened(MeditationGuideConfigActivity::class.java)
        waitFor { shows(config, name) }
        tapText(config, name)
        val system = config.supportFragmentManager.fragments.filterIsInstance<SystemCourseFragment>().single()
        tap(bound(system, "confirmButton"))
    }

    @Test
    fun m6_aGuideTheServerCouldNotSendIsFetchedAgain() {
        val files = StubServer.start().store().files
        val audio = files.remove("files/seed/audio0.wav")!!
        confirmGuide("呼吸觉察")
        settle()
        files["files/seed/audio0.wav"] = audio
        startGuide("呼吸觉察")
        assertEquals(audio.size.toLong(), File(app.getExternalFilesDir("music"), "audio-cache/audio0.wav").length())
    }

    @Test
    fun m6_systemGuideIsPickedAndStarted() {
        val begin = startGuide("呼吸觉察")
        assertEquals(101, PrefsUtil.getGuideConfigEntityOrDefault().languageGuideId)
        assertEquals("呼吸觉察", begin.findViewById<TextView>(R.id.time_text).text.toString())
    }

    @Test
    fun m3_courseLessonIsPickedFromThePlaylist() {
        becomeMember()
        // "呼吸觉察" is the first lesson of the course "正念入门七日" (with "身体扫描").
        val begin = startGuide("呼吸觉察")
        waitFor { begin.findViewById<View>(R.id.image_bottom).visibility == View.VISIBLE }
        tap(begin.findViewById(R.id.image_bottom))
        assertTrue(shows(begin, "正念入门七日"))
        tapText(begin, "2 身体扫描")
        assertEquals("身体扫描", begin.findViewById<TextView>(R.id.time_text).text.toString())
    }

    /** A guide audio the user imported earlier (the row the import screens write). */
    private fun importedGuide(name: String, seconds: Int) {
        val file = java.io.File(app.getExternalFilesDir("MeditationAudio"), "$name.m4a").apply { writeBytes(ByteArray(16)) }
        com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel()
            .insertAudio(false, 0, name, file.absolutePath, seconds, 2, file.name)
        settle()
    }

    /** The guide-config screen turned to its second tab, the imported guides. */
    private fun localGuides(): MeditationGuideConfigActivity {
        MeditationGuideConfigActivity.launch(caller(startMusic = true))
        val config = opened(MeditationGuideConfigActivity::class.java)
        (bound(config, "viewPager") as androidx.viewpager.widget.ViewPager).currentItem = 1
        settle()
        return config
    }

    @Test
    fun m7_importedGuideIsStarted() {
        becomeMember()
        importedGuide("晨间引导", 300)
        val config = localGuides()
        waitFor { shows(config, "晨间引导") }
        tapText(config, "晨间引导")
        val begin = opened(NewBeginMeditationActivity::class.java)
        waitFor { begin.findViewById<TextView>(R.id.time_text).text.toString() == "晨间引导" }
        assertEquals(1, PrefsUtil.getGuideConfigEntityOrDefault().guidePathType)
    }

    @Test
    fun rules_lessonsImportedGuidesAndLockedMusicAreForMembers() {
        // A tourist's tap on another lesson of the course shows the membership sheet; the lesson stays.
        val begin = startGuide("呼吸觉察")
        waitFor { begin.findViewById<View>(R.id.image_bottom).visibility == View.VISIBLE }
        tap(begin.findViewById(R.id.image_bottom))
        tapText(begin, "2 身体扫描")
        waitFor { windows(begin).any { showsMembershipSheet(it) } }
        assertEquals("呼吸觉察", begin.findViewById<TextView>(R.id.time_text).text.toString())
        // An imported guide: the membership sheet, no session.
        importedGuide("晨间引导", 300)
        val config = localGuides()
        waitFor { shows(config, "晨间引导") }
        tapText(config, "晨间引导")
        waitFor { showsMembershipSheet(config.window.decorView) }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        // Locked music ("森林") opens the membership page instead of being chosen.
        GuideConfigMusicActivity.start(caller(startMusic = true))
        val music = opened(GuideConfigMusicActivity::class.java)
        tapText(music, "森林")
        assertNotNull(shadowOf(app).nextStartedActivity)
        tap(music.findViewById(R.id.titleText))
        assertTrue(PrefsUtil.getGuideConfigEntityOrDefault().bgmId != 203)
    }

    @Test
    fun m29_sittingPosturesArePaged() {
        com.evnotra.mindfulness.ui.sitting.SittingActivity.start(caller(startMusic = true))
        val sitting = opened(com.evnotra.mindfulness.ui.sitting.SittingActivity::class.java)
        assertTrue(shows(sitting, app.getString(R.string.pos_sit_dszz)))
        // The second tab: the mudras.
        (bound(sitting, "viewPager") as androidx.viewpager.widget.ViewPager).currentItem = 1
        settle()
        assertTrue(shows(sitting, app.getString(R.string.pos_hand_title_1)))
    }

    @Test
    fun m2_smartSessionNeedsConsentAndTheCamera() {
        PrefsUtil.isMeditationAssistantStatus = true
        NewBeginMeditationActivity.launch(caller(startMusic = true))
        val begin = opened(NewBeginMeditationActivity::class.java)
        // The first smart session explains itself on three pages, then asks to agree to face data.
        val help = begin.supportFragmentManager.findFragmentByTag("MeditationHelpDialogFragment")!!
        repeat(3) { tap(bound(help, "timeText")) }
        assertTrue(PrefsUtil.isMeditationHelpShown)
        tapText(begin, "同意")
        // The camera is asked for; the user refuses it in the system's dialog.
        tapText(begin, "知道了")
        // Without the camera the assistant is switched off and the session runs as a timer.
        assertTrue(!PrefsUtil.isMeditationAssistantStatus)
        assertEquals(View.GONE, begin.findViewById<View>(R.id.surface_view).visibility)
        tap(begin.findViewById(R.id.image_play))
        pass(2)
        assertEquals(app.getString(R.string.begin_meditation_meditating), begin.findViewById<TextView>(R.id.status_text).text.toString())
    }
}
