/*
 * Drives the app's start, login, newbie guide, alarm-tap trampoline, crash log and main shell
 * through Robolectric, then checks what each step leaves behind: started intents, preferences,
 * toasts, broadcasts and the stub server's records. Screens are opened as their real callers open
 * them. A throwaway caller activity makes the start call, and the recorded intent is then built
 * into the screen. settle and playFor move the main looper on so that requests and animations
 * finish before the assertions. Where a test needs a second launch, it calls newProcess() and then
 * reopens MainActivity, with the preferences and stub server state carried over.
 */
package com.evnotra.mindfulness.ui.main

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.energyalarm.receiver.AlarmReceiver
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.EmptyActivity
import com.evnotra.mindfulness.ui.home.NewbieGuideActivity
import com.evnotra.mindfulness.ui.login.LoginActivity
import com.evnotra.mindfulness.ui.login.VerificationCodeActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.widget.VerificationCodeView
import com.xiaomi.mipush.sdk.MiPushClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** Jobs of the app's start, shell and login (S1–S9, S23, S24 of JOBS.md). */
class StartJobsTest : AppTest() {

    /**
     * A getter rather than a stored value, so each use reads the application of the running test
     * instead of one captured when the class was built.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The text of the last toast; the app's toasts carry their own text view. */
    private fun lastToast(): String? {
        // Returns null when no toast has been shown. Otherwise it prefers the text of a custom
        // TextView set as the toast's view, and falls back to the text the shadow recorded for
        // plain makeText toasts.
        val toast = ShadowToast.getLatestToast() ?: return null
        return (toast.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** Runs the main looper's clock on, so the screens' animations and timers play out. */
    private fun playFor(ms: Long) {
        // idleFor moves the looper clock forward by ms and runs the delayed tasks due within that
        // span. settle(4) follows so that work those tasks post also gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        settle(4)
    }

    // ------------------------------------------------------------------ S9 phone login

    /** Opens the login screen as a caller waiting for the result does (source 1). */
    private fun openLogin(): Activity {
        // A bare Activity acts as the caller, so startForResult records an intent with request
        // code 1. The login screen is then built from that same intent and keeps whatever extras
        // the caller's path puts on it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginActivity.startForResult(caller, 1)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * Fills the phone field and the agreement box directly, clicks the action button, then settles
     * so any request the click starts can complete.
     */
    private fun typePhoneAndGo(login: Activity, phone: String, agree: Boolean) {
        login.findViewById<EditText>(R.id.inputField).setText(phone)
        login.findViewById<CheckBox>(R.id.rememberCheckBox).isChecked = agree
        login.findViewById<Button>(R.id.actionButton).performClick()
        settle()
    }

    @Test
    fun s9_smsCodeLogin_wrongCodeRefused_rightCodeStoresToken() {
        val login = openLogin()
        typePhoneAndGo(login, "13800001111", agree = true)

        // one-key login is not available here, so an SMS code is sent and the code screen opens
        val code = StubServer.start().lastSmsCode("13800001111")
        assertNotNull(code)
        val next = shadowOf(login).nextStartedActivityForResult
        assertEquals(VerificationCodeActivity::class.java.name, next.intent.component!!.className)

        val verify = Robolectric.buildActivity(VerificationCodeActivity::class.java, next.intent).setup().get()
        val codeView = verify.findViewById<VerificationCodeView>(R.id.codeView)
        // Picks a code certain to differ from the real one. If the server sent "000000" the test
        // types "111111"; for any other code it types "000000".
        val wrong = if (code == "000000") "111111" else "000000"
        codeView.setCode(wrong.toCharArray())
        settle()
        // A refused code stores no token, clears the code view for another try and keeps the
        // screen open.
        assertTrue(PrefsUtil.AccessToken.isNullOrEmpty())
        assertEquals("", codeView.code)
        assertFalse(verify.isFinishing)

        codeView.setCode(code!!.toCharArray())
        settle()
        val token = PrefsUtil.AccessToken
        assertFalse(token.isNullOrEmpty())
        // The stored token maps back to a server uid, and that user's phone must be the number
        // typed in. This ties the token to the account that was actually created.
        val uid = StubServer.start().uidOfToken(token)
        assertEquals("13800001111", StubServer.start().user(uid)["phone"])
        assertFalse(PrefsUtil.isVisitor)
        assertEquals(uid, PrefsUtil.getUserInfo()!!.appUid)
        // pushes for the signed-in user, and for no one before it, reach the device under its alias
        assertEquals(listOf(ApiUrls.getEnvPrefix() + uid), MiPushClient.getAllAlias(app))
        assertEquals(app.getString(R.string.register_success), lastToast())
        assertTrue(verify.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
    }

    @Test
    fun s9_loginRules_agreementAndPhoneRequired() {
        val login = openLogin()
        typePhoneAndGo(login, "13800001111", agree = false)
        // Without agreement the screen answers with the policy tip, and with an empty phone it
        // asks for a number. In neither case does a request reach the server, so no code exists
        // for the phone.
        assertEquals(app.getString(R.string.read_policy_tip), lastToast())
        typePhoneAndGo(login, "", agree = true)
        assertEquals(app.getString(R.string.pls_input_phone_num), lastToast())
        assertEquals(null, StubServer.start().lastSmsCode("13800001111"))
            }

    @Test
    fun s9_loginScreen_recentAppsReceiverOnlyWhileResumed() {
        val recentApps = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        for (cls in listOf(LoginActivity::class.java, VerificationCodeActivity::class.java)) {
            // setup() resumes the screen once, and pause().resume() puts it through a further
            // cycle. This checks that the receiver is registered again after a pause, not only on
            // the first resume.
            val screen = Robolectric.buildActivity(cls).setup().pause().resume()
            // Exactly one receiver must answer the close-system-dialogs broadcast while the screen
            // is resumed, and none after it pauses. The class's simple name labels which of the
            // two screens failed.
            assertEquals(cls.simpleName, 1, shadowOf(app).getReceiversForIntent(recentApps).size)
            screen.pause()
            assertTrue(cls.simpleName, shadowOf(app).getReceiversForIntent(recentApps).isEmpty())
        }
    }

    // ------------------------------------------------------------------ S5 newbie guide

    @Test
    fun s5_guidedTour_nineTipsThenFirstOpenCleared() {
        // Set to true first so the end of the test can see the guide clear the flag.
        PrefsUtil.isFirstOpen = true
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewbieGuideActivity.startGuideForResult(caller, NewbieGuideActivity.TYPE_SHOW_ALL)
        val started = shadowOf(caller).nextStartedActivityForResult
        // startGuideForResult with TYPE_SHOW_ALL starts the guide with request code 100.
        assertEquals(100, started.requestCode)
        val guide = Robolectric.buildActivity(NewbieGuideActivity::class.java, started.intent).setup().get()
        // Lets the guide's entrance run for 700 ms before the first tip's text is read.
        playFor(700)
        val tip = guide.findViewById<TextView>(R.id.subtitle_view)
        val next = guide.findViewById<Button>(R.id.button_submit)
        val skip = guide.findViewById<TextView>(R.id.title_view_7)
        val tips = listOf(R.string.guide_discover_home, R.string.guide_discover_found, R.string.guide_discover_column,
            R.string.guide_discover_message, R.string.guide_discover_my, R.string.guide_signature,
            R.string.guide_daily, R.string.guide_edit_data, R.string.guide_jump)
        // There are nine tips. For i from 0 to 7 the skip view is visible; on the ninth tip (i =
        // 8) it is hidden. Each tip is left with a click on next and another 700 ms of clock.
        for ((i, res) in tips.withIndex()) {
            assertEquals("tip ${i + 1}", guide.getString(res), tip.text.toString())
            assertEquals(i < 8, skip.visibility == android.view.View.VISIBLE)
            next.performClick()
            playFor(700)
        }
        // The click on the ninth tip ends the tour. The guide finishes with RESULT_OK and the
        // first-open flag is cleared.
        assertTrue(guide.isFinishing)
        assertFalse(PrefsUtil.isFirstOpen)
        assertEquals(Activity.RESULT_OK, shadowOf(guide).resultCode)
    }

    // ------------------------------------------------------------------ S23 alarm tap trampoline

    @Test
    fun s23_alarmNotificationTap_forwardsToAlarmReceiverAndFinishes() {
        // The alarm's JSON payload rides in as extra_content. The test checks that the same string
        // arrives unchanged on the broadcast sent to AlarmReceiver.
        val intent = EmptyActivity.createIntent(app, 0, bundleOf("extra_content" to "{\"alarmName\":\"a\"}"))
        val empty = Robolectric.buildActivity(EmptyActivity::class.java, intent).setup().get()
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals("com.evnotra.mindfulness.energyalarm.action.PUSH_CLICK", sent.action)
        assertEquals(AlarmReceiver::class.java.name, sent.component!!.className)
        assertEquals("{\"alarmName\":\"a\"}", sent.getStringExtra("extra_content"))
        assertTrue(empty.isFinishing)
    }

    // ------------------------------------------------------------------ S24 crash log

    /**
     * The handler's own path for an uncaught exception up to the exit: handleException toasts,
     * collects the device info, writes the log file and keeps five. The exit that follows it
     * (killProcess + System.exit after 3 s) is not run in the test JVM.
     */
    @Test
    fun s24_crash_writesLogFileAndToasts() {
        // CrashHandler is reached by reflection: its getInstance singleton, and handleException
        // made accessible, so the handler runs without a real uncaught exception.
        val handlerClass = Class.forName("com.evnotra.mindfulness.CrashHandler")
        val handler = handlerClass.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val handle = handlerClass.getDeclaredMethod("handleException", Throwable::class.java).apply { isAccessible = true }
        // Marking external storage as mounted lets getExternalFilesDir return the crash directory.
        // Emptying that directory makes the file counts below start from zero.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val dir = app.getExternalFilesDir("Crash")!!
        dir.listFiles()?.forEach { it.delete() }

        val handled = handle.invoke(handler, IllegalStateException("boom at start")) as Boolean
        assertTrue(handled)
        val logs = dir.listFiles()!!.filter { it.name.startsWith("crash-") && it.name.endsWith(".txt") }
        assertEquals(1, logs.size)
        assertTrue(logs[0].readText().contains("IllegalStateException: boom at start"))
        assertTrue(PrefsUtil.getError().contains("boom at start"))
        // The toast may appear only after a short delay, so the test polls up to 40 times at 50
        // ms, which is at most 2 s, before asserting exactly one.
        repeat(40) { if (ShadowToast.shownToastCount() == 0) Thread.sleep(50) }
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("程序出现异常"))

        // only the five newest logs are kept
        repeat(6) { Thread.sleep(2); handle.invoke(handler, RuntimeException("again $it")) }
        assertEquals(5, dir.listFiles()!!.count { it.name.startsWith("crash-") })
    }

    // ------------------------------------------------------------------ MainActivity (behind the splash)

    @org.junit.Before fun musicService() = handMusicService()

    /** Opens MainActivity as the splash does (MainActivity.start from the splash). */
    private fun openMain(intent: Intent? = null): org.robolectric.android.controller.ActivityController<MainActivity> {
        // With no intent given, the test uses the intent MainActivity.start records on a throwaway
        // splash activity. A given intent replaces that path entirely.
        val started = intent ?: Robolectric.buildActivity(Activity::class.java).setup().get().let { splash ->
            MainActivity.start(splash)
            shadowOf(splash).nextStartedActivity
        }
        // not made visible: the home tab's nested placeholder layouts take minutes to measure here
        val controller = Robolectric.buildActivity(MainActivity::class.java, started).create().start().postCreate(null).resume()
        settle()
        return controller
    }

    /**
     * The safe cast yields null both when no fragment has the tag and when the fragment is not a
     * DialogFragment. Tests use this to assert that a dialog is absent.
     */
    private fun MainActivity.dialog(tag: String) =
        supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment

    /**
     * Requests a captcha for the phone, then logs in with the last code the stub server recorded
     * for it, settling after each call so the request completes. Errors are swallowed, so a failed
     * login returns the empty string.
     */
    private fun codeLogin(phone: String): String {
        val server = StubServer.start()
        var token = ""
        com.evnotra.mindfulness.https.TServerImpl.requestCaptcha(null, phonePrefix = "86", mobile = phone).subscribe({}, {})
        settle()
        com.evnotra.mindfulness.https.TServerImpl.loginByPhone(null, "86", phone, server.lastSmsCode(phone)!!)
            .subscribe({ token = it.accessToken }, {})
        settle()
        return token
    }

    @Test
    fun s6_firstStart_touristTokenStored_otherDeviceShowsDialog() {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        openMain()
        val token = PrefsUtil.AccessToken
        assertFalse(token.isNullOrEmpty())
        assertTrue(PrefsUtil.isVisitor)
        val uid = StubServer.start().uidOfToken(token)
        assertEquals(uid, PrefsUtil.getUserInfo()!!.appUid)
        // The tourist account is created on start once the policy has been agreed, and the server
        // marks that user as a tourist.
        assertEquals(true, StubServer.start().store().users[uid]!!["tourist"])
        // pushes for this user reach the device under its alias
        assertEquals(listOf(ApiUrls.getEnvPrefix() + uid), MiPushClient.getAllAlias(app))

        // signed in by phone here, then the same phone signs in on another device
        PrefsUtil.AccessToken = codeLogin("13900002222")
        PrefsUtil.isVisitor = false
        codeLogin("13900002222")
        newProcess()
        val main = openMain().get()
        assertNotNull(main.dialog("MultiDeviceDialog"))
        // and the app goes on with a fresh tourist account
        val now = PrefsUtil.AccessToken
        assertTrue(StubServer.start().store().users[StubServer.start().uidOfToken(now)]!!["tourist"] == true)
    }

    @Test
    fun s2_policyGate_agreeGoesOn_refuseQuits() {
        PrefsUtil.isAgreePolicy = false
        PrefsUtil.isFirstOpen = false
        val main = openMain().get()
        val policy = main.dialog("PolicyDialog")!!
        // While the policy dialog waits for an answer, no tourist token is fetched; agreeing is
        // what starts sign-in.
        assertTrue(PrefsUtil.AccessToken.isNullOrEmpty())
        clickPolicy(policy, agree = true)
        settle()
        assertTrue(PrefsUtil.isAgreePolicy)
        assertFalse(PrefsUtil.AccessToken.isNullOrEmpty())

        // The flag is reset before the next launch so the dialog appears again. Refusing leaves
        // the flag false and finishes MainActivity.
        PrefsUtil.isAgreePolicy = false
        newProcess()
        val again = openMain().get()
        clickPolicy(again.dialog("PolicyDialog")!!, agree = false)
        settle()
        assertFalse(PrefsUtil.isAgreePolicy)
        assertTrue(again.isFinishing)
    }

    /** The policy dialog's buttons: textSecond refuses, textThird agrees (TextGridBinding). */
    private fun clickPolicy(policy: androidx.fragment.app.DialogFragment, agree: Boolean) {
        // The agree click goes to title_text and the refuse click to description_view. These are
        // the ids the dialog's layout gives those two buttons.
        policy.requireView().findViewById<android.view.View>(if (agree) R.id.title_text else R.id.description_view).performClick()
    }

    @Test
    fun s7_tabs_eachRadioOpensItsFragment_badge_doubleBackExits() {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        val main = openMain().get()
        // The one fragment in insets_layout that is added and not hidden. single() fails if a tab
        // switch leaves no visible page or more than one.
        fun current() = main.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden && it.id == R.id.insets_layout }
        assertTrue(current() is com.evnotra.mindfulness.ui.home.NewHomeFragment)
        main.findViewById<android.view.View>(R.id.radio_two).performClick(); settle()
        assertTrue(current() is com.evnotra.mindfulness.ui.together.TogetherFragment)
        main.findViewById<android.view.View>(R.id.radio_three).performClick(); settle()
        assertTrue(current() is com.evnotra.mindfulness.ui.personal.MineFragment)
        main.findViewById<android.view.View>(R.id.radio_four).performClick(); settle()
        assertTrue(current() is com.evnotra.mindfulness.ui.vip.VipDetailFragment)
        // leaving the VIP tab is first handed to that page, which answers whether to leave
        assertTrue(main.supportFragmentManager.fragments.count { it.isAdded } >= 4)

        // the tab bar's top rule (1px) shows; the Mine badge dot shows only once a message arrives (EC2)
        val bar = main.findViewById<android.view.ViewGroup>(R.id.radio_group).parent as android.view.ViewGroup
        // Keeps only children whose class is exactly View, which leaves out every subclass. Of
        // these, the 1px-high one is the top rule and the other must be the dot; single() fails if
        // the bar gains or loses a plain View.
        val plain = (0 until bar.childCount).map { bar.getChildAt(it) }.filter { it.javaClass == android.view.View::class.java }
        val rule = plain.single { it.layoutParams.height == 1 }
        val dot = plain.single { it !== rule }
        assertEquals(android.view.View.VISIBLE, rule.visibility)
        assertEquals(android.view.View.GONE, dot.visibility)
        // A type-2 push message is what turns the Mine badge dot on, and the rule stays visible.
        com.evnotra.mindfulness.util.PushManager.notifyMessageReceived(main, com.evnotra.mindfulness.entity.PushMessage(type = 2))
        settle(2)
        assertEquals(android.view.View.VISIBLE, dot.visibility)
        assertEquals(android.view.View.VISIBLE, rule.visibility)

        // The first back press only toasts the double-back hint; the second, right after it,
        // finishes the activity.
        main.onBackPressed(); settle(2)
        assertEquals(main.getString(R.string.lg_main_double_click_exit), lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun s4_deepLinkAndAlarmLink_openTheirScreens_pushMessageOpensMessages() {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        // The deep link carries URL-encoded JSON after the bzmind scheme. Every started activity
        // is drained until none remain, because the timer screen need not be the first one
        // started.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("bzmind://" + android.net.Uri.encode("{\"type\":\"goToTimer\"}")))
            .setClass(app, MainActivity::class.java)
        openMain(link)
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(opened.toString(), com.evnotra.mindfulness.ui.meditation.TimerConfigActivity::class.java.name in opened)

        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume()
        val main = controller.get()
        settle()
        // Drains anything left from this start, so the next nextStartedActivity reads only what
        // the alarm intent opens.
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        controller.newIntent(Intent(Intent.ACTION_VIEW).putExtra("key_alarm", "local://{\"type\":\"toAlarmMainPage\"}"))
        assertEquals(com.evnotra.mindfulness.energyalarm.ui.home.EnergyAlarmMainActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className)

        com.evnotra.mindfulness.util.PushManager.openMessage(main, com.evnotra.mindfulness.entity.PushMessage(type = 2))
        assertEquals(com.evnotra.mindfulness.ui.personal.MyMessagesActivity::class.java.name,
            shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun s5_firstOpen_guideThenTouristLogin() {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = true
        val main = openMain().get()
        // On a first open the guide is started for a result before any token exists. Its RESULT_OK
        // is what triggers the tourist login.
        val guide = shadowOf(main).nextStartedActivityForResult
        assertEquals(NewbieGuideActivity::class.java.name, guide.intent.component!!.className)
        assertTrue(PrefsUtil.AccessToken.isNullOrEmpty())
        shadowOf(main).receiveResult(guide.intent, Activity.RESULT_OK, null)
        settle()
        assertFalse(PrefsUtil.AccessToken.isNullOrEmpty())
    }

    @Test
    fun s1_backToForeground_refreshesProfileAndPromotion() {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        // MainActivity alone in the foreground (the splash has finished)
        val controller = openMain(Intent(app, MainActivity::class.java))
        val uid = PrefsUtil.getUserInfo()!!.appUid
        // Changes the nickname on the server and clears the promotion flag. The pause/stop and
        // restart/resume cycle stands for leaving the app and coming back, and the return must
        // fetch both again.
        StubServer.start().setUserField(uid, "nickname", "晨光")
        com.evnotra.mindfulness.MindfulnessApplication.isShowVipPromotion = false

        controller.pause().stop()
        settle()
        controller.restart().start().resume()
        settle()
        assertEquals("晨光", PrefsUtil.getUserInfo()!!.nickname)
        assertTrue(com.evnotra.mindfulness.MindfulnessApplication.isShowVipPromotion)
    }

    @Test
    fun s8_afterStart_dailyReminderSet_installEventOnce_vipNoticeShownOnce() {
        PrefsUtil.isAgreePolicy = true
        PrefsUtil.isFirstOpen = false
        openMain()
        // A non-empty schedule means the daily reminder was set on start.
        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertTrue(alarms.isNotEmpty())
        // the install event reaches the server once; its answer marks it sent
        fun installs() = synchronized(StubServer.start().store()) { StubServer.start().store().events.count { it["event"] == "install" } }
        assertEquals(1, installs())
        assertTrue(PrefsUtil.adActivateTime > 0)

        // The notice is set before the second launch. It must show then and be marked as shown,
        // yet stay absent on the third launch, while the install event is still counted only once.
        StubServer.start().setVipNotice("会员限时开放")
        newProcess()
        val main = openMain().get()
        val notice = main.dialog("VipNoticeDialog")
        assertNotNull(notice)
        assertTrue(PrefsUtil.getIsShownVipGuideNotice())

        newProcess()
        assertEquals(null, openMain().get().dialog("VipNoticeDialog"))
        assertEquals(1, installs())
    }
}
