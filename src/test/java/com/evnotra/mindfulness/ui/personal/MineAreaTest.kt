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

    /** The text of the latest toast (the app's toasts carry it in a TextView). */
    fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        return (toast.view as? android.widget.TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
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
