/*
 * Drives the community screens under Robolectric against StubServer. Each test logs in a seeded
 * account and opens one screen: either the community tab fragment inside a bare FragmentActivity,
 * or an activity through its start helper. It then acts on views as a user would and checks both
 * the rendered texts and the records StubServer holds afterwards. The helpers tidOf, openPost,
 * fans and find read StubServer data or walk the view tree, and several tests share them. Server
 * state is read back through StubServer.start() after acting, so the assertions depend on it
 * returning what the app's requests produced.
 */
package com.evnotra.mindfulness.ui.together

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.CircleRecommendBinding
import app.databinding.TagRecommendBinding
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import org.robolectric.Shadows.shadowOf
import com.evnotra.mindfulness.database.draft.DraftDatabase
import android.view.ViewGroup
import android.widget.TextView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stubserver.StubServer

/** The community jobs (T1–T20), each driven from its entry screen against the server stand-in. */
class TogetherJobsTest : AppTest() {

    @Test
    fun t1_communityTabShowsCirclesTagsAndFollows() {
        login("13900000009")
        // commitNow adds the tab fragment synchronously, so its view exists before settle runs and
        // before the tree walk that follows.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TogetherFragment.newInstance()).commitNow()
        settle()
        val seen = shown(host.window.decorView)
        // a recommended circle, the recommended tags and the topic card; nothing followed yet
        assertTrue(seen.toString(), seen.containsAll(listOf("晨起静坐", "晨间冥想", "睡眠", "共修")))
        // the recommended circle's card: its title, then its introduction
        val card = all(host.window.decorView).firstNotNullOf { DataBindingUtil.getBinding<CircleRecommendBinding>(it) }
        // Takes the first view in the window that carries a CircleRecommendBinding; firstNotNullOf
        // throws if the walk finds none.
        assertEquals("晨起静坐", card.titleView.text.toString())
        assertEquals("每天早上一起静坐", card.subtitleView.text.toString())
        // the first recommended tag's row (the top tag): its name on top, its count below
        val tag = all(host.window.decorView).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? TagRecommendBinding }
        // Reading getChildAt(0) relies on the tag name's TextView being the first child of the
        // row's root.
        assertEquals("晨间冥想", ((tag.root as ViewGroup).getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun t1_myCirclesWithoutNewPostsAreListedOnce() {
        login("13800000001") // 林间's circle 晨起静坐 has no new posts by others
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, TogetherFragment.newInstance()).commitNow()
        settle()
        // Counts every shown text equal to the circle's title, so a second listing of the same
        // circle would raise the count.
        val before = shown(host.window.decorView).count { it == "晨起静坐" }
        assertTrue(before > 0)
        // no "more" title waits below circles that are all shown already
        press(host.window.decorView, host.getString(R.string.together_trends_more, "1"))
        settle()
        assertEquals(before, shown(host.window.decorView).count { it == "晨起静坐" })
    }

    @Test
    fun t6_publishedPostIsStoredAndShownUnderItsTag() {
        login("13900000009")
        val send = open(SendTrendsActivity::class.java) { SendTrendsActivity.startEmpty(it) }
        settle()
        // The text ends in a #tag followed by a space. The stored text must keep both, and the
        // same tag name later opens the tag screen that has to list this post.
        send.findViewById<EditText>(R.id.edit_view).setText("今天很平静 #专注 ")
        send.findViewById<View>(R.id.tv_label_8).performClick()
        // Clicking tv_label_8 sends the post; the screen finishing is the signal the test waits
        // for before reading StubServer.
        waitFor { send.isFinishing }
        // Reading index 0 makes the check depend on the new post being first in StubServer's post
        // list.
        val post = StubServer.start().posts()[0]
        assertEquals("今天很平静 #专注 ", post["text_content"])
        val tag = open(TagTrendsActivity::class.java) { TagTrendsActivity.start(it, tagName = "专注") }
        settle()
        assertTrue(shown(tag.window.decorView).any { it.contains("今天很平静") })
    }

    @Test
    fun t6_suggestedCircleIsChosenAndThePostStaysPublic() {
        login("13800000002") // 梅子, a member of the circle 晨起静坐
        val send = open(SendTrendsActivity::class.java) { SendTrendsActivity.startEmpty(it) }
        settle()
        val suggestion = send.findViewById<TextView>(R.id.tv_label_7)
        // isShown needs the label and every ancestor visible, so the suggestion must really be on
        // screen and must name the circle.
        assertTrue(suggestion.isShown && suggestion.text.contains("晨起静坐"))
        suggestion.performClick()
        send.findViewById<EditText>(R.id.edit_view).setText("午后静坐")
        send.findViewById<View>(R.id.tv_label_8).performClick()
        waitFor { send.isFinishing }
        val post = StubServer.start().posts().first { it["text_content"] == "午后静坐" }
        // The circle's id is looked up by title in the same store, so the comparison with the
        // post's circle_id hard-codes no id.
        val circle = StubServer.start().store().circles.values.first { it["title"] == "晨起静坐" }["id"]
        assertEquals(circle, post["circle_id"])
        // This test expects readperm 0 and the private test below expects 1; these are the two
        // values the tests tell apart.
        assertEquals(0, post["readperm"])
    }

    @Test
    fun t6_privateToggleKeepsThePostToMyself() {
        login("13800000002")
        val send = open(SendTrendsActivity::class.java) { SendTrendsActivity.startEmpty(it) }
        settle()
        // press must find a view with the private-visibility text and report success, otherwise
        // the assert fails before anything is typed.
        assertTrue(press(send.window.decorView, send.getString(R.string.trends_private_visibly)))
        send.findViewById<EditText>(R.id.edit_view).setText("只给自己看")
        send.findViewById<View>(R.id.tv_label_8).performClick()
        waitFor { send.isFinishing }
        val post = StubServer.start().posts().first { it["text_content"] == "只给自己看" }
        assertEquals(1, post["readperm"])
        // With no circle picked on this path, the stored circle_id is 0.
        assertEquals(0, post["circle_id"])
    }

    /**
     * Returns the tid of the first StubServer post whose text starts with the prefix. first throws
     * when no post matches, and the cast throws if text_content is not a String. Going through
     * Number accepts any numeric boxing before narrowing to Int.
     */
    private fun tidOf(text: String): Int =
        (StubServer.start().posts().first { (it["text_content"] as String).startsWith(text) }["tid"] as Number).toInt()

    /**
     * Opens the detail screen for tid and settles before returning the activity, so callers can
     * read its views at once.
     */
    private fun openPost(tid: Int) =
        open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = tid) }.also { settle() }

    @Test
    fun t11_commentAppearsInTheListAndItsDraftIsKeptUntilSent() {
        login("13900000009")
        val tid = tidOf("第一天打卡")
        val drafts = DraftDatabase.database.openHelper.readableDatabase
        // Reads the saved comment draft for this tid straight from the draft database. It returns
        // null when no row exists, and use closes the cursor either way.
        fun draft(): String? = drafts.query("SELECT text_content FROM trends_comment_draft WHERE tid = ?", arrayOf<Any>(tid))
            .use { if (it.moveToFirst()) it.getString(0) else null }
        var post = openPost(tid)
        // typed, then the keyboard closed by tapping outside: kept as the post's draft
        post.findViewById<EditText>(R.id.search_input).setText("坚持就好")
        // Calling handleCommentSubmit directly takes that path without simulating the tap.
        // confirm_view is not clicked, so nothing is sent and only the draft row must appear.
        post.handleCommentSubmit()
        settle()
        assertEquals("坚持就好", draft())
        post.finish()
        // Finishing and reopening shows the draft outlives the screen, since draft() reads it from
        // the database rather than from the activity.
        post = openPost(tid)
        // The text is typed again rather than relying on it being restored into the input.
        post.findViewById<EditText>(R.id.search_input).setText("坚持就好")
        post.findViewById<View>(R.id.confirm_view).performClick()
        settle()
        // Waits until the comment is rendered, then checks that StubServer stored a comment with
        // this tid and text.
        waitFor { shown(post.window.decorView).contains("坚持就好") }
        val stored = StubServer.start().store().comments.values.filter { it["tid"] == tid }
        assertTrue(stored.any { it["text_content"] == "坚持就好" })
        settle()
        // Once the comment is sent, the draft row for this tid must be gone.
        assertEquals(null, draft())
        assertTrue(post.findViewById<View>(R.id.icon_left).isShown) // the bar is idle again: forward is offered
    }

    @Test
    fun t11_aCommentWithAPictureIsForwardedToo() {
        // login returns the account's uid, which is matched below against the forwarded comment's
        // app_uid.
        val me = login("13900000010")
        val tid = tidOf("第一天打卡")
        val post = openPost(tid)
        post.findViewById<View>(R.id.icon_right).performClick()
        val png = java.io.File(post.cacheDir, "a.png").apply { writeBytes(ByteArray(8)) }
        // The intent that icon_right started is answered with RESULT_OK and the Uri of an 8-byte
        // file of zeros in the cache dir.
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivity, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(png)))
        settle()
        // check_one must be visible once the picture has arrived; clicking it selects forwarding,
        // which the wait below checks through forward_tid.
        val also = post.findViewById<View>(R.id.check_one)
        assertTrue(also.isShown)
        also.performClick()
        post.findViewById<View>(R.id.confirm_view).performClick()
        // The wait ends only when a comment from this uid carries forward_tid equal to the post's
        // tid.
        waitFor { StubServer.start().store().comments.values.any { it["app_uid"] == me && it["forward_tid"] == tid } }
    }

    /**
     * Reads a StubServer user's fans_num; user(uid)!! throws if the uid is unknown.
     */
    private fun fans(uid: Int) = (StubServer.start().user(uid)!!["fans_num"] as Number).toInt()

    /**
     * Depth-first, parent before children: returns the first view of cls that is shown, or null. A
     * matching but hidden view is skipped, and because isShown needs every ancestor visible,
     * nothing inside a hidden branch can match either.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root) && root.isShown) return cls.cast(root)
        if (root is ViewGroup) for (k in 0 until root.childCount) find(root.getChildAt(k), cls)?.let { return it }
        return null
    }

    @Test
    fun t15_followThenUnfollowChangesTheCounts() {
        val me = login("13900000009")
        // 10001 is the uid followed here; the same uid is the applicant in the t5 test.
        val lin = 10001
        val space = open(PersonalSpaceActivity::class.java) { PersonalSpaceActivity.start(it, lin) }
        settle()
        // content_view is clicked to follow. Its label is compared with its own earlier text, not
        // with fixed strings.
        val button = space.findViewById<TextView>(R.id.content_view)
        val before = button.text.toString()
        val fans0 = fans(lin)
        button.performClick()
        waitFor { fans(lin) == fans0 + 1 }
        // After one follow the account's follow_num must be exactly 1, which holds only if it
        // followed no one before.
        assertEquals(1, (StubServer.start().user(me)!!["follow_num"] as Number).toInt())
        settle()
        assertTrue(button.text.toString() != before)
        // unfollowing asks first; the dialog's confirm button goes ahead
        button.performClick()
        settle()
        val dialog = space.supportFragmentManager.findFragmentByTag("cancelFollowDialog") as androidx.fragment.app.DialogFragment
        assertTrue(press(dialog.requireDialog().window!!.decorView, space.getString(R.string.confirm)))
        // Confirming the dialog must bring fans_num back to its starting value and the label back
        // to its first text.
        waitFor { fans(lin) == fans0 }
        settle()
        assertEquals(before, button.text.toString())
    }

    @Test
    fun t19_searchFindsAUserAndATagByName() {
        login("13900000009")
        val search = open(TogetherSearchActivity::class.java) { TogetherSearchActivity.start(it) }
        settle()
        // The search field is found by type, as the first shown EditText, rather than by id.
        val input = find(search.window.decorView, EditText::class.java)!!
        input.setText("梅子")
        // onEditorAction with IME_ACTION_SEARCH imitates the keyboard's search key; setting the
        // text alone is not what the test counts on to start the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shown(search.window.decorView).any { it.contains("梅子") } }
        // The second search reuses the same field, and its results must contain the tag name.
        input.setText("睡眠")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shown(search.window.decorView).any { it.contains("睡眠") } }
    }

    @Test
    fun t5_circleAdminRejectsAJoinRequest() {
        login("13800000002") // the seeded owner of the circle that takes requests
        // The circle map is taken from the store once, up front. The checks at the end read this
        // same object, so they see the reject only if StubServer changes these maps in place.
        val store = StubServer.start().store()
        val circle = store.circles.values.first { it["title"] == "安睡小组" }
        val list = open(CircleApplyListActivity::class.java) {
            CircleApplyListActivity.start(it, (circle["id"] as Number).toInt())
        }
        // Waits for the applicant's name to be shown before touching the list.
        waitFor { shown(list.window.decorView).contains("林间") }
        // The first shown CheckedTextView is clicked to open the manage dialog tagged
        // ManageApplyDialog.
        find(list.window.decorView, android.widget.CheckedTextView::class.java)!!.performClick()
        settle()
        val dialog = list.supportFragmentManager.findFragmentByTag("ManageApplyDialog") as androidx.fragment.app.DialogFragment
        val reject = list.getString(R.string.circle_apply_list_item_reject)
        // the sheet shows one row at a time here: scroll to the second, as a user would
        find(dialog.requireDialog().window!!.decorView, androidx.recyclerview.widget.RecyclerView::class.java)!!.scrollToPosition(1)
        settle()
        assertTrue(press(dialog.requireDialog().window!!.decorView, reject))
        // Picks the request sent by uid 10001 out of the circle's applies list.
        val apply = (circle["applies"] as List<*>).map { it as Map<*, *> }.first { (it["app_uid"] as Number).toInt() == 10001 }
        // Rejecting must move that request's status to 2.
        waitFor { (apply["status"] as Number).toInt() == 2 }
        // The rejected applicant must not be among the members, which are looked up under the
        // string key "10001".
        assertTrue(!(circle["members"] as Map<*, *>).containsKey("10001"))
    }
}
