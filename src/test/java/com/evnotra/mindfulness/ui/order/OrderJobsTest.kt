package com.evnotra.mindfulness.ui.order

import android.view.ViewGroup
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.MineAreaTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

/** Job PF*: my orders. */
class OrderJobsTest : MineAreaTest() {

    @Test
    fun pf2_orderListShowsTheServersOrders() {
        val uid = login()
        // an order as the pay engine places it (membership, Alipay, 12 800 fen); it stays unpaid
        TServerImpl.commonPay("mindfulness_membervip", 30, 12800, "evnotra_ali",
            "{\"product_type\":\"1\",\"product_id\":\"vip_year\"}").subscribe({}, { throw it })
        waitFor { StubServer.start().orders(uid).size == 1 }
        // and one by WeChat (pay type 2 as TransparentPayActivity sends it)
        TServerImpl.commonPay("mindfulness_membervip", 2, 12800, "evnotra_wx",
            "{\"product_type\":\"1\",\"product_id\":\"vip_year\"}").subscribe({}, { throw it })
        settle()
        assertEquals(2, StubServer.start().orders(uid).size)

        val list = open(OrderListActivity::class.java) { OrderListActivity.start(it) }
        settle()
        val rows = list.findViewById<ViewGroup>(R.id.recyclerView)
        val shown = shown(rows)
        assertTrue(shown.toString(), shown.any { it.contains("会员") })
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.reslib_pay_from_alipay)))
        layout(list.window.decorView)
        assertEquals(emptyList<String>(), overlaps(list.window.decorView))
        // the newest row, the WeChat order, opens its details (tapped by its text: the list's first
        // child can be its 0-px pull-to-refresh header, which opens nothing)
        assertTrue(press(rows, app.getString(R.string.reslib_pay_from_wechat)))
        val details = org.robolectric.Robolectric.buildActivity(OrderDetailsActivity::class.java,
            org.robolectric.Shadows.shadowOf(list).nextStartedActivity).setup().get()
        waitFor { !details.payType.get().isNullOrEmpty() }
        assertEquals(app.getString(R.string.reslib_pay_from_wechat), details.payType.get())
        layout(details.window.decorView)
        assertEquals(emptyList<String>(), overlaps(details.window.decorView))
    }
}
