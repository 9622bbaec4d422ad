/*
 * Robolectric tests of the quick-start preset screens: managing a saved preset list, including
 * moving to top, deleting, editing and saving on pause, and choosing what a preset plays from the
 * guide chooser. Helpers scroll a RecyclerView one position at a time until a row shows given
 * text, open a row's action menu and pick an entry by index, and open the chooser as the preset
 * editor does, with -1 ids. Screens opened for a result are built from the recorded intent, and
 * their result intent is passed back with receiveResult.
 */
package com.evnotra.mindfulness.ui.shortcut

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommonDialogBinding
import app.databinding.ListPanelBinding
import app.databinding.QuickStartItemBinding
import app.databinding.RecyclerLayoutBinding
import app.databinding.ShortcutItemBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.entity.GuideConfigEntity
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import com.evnotra.mindfulness.ui.videomanagement.viewmodel.VideoDBVModel
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Jobs PG1, PG3: managing the quick-start presets, choosing what a preset plays. */
class PresetJobsTest : MineAreaTest() {

    /**
     * Only the children currently attached, in layout order, not every adapter item.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The row that shows [text], the list scrolled row by row to it as a user would. */
    private fun row(list: RecyclerView, text: String): View {
        // Each pass first checks the attached rows, then scrolls to position k and settles twice
        // so newly bound rows appear; an empty adapter skips straight to the final check.
        for (k in 0 until (list.adapter?.itemCount ?: 0)) {
            rows(list).firstOrNull { r -> shown(r).any { it.contains(text) } }?.let { return it }
            list.scrollToPosition(k)
            settle(2)
        }
        // A last check after scrolling to the final position; first throws when no row shows the
        // text.
        return rows(list).first { r -> shown(r).any { it.contains(text) } }
    }

    // ------------------------------------------------------------------ PG1

    /** The preset row's menu (top, edit, delete), as its "more" icon opens it; picks [choice]. */
    private fun QuickStartManagementActivity.pick(list: RecyclerView, note: String, choice: Int) {
        // imageLeft is the row's "more" icon; the menu is the fragment tagged ProcessingDialog.
        DataBindingUtil.getBinding<QuickStartItemBinding>(row(list, note))!!.imageLeft.performClick()
        settle(2)
        val menu = supportFragmentManager.findFragmentByTag("ProcessingDialog")!!
        // choice is a child index in the menu list: 0 moves to top, 1 edits, 2 deletes, as the
        // calls below use them.
        ListPanelBinding.bind(menu.requireView()).recyclerView.getChildAt(choice).performClick()
        settle(2)
    }

    @Test
    fun pg1_presetsMoveToTopAreEditedAndDeletedAndTheListIsSavedOnPause() {
        login("13900000041")
        // Seeds three presets that have only their notes set.
        PrefsUtil.setMeditationQuickStartConfig(listOf("一", "二", "三").map { GuideConfigEntity(note = it) })
        val controller = launch(QuickStartManagementActivity::class.java) { QuickStartManagementActivity.start(it) }
        val manage = controller.get()
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)
        // Takes the text after the first " · " in the first shown string that contains it; rows
        // with no such string are skipped.
        fun notes() = rows(list).mapNotNull { r -> shown(r).firstOrNull { it.contains(" · ") }?.substringAfter(" · ") }
        assertEquals(listOf("一", "二", "三"), notes())

        // Moving "三" to the top gives 三, 一, 二.
        manage.pick(list, "三", 0) // to top
        assertEquals(listOf("三", "一", "二"), notes())

        manage.pick(list, "一", 2) // delete, confirmed
        // Delete asks first; secondText in DeleteDialog confirms.
        CommonDialogBinding.bind(manage.supportFragmentManager.findFragmentByTag("DeleteDialog")!!.requireView())
            .secondText.performClick()
        settle(2)
        assertEquals(listOf("三", "二"), notes())

        manage.pick(list, "二", 1) // edit
        // Edit starts the editor for a result, and that intent is consumed here.
        val forResult = shadowOf(manage).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(AddQuickStartMeditationActivity::class.java, forResult.intent).setup().get()
        settle()
        // The editor is prefilled with the preset's note "二".
        assertEquals("二", edit.noteField.get())
        edit.noteField.set("午后")
        edit.findViewById<View>(R.id.btn_save).performClick()
        settle()
        shadowOf(manage).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        settle()
        assertEquals(listOf("三", "午后"), notes())

