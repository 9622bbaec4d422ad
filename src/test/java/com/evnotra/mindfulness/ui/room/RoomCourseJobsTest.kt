package com.evnotra.mindfulness.ui.room

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReceiveCourseMsgBinding
import app.databinding.RoomBinding
import app.databinding.RoomInfoBinding
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.room.dialog.CourseRecommendBottomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Room courses and room management (R17–R23, R27) and the community jobs T13 and T17, each driven
 * from the screen the app opens it from, against the server stand-in. Buying ends at the pay
 * page's request (that page cannot open here, see [payPageAsked]): nothing is bought.
 */
class RoomCourseJobsTest : AppTest() {

    private val server get() = StubServer.start()

    private fun shown(a: Activity): List<String> {
        layout(a.window.decorView)
        return shown(a.window.decorView)
    }

    private fun sees(a: Activity, text: String) = shown(a).any { it.contains(text) }

    /** Waits until the screen shows each of [names] (the texts it shows are in the failure). */
    private fun waitToSee(a: Activity, vararg names: String) {
        try { waitFor { names.all { sees(a, it) } } } catch (e: AssertionError) { throw AssertionError(shown(a).toString(), e) }
    }

    /** Where [text] first shows among the screen's texts. */
    private fun List<String>.at(text: String) = indexOfFirst { it.contains(text) }

    /** Taps the view showing [label] under [root] (or its nearest ancestor that takes clicks). */
    private fun tap(root: View, label: String) {
        val views = all(root).filter { it is TextView && it.isShown }
        val v = views.firstOrNull { (it as TextView).text.toString() == label }
            ?: views.lastOrNull { (it as TextView).text.contains(label) }
            ?: throw AssertionError("no \"$label\" in ${shown(root)}")
        var c: View? = v
        while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
        (c ?: v).performClick()
        settle()
    }

    private fun tapDialog(a: FragmentActivity, tag: String, label: String) {
        settle()
        val dialog = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        val root = dialog.dialog?.window?.decorView ?: dialog.requireView()
        layout(root)
        tap(root, label)
    }

