/*
 * Tests the quick-start preset flows under Robolectric by playing the screen hand-offs step by
 * step. A test clicks the management list's first row, builds the activity the list started for a
 * result from the recorded intent, and drives it. Where a result matters, it is handed back
 * through receiveResult so the list behaves as if the system returned to it. One test follows a
 * saved preset into preferences and the home quick-start view. Another chains the duration picker
 * into the editor and compares hints. The third checks that a logged-in user starting a preset is
 * sent to a VIP guide.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddQuickStartBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.GuideConfigDurationActivity
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs PG*: quick-start presets. */
class QuickStartJobsTest : MineAreaTest() {

    @Test
    fun pg2_savedPresetAppearsInTheListAndOnHome() {
        // Kept as a controller rather than just the activity so the test can pause it later, which
        // is when the preset is written to preferences.
        val controller = launch(QuickStartManagementActivity::class.java) { QuickStartManagementActivity.start(it) }
        val manage = controller.get()
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(0).performClick() // the "add" header row
        settle()
        // Robolectric records the startActivityForResult call. Its intent builds the editor below
        // and is passed back with the result so the list can match it to its request.
        val forResult = shadowOf(manage).nextStartedActivityForResult
        // The editor is built from that same recorded intent, so it gets whatever extras the list
        // put on it.
        val add = Robolectric.buildActivity(AddQuickStartMeditationActivity::class.java, forResult.intent).setup().get()
        settle()
        add.noteField.set("晨起")
        add.findViewById<View>(R.id.btn_save).performClick()
        settle()
        // Saving must finish the editor. Its result intent, read next, is what the list receives.
        assertTrue(add.isFinishing)
        // Returns the editor's result to the list by hand, as the system would on going back.
        shadowOf(manage).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        settle()

        val shown = shown(list)
        assertTrue(shown.toString(), shown.any { it.contains("晨起") })
        controller.pause()
        // saved on pause, first in the list, and the home quick-start row shows it first
        assertEquals("晨起", PrefsUtil.getMeditationQuickStartConfig()!!.first().note)
        // Built with only the management activity as context, outside any home screen, so the
        // check covers this view's own loading.
        val home = com.evnotra.mindfulness.ui.home.widget.HomeQuickStartView(manage)
        home.loadData() // as NewHomeFragment does when the home tab resumes
        // The first row's title must be the new note, matching the first entry in preferences
        // checked above.
        assertEquals("晨起", home.findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun pg2_theBellCountFollowsTheChosenDuration() {
        PrefsUtil.setFirstOpenBowlRemindDone() // the bell screen was opened once before
        val manage = open(QuickStartManagementActivity::class.java) { QuickStartManagementActivity.start(it) }
        manage.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick() // "add"
        settle()
        val add = Robolectric.buildActivity(AddQuickStartMeditationActivity::class.java,
            shadowOf(manage).nextStartedActivityForResult.intent).setup().get()
        settle()
        // Tapping the duration text starts the picker for a result, captured on the next line.
        tap(bindingOf<AddQuickStartBinding>(add).timeText)
        val request = shadowOf(add).nextStartedActivityForResult
        val durations = Robolectric.buildActivity(GuideConfigDurationActivity::class.java, request.intent).setup().get()
        settle()
        // The rows are 3, 5, 10, 15, 20 … minutes: the fifth is 20 minutes.
        val rows = durations.findViewById<RecyclerView>(R.id.recycler_view_4)
        // The list is scrolled, then measured and laid out at a fixed 1080 by 1920 size, so that a
        // view holder for position 4 exists before it is looked up.
        rows.scrollToPosition(4)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        tap(rows.findViewHolderForAdapterPosition(4)!!.itemView)
        // Confirms the chosen row, after which the picker's result code and intent are read and
        // handed back to the editor.
        tap(durations.findViewById(R.id.left_text))
        shadowOf(add).receiveResult(request.intent, shadowOf(durations).resultCode, shadowOf(durations).resultIntent)
        settle()
        // the count shown is the one the editor shows for the preset as it now stands
        val config = shadowOf(durations).resultIntent.getSerializableExtra("key_quick_start_config")
        val reopened = Robolectric.buildActivity(AddQuickStartMeditationActivity::class.java,
            Intent(app, AddQuickStartMeditationActivity::class.java).putExtra("key_quick_start_config", config)).setup().get()
        settle()
        // The hint of the editor that received the result must equal the hint of the one rebuilt
        // from the returned preset.
        assertEquals(bindingOf<AddQuickStartBinding>(reopened).hintText.text.toString(),
            bindingOf<AddQuickStartBinding>(add).hintText.text.toString())
    }

    @Test
    fun pg1_rule_startingAPresetWithoutTheTimerModuleOpensItsVipGuide() {
        // Logged in, so starting a preset goes past sign-in to the module check.
        login()
        val manage = open(QuickStartManagementActivity::class.java) { QuickStartManagementActivity.start(it) }
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(1).performClick() // the first preset, below the "add" header
        settle()
        val started = shadowOf(manage).nextStartedActivity
        assertEquals(com.evnotra.mindfulness.ui.vip.FunctionalVipGuideActivity::class.java.name, started.component!!.className)
        // Scans every extra value rather than one known key, so whichever extra carries mind_timer
        // satisfies it. first throws if no value matches.
        assertEquals("mind_timer", started.extras!!.keySet().map { started.extras!!.get(it) }.first { it == "mind_timer" })
    }
}