        // Pausing writes the current list to PrefsUtil, which is checked next.
        controller.pause()
        assertEquals(listOf("三", "午后"), PrefsUtil.getMeditationQuickStartConfig()!!.map { it.note })
    }

    // ------------------------------------------------------------------ PG3

    /** The chooser as the preset editor opens it (nothing chosen yet), and the intent it was opened with. */
    private fun openChooser() = open(SelectGuideLanguageActivity::class.java) {
        // All three ids are -1 and the fourth argument is null, as for a new preset; the launcher
        // is registered under "preset" and ignores its results.
        SelectGuideLanguageActivity.start(it, -1, -1, -1, null,
            it.activityResultRegistry.register("preset", ActivityResultContracts.StartActivityForResult()) {})
    }

    /**
     * Picks the tab fragment whose key_type argument equals type: 0 is the built-in list, 1 the
     * downloaded audio.
     */
    private fun SelectGuideLanguageActivity.tab(type: Int) = supportFragmentManager.fragments
        .filterIsInstance<SelectGuideLanguageFragment>().first { it.requireArguments().getInt("key_type") == type }

    private fun SelectGuideLanguageFragment.list() = RecyclerLayoutBinding.bind(requireView()).recyclerView

    @Test
    fun pg3_aGuideATimerTypeOrADownloadedAudioIsChosenForThePreset() {
        login("13900000042")
        // a built-in guide from the server's list
        var chooser = openChooser()
        val guideRow = row(chooser.tab(0).list(), "身体扫描")
        assertEquals("身体扫描", DataBindingUtil.getBinding<ShortcutItemBinding>(guideRow)!!.titleText.text.toString())
        guideRow.performClick()
        assertTrue(chooser.isFinishing)
        // The chosen guide comes back as a serializable GuideLanguage under key_guide.
        val guide = shadowOf(chooser).resultIntent.getSerializableExtra("key_guide") as GuideLanguageAndBgmEntity.GuideLanguage
        assertEquals("身体扫描", guide.guideName)

        // a timer type, on the second page behind "关闭引导"
        chooser = openChooser()
        val builtIn = chooser.tab(0)
        // "关闭引导" opens a second chooser for a result instead of returning at once.
        row(builtIn.list(), "关闭引导").performClick()
        val second = shadowOf(chooser).nextStartedActivityForResult
        val types = Robolectric.buildActivity(SelectGuideLanguageSecondActivity::class.java, second.intent).setup().get()
        settle()
        val typeList = types.supportFragmentManager.fragments.filterIsInstance<SelectGuideLanguageFragment>().single().list()
        // The first type's title is read before the click so it can be compared with the returned
        // value.
        val typeName = DataBindingUtil.getBinding<ShortcutItemBinding>(rows(typeList).first())!!.titleText.text.toString()
        rows(typeList).first().performClick()
        assertTrue(types.isFinishing)
        // Feeding the second screen's result back makes the chooser finish with key_timer_type set
        // to that title.
        shadowOf(chooser).receiveResult(second.intent, Activity.RESULT_OK, shadowOf(types).resultIntent)
        settle(2)
        assertTrue(chooser.isFinishing)
        assertEquals(typeName, shadowOf(chooser).resultIntent.getStringExtra("key_timer_type"))

        // an audio downloaded into the app's audio library
        val file = java.io.File(app.getExternalFilesDir("MeditationAudio"), "evening.m4a").apply { writeBytes(ByteArray(16)) }
        VideoDBVModel().insertAudio(false, 0, "晚间引导", file.absolutePath, 300, 2, "evening.m4a")
        settle()
        chooser = openChooser()
        // Downloaded audio is listed on tab 1.
        row(chooser.tab(1).list(), "晚间引导").performClick()
        assertTrue(chooser.isFinishing)
        val audio = shadowOf(chooser).resultIntent.getSerializableExtra("key_local_audio") as AudioStateEntity
        assertEquals("晚间引导", audio.name)
    }

    @Test
    fun pg3_rule_aCourseNotBoughtOffersItsPurchaseAndCannotBeChosen() {
        login("13900000043")
        val chooser = openChooser()
        val builtIn = chooser.tab(0)
        // An unbought course opens BuyCourseDialog in the tab's child fragments, while the chooser
        // stays open and starts nothing.
        row(builtIn.list(), "身心扫描练习").performClick()
        settle(2)
        assertNotNull(builtIn.childFragmentManager.findFragmentByTag("BuyCourseDialog"))
        assertFalse(chooser.isFinishing)
        assertEquals(null, shadowOf(chooser).nextStartedActivityForResult)
    }
}
