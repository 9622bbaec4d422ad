/*
 * Builds the splash screen with no extras, lets its start-up work settle, and expects the screen
 * to be finishing afterwards.
 */
package com.evnotra.mindfulness

import com.evnotra.mindfulness.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class StartTest : AppTest() {

    @Test
    fun unsignedBuildIsRefusedAtTheSplash() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        assertTrue(splash.isFinishing)
    }
}
