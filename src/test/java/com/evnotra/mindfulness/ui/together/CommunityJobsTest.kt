/*
 * Exercises the community screens against StubServer. Each test logs in as a seeded account, opens
 * one entry activity and drives it by tapping views found through their shown text. It then waits
 * until the server's in-memory store (threads, circles, lauds, collects, replies, reports) records
 * the expected change, so outcomes are checked on the server side. The private helpers walk the
 * live view tree: find searches depth-first for a shown view of a class, row and seek locate feed
 * cards by text, and pressInDialog reaches a DialogFragment by tag. The last three tests drive
 * HeaderFooterAdapter directly, logging its observer notifications to check how headers, moves and
 * the empty row shift positions.
 */
package com.evnotra.mindfulness.ui.together

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.view.CircleHeaderView
import com.evnotra.mindfulness.widget.HeaderFooterAdapter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The community jobs T2–T20 that TogetherJobsTest leaves, each driven from its entry screen against the server stand-in. */
class CommunityJobsTest : AppTest() {

    /**
     * A getter, so every use calls StubServer.start() again. Tests read and change the returned
     * maps and lists in place.
     */
    private val store get() = StubServer.start().store()

    /**
     * Searches only the activity window's view tree, so text inside a dialog's separate window is
     * not seen. pressInDialog goes through the dialog's own window for that.
     */
    private fun sees(a: Activity, text: String) = shown(a.window.decorView).any { it.contains(text) }

    /** The screen the app asked to start next from [from]. */
    private fun next(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    /** Taps [text] in the dialog the screen shows under [tag]. */
    private fun pressInDialog(a: FragmentActivity, tag: String, text: String) {
        // Settles first so the dialog opened by the preceding tap is committed and can be found by
        // its tag. The cast fails if the tag is missing.
        settle()
        val dialog = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        // A dialog has its own window, so the press searches that window's decor view. press
        // returns false when no view shows the text.
        assertTrue("$text in $tag", press(dialog.requireDialog().window!!.decorView, text))
        settle()
    }

    /**
     * Depth-first in preorder: the root is tested before its children, and children in index
     * order. The first shown match wins, and null comes back when none matches.
     */
    private fun <T : View> find(root: View, cls: Class<T>, where: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(root) && root.isShown && where(cls.cast(root))) return cls.cast(root)
        // The first child subtree that yields a match returns at once, so later siblings are not
        // searched.
        if (root is ViewGroup) for (k in 0 until root.childCount) find(root.getChildAt(k), cls, where)?.let { return it }
        return null
    }

    /** The feed row (a post card) that shows [text]. */
    private fun row(a: Activity, text: String): View {
        // Takes the first matching RecyclerView whose attached children show the text, so a list
        // without it is passed over. Only rows currently attached count, which is why callers seek
        // first.
        val list = find(a.window.decorView, RecyclerView::class.java) { r ->
            (0 until r.childCount).any { k -> shown(r.getChildAt(k)).any { it.contains(text) } }
        }!!
        // Returns the attached child itself, the whole card, so callers can find the card's
        // buttons inside it. first throws if no attached row shows the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { c -> shown(c).any { it.contains(text) } }
    }

    /** Scrolls the screen's list row by row, as a user would, until [text] shows. */
    private fun seek(a: Activity, text: String): Boolean {
        // With no list on screen, the screen is checked as it stands.
        val list = find(a.window.decorView, RecyclerView::class.java) ?: return sees(a, text)
        // Scrolls one adapter position at a time, checking before each scroll, so text already on
        // screen is found without moving. An empty adapter leaves only the final check.
        for (k in 0 until (list.adapter?.itemCount ?: 0)) {
            if (sees(a, text)) return true
            list.scrollToPosition(k)
            // Gives the scroll time to lay out and bind the rows it brought into view.
            settle(2)
        }
        return sees(a, text)
    }

    /**
     * Finds a seeded post's tid by the start of its text_content. first throws if nothing matches,
     * and the earliest match wins when two posts share a prefix.
     */
    private fun tidOf(text: String): Int =
        (store.threads.values.first { (it["text_content"] as String).startsWith(text) }["tid"] as Number).toInt()

    /**
     * Matches the circle's title exactly; first throws if no circle has it.
     */
    private fun circleId(title: String) = (store.circles.values.first { it["title"] == title }["id"] as Number).toInt()

