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

/** Helpers of the Mine area's job tests: sign-in through the app's code login, screens as their starters open them. */
abstract class MineAreaTest : AppTest() {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Signs in with the app's own code-login call and the code the stand-in sent by SMS. */
    fun login(phone: String = "13800000001"): Int {
        PrefsUtil.isAgreePolicy = true
        TServerImpl.requestCaptcha(null, "member_register", "86", phone).subscribe({ println("code sent $it") }, { it.printStackTrace() })
        var code: String? = null
        for (i in 0 until 100) {
            settle(2)
            code = StubServer.start().lastSmsCode(phone) ?: continue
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
}
