/*
 * Covers the paid parts outside the VIP page: the operator's notice when the main screen starts,
 * the pay sheet on its own, a feature locked behind the timer module, that module's guide page,
 * and the FAQ text. Payment goes through the pay sheet's first choice and its action button, and
 * every payment here ends cancelled. Each test therefore checks the order StubServer records, the
 * result the caller receives, and that no access is granted. Goods and notices are put into
 * StubServer before the screen opens, and views are reached by binding layout roots or by a search
 * by type over the view tree.
 */
package com.evnotra.mindfulness.ui.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.databinding.ActionPanelBinding
import app.databinding.CommonDialogBinding
import app.databinding.ListLayoutBinding
import app.databinding.PopupOptionsBinding
import app.databinding.VipProblemActivityBinding
import app.databinding.VipVideoBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.main.MainActivity
import com.evnotra.mindfulness.ui.meditation.MeditationPromptToneActivity
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import com.evnotra.mindfulness.ui.vip.dialog.VipPayBottomDialog
import com.evnotra.mindfulness.ui.vip.widget.SingleVipBottomView
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs PE2–PE6: the VIP notice at start, the pay engine, module VIP gates, the module guide page, the FAQ. */
class VipPayJobsTest : MineAreaTest() {

    /**
     * The inflated layout's root is the first child of the content view, so a generated binding
     * can be bound to it.
     */
    private fun root(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Depth-first, parent before children: returns the first view of cls whether shown or not, and
     * null when the tree has none.
     */
    private fun <T : View> find(v: View, cls: Class<T>): T? = when {
        cls.isInstance(v) -> cls.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), cls) }
        else -> null
    }

    /** The timer module's year good, as the operator sells it (no detour through the VIP page). */
    private fun sellTimerModule() = StubServer.start().addModuleGood(mapOf(
        "id" to 21, "length" to 12, "module_id" to 21, "module_key" to "mind_timer", "platform" to 1,
        "price" to 19800, "product_id" to "mind_timer_12", "real_price" to 12800, "title" to "计时工具",
        "unit" to 2, "length_nickname" to "12个月", "module_config_data" to emptyList<Any>()))

    /** The pay sheet's Alipay choice and its pay button; the Alipay stand-in answers cancelled. */
    private fun payWithAlipay(sheet: VipPayBottomDialog) {
        // The sheet's root is bound as an action panel: titleText picks the payment way and
        // actionButton pays.
        val b = ActionPanelBinding.bind(sheet.requireView())
        b.titleText.performClick()
        b.actionButton.performClick()
        settle(40)
    }

    @Test
    fun pe2_vipNoticeAtStartShowsTheOperatorsTextAndItsButtonOpensTheVipPage() {
        handMusicService()
        login("13900000051")
        PrefsUtil.isFirstOpen = false
        StubServer.start().setVipNotice("年度会员限时五折")
        // A bare activity gives MainActivity.start a context, and the intent it records is then
        // used to build MainActivity.
        val splash = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainActivity.start(splash)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .create().start().postCreate(null).resume().get()
        settle()

        val notice = main.supportFragmentManager.findFragmentByTag("VipNoticeDialog") as DialogFragment
        val d = CommonDialogBinding.bind(notice.requireView())
        assertEquals("年度会员限时五折", d.firstText.text.toString())
        d.thirdText.performClick() // go for its details
        settle(2)
        // The button must start the VIP page as the next recorded activity.
        assertEquals(VipDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun pe3_payEngineSendsTheModuleOrderAndSaysThePaymentWasCancelled() {
        val uid = login("13900000052")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var answer: Bundle? = null
        // The sheet is shown directly with the amounts 12 800 and 19 800 and the product id, and
        // its callback keeps the Bundle it receives in answer.
        Tools.replaceDialogFragment(host.supportFragmentManager,
            VipPayBottomDialog.create(12800, 19800, 5, "mind_timer_12", showPayType = 3) { answer = it }, "VipPayBottomDialog")
        settle(2)
        val sheet = host.supportFragmentManager.findFragmentByTag("VipPayBottomDialog") as VipPayBottomDialog
        payWithAlipay(sheet)

        val order = StubServer.start().orders(uid).single()
        assertEquals("mindfulness_module", order["project_code"])
        assertEquals(30, order["pay_type"])
        assertEquals(12800, order["amount"])
        // case_params is a JSON string, and its product_id must be the one passed to the sheet.
        assertEquals("mind_timer_12", org.json.JSONObject(order["case_params"] as String).getString("product_id"))
        // the Alipay stand-in cancels: the sheet says so, and the caller hears "not paid"
        val result = sheet.childFragmentManager.findFragmentByTag("showPayResultDialog")!!
        val d = CommonDialogBinding.bind(result.requireView())
        assertEquals(host.getString(R.string.common_payment_cancel), d.firstText.text.toString())
        d.thirdText.performClick()
        settle(2)
        // The default of true makes this pass only when the key is present and false.
        assertFalse(answer!!.getBoolean("is_pay_successful", true))
        assertEquals(2, answer!!.getInt("key_pay_status"))
        // The order id in the Bundle must match the order_id StubServer recorded.
        assertEquals(order["order_id"], answer!!.getInt("key_project_order_id"))
        // Reading the orders again shows that the cancel left pay_status at 0.
        assertEquals(0, StubServer.start().orders(uid).single()["pay_status"])
    }

    @Test
    fun pe4_aGatedFeatureOffersItsModuleAndStaysLockedWhenThePaymentIsCancelled() {
        sellTimerModule()
        val uid = login("13900000053")
        // the prompt tones: custom tones need the timer module
        val page = open(MeditationPromptToneActivity::class.java) { MeditationPromptToneActivity.start(it) }
        val b = ListLayoutBinding.bind(root(page))
        assertEquals(View.VISIBLE, b.headerLayout.visibility)
        // With the header shown as locked, clicking titleText must bring up the module offer.
        b.titleText.performClick()
        settle()

        // The offer is found by type anywhere in the window, as a SingleVipBottomView.
        val offer = find(page.window.decorView, SingleVipBottomView::class.java)!!
        val o = PopupOptionsBinding.bind(offer.childRootView)
        assertEquals("计时工具", o.statusView.text.toString())
        assertEquals("12个月", o.countView.text.toString())
        assertEquals(View.VISIBLE, o.nameView.visibility) // the original price, struck through
        // The agreement must be ticked before confirm opens the pay sheet.
        o.agreeCheckBox.isChecked = true
        o.confirmButton.performClick()
        settle()

        val sheet = page.supportFragmentManager.findFragmentByTag("VipPayBottomDialog") as VipPayBottomDialog
        payWithAlipay(sheet)
        // Closing the result dialog lets the sheet report back before access is checked.
        CommonDialogBinding.bind(sheet.childFragmentManager.findFragmentByTag("showPayResultDialog")!!.requireView())
            .thirdText.performClick()
        settle(2)

        assertEquals("mindfulness_module", StubServer.start().orders(uid).single()["project_code"])
        assertFalse(PrefsUtil.getUserInfo()!!.isModuleVipAccess("mind_timer"))
        assertEquals(View.VISIBLE, b.headerLayout.visibility) // still locked
        assertNotNull(offer.parent) // the offer stays for another try
    }

    @Test
    fun pe5_timerModuleGuidePagePlaysItsVideoMutedAndLeavingUnpaidReportsNoPurchase() {
        handMusicService()
        PrefsUtil.clearAllData() // no leave page shown today yet (the prefs outlive a test in this JVM)
        login("13900000054")
        val guide = open(FunctionalVipGuideActivity::class.java) {
            FunctionalVipGuideActivity.start(it, "quick_start_page_guide", "mind_timer", it.activityResultRegistry.register("guide",
                androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {})
        }

        // single() fails unless exactly one fragment is attached, and it must be the video
        // fragment.
        val video = guide.supportFragmentManager.fragments.single() as VipDetailVideoFragment
        val v = VipVideoBinding.bind(video.requireView())
        assertEquals("加入会员", v.titleText.text.toString()) // the stand-in's guide for non-members
        assertEquals("畅听全部课程", v.priceText.text.toString())
        // The player's volume must be 0, so the video plays muted.
        assertEquals(0f, v.playerView.player!!.volume)

        // leaving unpaid: the rights page opens once, and no purchase is reported
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis()) // the device's clock shows today's date
        guide.onBackPressed()
        settle(2)
        // generateSequence drains every recorded start until nextStartedActivity returns null, so
        // all starts are seen whatever their order.
        val started = generateSequence { shadowOf(guide).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), com.evnotra.mindfulness.ui.common.CommonActivity::class.java.name in started)
        assertTrue(guide.isFinishing)
        // A missing result intent counts as not paid, the same as a false extra.
        assertFalse(shadowOf(guide).resultIntent?.getBooleanExtra("is_pay_successful", false) ?: false)
        assertFalse(PrefsUtil.getUserInfo()!!.isModuleVipAccess("mind_timer"))
    }

    @Test
    fun pe6_faqShowsItsQuestionsAndTheServiceContactIsCopied() {
        val page = open(VipProblemActivity::class.java) { VipProblemActivity.start(it) }
        val b = VipProblemActivityBinding.bind(root(page))
        // The FAQ text must be a Spanned that contains the title1 string.
        val text = b.tvTitle.text as android.text.Spanned
        assertTrue(text.toString().contains(page.getString(R.string.title1)))
        val styled = text.getSpans(0, text.length, android.text.style.TextAppearanceSpan::class.java)
        // Exactly seven spans carry a text appearance.
        assertEquals(7, styled.size)

        // single() requires exactly one clickable span. Clicking it must put title8 on the
        // clipboard and show the copy_success toast.
        text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java).single().onClick(b.tvTitle)
        settle(2)
        val clip = (page.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        assertEquals(page.getString(R.string.title8), clip.getItemAt(0).text.toString())
        assertEquals(page.getString(R.string.copy_success), toastText())
    }
}
