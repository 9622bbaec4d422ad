/*
 * Runs a membership purchase from the VIP page. A signed-in non-member opens the page, ticks the
 * agreement, buys the year goods and picks a payment way on the pay sheet. The order StubServer
 * records stays unpaid, and neither the server record nor the locally stored user info gains VIP
 * rights. Fragments are found by type across all nested fragment managers, because the page's
 * fragments and the pay sheet may sit inside other fragments.
 */
package com.evnotra.mindfulness.ui.vip

import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import com.evnotra.mindfulness.ui.vip.dialog.VipPayBottomDialog
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import stubserver.StubServer

/** Jobs PE*: the VIP page, the pay engine, the VIP gates. */
class VipJobsTest : MineAreaTest() {

    /**
     * Flattens the fragment tree parent-first: each fragment is followed by every fragment of its
     * child manager, recursively.
     */
    private fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * Returns the first fragment of type T in that order; first throws if none is attached.
     */
    private inline fun <reified T : Fragment> find(activity: FragmentActivity): T =
        allFragments(activity.supportFragmentManager).filterIsInstance<T>().first()

    @Test
    fun pe1_buyingMembershipEndsUnpaidAndTheGateHolds() {
        val uid = login()
        val page = open(VipDetailActivity::class.java) { VipDetailActivity.start(it) }
        settle()
        // the stand-in's guide for a non-member is the praise page with the year goods (12 800 fen)
        val praise = find<PraiseVipDetailFragment>(page)
        val buy = praise.requireView().findViewById<View>(R.id.buyButton)
        // The agreement box is ticked before the buy button inside the same panel is clicked.
        buy.findViewById<CheckBox>(R.id.agree_check_box).isChecked = true
        buy.findViewById<View>(R.id.button).performClick()
        settle()

        val sheet = find<VipPayBottomDialog>(page)
        sheet.requireView().findViewById<View>(R.id.panelTitleText).performClick() // Alipay
        sheet.requireView().findViewById<View>(R.id.actionButton).performClick()
        // A larger settle is given before the order is read, so the pay flow can run on.
        settle(40)

        // single() requires exactly one order for this uid, with the year goods' amount of 12 800
        // and pay_status 0.
        val order = StubServer.start().orders(uid).single()
        assertEquals("mindfulness_membervip", order["project_code"])
        assertEquals(30, order["pay_type"])
        assertEquals(12800, order["amount"])
        assertEquals(0, order["pay_status"])
        // the Alipay stand-in cancels: the sheet offers the cancel page, nothing is unlocked
        assertNotNull(sheet.childFragmentManager.findFragmentByTag("showCancelPaymentDialog"))
        // Both sides are checked: StubServer's is_prime, and the cached user info's prime flag and
        // its mind_timer module access.
        assertEquals(0, StubServer.start().user(uid)!!["is_prime"])
        assertFalse(PrefsUtil.getUserInfo()!!.isPrime())
        assertFalse(PrefsUtil.getUserInfo()!!.isModuleVipAccess("mind_timer"))
    }
}
