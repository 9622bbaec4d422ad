/*
 * Checks under Robolectric that generated bindings hold the views of their layouts and keep them
 * in step with bound data. One test inflates a binding directly and checks that its radio buttons
 * sit under its radio group. Another drives HistoryAdapter through creating a holder and binding
 * two rows into it. A third checks that changing an ObservableField held by a bound item marks the
 * binding for a new pass.
 */
package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter
import com.evnotra.mindfulness.ui.personal.adapter.HistoryAdapter
import com.evnotra.mindfulness.ui.personal.adapter.RegionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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
        // Each button's parent must be radioGroup itself, so nesting the buttons in any other
        // layout inside the group fails the test.
        listOf(binding.radioOne, binding.radioTwo, binding.radioThree, binding.radioFour).forEach {
            assertNotNull(it)
            assertSame(binding.radioGroup, it.parent)
        }
        // Pins the generated id of window_insets_radio, so regenerating resources under another
        // number fails here.
        assertEquals(2131558633, com.evnotra.mindfulness.R.layout.window_insets_radio)
    }

    /** HistoryAdapter inflates region_item through DataBindingUtil and binds its row state. */
    @Test
    fun regionItemBindsItsStateThroughTheAdapter() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val adapter = HistoryAdapter()
        adapter.appendItem(RegionState("Hangzhou", 3301, 86, true))
        adapter.appendItem(RegionState("Suzhou", 3205, 86, false))

        // One holder is bound to position 0 and then to position 1, so the second pass must
        // overwrite both text and visibility. The last RegionState argument true gives VISIBLE,
        // and false gives GONE.
        val first = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(first, 0)
        val binding = first.binding as RegionItemBindingImpl
        assertEquals("Hangzhou", binding.textView.text.toString())
        assertEquals(View.VISIBLE, binding.imageView.visibility)

        adapter.onBindViewHolder(first, 1)
        assertEquals("Suzhou", binding.textView.text.toString())
        assertEquals(View.GONE, binding.imageView.visibility)
        // The adapter's binding is registered on the item view, so looking it up from itemView
        // returns the same object.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(first.itemView))
    }

    /** A change of an observed field marks the binding dirty; the next pass writes the new value. */
    @Test
    fun observableFieldChangeRebindsItsView() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.home_meditation_alarm_add_item, FrameLayout(RuntimeEnvironment.getApplication()), false
        ) as ImageTextDataBindingImpl
        val addText = ObservableField("Add alarm")
        binding.setVariable(BR.item, HomeListAdapter.HomeListState(type = -3, addText = addText))
        binding.executePendingBindings()
        assertEquals("Add alarm", binding.label.text.toString())

        addText.set("New alarm")
        // No pass has run since the set call, so at this point only the pending flag shows the
        // change.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertEquals("New alarm", binding.label.text.toString())
    }
}
