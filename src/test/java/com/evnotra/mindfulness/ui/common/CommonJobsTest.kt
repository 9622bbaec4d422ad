/*
 * Robolectric tests for screens shared across the app: the web page hosted by CommonActivity with
 * its menu, script bridge and share sheet, the certificate share screen, the image browser, the
 * quick pay overlay and the home-screen widget prompt. openWebPage goes through
 * CommonActivity.startWebPage and builds the activity from the intent that call records, so each
 * web test gets the fragment the app's callers get. Dialogs are found by fragment tag after the
 * main looper is idled, and list items are read or clicked only after their RecyclerView has been
 * measured and laid out. SystemGallery is registered as the MediaStore provider, and StubServer
 * answers the tourist login and records pay orders.
 */
package com.evnotra.mindfulness.ui.common

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.databinding.ActionCardBinding
import app.databinding.FlowLayoutBinding
import app.databinding.CommonDialogBinding
import app.databinding.ImagePagerBinding
import app.databinding.NestedScrollBinding
import app.databinding.ListPanelBinding
import app.databinding.RefreshWebViewBinding
import app.databinding.StringListItemBinding
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.util.PrefsUtil
import stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/** Jobs S16–S22: web page, share sheet, pay, image viewer, certificate, widget prompt. */
class CommonJobsTest : AppTest() {

    /**
     * Read from RuntimeEnvironment on each use, so it is always the application of the test that
     * is running.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val files = "https://static.statichost.example/files/"

    /** Opens a web page as the app's callers do (CommonActivity.startWebPage) and returns the page's views. */
    private fun openWebPage(url: String, title: String): Pair<CommonActivity, WebViewFragment> {
        CommonActivity.startWebPage(app, url, title)
        // Under Robolectric, startWebPage only records the intent, so the activity is built from
        // it by hand.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CommonActivity::class.java, intent).setup().get()
        settle(5)
        // The page is the fragment placed in R.id.content; the cast throws if anything else sits
        // there.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content) as WebViewFragment
        return activity to fragment
    }

    /** The system's media store, where saved pictures land. */
    private fun gallery() {
        // The gallery is reset before it is registered under MediaStore.AUTHORITY, so the
        // single-row checks below see only this test's saves.
        SystemGallery.reset()
        Robolectric.setupContentProvider(SystemGallery::class.java, android.provider.MediaStore.AUTHORITY)
    }

    /** The text of the last toast (the app's toasts carry their own text view). */
    private fun lastToast(): String? {
        // Returns null when no toast was shown. Otherwise it returns the text of the toast's own
        // TextView, and falls back to the shadow's recorded text when the view is not a TextView
        // or holds no text.
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        return (toast.view as? android.widget.TextView)?.text?.toString()
            ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    }

    private fun RecyclerView.clickItem(position: Int) {
        // The list is measured at exactly 1080 wide and at most 1920 high and then laid out, so
        // view holders exist. Without a layout, findViewHolderForAdapterPosition gives null and
        // the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun dialog(fm: FragmentManager, tag: String): DialogFragment {
        // Idling the main looper first lets pending fragment transactions commit; a tag that is
        // not found makes the cast throw.
        shadowOf(Looper.getMainLooper()).idle()
        return fm.findFragmentByTag(tag) as DialogFragment
    }

