package com.evnotra.mindfulness

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.service.MusicService
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.util.AppStateChecker
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.music.MusicServiceManager
import com.evnotra.lib.utilandview.ContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Base of the app's tests: the app runs as the manifest names it (MindfulnessApplication), against
 * the server stand-in started in this JVM. The host's part is played here: the system creates the
 * manifest's context provider, the app's process id is this process's own ([OwnPid]), and an exception
 * on a background thread fails the test instead of reaching the app's crash handler (which would end the JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OwnPid::class])
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
    }

    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before fun host() {
        StubServer.start().reset()
        newProcess()
        Robolectric.setupContentProvider(ContextProvider::class.java)
        // the merged manifest's process-lifecycle provider, as the system creates it
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crashes.add(e) }
    }

    @After fun noBackgroundCrash() {
        if (crashes.isNotEmpty()) throw AssertionError("background thread crashed", crashes[0])
    }

    /**
     * The app's singletons as a new start of its process finds them (the JVM keeps them from test to
     * test): the main screen's one-time start-up not run yet, no location client, no music service
     * started, and no activity started (the process lifecycle counts from zero, and no screen of an
     * earlier test listens for the app going to the background).
     */
    fun newProcess() {
        MainActivity::class.java.getDeclaredField("hasInitialized").apply { isAccessible = true }.setBoolean(null, false)
        for (cls in listOf(com.evnotra.mindfulness.util.LocationManager::class.java, com.evnotra.mindfulness.util.AndroidLocationManager::class.java, MusicServiceManager::class.java)) {
            cls.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        (AppStateChecker::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        (process.lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Runs the main looper until the app's requests to the stand-in have come back and settled: at
     * least [rounds] passes, then on while a network or Rx worker thread is still running (at most 20 s).
     */
    fun settle(rounds: Int = 20) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        var quiet = 0
        var n = 0
        while (System.currentTimeMillis() < end && (n < rounds || quiet < 3)) {
            looper.idle()
            Thread.sleep(50)
            n++
            quiet = if (busyWorkers()) 0 else quiet + 1
        }
        looper.idle()
        if (quiet < 3) println("settle: still busy after 20 s: " + busy().map { it.name })
    }

    private fun busyWorkers() = busy().isNotEmpty()

    private fun busy() = Thread.getAllStackTraces().keys.filter { t ->
        t.state == Thread.State.RUNNABLE &&
            listOf("OkHttp", "RxCachedThreadScheduler", "RxComputation", "RxNewThread", "stub-server")
                .any { t.name.startsWith(it) }
    }

    /** Runs the main looper until [done] holds (at most [seconds]: the stand-in answers slowly on a loaded machine). */
    fun waitFor(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) settle(2)
        if (!done()) throw AssertionError("gave up waiting")
    }

    /**
     * Signs in by SMS code as the login screen does (VerificationCodeActivity.codeLogin): the code the
     * stand-in sent, then the token, uid and profile stored. Returns the uid.
     */
    fun login(phone: String = "13800000001"): Int {
        PrefsUtil.isAgreePolicy = true
        var failure: Throwable? = null
        TServerImpl.requestCaptcha(null, "member_register", "86", phone).subscribe({}, { failure = it })
        waitFor { StubServer.start().lastSmsCode(phone) != null || failure != null }
        val code = StubServer.start().lastSmsCode(phone) ?: throw AssertionError("no SMS code issued", failure)
        var signedIn = 0
        TServerImpl.loginByPhone(null, "86", phone, code)
            .flatMap { userInfo ->
                PrefsUtil.isVisitor = false
                PrefsUtil.setUid(userInfo.appUid)
                PrefsUtil.AccessToken = userInfo.accessToken
                TServerImpl.getProfile()
            }
            .subscribe({ PrefsUtil.setUserInfo(it); signedIn = it.appUid }, { failure = it })
        waitFor { signedIn != 0 || failure != null }
        if (signedIn <= 0 || PrefsUtil.getUid() != signedIn) throw AssertionError("login failed", failure)
        return signedIn
    }

    /**
     * The screen [cls] as its own starter opens it: the starter called from a plain screen of the app's
     * task, the intent it sent built into the screen as the system builds it, its first requests answered.
     */
    fun <T : Activity> launch(cls: Class<T>, starter: (FragmentActivity) -> Unit): ActivityController<T> {
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        forgetStarted()
        starter(caller)
        val intent = shadowOf(caller).nextStartedActivity ?: throw AssertionError("nothing started")
        // a start for a result is listed among those for a result too: taken there as well
        if (shadowOf(caller).peekNextStartedActivityForResult()?.intent === intent) shadowOf(caller).nextStartedActivityForResult
        assertEquals(cls.name, intent.component?.className)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        settle()
        return controller
    }

    /** The screen [launch] opens. */
    fun <T : Activity> open(cls: Class<T>, starter: (FragmentActivity) -> Unit): T = launch(cls, starter).get()

    /** Screens started earlier and not looked at are left behind: the next one started is the one asked for. */
    fun forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    }

    /** The texts the user can see under [v] (typed input left out). */
    fun shown(v: View): List<String> {
        if (!v.isShown) return emptyList()
        val out = mutableListOf<String>()
        if (v is TextView && v !is EditText && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (k in 0 until v.childCount) out += shown(v.getChildAt(k))
        return out
    }

    /** [v] and every view under it. */
    fun all(v: View, out: MutableList<View> = mutableListOf()): List<View> {
        out.add(v)
        if (v is ViewGroup) for (k in 0 until v.childCount) all(v.getChildAt(k), out)
        return out
    }

    /**
     * The labels, switches and wheels under [root] (laid out) that are drawn over one another, as
     * "a / b" pairs of their texts or view names (all of them leaf views, boxed in [root]'s
     * coordinates): none on a screen a person can read and tap.
     */
    fun overlaps(root: View): List<String> {
        fun name(v: View) = if (v is TextView && v.text.isNotEmpty()) v.text.toString()
            else try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { v.javaClass.simpleName }
        fun box(v: View) = android.graphics.Rect(0, 0, v.width, v.height).also { (root as ViewGroup).offsetDescendantRectToMyCoords(v, it) }
        val items = all(root).filter {
            it.isShown && it.width > 0 && it.height > 0 &&
                (it is android.widget.CompoundButton || (it is TextView && it.text.isNotEmpty()) || it.javaClass.simpleName.contains("Wheel"))
        }.map { it to box(it) }
        val out = mutableListOf<String>()
        for (i in items.indices) for (j in i + 1 until items.size) {
            val (a, ra) = items[i]; val (b, rb) = items[j]
            if (android.graphics.Rect.intersects(ra, rb)) out.add("${name(a)} / ${name(b)}")
        }
        return out
    }

    /** Lays [root] out on a phone's screen (1080 × 1920). */
    fun layout(root: View) {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
    }

    /** The texts the user sees on the screen [a], laid out on a phone's screen, one a line. */
    fun screenTexts(a: Activity): String {
        layout(a.window.decorView)
        return shown(a.window.decorView).joinToString("\n")
    }

    /** Taps the text as a user would: the nearest view under the finger that takes clicks. */
    fun press(root: View, text: String): Boolean {
        if (root is TextView && root.isShown && root.text.toString() == text) {
            var v: View? = root
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return v?.performClick() ?: false
        }
        return root is ViewGroup && (0 until root.childCount).any { press(root.getChildAt(it), text) }
    }

    /** Taps a view a second after the last tap (the app drops quicker repeats). */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100))
        v.performClick()
        settle()
    }

    /** The binding a screen, fragment, dialog or view keeps (the bases keep it protected). */
    @Suppress("UNCHECKED_CAST")
    fun <B> bindingOf(o: Any): B {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == "binding" || it.name == "_binding" }?.let {
                it.isAccessible = true
                return it.get(o) as B
            }
            c = c.superclass
        }
        throw AssertionError("no binding in $o")
    }

    /**
     * The system's part for tests that reach the music player (MainActivity's start-up starts it while
     * the app is in front): MusicService runs in the app's process and hands its binder to bindService
     * (not for every test: the service posts a notification).
     */
    fun handMusicService() {
        val app = RuntimeEnvironment.getApplication()
        val music = ComponentName(app, MusicService::class.java)
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(music, service.onBind(Intent().setComponent(music)))
    }
}
