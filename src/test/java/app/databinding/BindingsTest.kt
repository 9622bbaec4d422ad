package app.databinding

import android.app.Application
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The view bindings inflate their layouts and find the views they bind, under the pinned ids.
 * (A plain Application until the app's own application class is in the build.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {

    @Test
    fun mainTabBarBindingFindsItsViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = WindowInsetsRadioBinding.inflate(inflater)
        assertNotNull(binding.insetsLayout)
        listOf(binding.radioOne, binding.radioTwo, binding.radioThree, binding.radioFour).forEach {
            assertNotNull(it)
            assertSame(binding.radioGroup, it.parent)
        }
        assertEquals(2131558633, com.evnotra.mindfulness.R.layout.window_insets_radio)
    }
}