    /**
     * The members map's keys; callers test them with "$me", which only matches string keys.
     */
    private fun members(circle: Int) = (store.circles[circle]!!["members"] as Map<*, *>).keys

    /**
     * A like on a post is a laud of type 0 whose obj_id is the tid. A like on a comment uses type
     * 1 with the cid, as t14 checks.
     */
    private fun lauded(uid: Int, tid: Int) = store.lauds.any {
        (it["app_uid"] as Number).toInt() == uid && (it["type"] as Number).toInt() == 0 && (it["obj_id"] as Number).toInt() == tid
    }

    @Test
    fun t2_followFeedShowsOnlyPostsOfPeopleIFollow() {
        login("13800000002") // the seeded user who follows 林间
        val feed = open(MyFollowTrendsActivity::class.java) { MyFollowTrendsActivity.start(it) }
        // Waits for the first load before scrolling, since seek on an empty list would end at
        // once.
        waitFor { sees(feed, "第一天打卡") }
        assertTrue(seek(feed, "今天坐了二十分钟"))
        // seek returns false only after stepping through every row, so absence is checked across
        // the whole feed.
        assertFalse(seek(feed, "睡前做了身体扫描"))
        // The previous seek left the list at its end. This brings the card back into view before
        // row, which sees only attached children.
        seek(feed, "第一天打卡")
        row(feed, "第一天打卡").performClick()
        // next gives the class name of the activity the tap asked to start, or null if none.
        assertEquals(TrendsDetailsActivity::class.java.name, next(feed))
    }

    @Test
    fun t3_circleShowsItsPostsAndIsJoinedThenLeft() {
        // login returns the account's uid, used to check membership in the store.
        val me = login("13900000021")
        val id = circleId("晨起静坐")
        val circle = open(CircleActivity::class.java) { CircleActivity.start(it, id) }
        // seek runs inside waitFor so the scroll is retried until the posts have loaded.
        waitFor { seek(circle, "第一天打卡") }
        find(circle.window.decorView, RecyclerView::class.java)!!.scrollToPosition(0) // back up to the circle's header
        settle(2)
        val header = find(circle.window.decorView, CircleHeaderView::class.java)!!
        // subtitleText is the header's join button; the same view is tapped later to leave.
        header.binding.subtitleText.performClick()
        // Joining is confirmed in the store, not on screen.
        waitFor { members(id).contains("$me") }
        assertEquals(Activity.RESULT_OK, shadowOf(circle).resultCode)
        // joined: the same button now leaves, after the bottom sheet's choice (a second tap within 1 s is ignored)
        Thread.sleep(1100)
        header.binding.subtitleText.performClick()
        // Leaving goes through the bottom sheet tagged exitCircleDialog. Its option is matched by
        // the same string resource the app shows.
        pressInDialog(circle, "exitCircleDialog", circle.getString(R.string.toast_circle_exit))
        waitFor { !members(id).contains("$me") }
    }

    @Test
    fun t3_circleOwnerRemovesAPostFromTheCircle() {
        login("13800000001") // 林间 owns 晨起静坐
        val circle = open(CircleActivity::class.java) { CircleActivity.start(it, circleId("晨起静坐")) }
        waitFor { seek(circle, "第一天打卡") }
        // The card's icon opens its menu. Removal then asks for confirmation in a second dialog,
        // pressed next.
        row(circle, "第一天打卡").findViewById<View>(R.id.icon).performClick()
        pressInDialog(circle, "MoreDialog", circle.getString(R.string.toast_delete_trends))
        pressInDialog(circle, "RemoveTrendsConfirmDialog", circle.getString(R.string.remove_trends))
        val tid = tidOf("第一天打卡")
        // Any status other than 0 counts as removed here. Only t12 checks an exact value, -2 for a
        // post its author deleted.
        waitFor { (store.threads[tid]!!["status"] as Number).toInt() != 0 }
        waitFor { !sees(circle, "第一天打卡") }
    }

