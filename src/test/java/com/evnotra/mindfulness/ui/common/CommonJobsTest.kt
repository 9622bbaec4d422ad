package com.evnotra.mindfulness.ui.common

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.databinding.FlowLayoutBinding
import app.databinding.ListPanelBinding
import app.databinding.RefreshWebViewBinding
import app.databinding.TitleTextBinding2
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs S16–S22: web page, share sheet, pay, image viewer, certificate, widget prompt. */
class CommonJobsTest : AppTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Opens a web page as the app's callers do (CommonActivity.startWebPage) and returns the page's views. */
    private fun openWebPage(url: String, title: String): Pair<CommonActivity, WebViewFragment> {
        CommonActivity.startWebPage(app, url, title)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get()
        settle(5)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content) as WebViewFragment
        return activity to fragment
    }

    private fun RecyclerView.clickItem(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun dialog(fm: FragmentManager, tag: String): DialogFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return fm.findFragmentByTag(tag) as DialogFragment
    }

    private fun menuItems(menu: DialogFragment): List<String> {
        val list = ListPanelBinding.bind(menu.requireView()).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map {
            TitleTextBinding2.bind(list.findViewHolderForAdapterPosition(it)!!.itemView).titleView.text.toString()
        }
    }

    @Test
    fun s16_webPageLoadsWithItsTitleAndMenuCopiesTheLink() {
        PrefsUtil.isAgreePolicy = true
        val url = "https://www.vendor.example/page.html"
        val (activity, fragment) = openWebPage(url, "Custom title")
        val b = RefreshWebViewBinding.bind(fragment.requireView())

        // the page is requested and the caller's title shown until the page names its own
        assertEquals(url, shadowOf(b.webView).lastLoadedUrl)
        assertEquals("Custom title", b.titleText.text.toString())
        // the engine's part: the page starts, names itself and finishes
        shadowOf(b.webView).pushEntryToHistory(url)
        b.webView.webViewClient.onPageStarted(b.webView, url, null)
        assertEquals(View.VISIBLE, b.progressWheel.visibility)
        b.webView.webChromeClient!!.onReceivedTitle(b.webView, "Page title")
        b.webView.webViewClient.onPageFinished(b.webView, url)
        assertEquals("Page title", b.titleText.text.toString())
        assertEquals(View.GONE, b.progressWheel.visibility)

        // the menu: the script asks the page for its share data, the page answers through the bridge
        b.iconImage.performClick()
        assertTrue(shadowOf(b.webView).lastLoadedUrl.startsWith("javascript:"))
        b.webView.localObject.getJson("""{"type":"webShare","shareList":["ShareTypeWeixinSession"],"title":"t"}""", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val menu = dialog(fragment.childFragmentManager, "webMenuDialog")
        val items = menuItems(menu)
        assertEquals(listOf(app.getString(R.string.label_share), app.getString(R.string.copy_page_url),
            app.getString(R.string.open_in_browser), app.getString(R.string.refresh)), items)

        // the user had followed a link inside the page; copy link copies the page shown
        val next = "https://www.vendor.example/next.html"
        shadowOf(b.webView).pushEntryToHistory(next)
        ListPanelBinding.bind(menu.requireView()).recyclerView.clickItem(items.indexOf(app.getString(R.string.copy_page_url)))
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(next, clip.primaryClip!!.getItemAt(0).text.toString())

        // back goes through the page's history first, then leaves the page
        activity.onBackPressed()
        assertEquals(1, shadowOf(b.webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
