package com.evnotra.mindfulness.ui.shortcut

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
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
        val controller = launch(QuickStartManagementActivity::class.java) { QuickStartManagementActivity.start(it) }
        val manage = controller.get()
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(0).performClick() // the "add" header row
        settle()
        val forResult = shadowOf(manage).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddQuickStartMeditationActivity::class.java, forResult.intent).setup().get()
        settle()
        add.noteField.set("晨起")
        add.findViewById<View>(R.id.btn_save).performClick()
        settle()
        assertTrue(add.isFinishing)
        shadowOf(manage).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        settle()

        val shown = shown(list)
        assertTrue(shown.toString(), shown.any { it.contains("晨起") })
        controller.pause()
        // saved on pause, first in the list, and the home quick-start row shows it first
        assertEquals("晨起", PrefsUtil.getMeditationQuickStartConfig()!!.first().note)
        val home = com.evnotra.mindfulness.ui.home.widget.HomeQuickStartView(manage)
        home.loadData() // as NewHomeFragment does when the home tab resumes
        assertEquals("晨起", home.findViewById<TextView>(R.id.titleText).text.toString())
    }

    @Test
    fun pg1_rule_startingAPresetWithoutTheTimerModuleOpensItsVipGuide() {
        login()
        val manage = open(QuickStartManagementActivity::class.java) { QuickStartManagementActivity.start(it) }
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)
        list.getChildAt(1).performClick() // the first preset, below the "add" header
        settle()
        val started = shadowOf(manage).nextStartedActivity
        assertEquals(com.evnotra.mindfulness.ui.vip.FunctionalVipGuideActivity::class.java.name, started.component!!.className)
        assertEquals("mind_timer", started.extras!!.keySet().map { started.extras!!.get(it) }.first { it == "mind_timer" })
    }
}
