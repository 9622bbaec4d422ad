package com.evnotra.mindfulness.ui.home

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CircleAvatarBinding
import app.databinding.CommonDialogBinding
import app.databinding.HomeFragmentBinding
import app.databinding.MusicEnjoymentBinding
import app.databinding.HomeMeditationAnimBinding
import app.databinding.ListWithButtonBinding
import app.databinding.RecyclerTextBinding
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementActivity
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs S10–S15: the home dashboard, quick start, course and music screens, the alarm strip. */
class HomeJobsTest : AppTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val files = "https://static.statichost.example/files/"

    @org.junit.Before fun musicService() = handMusicService()

    /** Lays the whole tree out at phone width with unbounded height and gathers the texts shown. */
    private fun shownTexts(root: View): List<String> {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return shown(root)
    }

    /** Opens the app behind the splash, as the splash opens it, and returns the home tab. */
    private fun openHome(): Pair<MainActivity, NewHomeFragment> {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        // the device's "animator duration scale: off": the home's endless animations end at once
        android.animation.ValueAnimator.setDurationScale(0f)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        val home = main.supportFragmentManager.fragments.first { it is NewHomeFragment } as NewHomeFragment
        // the app signs a tourist in on start; the greeting follows the user
        waitFor { HomeFragmentBinding.bind(home.requireView()).titleText.text.isNotEmpty() }
        return main to home
    }

    @Test
    fun s10_homeShowsGreetingCoursesKnowledgeWhiteNoiseAndTheTopAdUntilClosed() {
        val ad = mapOf("cover" to files + "seed/cover1.png", "is_show" to 1,
            "link" to "https://www.vendor.example/ad.html", "update_time" to 1, "url" to null)
        StubServer.start().setConfig("index_top_video_ad", ad)
        val (main, home) = openHome()
        val b = HomeFragmentBinding.bind(home.requireView())
        val texts = shownTexts(home.requireView())

        val greetings = listOf(R.string.hello_morning, R.string.hello_afternoon, R.string.hello_night,
            R.string.hello_early_morning).map { app.getString(it) }
        assertTrue(b.actionButton.text.toString(), b.actionButton.text.toString() in greetings)
        assertEquals(app.getString(R.string.visitor_default_name), b.titleText.text.toString())
        // the stand-in's courses, knowledge and white noise
        assertTrue(texts.toString(), "正念入门七日" in texts)
        assertTrue(texts.toString(), "什么是正念" in texts)
        assertTrue(texts.toString(), "海浪" in texts)
        assertTrue(texts.toString(), app.getString(R.string.total_music_count, "4") in texts)

        // the top ad shows until the user closes it, and stays closed on the next visit
        assertEquals(View.VISIBLE, b.headerLayout.visibility)
        b.bannerImage.performClick()
        assertEquals(View.GONE, b.headerLayout.visibility)
        main.finish()
        val (_, again) = openHome()
        assertEquals(View.GONE, HomeFragmentBinding.bind(again.requireView()).headerLayout.visibility)
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        return this
    }

    @Test
    fun s13_whiteNoiseListShowsTheTracksWithLocksAndMyAudioTabOffersImport() {
        PrefsUtil.isAgreePolicy = true
        val list = open(MusicPureEnjoymentListActivity::class.java) { MusicPureEnjoymentListActivity.start(it) }
        settle()
        val tabs = list.supportFragmentManager.fragments.filterIsInstance<MusicPureEnjoymentListFragment>()
        val server = tabs.first { it.requireArguments().getInt(MusicPureEnjoymentListFragment.KEY_TYPE) == 0 }
        val grid = ListWithButtonBinding.bind(server.requireView()).recyclerList
        waitFor { grid.adapter!!.itemCount > 0 }
        grid.laidOut()
        val rows = (0 until grid.adapter!!.itemCount).map { CircleAvatarBinding.bind(grid.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("海浪", "篝火", "夜虫", "钵音"), rows.map { it.nameText.text.toString() })
        // the members-only track carries the lock badge, the others the VIP badge
        assertEquals(R.drawable.ic_lock, shadowOf(rows[3].badgeImage.drawable).createdFromResId)
        assertEquals(R.drawable.ic_vip, shadowOf(rows[0].badgeImage.drawable).createdFromResId)

        // a tap opens the player on that track
        rows[3].root.performClick()
        val player = shadowOf(list).nextStartedActivity
        assertEquals(MusicPureEnjoymentActivity::class.java.name, player.component!!.className)
        assertEquals(304, player.getIntExtra("key_bgm_id", 0))

        // my audio: nothing imported yet, the import prompt leads to the audio management screen
        val mine = tabs.first { it.requireArguments().getInt(MusicPureEnjoymentListFragment.KEY_TYPE) == 1 }
        val m = ListWithButtonBinding.bind(mine.requireView())
        assertEquals(View.VISIBLE, m.emptyGroup.visibility)
        m.actionButton.performClick()
        assertEquals(VideoManagementActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun s12_allCoursesListsTheSeriesCoursesFromTheServer() {
        PrefsUtil.isAgreePolicy = true
        val all = open(MeditationCourseAllActivity::class.java) { MeditationCourseAllActivity.start(it) }
        val page = all.supportFragmentManager.fragments.filterIsInstance<MeditationCourseAllFragment>().single()
        waitFor { app.getString(R.string.series_of_courses) in shownTexts(page.requireView()) }
        val texts = shownTexts(page.requireView())
        val titleAt = texts.indexOf(app.getString(R.string.series_of_courses))
        assertTrue(texts.toString(), titleAt >= 0)
        // the courses follow their section title, in the server's order
        val after = texts.drop(titleAt)
        assertTrue(texts.toString(), after.indexOf("正念入门七日") in 1 until after.indexOf("身心扫描练习"))
        assertTrue(texts.toString(), after.indexOf("身心扫描练习") < after.indexOf("安睡课"))
    }

    @Test
    fun s15_homeAlarmStripCountsAlarmsAndOpensTheAlarmScreens() {
        val (main, home) = openHome()
        val strip = RecyclerTextBinding.bind(HomeFragmentBinding.bind(home.requireView()).listView)
        assertEquals(app.getString(R.string.clock_already, "0"), strip.firstText.text.toString())
        val tiles = strip.recyclerView.laidOut()
        val count = tiles.adapter!!.itemCount
        // no alarm yet: the add tile opens the alarm editor
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmClockEditActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
        // a bowl tile opens its ring, the last tile the alarm home
        tiles.scrollToPosition(1)
        tiles.laidOut()
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(com.evnotra.mindfulness.energyalarm.ui.alarm.AlarmBellRingActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
        tiles.scrollToPosition(count - 1)
        tiles.laidOut()
        tiles.findViewHolderForAdapterPosition(count - 1)!!.itemView.performClick()
        assertEquals(com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity::class.java.name,
            shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun s11_emptyQuickStartSlotAddsAConfigWhichThenStartsBehindTheTimerGate() {
        val (main, home) = openHome()
        val slots = HomeMeditationAnimBinding.bind(HomeFragmentBinding.bind(home.requireView()).quickStartView)
        // the default configs fill the first slots; the first free one offers to add
        val free = listOf(slots.titleText, slots.subtitleText, slots.timeText, slots.dateText)
            .first { it.text.toString().replace("\n", "") == app.getString(R.string.quick_start_add) }

        // an empty slot asks for a new quick start; the add screen answers with a config
        free.performClick()
        val add = shadowOf(main).nextStartedActivityForResult
        assertEquals(com.evnotra.mindfulness.ui.shortcut.AddQuickStartMeditationActivity::class.java.name,
            add.intent.component!!.className)
        val config = com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity().apply { note = "Morning" }
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK,
            android.content.Intent().putExtra("key_quick_start_config", config))
        settle(2)
        assertEquals("Mor\nnin", slots.titleText.text.toString())
        assertEquals("Morning", PrefsUtil.getMeditationQuickStartConfig()!!.first().note)

        // the slot now starts a meditation; a tourist without the timer module sees its guide first
        slots.titleText.performClick()
        assertEquals(com.evnotra.mindfulness.ui.vip.FunctionalVipGuideActivity::class.java.name,
            shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun s14_playerShowsTheTrackAndALockedTrackLeadsToTheUnlockPage() {
        PrefsUtil.isAgreePolicy = true
        // from the white-noise list (which fetches the tracks) to the members-only track
        val list = open(MusicPureEnjoymentListActivity::class.java) { MusicPureEnjoymentListActivity.start(it) }
        val server = list.supportFragmentManager.fragments.filterIsInstance<MusicPureEnjoymentListFragment>()
            .first { it.requireArguments().getInt(MusicPureEnjoymentListFragment.KEY_TYPE) == 0 }
        val grid = ListWithButtonBinding.bind(server.requireView()).recyclerList
        waitFor { grid.adapter!!.itemCount == 4 }
        grid.laidOut().findViewHolderForAdapterPosition(3)!!.itemView.performClick()

        val player = Robolectric.buildActivity(MusicPureEnjoymentActivity::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        settle(5)
        val b = androidx.databinding.DataBindingUtil.getBinding<MusicEnjoymentBinding>(
            (player.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!
        assertEquals("钵音", b.countText.text.toString())

        // the sleep timer of a locked track asks to unlock it first; going on opens the unlock page
        b.subtitleText.performClick()
        settle(2)
        val unlock = player.supportFragmentManager.findFragmentByTag("MusicPureEnjoymentListDialog") as androidx.fragment.app.DialogFragment
        val d = CommonDialogBinding.bind(unlock.requireView())
        assertEquals(app.getString(R.string.music_enjoyment_unlock_tip), d.firstText.text.toString())
        d.thirdText.performClick()
        val page = shadowOf(player).nextStartedActivity
        assertEquals(com.evnotra.mindfulness.ui.common.CommonActivity::class.java.name, page.component!!.className)
    }
}
