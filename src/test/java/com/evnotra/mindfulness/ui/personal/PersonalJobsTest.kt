package com.evnotra.mindfulness.ui.personal

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.evnotra.mindfulness.ui.main.MainActivity
import stubserver.StubServer

/** Jobs PA*, PB*: the Mine tab, the own profile, settings. */
class PersonalJobsTest : MineAreaTest() {

    @Test
    fun pa3_newNicknameSavedOnServerAndShownOnMineTab() {
        val uid = login()
        val screen = open(ChangeNicknameActivity::class.java) { ChangeNicknameActivity.start(it, PrefsUtil.getUserInfo()!!.nickname) }
        screen.findViewById<android.widget.EditText>(R.id.editText).setText("静心的人")
        screen.findViewById<android.view.View>(R.id.text_view).performClick()
        settle()
        assertEquals("静心的人", StubServer.start().user(uid)!!["nickname"])
        assertTrue(screen.isFinishing)

        val mine = openMineTab()
        assertEquals("静心的人", mine.view!!.findViewById<android.widget.TextView>(R.id.text28).text.toString())
    }

    @Test
    fun pb6_logoutClearsTokenAndReturnsToVisitorState() {
        login()
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        assertEquals(android.view.View.VISIBLE, settings.findViewById<android.view.View>(R.id.frameContainer).visibility)
        settings.findViewById<android.view.View>(R.id.actionButton).performClick()
        settle()
        val dialog = settings.supportFragmentManager.findFragmentByTag("LogoutConfirmDialog")!!
        dialog.requireView().findViewById<android.view.View>(R.id.second_text).performClick()
        settle()

        assertTrue(PrefsUtil.AccessToken.isNullOrEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertEquals(settings.getString(R.string.logout_success), toastText())
        val mine = openMineTab()
        assertEquals(settings.getString(R.string.tip_please_login),
            mine.view!!.findViewById<android.widget.TextView>(R.id.text28).text.toString())
    }
}
