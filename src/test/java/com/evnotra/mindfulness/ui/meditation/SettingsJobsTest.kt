/*
 * Drives the meditation settings screens under Robolectric and checks that what each one stores is
 * read back, either straight from PrefsUtil or by a later session. A test launches a screen with
 * the base class's helpers, acts on its views, then takes the screen through pause, stop and
 * destroy, so preferences are read only after the screen has left. Screens opened for a result are
 * built by hand from the intent their caller recorded and are then passed to returnTo with that
 * caller. The private views helper flattens a view tree without entering RecyclerViews, so unnamed
 * controls can be found by type.
 */
package com.evnotra.mindfulness.ui.meditation

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CyclicSoundBinding
import app.databinding.FaceStickerSettingsBinding
import app.databinding.MeditationCameraSettingsBinding
import app.databinding.MeditationCyclicSoundBinding
import app.databinding.SwitchSettingBinding
import app.databinding.VolumeAdjustBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.ui.personal.entity.Mindfulness
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.mindfulness.widget.SWheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SettingsJobsTest : MeditationScreensTest() {

    @Test
    fun m11_intervalBellIsStoredAndReadBackBySession() {
        // Membership comes first: rules_loopedBellIsAMembersModule shows that a looped bell picked
        // without membership is not kept on.
        becomeMember()
        val sound = launch(MeditationCyclicSoundActivity::class.java) { MeditationCyclicSoundActivity.start(it) }
        val list = sound.get().binding<MeditationCyclicSoundBinding>().soundList
        // The second tone is the bundled bell (id -1): chosen, then its interval set to 2 minutes.
        val bell = row(list, 1) as BaseDataBindingRVAdapter.BindingViewHolder
        // Tapping the row selects the bell. Tapping its title then starts the interval picker for
        // a result, and that intent is captured next.
        tap(bell.itemView)
        tap((bell.binding as CyclicSoundBinding).titleText)
        // The picker is built from this same intent so that it gets the extras the sound screen
        // sent.
        val opened = shadowOf(sound.get()).nextStartedActivityForResult.intent
        val interval = Robolectric.buildActivity(CyclicIntervalDurationActivity::class.java, opened).setup().get()
        // Wheel item 1 stands for 2 minutes here, because the stored interval checked below is
        // 120.
        interval.findViewById<SWheelView>(R.id.wv_interval).currentItem = 1
        tap(interval.findViewById(R.id.tv_save))
        assertTrue(interval.isFinishing)
        // returnTo runs before onBackPressed, so the sound screen has dealt with the picker's
        // return before it is left.
        returnTo(sound, opened, interval)
        sound.get().onBackPressed()
        // Destroying the screen completes its lifecycle before the preferences are read below.
        sound.pause().stop().destroy()
        assertTrue(PrefsUtil.getIsCyclicSoundStatus())
        // The interval is kept in seconds: 2 minutes × 60 = 120.
        assertEquals(120L, PrefsUtil.getCyclicSoundConfig()!!.intervalTime)
        // The next session rings that bell every 2 minutes: its record says so.
        val (_, end) = meditateOneMinute()
        // The session's closing intent carries its record under extra_mindfulness.
        val record = end.getSerializableExtra("extra_mindfulness") as Mindfulness
        assertEquals(-1, record.cycle_sound_id)
        assertEquals(0, record.cycle_sound_type)
        // The config is matched as text. The message argument prints the whole string if 120 is
        // missing.
        assertTrue(record.cycle_sound_config, record.cycle_sound_config!!.contains("120"))
    }

    @Test
    fun m12_volumesAreStoredAndAppliedBySession() {
        // The timer screen loads the sounds; the stream (溪流) was picked as background music before.
        launch(TimerConfigActivity::class.java) { TimerConfigActivity.start(it) }.pause().stop().destroy()
        // bgmId 201 with path type 0 is the stream named above. It is stored before the volume
        // screen opens, so that screen finds background music chosen.
        PrefsUtil.setGuideConfigEntity(PrefsUtil.getGuideConfigEntityOrDefault().apply { bgmId = 201; bgmPathType = 0 })
        val volume = launch(MeditationVolumeActivity::class.java) { MeditationVolumeActivity.start(it, false) }
        val b = volume.get().binding<VolumeAdjustBinding>()
        // single() fails the test unless volumeTwo holds exactly one SeekBar.
        views(b.volumeTwo).filterIsInstance<SeekBar>().single().progress = 40
        // The icon stores the volumes and closes the screen, as the next check shows.
        tap(b.iconView)
        assertTrue(volume.get().isFinishing)
        // Key 1 of the volume map holds this slider's value.
        assertEquals(40, PrefsUtil.getVolumeConfigMap()[1])
        // The next session plays the music at that volume.
        beginSession()
        // pass(8) lets the session run on before the player's volume is read.
        pass(8)
        // A slider value of 40 reaches the player as 0.4, i.e. 40 / 100, within 0.001.
        assertEquals(0.4f, MusicServiceManager.getInstance().getVolume(), 0.001f)
    }

    @Test
    fun m13_doNotDisturbIsStoredAndHeldDuringSession() {
        // The system NotificationManager's shadow grants policy access below, and its interruption
        // filter is read at the end.
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val dnd = launch(DoNotDisturbActivity::class.java) { DoNotDisturbActivity.launch(it) }
        val switch = dnd.get().binding<SwitchSettingBinding>().switchView
        // Without policy access this tap does not turn the switch on. It leads to the request that
        // is handled next.
        tap(switch)
        // Without policy access the app asks, then leads to the system's access settings.
        tapText(dnd.get(), app.getString(R.string.live_open))
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The screen is stopped while the user is away in system settings. Access is granted
        // meanwhile, and on restart the screen finds it and shows the switch on.
        dnd.pause().stop()
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        dnd.restart().resume()
        settle()
        assertTrue(switch.isOn)
        // The back icon leaves the screen, and isOpenDoNotDisturb is then found set.
        tap(dnd.get().binding<SwitchSettingBinding>().iconImage)
        dnd.pause().stop().destroy()
        assertTrue(PrefsUtil.getGuideConfigEntityOrDefault().isOpenDoNotDisturb)
        // The next session silences everything but alarms while it runs.
        beginSession()
        pass(8)
        // INTERRUPTION_FILTER_ALARMS lets only alarms through while the session runs.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.currentInterruptionFilter)
    }

    @Test
    fun m13_backIconLeavesTheDoNotDisturbScreen() {
        val dnd = launch(DoNotDisturbActivity::class.java) { DoNotDisturbActivity.launch(it) }
        tap(dnd.get().binding<SwitchSettingBinding>().iconImage)
        assertTrue(dnd.get().isFinishing)
    }

    @Test
    fun m14_assistantAndVoicePromptsAreSetFromSession() {
        // Starting with the assistant off makes the switch tap below go through the confirmation.
        PrefsUtil.isMeditationAssistantStatus = false
        // Opened from a session 90 s in: switching the assistant on then asks first.
        val settings = launch(MeditationCameraSettingsActivity::class.java) {
            MeditationCameraSettingsActivity.startForResult(it, 90L, 30)
        }
        val b = settings.get().binding<MeditationCameraSettingsBinding>()
        assertFalse(PrefsUtil.isMeditationAssistantStatus)
        // The sticker rows stay hidden while the assistant is off.
        assertEquals(View.GONE, b.layoutStickers.visibility)
        tap(b.switchCameraPermission)
        // The tap only asks. The preference changes only when the confirm text is tapped.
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
        // Back reports RESULT_OK to the screen that asked for the result.
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).resultCode)
        assertTrue(settings.get().isFinishing)
    }

    @Test
    fun m15_faceStickerIsPicked() {
        val settings = launch(MeditationCameraSettingsActivity::class.java) { MeditationCameraSettingsActivity.start(it) }
        val b = settings.get().binding<MeditationCameraSettingsBinding>()
        // Switching the assistant on first gives textUnit a picker to open.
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
        // After the return, the chosen sticker's icon replaces the summary text.
        assertEquals(View.VISIBLE, b.iconStickers.visibility)
        assertEquals(View.GONE, b.textSummary.visibility)
        tapText(settings.get(), app.getString(R.string.ik))
    }

    @Test
    fun rules_loopedBellIsAMembersModule() {
        // A tourist sees the members' panel over the looped bells; a bell picked there is not kept on.
        val sound = launch(MeditationCyclicSoundActivity::class.java) { MeditationCyclicSoundActivity.start(it) }
        val b = sound.get().binding<MeditationCyclicSoundBinding>()
        // Without membership the volumeLayout panel shows over the sounds.
        assertEquals(View.VISIBLE, b.volumeLayout.visibility)
        tap(row(b.soundList, 1).itemView)
        sound.get().onBackPressed()
        // The bell was tapped, yet the looped-sound status stays off after leaving.
        assertFalse(PrefsUtil.getIsCyclicSoundStatus())
    }

    /** [v] and the views inside it, lists' rows left out. */
    private fun views(v: View): List<View> =
        listOf(v) + (if (v is ViewGroup && v !is RecyclerView) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList())
}