    private fun menuItems(menu: DialogFragment): List<String> {
        val list = ListPanelBinding.bind(menu.requireView()).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // Returns one title per adapter item, in adapter order. An item with no holder laid out
        // within the 1920 height makes the !! throw.
        return (0 until list.adapter!!.itemCount).map {
            StringListItemBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView).titleView.text.toString()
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
        // The progress wheel is shown from onPageStarted and is hidden again by onPageFinished.
        assertEquals(View.VISIBLE, b.progressWheel.visibility)
        b.webView.webChromeClient!!.onReceivedTitle(b.webView, "Page title")
        b.webView.webViewClient.onPageFinished(b.webView, url)
        assertEquals("Page title", b.titleText.text.toString())
        assertEquals(View.GONE, b.progressWheel.visibility)

        // the menu: the script asks the page for its share data, the page answers through the bridge
        b.iconImage.performClick()
        // Tapping the menu icon loads a javascript: url instead of opening the menu at once; the
        // menu opens only after the page answers.
        assertTrue(shadowOf(b.webView).lastLoadedUrl.startsWith("javascript:"))
        // Calling getJson on the bridge object plays the page's answer, and the 300 ms idle lets
        // posted main-thread work run before the dialog is looked up.
        b.webView.localObject.getJson("""{"type":"webShare","shareList":["ShareTypeWeixinSession"],"title":"t"}""", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val menu = dialog(fragment.childFragmentManager, "webMenuDialog")
        val items = menuItems(menu)
        // With the policy agreed and a share list given, share comes first, followed by copy link,
        // open in browser and refresh.
        assertEquals(listOf(app.getString(R.string.label_share), app.getString(R.string.copy_page_url),
            app.getString(R.string.open_in_browser), app.getString(R.string.refresh)), items)

        // the user had followed a link inside the page; copy link copies the page shown
        val next = "https://www.vendor.example/next.html"
        // A second history entry is added after the menu has opened, so the copy must read the
        // current entry at click time, not the url the page opened with.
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

    @Test
    fun s17_pageSharedToWeChatFromTheShareSheetAndTheResultReachesThePage() {
        PrefsUtil.isAgreePolicy = true
        val url = "https://www.vendor.example/share.html"
        val (_, fragment) = openWebPage(url, "Share me")
        val b = RefreshWebViewBinding.bind(fragment.requireView())
        shadowOf(b.webView).pushEntryToHistory(url)
        // The page is marked finished before the menu is used, as in the first web test.
        b.webView.webViewClient.onPageFinished(b.webView, url)

        // the page offers WeChat and QQ only
        b.iconImage.performClick()
        b.webView.localObject.getJson("""{"type":"webShare","shareList":["ShareTypeWeixinSession","ShareTypeQQFriend"],""" +
            """"title":"A page","content":"text","url":"$url"}""", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The same url is pushed again, so the current entry still matches the shared page when
        // share is chosen.
        shadowOf(b.webView).pushEntryToHistory(url)
        val menu = dialog(fragment.childFragmentManager, "webMenuDialog")
        // Share is picked by its position in the items just read.
        ListPanelBinding.bind(menu.requireView()).recyclerView.clickItem(menuItems(menu).indexOf(app.getString(R.string.label_share)))

        val sheet = dialog(fragment.childFragmentManager, "BottomShareDialog")
        val s = FlowLayoutBinding.bind(sheet.requireView())
        assertEquals(View.VISIBLE, s.statusText.visibility)   // WeChat
        assertEquals(View.GONE, s.extraText.visibility)       // Moments: not offered by the page
        assertEquals(View.VISIBLE, s.timeText.visibility)     // QQ

        s.statusText.performClick()
        // After the WeChat click, the test expects the sheet to be dismissed or already detached,
        // and the result to have been sent to the page.
        settle(3)
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        // WeChat is not installed here: the share fails and the page is told (status 1, platform 2 = WeChat)
        assertEquals("javascript:setShareStatus(1,2)", shadowOf(b.webView).lastLoadedUrl)
    }

    @Test
    fun s21_certificateShownWithShareSheetAndSavedToTheGallery() {
        gallery()
        val certificate = files + "seed/cover1.png"
        // The screen is started through its own start helper with the certificate url; the image
        // must have loaded by the check below.
        val activity = open(CommonShareImageActivity::class.java) { CommonShareImageActivity.start(it, certificate) }
        settle(10)

        val sheet = dialog(activity.supportFragmentManager, "BottomShareDialog")
        val s = FlowLayoutBinding.bind(sheet.requireView())
        // flags 30: save, WeChat, Moments, QQ
        assertEquals(View.VISIBLE, s.titleText.visibility)
        assertEquals(View.VISIBLE, s.statusText.visibility)
        assertEquals(View.VISIBLE, s.extraText.visibility)
        assertEquals(View.VISIBLE, s.timeText.visibility)
        // The fifth sheet button, dateText, is not among those flags and stays hidden.
        assertEquals(View.GONE, s.dateText.visibility)
        // The screen's root is the first child of android.R.id.content, bound here as a
        // NestedScrollBinding to reach its cover image.
        val cover = NestedScrollBinding.bind(
            (activity.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0)).coverImage
        assertNotNull("certificate image loaded", cover.drawable)

        // titleText is the save button. The saved picture becomes the single gallery row, with a
        // name ending in .jpg.
        s.titleText.performClick()
        settle(3)
        assertEquals(app.getString(R.string.save_successfully), lastToast())
        assertTrue(SystemGallery.rows.values.single().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME)
            .endsWith(".jpg"))
        // the sheet stays open (touch-outside mode) and the page with it
        assertFalse(activity.isFinishing)
    }

    /** A tourist logs in as MainActivity does it (TServerImpl.loginTourist), and the app keeps the session. */
    private fun loginTourist(): Int {
        // Subscribes to the tourist login and runs up to 100 settle(1) rounds until a user or an
        // error arrives. An error is rethrown as an AssertionError, and if neither came, user!!
        // throws. The session is then stored in PrefsUtil, and the returned uid is the key for
        // StubServer's order list.
        var user: com.evnotra.mindfulness.entity.UserInfo? = null
        var failure: Throwable? = null
        com.evnotra.mindfulness.https.TServerImpl.loginTourist(null, 0, null).subscribe({ user = it }, { failure = it })
        repeat(100) { if (user == null && failure == null) settle(1) }
        failure?.let { throw AssertionError("tourist login failed", it) }
        val u = user!!
        PrefsUtil.AccessToken = u.accessToken
        PrefsUtil.setUserInfo(u)
        PrefsUtil.setUid(u.appUid)
        PrefsUtil.isVisitor = true
        return u.appUid
    }

    @Test
    fun s20_imageOpensAtTheTappedOneLoadsItsOriginalAndSavesToTheGallery() {
        gallery()
        val urls = arrayListOf(files + "seed/cover1.png", files + "seed/cover2.png")
        val originals = arrayListOf(files + "seed/cover3.png", files + "seed/cover4.png")
        val viewer = open(com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity::class.java) { caller ->
            val thumbs = arrayListOf<android.widget.ImageView?>(android.widget.ImageView(caller), android.widget.ImageView(caller))
            // Start index 1 opens at the second picture. The original urls and their size labels
            // run parallel to the thumbnail urls, index for index.
            com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity.launchWithLists(caller, thumbs, urls, 1,
                originals, arrayListOf("1.2M", "2.4M"))
        }
        settle(20)
        val b = ImagePagerBinding.bind(
            (viewer.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))
        assertEquals(1, b.imagePager.currentItem)
        // the original is not cached: the panel offers it with its size
        assertEquals(View.VISIBLE, b.contentLayout.visibility)
        // The panel names the size at the shown index, 2.4M for index 1. Clicking it downloads the
        // original, and the same text view then reports success.
        assertEquals(app.getString(R.string.origin_size_tips, "2.4M"), b.counterText.text.toString())
        b.counterText.performClick()
        settle(20)
        assertEquals(app.getString(R.string.download_success), b.counterText.text.toString())

        // long press on the picture: save dialog, confirm, saved to the gallery
        val page = (0 until b.imagePager.childCount).map {
            b.imagePager.getChildAt(it).findViewById<android.widget.ImageView>(R.id.dpv_1)
        }.first { it.drawable != null }
        // Only a page whose dpv_1 image already holds a drawable is long-pressed, so the first
        // loaded page is the one taken.
        page.performLongClick()
        val save = dialog(viewer.supportFragmentManager, "SaveImageDialog")
        // Clicking thirdText confirms the save.
        CommonDialogBinding.bind(save.requireView()).thirdText.performClick()
        settle(3)
        assertEquals("已成功导出到相册!", lastToast())
        val saved = SystemGallery.rows.values.single()
        assertTrue(saved.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME).startsWith("mindfulness_"))
        // IS_PENDING 0 means the media store item is no longer being written, so it is visible to
        // other apps; the stored file must also hold bytes.
        assertEquals(0, saved.getAsInteger(android.provider.MediaStore.MediaColumns.IS_PENDING))
        assertTrue(SystemGallery.files.values.single().size() > 0)
    }

    @Test
    fun s20_loadOriginalPanelIsNotOfferedForAnotherImageThanTheShownOne() {
        // The first original is empty and the start index is 0, so the shown picture has no
        // original to offer, and the counter text stays empty even though the second picture has
        // one.
        val viewer = open(ImageBrowerActivity::class.java) { caller ->
            ImageBrowerActivity.launchWithLists(caller,
                arrayListOf<ImageView?>(ImageView(caller), ImageView(caller)),
                arrayListOf(files + "seed/cover1.png", files + "seed/cover2.png"), 0,
                arrayListOf("", files + "seed/cover4.png"), arrayListOf("", "2.4M"))
        }
        settle(20)
        val b = ImagePagerBinding.bind(
            (viewer.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        // the first picture, shown, has no original: the second one's is not offered over it
        assertEquals(0, b.imagePager.currentItem)
        assertEquals("", b.counterText.text.toString())
    }

    /** The device's WebView engine reading a chooser's result (Robolectric has none): the picked item, or nothing. */
    @Implements(WebChromeClient.FileChooserParams::class)
    class DeviceFileChooser {
        companion object {
            @JvmStatic @Implementation
            fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
                data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
        }
    }

    @Test @Config(shadows = [DeviceFileChooser::class])
    fun s16_fileChooserIsAnsweredOnceThoughALaterResultReachesThePage() {
        val (activity, fragment) = openWebPage("https://www.vendor.example/page.html", "Page")
        val v = RefreshWebViewBinding.bind(fragment.requireView()).webView
        val answers = mutableListOf<Array<Uri>?>()
        // Every value the page's callback receives is recorded; the params are passed as null.
        v.webChromeClient!!.onShowFileChooser(v, { answers.add(it) }, null)
        val picked = Intent().setData(Uri.parse("content://media/external/images/media/1"))
        // The chooser's started intent gets RESULT_OK with a picked image uri, which answers the
        // callback once.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // the page then opens another screen for a result, e.g. the pay page
        activity.startActivityForResult(Intent(app, CommonPayActivity::class.java), 1005)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(1, answers.size)
    }

    @Test
    fun s19_quickPayTriesAlipayFirstThenOffersWeChatAndBothOrdersStayUnpaid() {
        PrefsUtil.isAgreePolicy = true
        val uid = loginTourist()
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // In the cancelled-pay test, the first two numbers come back as key_price and
        // key_original_price.
        TransparentPayActivity.start(caller, 1800, 2500, 0, productId = "2", vipGuideId = "9")
        val started = shadowOf(caller).nextStartedActivityForResult
        // The overlay is started for a result with request code 1005, and it is built from that
        // recorded intent.
        assertEquals(1005, started.requestCode)
        val pay = Robolectric.buildActivity(TransparentPayActivity::class.java, started.intent).setup().get()
        settle()

        // sent at once: Alipay, under 100 yuan so as remittance (31), member VIP
        var orders = StubServer.start().orders(uid)
        assertEquals(1, orders.size)
        assertEquals(31, (orders[0]["pay_type"] as Number).toInt())
        assertEquals("mindfulness_membervip", orders[0]["project_code"])
        assertEquals(1800, (orders[0]["amount"] as Number).toInt())
        // case_params arrives as a JSON string and is parsed here to check the product and guide
        // ids passed to start.
        val case = org.json.JSONObject(orders[0]["case_params"] as String)
        assertEquals("1", case.getString("product_type"))
        assertEquals("2", case.getString("product_id"))
        assertEquals("9", case.getString("shopping_guide_id"))

        // Alipay answers cancelled: the overlay offers WeChat, which sends the order again with pay type 2
        val offer = dialog(pay.supportFragmentManager, "showCancelPaymentDialog")
        val d = CommonDialogBinding.bind(offer.requireView())
        // firstText holds the prompt, and thirdText is the WeChat choice.
        assertEquals(app.getString(R.string.pay_activity_dialog_cancel_payment_prompt_content), d.firstText.text.toString())
        d.thirdText.performClick()
        settle()
        orders = StubServer.start().orders(uid)
        assertEquals(2, orders.size)
        // With two orders stored, the test expects the newer WeChat order at index 0, and
        // pay_status 0 on both orders, so neither is paid.
        assertEquals(2, (orders[0]["pay_type"] as Number).toInt())
        assertEquals("mindfulness_app_wx", orders[0]["app_code"])
        assertTrue(orders.all { (it["pay_status"] as Number).toInt() == 0 })
        assertFalse(pay.isFinishing)
    }

    @Test
    fun s19_cancelledQuickPayReturnsTheOrderToTheCallerUnpaid() {
        PrefsUtil.isAgreePolicy = true
        loginTourist()
        val pay = open(TransparentPayActivity::class.java) { TransparentPayActivity.start(it, 12800, 19800, 0, productId = "2") }
        val offer = dialog(pay.supportFragmentManager, "showCancelPaymentDialog")
        // secondText declines the offer. The overlay finishes and hands back an unpaid result with
        // the prices it was started with and a positive order id.
        CommonDialogBinding.bind(offer.requireView()).secondText.performClick()
        assertTrue(pay.isFinishing)
        val data = shadowOf(pay).resultIntent
        assertFalse(data.getBooleanExtra("is_pay_successful", true))
        assertEquals(2, data.getIntExtra("key_pay_status", -1))
        assertEquals(12800, data.getIntExtra("key_price", 0))
        assertEquals(19800, data.getIntExtra("key_original_price", 0))
        assertTrue(data.getIntExtra("key_project_order_id", -1) > 0)
        // the order's page opens for the user
        assertEquals(CommonActivity::class.java.name, shadowOf(pay).nextStartedActivity.component!!.className)
    }

    @Test
    fun s22_widgetPromptDescribesTheCalendarWidgetAndAsksTheLauncherToPinIt() {
        val widgets = android.appwidget.AppWidgetManager.getInstance(app)
        // The launcher is set to report pin support before the prompt is shown.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        // the host screen (the practice history) shows the prompt for the calendar widget
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The dismiss callback only sets a flag, which the test checks after the left image is
        // clicked.
        var dismissed = false
        com.evnotra.mindfulness.util.Tools.showDialogFragment(host,
            AppWidgetQuickEntryDialog.newInstance(1) { dismissed = true }, "AppWidgetQuickEntry")
        val prompt = dialog(host.supportFragmentManager, "AppWidgetQuickEntry")
        val b = ActionCardBinding.bind(prompt.requireView())
        assertEquals(app.getString(R.string.appwidget_add_format, app.getString(R.string.calendar_widget_label)), b.detailText.text.toString())
        assertEquals(app.getString(R.string.appwidget_show_month_calendar), b.titleText.text.toString())
        val calendar = android.content.ComponentName(app, com.evnotra.mindfulness.appwidget.CalendarWidgetBlack::class.java)
        // The test expects exactly one calendar widget id once the prompt is shown.
        assertEquals(1, widgets.getAppWidgetIds(calendar).size)

        b.leftImage.performClick()
        // Idling runs pending main-thread work, so the callback has been reached by the check
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed)
    }

    @Test
    fun webMenuFollowsThePagesButtonMaskAndOffersNoShareBeforeThePolicyIsAgreed() {
        // The policy flag is set to false, so share must be left out of the menu.
        PrefsUtil.isAgreePolicy = false
        val url = "https://www.vendor.example/rules.html"
        val (_, fragment) = openWebPage(url, "Rules")
        val b = RefreshWebViewBinding.bind(fragment.requireView())
        shadowOf(b.webView).pushEntryToHistory(url)

        // Opens the menu, answers with the given JSON and reads the items. It then dismisses the
        // menu and idles, so the next call finds a fresh dialog under the same tag.
        fun menuAfter(json: String): List<String> {
            b.iconImage.performClick()
            b.webView.localObject.getJson(json, true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            val menu = dialog(fragment.childFragmentManager, "webMenuDialog")
            return menuItems(menu).also { menu.dismiss(); shadowOf(Looper.getMainLooper()).idle() }
        }

        // no mask from the page and the policy not agreed: everything but share
        assertEquals(listOf(app.getString(R.string.copy_page_url), app.getString(R.string.open_in_browser),
            app.getString(R.string.refresh)), menuAfter("""{"type":"webShare","title":"t"}"""))
        // the page's own mask wins: only copy link and open in browser
        assertEquals(listOf(app.getString(R.string.copy_page_url), app.getString(R.string.open_in_browser)),
            menuAfter("""{"type":"webShare","title":"t","bzWebviewBtn":"0011"}"""))
        // a mask of nothing hides the menu button
        b.webView.localObject.getJson("""{"type":"webShare","bzWebviewBtn":"0000"}""", true)
        assertEquals(View.INVISIBLE, b.iconImage.visibility)
    }

    @Test
    fun jsBridgeHandsTheSignInTokenOnlyToTheAppsOwnPages() {
        PrefsUtil.isAgreePolicy = true
        loginTourist()
        val token = PrefsUtil.AccessToken!!
        val own = "https://www.apphost.example/event/page.html"
        val (_, fragment) = openWebPage(own, "Own")
        val b = RefreshWebViewBinding.bind(fragment.requireView())
        shadowOf(b.webView).pushEntryToHistory(own)
        // The bridge returns the stored token while the current history entry is on the app's own
        // host, and an empty string once the entry is on another host.
        assertEquals(token, b.webView.localObject.getBZToken())
        // the user follows a link to someone else's page
        shadowOf(b.webView).pushEntryToHistory("https://www.vendor.example/other.html")
        assertEquals("", b.webView.localObject.getBZToken())
    }

    @Test
    fun s16_pageFinishesThoughOneOfItsPicturesFailed() {
        val url = "https://www.vendor.example/page.html"
        val v = RefreshWebViewBinding.bind(openWebPage(url, "Page").second.requireView()).webView
        shadowOf(v).pushEntryToHistory(url)
        v.webViewClient.onPageStarted(v, url, null)
        // A sub-resource request for a picture, not for the main frame, which fails with code -2
        // below.
        val picture = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://www.vendor.example/a.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        v.webViewClient.onReceivedError(v, picture, object : android.webkit.WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        })
        // Even with the failed picture, finishing the page still runs the script load checked
        // next.
        v.webViewClient.onPageFinished(v, url)
        // the finished page gets the phone's details from the app
        assertTrue(shadowOf(v).lastLoadedUrl.startsWith("javascript:var crazyPhoneInformation"))
    }

    @Test
    fun s16_debugPayloadFromThePagesScriptThreadOpensItsDialog() {
        val url = "https://www.vendor.example/page.html"
        val b = RefreshWebViewBinding.bind(openWebPage(url, "Page").second.requireView())
        shadowOf(b.webView).pushEntryToHistory(url)
        val json = """{"type":"webShare","title":"t","debug":1}"""
        // getJson is called from a separate thread, as the page's script would call it. Joining
        // that thread and then idling the main looper lets the dialog it posts appear before the
        // check.
        Thread { b.webView.localObject.getJson(json, true) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's message is the raw JSON it received.
        assertEquals(json, shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }
}