    /** A field the class keeps to itself (a binding's views held in the generated class alone). */
    @Suppress("UNCHECKED_CAST")
    private fun <V> fieldOf(o: Any, name: String): V {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) as V }
            c = c.superclass
        }
        throw AssertionError("no $name in $o")
    }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started from $from")
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Opens a room's chat as the lobby does (a tap on its row). */
    private fun openRoom(name: String): RoomActivity {
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        waitToSee(lobby, name)
        tap(lobby.window.decorView, name)
        return next(lobby, RoomActivity::class.java)
    }

    /** The texts of each row of [list], in order (scrolling through it as a user would). */
    private fun rows(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { k ->
        list.scrollToPosition(k)
        layout(list.rootView)
        list.findViewHolderForAdapterPosition(k)?.itemView?.let { shown(it).joinToString(" ") } ?: ""
    }

    /** Scrolls [list] to the row showing [text] and returns that row. */
    private fun row(list: RecyclerView, text: String): View {
        val k = rows(list).indexOfFirst { it.contains(text) }
        if (k < 0) throw AssertionError("no row \"$text\" in ${rows(list)}")
        list.scrollToPosition(k)
        layout(list.rootView)
        return list.findViewHolderForAdapterPosition(k)!!.itemView
    }

    /** Waits for the row showing [text], scrolls to it and taps it. */
    private fun tapRow(list: RecyclerView, text: String) {
        waitFor { rows(list).any { it.contains(text) } }
        tap(row(list, text), text)
    }

    private fun listIn(v: View) = all(v).first { it is RecyclerView && it.isShown } as RecyclerView

    /** The room's recommended courses, as the chat's course button shows them. */
    private fun openCourseSheet(room: RoomActivity, name: String? = null): CourseRecommendBottomView {
        fun sheet() = all(room.window.decorView).firstOrNull { it is CourseRecommendBottomView } as CourseRecommendBottomView?
        // the button does nothing until the room's info has come
        waitFor { if (sheet() == null) bindingOf<RoomBinding>(room).tvCourseRecommend.performClick(); sheet() != null }
        if (name != null) waitFor { rows(listIn(sheet()!!)).any { it.contains(name) } }
        layout(room.window.decorView)
        return sheet()!!
    }

    /** The row of the course sheet showing [name]. */
    private fun courseRow(sheet: View, name: String): app.databinding.CourseRecommendBinding =
        androidx.databinding.DataBindingUtil.getBinding(row(listIn(sheet), name))!!

    /** The owner of 晨间共修室 (林间) holds a membership: the room's course list is open to its members. */
    private fun ownerIsMember() = server.setUserField(10001, "is_prime", 1)

    /** The owner had added [guideId] (a course, or a collection) to the room's recommended courses. */
    private fun recommended(guideId: Int, collection: Boolean = false) {
        @Suppress("UNCHECKED_CAST")
        val courses = server.room("100001")!!["courses"] as MutableList<Any>
        courses.add(mapOf("guide_id" to guideId, "sort" to courses.size + 1, "collection" to collection))
    }

    /**
     * The pay page [caller] asked for, for [productId]. The page itself cannot open in this build:
     * its price line is made by a hidden format string (blank here), so it stops at its first
     * span. Nothing is bought: no order is placed and the course stays locked.
     */
    private fun payPageAsked(caller: Activity, productId: String, from: Int): Intent {
        val intent = shadowOf(caller).nextStartedActivity ?: throw AssertionError("no pay page")
        assertEquals(CommonPayActivity::class.java.name, intent.component?.className)
        assertEquals(productId, intent.getStringExtra(CommonPayActivity.KEY_PRODUCT_ID))
        assertEquals(from, intent.getIntExtra("key_from", -1))
        assertTrue(server.orders(PrefsUtil.getUid()).isEmpty())
        return intent
    }

    @Test
    fun r17_recommendedCourseGoesToPaymentAndStaysUnbought() {
        ownerIsMember()
        recommended(103) // 慈心冥想, 9.90
        login("13800000002") // 梅子, a member of 晨间共修室
        val room = openRoom("晨间共修室")
        val sheet = openCourseSheet(room, "慈心冥想")
        assertTrue(rows(listIn(sheet)).any { it.contains("呼吸觉察") })
        tapRow(listIn(sheet), "慈心冥想")
        payPageAsked(room, "103", 2)
        // still locked: the row shows no "bought" label
        layout(room.window.decorView)
        assertFalse(courseRow(sheet, "慈心冥想").statusText.isShown)
    }

    @Test
    fun r17_roomOfAnOwnerWithoutMembershipShowsTheTeacherTipInstead() {
        login("13800000002")
        val sheet = openCourseSheet(openRoom("晨间共修室"))
        settle()
        layout(sheet.rootView)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.recyclerView).visibility)
        assertFalse(shown(sheet).any { it.contains("呼吸觉察") })
        val tip = sheet.findViewById<TextView>(R.id.extraView)
        assertTrue(tip.isShown)
        assertTrue(tip.text.toString(), tip.text.contains(sheet.context.getString(R.string.course_teacher_wx_id)))
    }

    @Test
    fun r18_courseCardInChatGoesToPaymentAndStaysUnbought() {
        login("13800000001") // 林间 sends a paid course card into 晨间共修室
        var sent = false
        TServerImpl.postChatRecord(pushType = 8, roomId = "100001", instructorId = 0, sceneId = 103)
            .subscribe({ sent = true }, { throw AssertionError(it) })
        waitFor { sent }
        login("13800000002") // 梅子 receives it
        val room = openRoom("晨间共修室")
        waitFor { layout(room.window.decorView); shown(bindingOf<RoomBinding>(room).rvRoom).any { it.contains("慈心冥想") } }
        val list = bindingOf<RoomBinding>(room).rvRoom
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shown(it).any { t -> t.contains("慈心冥想") } }
        val card = androidx.databinding.DataBindingUtil.getBinding<ReceiveCourseMsgBinding>(row)!!
        settle()
        card.vipBadge.performClick()
        assertEquals("100001", payPageAsked(room, "103", 2).getStringExtra("key_room_id"))
        // still locked: a second tap asks for payment again
        Thread.sleep(1100) // taps within a second count once
        card.vipBadge.performClick()
        payPageAsked(room, "103", 2)
    }

    @Test
    fun r19_collectionFromTheRoomInfoPageShowsItsCoursesAndStaysUnpaid() {
        recommended(501, collection = true) // 七日呼吸合辑, 19.90
        login("13800000002")
        val room = openRoom("晨间共修室")
        bindingOf<RoomBinding>(room).ivRoomInfo.performClick()
        val info = next(room, RoomInfoActivity::class.java)
        waitToSee(info, "七日呼吸合辑")
        tap(bindingOf<RoomInfoBinding>(info).recommendView, "七日呼吸合辑")
        val collection = next(info, RoomCourseCollectionActivity::class.java)
        waitToSee(collection, "七日呼吸合辑")
        val courses = bindingOf<app.databinding.RoomCourseCollectionBinding>(collection).courseList
        waitFor { rows(courses).let { r -> r.any { it.contains("呼吸觉察") } && r.any { it.contains("身体扫描") } } }
        courses.scrollToPosition(0)
        layout(collection.window.decorView)
        val buy = collection.findViewById<TextView>(R.id.tvBuy)
        assertTrue(buy.isShown)
        buy.performClick()
        payPageAsked(collection, "501", 3)
        collection.finish()
        assertFalse(shadowOf(collection).resultIntent.getBooleanExtra("key_is_buy", true))
    }

    @Test
    fun r20_ownerPicksAndOrdersTheRecommendedCourses() {
        ownerIsMember()
        login("13800000001") // 林间, the owner of 晨间共修室 (呼吸觉察 recommended)
        val room = openRoom("晨间共修室")
        val sheet = openCourseSheet(room, "呼吸觉察")
        sheet.findViewById<View>(R.id.titleView).performClick()
        val pick = next(room, CourseRecommendListActivity::class.java)
        val picks = bindingOf<app.databinding.CourseRecommendListBinding>(pick).recyclerView
        tapRow(picks, "七日呼吸合辑") // number 2
        tapRow(picks, "呼吸觉察") // off: the collection moves up to 1
        tapRow(picks, "身体扫描") // number 2
        val b = bindingOf<app.databinding.CourseRecommendListBinding>(pick)
        assertEquals(pick.getString(R.string.course_rec_list_tip_chose_n_count, "2"), b.titleText.text.toString())
        fieldOf<View>(b, "titleView").performClick() // save
        waitFor { pick.isFinishing }
        @Suppress("UNCHECKED_CAST")
        val chosen = (server.room("100001")!!["courses"] as List<Map<String, Any>>).sortedBy { (it["sort"] as Number).toInt() }
        assertEquals(listOf(501, 102), chosen.map { (it["guide_id"] as Number).toInt() })
        assertEquals(listOf(true, false), chosen.map { it["collection"] })
        // the room's course sheet reloads: the picked ones first, in the order set (rows show the descriptions)
        waitFor { rows(listIn(sheet)).let { it.at("七天的呼吸练习") in 0 until it.at("身体扫描") } }
        assertTrue(rows(listIn(sheet)).toString(), rows(listIn(sheet)).let { it.at("身体扫描") < it.at("呼吸觉察") })
    }

    /** The room's managers, from its info page (owner only). */
    private fun openManagers(): RoomManagerListActivity {
        val room = openRoom("晨间共修室")
        bindingOf<RoomBinding>(room).ivRoomInfo.performClick()
        val info = next(room, RoomInfoActivity::class.java)
        waitFor { info.owner.get() }
        bindingOf<RoomInfoBinding>(info).layoutMembers.performClick()
        return next(info, RoomManagerListActivity::class.java).also { settle() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun managers() = server.room("100001")!!["managers"] as MutableList<Any>

    @Test
    fun r22_ownerMakesAMemberAManager() {
        login("13800000001") // 林间, the owner of 晨间共修室 (梅子 is a member)
        val list = openManagers()
        bindingOf<app.databinding.RoomManagerListBinding>(list).titleText.performClick() // add
        val addIntent = shadowOf(list).nextStartedActivity
        val add = Robolectric.buildActivity(RoomAddManagerListActivity::class.java, addIntent).setup().get()
        waitFor { sees(add, "梅子") }
        val b = bindingOf<app.databinding.RoomAddManagerListBinding>(add)
        tap(add.window.decorView, "梅子")
        assertEquals(add.getString(R.string.add_manager_selected_number, "1"), b.titleText.text.toString())
        fieldOf<View>(b, "actionText2").performClick() // add
        waitFor { add.isFinishing }
        assertEquals(listOf<Any>(10002), managers())
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertTrue(sees(list, "梅子"))
    }

    @Test
    fun r23_ownerRemovesAManager() {
        managers().add(10002) // 梅子 was made a manager earlier
        login("13800000001")
        val list = openManagers()
        waitFor { sees(list, "梅子") }
        list.findViewById<View>(R.id.cancelManagerTxv).performClick()
        tapDialog(list, "CancelManagerDialog", list.getString(R.string.confirm))
        waitFor { managers().isEmpty() }
        waitFor { !sees(list, "梅子") }
        assertTrue((server.room("100001")!!["members"] as Map<*, *>).containsKey("10002")) // still a member
    }

    @Test
    fun r27_postSharedIntoMyRoomAppearsInItsChat() {
        login("13800000002") // 梅子, a member of 晨间共修室
        val tid = (server.posts().first { (it["text_content"] as String).startsWith("今天坐了二十分钟") }["tid"] as Number).toInt()
        val post = open(com.evnotra.mindfulness.ui.together.TrendsDetailsActivity::class.java) {
            com.evnotra.mindfulness.ui.together.TrendsDetailsActivity.start(it, tid = tid)
        }
        settle()
        post.findViewById<View>(R.id.icon_left).performClick() // forward
        tapDialog(post, "ForwardDialog", post.getString(R.string.f_sign_share_to_room))
        val select = next(post, RoomSelectActivity::class.java)
        waitFor { sees(select, "晨间共修室") }
        tap(select.window.decorView, "晨间共修室")
        bindingOf<app.databinding.ActivityRoomSelectBinding>(select).emptyText.performClick() // send
        waitFor { select.isFinishing }
        val last = (server.room("100001")!!["records"] as List<*>).last() as Map<*, *>
        assertEquals(6, last["type"])
        assertEquals(tid, last["tid"])
        val room = next(select, RoomActivity::class.java)
        assertEquals("100001", room.roomId)
    }

    @Test
    fun t13_newPostIsAttachedToACircleFromItsDetailPage() {
        login("13800000002") // 梅子, a member of the circle 晨起静坐
        val send = open(com.evnotra.mindfulness.ui.together.SendTrendsActivity::class.java) {
            com.evnotra.mindfulness.ui.together.SendTrendsActivity.startEmpty(it)
        }
        settle()
        send.findViewById<EditText>(R.id.edit_view).setText("傍晚散步冥想")
        send.findViewById<View>(R.id.tv_label_8).performClick()
        waitFor { send.isFinishing }
        val detail = next(send, com.evnotra.mindfulness.ui.together.TrendsDetailsActivity::class.java)
        waitFor { sees(detail, "晨起静坐") }
        tap(detail.window.decorView, "晨起静坐")
        val circle = (server.store().circles.values.first { it["title"] == "晨起静坐" }["id"] as Number).toInt()
        fun attached() = (server.posts().first { it["text_content"] == "傍晚散步冥想" }["circle_id"] as Number).toInt()
        waitFor { attached() == circle }
        settle()
        assertTrue(detail.hasCircle.get())
        assertTrue(detail.circleName.get()!!, detail.circleName.get()!!.contains("晨起静坐"))
    }

    @Test
    fun t17_roomsOnMySpaceFollowTheOrderISet() {
        login("13800000001") // 林间 created 晨间共修室, then 二十一天进阶营
        val space = open(com.evnotra.mindfulness.ui.together.PersonalSpaceActivity::class.java) {
            com.evnotra.mindfulness.ui.together.PersonalSpaceActivity.start(it)
        }
        waitFor { sees(space, "二十一天进阶营") }
        val rooms = all(space.window.decorView).first { it is com.evnotra.mindfulness.widget.PersonalRoomView }
        bindingOf<app.databinding.PersonalSpaceRoomViewBinding>(rooms).subtitleText.performClick() // edit
        val edit = next(space, com.evnotra.mindfulness.ui.together.PersonalSpaceRoomEditActivity::class.java)
        waitFor { sees(edit, "晨间共修室") && sees(edit, "二十一天进阶营") }
        tap(edit.window.decorView, "二十一天进阶营")
        tap(edit.window.decorView, "晨间共修室")
        fieldOf<View>(bindingOf(edit), "saveText").performClick()
        waitFor { edit.isFinishing }
        fun serial(room: String) = (((server.room(room)!!["members"] as Map<*, *>)["10001"] as Map<*, *>)["sort"] as Number).toInt()
        assertEquals(listOf(1, 2), listOf(serial("100002"), serial("100001")))
        // my space now lists them in that order
        val again = open(com.evnotra.mindfulness.ui.together.PersonalSpaceActivity::class.java) {
            com.evnotra.mindfulness.ui.together.PersonalSpaceActivity.start(it)
        }
        waitFor { sees(again, "晨间共修室") }
        val seen = shown(again)
        assertTrue(seen.toString(), seen.at("二十一天进阶营") < seen.at("晨间共修室"))
    }
}