    @Test
    fun t4_circleOwnerSeesMembersAndSetsTheJoinType() {
        login("13800000001")
        val id = circleId("晨起静坐")
        val circle = open(CircleActivity::class.java) { CircleActivity.start(it, id) }
        waitFor { seek(circle, "每天早上一起静坐") }
        // the header opens the details page for a result
        find(circle.window.decorView, CircleHeaderView::class.java)!!.performClick()
        val intent = shadowOf(circle).nextStartedActivityForResult.intent
        // Built from the recorded intent. Its result is never handed back, since only the details
        // screen and the store are checked.
        val details = Robolectric.buildActivity(CircleDetailsActivity::class.java, intent).setup().get()
        // the owner, then the members (the owner sees them all), below the circle's card
        waitFor { seek(details, "梅子") }
        assertTrue(seek(details, "林间"))
        // join_type_2 labels the approval choice, which the store records as join_type 2.
        // join_type_1 is the current label, pressed to open the choice.
        val approval = details.getString(R.string.join_type_2)
        assertTrue(seek(details, details.getString(R.string.join_type_1)))
        assertTrue(press(details.window.decorView, details.getString(R.string.join_type_1)))
        pressInDialog(details, "JoinTypeDialog", approval)
        waitFor { (store.circles[id]!!["join_type"] as Number).toInt() == 2 }
        waitFor { sees(details, approval) }
    }

    @Test
    fun t7_pickedTagsAreInsertedIntoThePost() {
        login("13900000022")
        val send = open(SendTrendsActivity::class.java) { SendTrendsActivity.startEmpty(it) }
        settle()
        // tv_label_1 starts the tag picker for a result.
        send.findViewById<View>(R.id.tv_label_1).performClick()
        val pick = shadowOf(send).nextStartedActivityForResult
        val tags = Robolectric.buildActivity(AddTagActivity::class.java, pick.intent).setup().get()
        waitFor { sees(tags, "晨间冥想") }
        // Tags are listed with a leading #.
        assertTrue(press(tags.window.decorView, "#晨间冥想"))
        settle()
        // Leaving by back sets the picker's RESULT_OK and result intent, which are handed to the
        // sender by hand.
        tags.onBackPressed()
        val result = shadowOf(tags)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(send).receiveResult(pick.intent, result.resultCode, result.resultIntent)
        settle()
        // The chosen tag is inserted into the post text with its #.
        assertTrue(send.findViewById<EditText>(R.id.edit_view).text.toString().contains("#晨间冥想"))
    }

    @Test
    fun t8_myInterestTagsAreSavedWhenLeaving() {
        val me = login("13800000002") // 梅子 has 睡眠
        // Opens the tag screen with the account's current tag list.
        val tags = open(MyTagActivity::class.java) { MyTagActivity.launch(it, arrayListOf("睡眠")) }
        waitFor { sees(tags, "#晨间冥想") }
        assertTrue(press(tags.window.decorView, "#晨间冥想"))
        // The tags are sent only on leaving, so the store is checked after the screen finishes.
        tags.onBackPressed()
        waitFor { tags.isFinishing }
        // The new tag is appended after the existing one and stored without its #.
        assertEquals(listOf("睡眠", "晨间冥想"), StubServer.start().user(me)!!["tag_list"])
    }

