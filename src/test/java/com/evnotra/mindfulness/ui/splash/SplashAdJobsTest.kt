package com.evnotra.mindfulness.ui.splash

import android.app.Activity
import android.view.ViewGroup
import app.databinding.SplashAdBinding
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.ConfigEntity
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.SplashAdvertiseHelper
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Job S3: the launch ad. */
class SplashAdJobsTest : AppTest() {

    private val page = "https://www.apphost.example/event/camp.html"

    /** A screen whose lifecycle the config request is bound to, as the splash's is. */
    class ConfigHost : RxAppCompatActivity()

    /** The operator's ad, fetched with the config and its picture cached, as the splash's fetchConfig does. */
    private fun adInConfig() {
        val now = (System.currentTimeMillis() / 1000).toInt()
        StubServer.start().addStartAd(mapOf("id" to "7", "title" to "七日冥想营",
            "url" to "https://static.statichost.example/files/seed/cover1.png", "stoptime" to 3,
            "starttime" to now - 60, "endtime" to now + 3600, "type" to 1, "data" to page, "type_code" to 0,
            "proportion" to 0, "create_date" to now, "update_date" to now))
        PrefsUtil.isAgreePolicy = true
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(ConfigHost::class.java).setup().get()
        var config: ConfigEntity? = null
        TServerImpl.getConfig(host).subscribe({ config = it }, { throw it })
        waitFor { config != null }
        PrefsUtil.setConfig(config!!)
        SplashAdvertiseHelper(app).updateConfig(config)
        waitFor { SplashAdvertiseHelper(app).isAdAvailable() }
    }

    /** The ad screen as the splash's navigateNext starts it (no push, no link). */
    private fun openAd() = open(SplashAdActivity::class.java) { SplashAdActivity.start(it, null, null) }

    private fun binding(ad: Activity) = SplashAdBinding.bind(ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private fun adEvents() = StubServer.start().store().let { s ->
        synchronized(s) { s.events.filter { it["kind"] == "ad_start" }.map { "${it["id"]}:${it["type"]}" } }
    }

    @Test
    fun s3_launchAdCountsDownToMain_skipGoesOn_tapOpensItsPageAboveMain() {
        adInConfig()

        // watched: the picture and "skip 3" show, the showing is reported, at 0 the main screen opens
        var ad = openAd()
        val skip = ad.getString(R.string.splash_skip)
        var b = binding(ad)
        assertNotNull(b.splashImage.drawable)
        assertTrue(b.textSkip.text.toString(), b.textSkip.text.toString().startsWith("$skip "))
        assertEquals(listOf("7:2"), adEvents())
        val watched = ad
        waitFor(15) { watched.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(ad).nextStartedActivity.component!!.className)

        // skipped
        ad = openAd()
        binding(ad).textSkip.performClick()
        assertTrue(ad.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(ad).nextStartedActivity.component!!.className)

        // tapped: reported as a click, main opens and the ad's page above it
        ad = openAd()
        binding(ad).splashImage.performClick()
        settle(4)
        assertTrue(ad.isFinishing)
        val started = generateSequence { shadowOf(ad).nextStartedActivity }.toList().reversed() // in the order started
            .filter { it.component!!.className != SplashAdActivity::class.java.name }
        assertEquals(listOf(MainActivity::class.java.name, CommonActivity::class.java.name), started.map { it.component!!.className })
        assertEquals(page, started[1].getStringExtra("key_url"))
        assertEquals(listOf("7:2", "7:2", "7:2", "7:3"), adEvents())
    }
}
