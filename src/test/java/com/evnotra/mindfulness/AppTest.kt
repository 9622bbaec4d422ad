package com.evnotra.mindfulness

import android.os.Looper
import com.evnotra.lib.utilandview.ContextProvider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Base of the app's tests: the app runs as the manifest names it (MindfulnessApplication), against
 * the server stand-in started in this JVM. The host's part is played here: the system creates the
 * manifest's context provider, and an exception on a background thread fails the test instead of
 * reaching the app's crash handler (which would end the JVM).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { StubServer.start() }
    }

    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before fun host() {
        StubServer.start().reset()
        Robolectric.setupContentProvider(ContextProvider::class.java)
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(); crashes.add(e) }
    }

    @After fun noBackgroundCrash() {
        if (crashes.isNotEmpty()) throw AssertionError("background thread crashed", crashes[0])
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
}
