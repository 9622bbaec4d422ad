/*
 * Robolectric tests of the favourites, viewing-history, likes-received and balance screens, all
 * run against StubServer. Each test signs in, then seeds data through the same TServerImpl calls
 * the app makes. It opens the screen through its start function and calls settle() after each
 * step. It then checks both the rendered views and StubServer's store, which is read only inside
 * synchronized on the store object.
 */
package com.evnotra.mindfulness.ui.personal

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LikeActivityBinding
import app.databinding.CommonDialogBinding
import app.databinding.RefreshListBinding
import app.databinding.SmartRefreshListBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs PC1, PC2, PC4, PF1: my favourites, my viewing history, the likes I received, my balance. */
class CollectionsJobsTest : MineAreaTest() {

    /**
     * Matched against each post's app_uid and used in the follow key "$me>$lin" that pc1 looks up
     * in the store.
     */
    private val lin = 10001 // the stand-in's seeded author 林间

    /**
     * Only the children the RecyclerView has laid out, not every adapter item, so row checks see
     * attached rows only.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * The first child of the content frame is the root inflated by the activity's layout, which
     * the binding classes below attach to.
     */
    private fun root(activity: android.app.Activity) =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The seeded posts of 林间, newest first. */
    private fun linsPosts() = StubServer.start().posts().filter { it["app_uid"] == lin }.map { it["tid"] as Int }

    @Test
    fun pc1_favouritesListMyCollectedPostsAndFollowingTheAuthorUpdatesEveryRowOfHis() {
        val me = login("13900000031")
        // two forwards of 林间's posts, both collected (the test's own setup, as the community screens do)
        for (tid in linsPosts().take(2)) {
            // Reset on each pass; 0 means the forward's tid has not arrived yet from the io
            // thread.
            var forward = 0
            // Runs on an io thread, so the new tid is set asynchronously and waitFor blocks until
            // the callback has stored it.
            TServerImpl.postTrends("new", "转发 $tid", null, mind = 0, forwardTid = tid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ forward = it.tid }, { throw it })
            waitFor { forward > 0 }
            // Collects the new forward thread, not the original post, so the list holds two
            // forwards whose author is still the seeded one.
            TServerImpl.postCollect("thread", forward).subscribe({}, { throw it })
            settle()
        }

        val page = open(CollectActivity::class.java) { CollectActivity.start(it) }
        settle()
        val b = SmartRefreshListBinding.bind(root(page))
        // Hidden because the list has rows.
        assertEquals(View.GONE, b.titleText.visibility) // the empty text
        val list = b.listView.rvRefresh
        assertEquals(2, list.adapter!!.itemCount)
        // In these rows date_view is the follow control; it shows while the author is not
        // followed.
        val follow = rows(list).map { it.findViewById<View>(R.id.date_view) }
        assertTrue(follow.all { it.visibility == View.VISIBLE })

        follow[0].performClick()
        settle()
        // The store keys a follow as follower>followee.
        assertTrue(synchronized(StubServer.start().store()) { StubServer.start().store().follows.containsKey("$me>$lin") })
        assertEquals(page.getString(R.string.follow_successful), toastText())
        // both rows are 林间's: neither offers the follow any more
        assertTrue(rows(list).all { it.findViewById<View>(R.id.date_view).visibility == View.GONE })
    }

    @Test
    fun pc2_viewingHistoryListsTheReadPostAndClearEmptiesItOnTheServer() {
        val me = login("13900000032")
        // linsPosts is newest first, so this is the author's latest post.
        val tid = linsPosts().first()
        // Trimmed so the contains check below does not depend on surrounding whitespace in the
        // stored text.
        val text = StubServer.start().posts().first { it["tid"] == tid }["text_content"].toString().trim()
        // Fetching a post's data is what records it in the reader's history on the server.
        TServerImpl.getTrendsData(tid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, { throw it }) // read as the post's page does
        settle()

        val page = open(BrowseHistoryActivity::class.java) { BrowseHistoryActivity.start(it) }
        settle()
        val b = RefreshListBinding.bind(root(page))
        val list = b.refreshList.rvRefresh
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(shown(list).toString(), shown(list).any { it.contains(text) })

        // The right icon asks for confirmation through a dialog tagged "clearBrowseHistory" rather
        // than clearing at once.
        b.rightIcon.performClick()
        settle()
        val confirm = page.supportFragmentManager.findFragmentByTag("clearBrowseHistory")!!
        CommonDialogBinding.bind(confirm.requireView()).secondText.performClick() // the left button: confirm
        settle()
        // Both a missing entry and an empty one count as cleared.
        assertTrue(synchronized(StubServer.start().store()) { StubServer.start().store().history[me].isNullOrEmpty() })
        assertEquals(0, list.adapter!!.itemCount)
        // With no rows left, the empty text shows again.
        assertEquals(View.VISIBLE, b.titleText.visibility)
    }

    @Test
    fun pc4_likesReceivedShowTheTotalAndEachKind() {
        // 梅子 likes 林间's post and his message in the morning room
        login("13800000002")
        // A second account likes the author's newest post.
        TServerImpl.praise(0, 0, linsPosts().first()).subscribe({}, { throw it })
        // The author's message in room 100001, found by its app_uid.
        val record = (StubServer.start().room("100001")!!["records"] as List<*>).map { it as Map<*, *> }
            .first { it["app_uid"] == lin }
        TServerImpl.postMeditationMsgLike(record["record_id"].toString()).subscribe({}, { throw it })
        settle()

        // The counts are read on this account, so it has to be the one whose app_uid is lin.
        login("13800000001")
        val page = open(LikeActivity::class.java) { LikeActivity.start(it) }
        settle()
        val b = LikeActivityBinding.bind(root(page))
        // The total: one like in a room plus one in the community gives 2.
        assertEquals("2", b.priceText.text.toString())
        assertEquals("1", b.subtitleText.text.toString()) // in rooms
        assertEquals("1", b.timeText.text.toString()) // in the community
    }

    @Test
    fun pf1_balanceShowsTheIosPartOnlyWhenThereIsOneAndTheTipLinksToFeedback() {
        val uid = login("13900000033")
        val page = open(AccountBalanceActivity::class.java) { AccountBalanceActivity.start(it) }
        // getBinding returns the binding the activity already made for this data-binding layout;
        // bind() would create a second one.
        val b = androidx.databinding.DataBindingUtil.getBinding<app.databinding.AccountBalanceBinding>(root(page))!!
        // Hidden while the account has no iOS coins.
        assertEquals(View.GONE, b.dateText.visibility)
        assertEquals(page.userCoinAndroid.get(), b.balanceText.text.toString())

        // the feedback words in the tip open the feedback page
        val tip = b.expenseText.text as android.text.Spanned
        // single() also asserts that the tip holds exactly one clickable span.
        tip.getSpans(0, tip.length, android.text.style.ClickableSpan::class.java).single().onClick(b.expenseText)
        val web = shadowOf(page).nextStartedActivity
        assertEquals(com.evnotra.mindfulness.ui.common.CommonActivity::class.java.name, web.component!!.className)

        // Gives the account iOS coins, then signs in again before reopening, so the screen reads
        // the changed field.
        StubServer.start().setUserField(uid, "user_coin_i", 600)
        login("13900000033")
        val again = open(AccountBalanceActivity::class.java) { AccountBalanceActivity.start(it) }
        assertEquals(View.VISIBLE, androidx.databinding.DataBindingUtil.getBinding<app.databinding.AccountBalanceBinding>(root(again))!!.dateText.visibility)
    }
}
