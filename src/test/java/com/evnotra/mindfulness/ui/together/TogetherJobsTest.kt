package com.evnotra.mindfulness.ui.together

import android.view.View
import android.widget.EditText
import org.robolectric.Shadows.shadowOf
import android.view.ViewGroup
import android.widget.TextView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubserver.StubServer

/** The community jobs (T1–T20), each driven from its entry screen against the server stand-in. */
class TogetherJobsTest : AppTest() {

    /** Logs in by SMS code as VerificationCodeActivity.codeLogin does, and stores what it stores. */
    private fun login(phone: String = "13900000009"): UserInfo {
        PrefsUtil.isAgreePolicy = true
        TServerImpl.sendCodeByAli("86", phone).subscribe(object : LiveDataSingleObserver<Any>() {})
        waitFor { StubServer.start().lastSmsCode() != null }
        val code = StubServer.start().lastSmsCode()!!
        var user: UserInfo? = null
        TServerImpl.loginByPhone(null, "86", phone, code).subscribe(object : LiveDataSingleObserver<UserInfo>() {
            override fun onNext(t: UserInfo) {
                super.onNext(t)
                PrefsUtil.isVisitor = false
                PrefsUtil.setUid(t.appUid)
                PrefsUtil.AccessToken = t.accessToken
                PrefsUtil.setUserInfo(t)
                user = t
            }
        })
        waitFor { user != null }
        return user!!
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    private fun waitFor(what: () -> Boolean) {
        repeat(100) {
            if (what()) return
            settle(2)
        }
        assertTrue("waited in vain", what())
    }

    /** The texts the user can see under this view. */
    private fun shown(v: View): List<String> {
        if (!v.isShown) return emptyList()
        val out = mutableListOf<String>()
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (k in 0 until v.childCount) out += shown(v.getChildAt(k))
        return out
    }

    @Test
    fun t1_communityTabShowsCirclesTagsAndFollows() {
        login()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TogetherFragment.newInstance()).commitNow()
        settle()
        val seen = shown(host.window.decorView)
        // a recommended circle, the recommended tags and the topic card; nothing followed yet
        assertTrue(seen.toString(), seen.containsAll(listOf("晨起静坐", "晨间冥想", "睡眠", "共修")))
    }

    /** Starts a screen from the intent its own starter builds (the starter called from a plain host). */
    private fun <T : android.app.Activity> open(cls: Class<T>, starter: (android.content.Context) -> Unit): T {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        starter(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun t6_publishedPostIsStoredAndShownUnderItsTag() {
        login()
        val send = open(SendTrendsActivity::class.java) { SendTrendsActivity.startEmpty(it) }
        settle()
        send.findViewById<EditText>(R.id.edit_view).setText("今天很平静 #专注 ")
        send.findViewById<View>(R.id.tv_label_8).performClick()
        waitFor { send.isFinishing }
        val post = StubServer.start().posts()[0]
        assertEquals("今天很平静 #专注 ", post["text_content"])
        val tag = open(TagTrendsActivity::class.java) { TagTrendsActivity.start(it, tagName = "专注") }
        settle()
        assertTrue(shown(tag.window.decorView).any { it.contains("今天很平静") })
    }
}
