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
class PersonalJobsTest : AppTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Signs in with the app's own code-login call and the code the stand-in sent by SMS. */
    fun login(phone: String = "13800000001"): Int {
        PrefsUtil.isAgreePolicy = true
        TServerImpl.requestCaptcha(null, "member_register", "86", phone).subscribe({ println("code sent $it") }, { it.printStackTrace() })
        var code: String? = null
        for (i in 0 until 100) {
            settle(2)
            code = StubServer.start().lastSmsCode() ?: continue
            break
        }
        // the code-login call of VerificationCodeActivity.codeLogin, and what it stores on success
        TServerImpl.loginByPhone(null, "86", phone, code!!).subscribe({
            PrefsUtil.isVisitor = false
            PrefsUtil.setUid(it.appUid)
            PrefsUtil.AccessToken = it.accessToken
            PrefsUtil.setUserInfo(it)
        }, { throw it })
        settle()
        assertTrue("signed in", !PrefsUtil.AccessToken.isNullOrEmpty())
        return PrefsUtil.getUid()
    }

    /** The text of the latest toast (the app's toasts carry it in a TextView). */
    fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return (toast.view as? android.widget.TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** Builds the screen from the intent its starter sends (called from a plain activity). */
    fun <T : android.app.Activity> open(cls: Class<T>, starter: (android.app.Activity) -> Unit): T {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        starter(caller)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The Mine tab as MainActivity shows it (MineFragment.newInstance, added and shown in the tab container). */
    fun openMineTab(): MineFragment {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val mine = MineFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        settle()
        return mine
    }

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