    @Test
    fun t9_postDetailShowsHeaderCommentsAndLikes() {
        val me = login("13900000023")
        val tid = tidOf("第一天打卡")
        // A like by another seeded user, so the likes tab holds exactly one entry while the
        // logged-in user has none.
        store.lauds.add(mutableMapOf("laud_id" to 900, "type" to 0, "obj_id" to tid, "parent_obj_id" to 0, "app_uid" to 10002,
            "owner" to 10001, "create_time" to 0L))
        val post = open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = tid) }
        waitFor { sees(post, "加油！") }
        assertTrue(sees(post, "第一天打卡"))
        // the tabs count what they hold; the likes tab lists who liked it
        val likes = post.getString(R.string.tab_title_praise)
        // Tab titles end with their count after a space, for example the likes label followed by 1
        // for the single seeded like.
        waitFor { sees(post, "$likes 1") }
        assertTrue(press(post.window.decorView, "$likes 1"))
        waitFor { sees(post, "梅子") }
        // Opening the likes list must not add a like from the viewer.
        assertFalse(lauded(me, tid))
    }

    @Test
    fun t9_aPictureThatDidNotLoadIsLongPressedWithoutHarm() {
        login("13900000026")
        val tid = tidOf("第一天打卡")
        @Suppress("UNCHECKED_CAST")
        val files = store.threads[tid]!!["file_content"] as MutableMap<String, Any?>
        // Renames the first image URL's file, so the picture fails to load while the post itself
        // still shows.
        files["img"] = listOf((files["img"] as List<*>)[0].toString().replace("cover3.png", "gone.png")) // no longer on the server
        val post = open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = tid) }
        waitFor { sees(post, "第一天打卡") }
        // The photo grid's first child opens the image viewer, built next from the recorded
        // intent.
        find(post.window.decorView, com.evnotra.mindfulness.widget.trends.TrendsPhotoView::class.java)!!.getChildAt(0).performClick()
        val viewer = Robolectric.buildActivity(com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity::class.java, shadowOf(post).nextStartedActivity).setup().get()
        settle()
        // performLongClick returns true only if a listener handled it. The dialog check after it
        // shows that the handler opened no SaveImageDialog.
        assertTrue(viewer.findViewById<View>(R.id.dpv_1).performLongClick())
        settle()
        assertEquals(null, viewer.supportFragmentManager.findFragmentByTag("SaveImageDialog"))
    }

    @Test
    fun t9_forwardsTabShowsNoSpinnerOnceLoaded() {
        login("13900000034")
        val tid = tidOf("第一天打卡")
        // A copy of the post is added with tid 2000 and forward_tid set to the original, so the
        // forwards tab (position 0) has one row.
        store.threads[2000] = HashMap(store.threads[tid]!!).apply { put("tid", 2000); put("forward_tid", tid); put("text_content", "转给大家") }
        val post = open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = tid, tabPosition = 0) }
        waitFor { sees(post, "转给大家") }
        // A LoadingFooter whose loading_view is still shown would mean the spinner stayed. null
        // means none is visible after the single forward loaded.
        assertEquals(null, find(post.window.decorView, com.evnotra.mindfulness.widget.lrecyclerview.LoadingFooter::class.java) { it.findViewById<View>(R.id.loading_view).isShown })
    }

    /** Sends the post page [from] opened, as it stands, and waits for [me]'s new post forwarding [tid]. */
    private fun sendForward(from: Activity, me: Int, tid: Int) {
        // Built from the intent the previous page started, so it already holds the forward's
        // content.
        val send = Robolectric.buildActivity(SendTrendsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        settle()
        // tv_label_8 sends the post as it stands.
        send.findViewById<View>(R.id.tv_label_8).performClick()
        // Reads forward_tid from every thread in the store, so the match needs a post by this user
        // whose forward_tid is the original tid.
        waitFor { store.threads.values.any { (it["app_uid"] as Number).toInt() == me && (it["forward_tid"] as Number).toInt() == tid } }
    }

    @Test
    fun t10_likeAndCollectFromTheDetailBar() {
        val me = login("13900000024")
        val tid = tidOf("今天坐了二十分钟")
        val post = open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = tid) }
        waitFor { sees(post, "今天坐了二十分钟") }
        val like = post.findViewById<android.widget.CheckBox>(R.id.check_two)
        // Each check box click is made with isPressed set, as a finger press would leave it.
        like.isPressed = true
        like.performClick()
        waitFor { lauded(me, tid) }
        val collect = post.findViewById<android.widget.CheckBox>(R.id.check_all)
        collect.isPressed = true
        collect.performClick()
        waitFor { store.collects.any { (it["app_uid"] as Number).toInt() == me && (it["obj_id"] as Number).toInt() == tid } }
        settle()
        collect.isPressed = true
        collect.performClick()
        // none holds because this user's only collect was the one just made.
        waitFor { store.collects.none { (it["app_uid"] as Number).toInt() == me } }
        like.isPressed = true
        like.performClick()
        waitFor { !lauded(me, tid) }
        // icon_left opens the forward dialog. Its share_dept option opens the send page, which
        // sendForward completes.
        post.findViewById<View>(R.id.icon_left).performClick()
        pressInDialog(post, "ForwardDialog", post.getString(R.string.share_dept))
        sendForward(post, me, tid)
    }

    @Test
    fun t20_postCardLikesAndOpensTheAuthorsSpace() {
        val me = login("13900000025")
        val tag = open(TagTrendsActivity::class.java) { TagTrendsActivity.start(it, tagName = "打卡") }
        waitFor { sees(tag, "第一天打卡") }
        val card = row(tag, "第一天打卡")
        val tid = tidOf("第一天打卡")
        // action_three is the card's like button and also shows the like count.
        card.findViewById<TextView>(R.id.action_three).performClick()
        waitFor { lauded(me, tid) }
        // The count shows 1 once the single like is stored.
        assertEquals("1", card.findViewById<TextView>(R.id.action_three).text.toString())
        // The other card actions: avatar opens the author's space, action_one the post detail,
        // action_two the forward page.
        card.findViewById<View>(R.id.avatar).performClick()
        assertEquals(PersonalSpaceActivity::class.java.name, next(tag))
        card.findViewById<View>(R.id.action_one).performClick()
        assertEquals(TrendsDetailsActivity::class.java.name, next(tag))
        card.findViewById<View>(R.id.action_two).performClick()
        sendForward(tag, me, tid)
    }

    @Test
    fun t20_aLongPostIsCutBeforeALinkThatFollowsTheCut() {
        login("13900000031")
        // Five characters of the seeded opening plus ninety, so character 90 falls inside the run
        // and the link starts at index 96, after the cut.
        val text = "第一天打卡" + "静".repeat(90) + " https://a.example/p"
        store.threads[tidOf("第一天打卡")]!!["text_content"] = text
        val tag = open(TagTrendsActivity::class.java) { TagTrendsActivity.start(it, tagName = "打卡") }
        waitFor { sees(tag, "静静") }
        // The card shows the first 90 characters, then "... " and the read-all label. The link
        // after the cut is not shown.
        assertTrue(shown(row(tag, "静静")).contains(text.take(90) + "... " + tag.getString(R.string.trends_review_all)))
    }

    @Test
    fun t12_ownPostIsDeletedAndAnotherIsReported() {
        val me = login("13900000027")
        val other = tidOf("睡前做了身体扫描")
        var post = open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = other) }
        waitFor { sees(post, "睡前做了身体扫描") }
        // showMoreDialog is called directly instead of tapping the toolbar.
        post.showMoreDialog()
        pressInDialog(post, "CommonBottomListDialogFragment", post.getString(R.string.trends_report))
        waitFor { store.reports.any { (it["tid"] as Number).toInt() == other && (it["app_uid"] as Number).toInt() == me } }
        post.finish()
        // my own post: edit or delete; deleting asks first, then closes the page
        store.threads[other]!!["app_uid"] = me
        // Reopened after the store names this user as author, so the menu now offers delete
        // instead of report.
        post = open(TrendsDetailsActivity::class.java) { TrendsDetailsActivity.start(it, tid = other) }
        waitFor { sees(post, "睡前做了身体扫描") }
        post.showMoreDialog()
        pressInDialog(post, "CommonBottomListDialogFragment", post.getString(R.string.trends_delete))
        // The same delete label is used in the menu and in the confirmation dialog.
        pressInDialog(post, "deleteTrendsDialog", post.getString(R.string.trends_delete))
        waitFor { post.isFinishing }
        // -2 is the status the store gives a post its author deleted.
        assertEquals(-2, (store.threads[other]!!["status"] as Number).toInt())
    }

    @Test
    fun t14_replyToACommentIsPostedAndTheCommentLiked() {
        val me = login("13900000028")
        val tid = tidOf("第一天打卡")
        // The first stored comment on the post; its cid identifies the thread opened and the
        // comment liked.
        val cid = (store.comments.values.first { it["tid"] == tid }["cid"] as Number).toInt()
        val thread = open(CommentsDetailsActivity::class.java) { CommentsDetailsActivity.start(it, tid, cid) }
        waitFor { sees(thread, "加油！") && sees(thread, "谢谢") }
        val bar = find(thread.window.decorView, com.evnotra.mindfulness.widget.trends.CommentsDetailsBottomBar::class.java)!!
        // search_input is the bar's reply field, and confirm_view posts the reply.
        bar.findViewById<EditText>(R.id.search_input).setText("一起坚持")
        bar.findViewById<View>(R.id.confirm_view).performClick()
        waitFor { store.replies.values.any { it["text_content"] == "一起坚持" && (it["app_uid"] as Number).toInt() == me } }
        // the bar's like box likes the comment itself
        val like = bar.findViewById<android.widget.CheckBox>(R.id.check_two)
        like.isPressed = true
        like.performClick()
        // A comment like is a laud of type 1 whose obj_id is the cid.
        waitFor { store.lauds.any { (it["type"] as Number).toInt() == 1 && (it["obj_id"] as Number).toInt() == cid && (it["app_uid"] as Number).toInt() == me } }
        // opened again, the thread lists the reply
        val again = open(CommentsDetailsActivity::class.java) { CommentsDetailsActivity.start(it, tid, cid) }
        // A fresh screen must load the reply from the store, not from the first screen's local
        // state.
        waitFor { seek(again, "一起坚持") }
    }

    @Test
    fun t14_myReplyAboveAnotherIsDeletedAndTheOtherStays() {
        login("13800000001") // 林间 wrote 谢谢
        val thanks = store.replies.values.first { it["text_content"] == "谢谢" }
        // A copy of the seeded reply with rid 1000 and new text keeps its tid, cid and author, so
        // this user has two replies in the thread.
        store.replies[1000] = HashMap(thanks).apply { put("rid", 1000); put("text_content", "明天继续") }
        val thread = open(CommentsDetailsActivity::class.java) { CommentsDetailsActivity.start(it, thanks["tid"] as Int, thanks["cid"] as Int) }
        waitFor { sees(thread, "谢谢") && sees(thread, "明天继续") }
        // onMore(0) opens the menu for the reply at position 0.
        thread.onMore(0)
        pressInDialog(thread, "CommonBottomListDialogFragment", thread.getString(R.string.common_delete))
        // the confirmation's other button keeps the reply
        val confirm = thread.supportFragmentManager.findFragmentByTag("deleteCommentDialog") as DialogFragment
        // The confirmation must also offer the cancel label.
        assertTrue(shown(confirm.requireDialog().window!!.decorView).contains(thread.getString(R.string.common_cancel_cap)))
        pressInDialog(thread, "deleteCommentDialog", thread.getString(R.string.common_delete))
        // thanks is the same map held in store.replies, so its status change is read without a new
        // lookup.
        waitFor { (thanks["status"] as Number).toInt() == -2 }
        waitFor { !sees(thread, "谢谢") }
        assertTrue(sees(thread, "明天继续"))
    }

    @Test
    fun t16_myPostIsPinnedAndMadePrivateFromMySpace() {
        login("13800000001") // 林间 has two posts
        val space = open(PersonalSpaceActivity::class.java) { PersonalSpaceActivity.start(it) }
        waitFor { seek(space, "今天坐了二十分钟") } // my posts stand below the space's header
        val tid = tidOf("今天坐了二十分钟")
        // The card's icon opens its bottom menu. top_action pins the post.
        row(space, "今天坐了二十分钟").findViewById<View>(R.id.icon).performClick()
        pressInDialog(space, "CommonBottomListDialogFragment", space.getString(R.string.top_action))
        // The store marks a pinned post with app_uid_top above 0.
        waitFor { (store.threads[tid]!!["app_uid_top"] as Number).toInt() > 0 }
        // the post it pushed down is made private, not the pinned one
        val other = tidOf("第一天打卡")
        seek(space, "第一天打卡")
        row(space, "第一天打卡").findViewById<View>(R.id.icon).performClick()
        pressInDialog(space, "CommonBottomListDialogFragment", space.getString(R.string.set_private))
        // readperm other than 0 marks the post private. The card then shows the only-self label,
        // checked next.
        waitFor { (store.threads[other]!!["readperm"] as Number).toInt() != 0 }
        waitFor { seek(space, space.getString(R.string.space_only_self)) }
        // The pinned post must stay public.
        assertEquals(0, (store.threads[tid]!!["readperm"] as Number).toInt())
        // the header's eye hides my meditation records from others
        find(space.window.decorView, RecyclerView::class.java)!!.scrollToPosition(0)
        settle(2)
        val header = find(space.window.decorView, com.evnotra.mindfulness.widget.PersonalSpaceHeaderView::class.java)!!
        header.findViewById<View>(R.id.icon_view).performClick()
        // The account's user entry in the store records hidden records as meditation_show_type 1.
        waitFor { (StubServer.start().user(10001)!!["meditation_show_type"] as Number).toInt() == 1 }
    }

    @Test
    fun t16_hidingMyRecordsShowsTheHintInMyHeader() {
        login("13900000035") // no records yet
        val space = open(PersonalSpaceActivity::class.java) { PersonalSpaceActivity.start(it) }
        val header = find(space.window.decorView, com.evnotra.mindfulness.widget.PersonalSpaceHeaderView::class.java)!!
        header.findViewById<View>(R.id.icon_view).performClick()
        // Waits for levelText to show after the tap, then checks its hint text.
        waitFor { header.binding.levelText.isShown }
        assertEquals(space.getString(R.string.teaching_hint), header.binding.levelText.text.toString())
    }

    @Test
    fun t18_tagPageListsOnlyPostsWithThatTag() {
        login("13900000029")
        val tag = open(TagTrendsActivity::class.java) { TagTrendsActivity.start(it, tagName = "晨间冥想") }
        waitFor { sees(tag, "今天坐了二十分钟") }
        assertTrue(sees(tag, "晨间冥想"))
        // This seeded post does not carry the tag, so it must not appear.
        assertFalse(sees(tag, "第一天打卡"))
    }

    /**
     * Parses a TrendsEntity holding only a tid, which is all the adapter tests need.
     */
    private fun post(tid: Int) = Gson().fromJson("{\"tid\":$tid}", TrendsEntity::class.java)

    /** What [feed] tells its list from now on, a line a notification ("moved 4>2": from and to row). */
    private fun told(feed: RecyclerView.Adapter<*>) = mutableListOf<String>().also { log ->
        feed.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // onChanged is a full data change with no range, logged as "all".
            override fun onChanged() { log += "all" }
            override fun onItemRangeChanged(start: Int, count: Int) { log += "changed $start+$count" }
            override fun onItemRangeInserted(start: Int, count: Int) { log += "inserted $start+$count" }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { log += "moved $from>$to" }
        })
    }

    @Test
    fun t20_aFeedHeaderAddedAfterAnotherWasRemovedKeepsTheRest() {
        // The unchecked cast lets HeaderFooterAdapter wrap TrendsAdapter as a generic ViewHolder
        // adapter.
        val feed = HeaderFooterAdapter(TrendsAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        val (empty, profile, more) = List(3) { View(RuntimeEnvironment.getApplication()) }
        feed.addHeader(empty)
        feed.addHeader(profile)
        // Removing the first header before adding another must shift the rest without losing or
        // repeating one.
        feed.removeHeader(empty)
        feed.addHeader(more)
        // Creates a holder for each row's view type. The assertion compares the returned itemViews
        // against the header views by equality, so the rows must be those exact views.
        val rows = (0 until feed.itemCount).map { feed.onCreateViewHolder(FrameLayout(profile.context), feed.getItemViewType(it)).itemView }
        assertEquals(listOf(profile, more), rows)
    }

    @Test
    fun t20_aPostMovedInAFeedIsToldAsAMoveBelowItsHeader() {
        // Four posts with tids 1 to 4 at data indexes 0 to 3.
        val posts = TrendsAdapter().apply { data.addAll((1..4).map { post(it) }) }
        val feed = HeaderFooterAdapter(posts as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        feed.addHeader(View(RuntimeEnvironment.getApplication()))
        val log = told(feed)
        // Moves the post at index 3 to index 1, then notifies the inner adapter with those inner
        // positions.
        posts.data.add(1, posts.data.removeAt(3))
        posts.notifyItemMoved(3, 1)
        // One header sits above the posts, so the wrapper shifts both positions by one: the inner
        // move 3>1 is told as 4>2.
        assertEquals(listOf("moved 4>2"), log)
    }

    @Test
    fun t20_theFirstPostOfAnEmptyFeedTakesTheEmptyRowsPlace() {
        val posts = TrendsAdapter()
        val feed = HeaderFooterAdapter(posts as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        // Enabled while the inner adapter is empty, so the feed has one row, the empty view.
        feed.setEmptyView(View(RuntimeEnvironment.getApplication()))
        feed.setEmptyEnabled(true)
        val log = told(feed) // one row: the empty view
        posts.data.add(post(1))
        // The inner adapter reports an insert at 0. The new post takes over the empty row, so the
        // wrapper must turn that insert into a full change, logged as "all".
        posts.notifyItemInserted(0)
        // still one row, now the post's: an insert of one row would make two
        assertEquals(1, feed.itemCount)
        assertEquals(listOf("all"), log)
    }
}
