package com.evnotra.mindfulness.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rows of the cyclic sound screens inflate their layouts and find the views their adapters
 * fill.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeditationItemBindingsTest {

    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun customIntervalRowFindsIconAndTexts() {
        val binding = MeditationCyclicSoundCustomizeItemBinding.inflate(inflater)
        listOf(binding.ivIcon, binding.firstText, binding.secondText).forEach {
            assertNotNull(it)
            assertSame(binding.root, it.parent)
        }
    }

    @Test
    fun toneRowAttachesToItsParent() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val binding = LoopToneAddTimeItemBinding.inflate(inflater, parent, true)
        assertSame(parent, binding.root.parent)
        listOf(binding.ivIcon, binding.ivSelect, binding.ivVip).forEach {
            assertNotNull(it)
            assertSame(binding.root, it.parent)
        }
    }
}
