/*
 * Robolectric tests of the meditation room screens. Each test logs in with a phone number, builds
 * the lobby, chat, info or edit activity from the intent that the previous screen recorded as
 * started, drives the views through their data bindings, and then checks both the screen and the
 * room record on the server. Private helpers find rows by their visible text, open a room from the
 * lobby and its info page from the chat, and tap labelled buttons inside dialog fragments looked
 * up by tag. Several tests call login again partway through, so the screens built after that call
 * run as the new user.
 */
package com.evnotra.mindfulness.ui.room

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.databinding.ActivityRoomModifyNicknameBinding
import app.databinding.CreateFreeRoomBinding
import app.databinding.ListPageBinding
import app.databinding.ReceiveTxtMsgItemBinding
import app.databinding.RoomApplyListBinding
import app.databinding.RoomBinding
import app.databinding.RoomInfoBinding
import app.databinding.RoomModifyIntroBinding
import app.databinding.RoomWelcomeEditBinding
import app.databinding.ThreeTextItemBinding
import stubserver.StubServer

/** Meditation rooms (R1–R28): each test drives a room screen as the app opens it, against the server stand-in. */
class RoomJobsTest : AppTest() {

    /**
     * A custom getter, so every read calls StubServer.start() again rather than keeping one
     * result; tests read room records from it by id, "100001" being 晨间共修室.
     */
    private val server get() = StubServer.start()

    /**
     * Depth-first pre-order search that returns the first view under v, v itself included, which
     * is an instance of type; children are visited in index order, and null means nothing matched.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        // The non-local return inside let leaves find as soon as one subtree yields a match, so
        // later siblings are never searched.
        if (v is ViewGroup) for (k in 0 until v.childCount) find(v.getChildAt(k), type)?.let { return it }
        return null
    }

    @Test
    fun r1_lobbyListsJoinedAndRecommendedRooms() {
        login("13800000002") // 梅子: a member of 晨间共修室, not of 二十一天进阶营
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        // The list fills asynchronously, so the test waits for the recommended room before
        // checking the joined one in the same snapshot.
        waitFor { screenTexts(lobby).contains("二十一天进阶营") }
        val shown = screenTexts(lobby)
        assertTrue(shown, shown.contains("晨间共修室"))
        assertTrue(shown, shown.contains("二十一天进阶营"))
        // find returns the first RecyclerView under the decor view, and !! fails the test if the
        // screen has none.
        assertEquals(View.VISIBLE, find(lobby.window.decorView, RecyclerView::class.java)!!.visibility)
    }

    @Test
    fun r2_createFreeRoomAppearsInTheLobby() {
        // The uid that login returns is compared later with the app_uid stored on the new room.
        val uid = login("13900000021")
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup()
        // Lets the lobby finish loading before its button is clicked.
        settle()
        bindingOf<ListPageBinding>(lobby.get()).imageSecond.performClick() // not VIP: straight to a free room
        // nextStartedActivity consumes the recorded intent, and the create screen is built from it
        // so it gets exactly the extras the lobby supplied.
        val createIntent = shadowOf(lobby.get()).nextStartedActivity
        assertEquals(CreateFreeRoomActivity::class.java.name, createIntent.component?.className)
        val create = Robolectric.buildActivity(CreateFreeRoomActivity::class.java, createIntent).setup().get()
        settle()
        val b = bindingOf<CreateFreeRoomBinding>(create)
        b.editText.setText("静心小屋")
        b.titleText.performClick()
        // Creation is asynchronous; peek waits without consuming the intent, so
        // nextStartedActivity below still returns it.
        waitFor { shadowOf(create).peekNextStartedActivity() != null }
        val roomIntent = shadowOf(create).nextStartedActivity
        assertEquals(RoomActivity::class.java.name, roomIntent.component?.className)
        // The key_room_id extra is the same id that the server's room records are keyed by.
        val roomId = roomIntent.getStringExtra("key_room_id")!!
        val stored = server.room(roomId)!!
        assertEquals("静心小屋", stored["home_name"])
        // app_uid is read through Number because its boxed type is not fixed, then converted to
        // compare with the Int uid.
        assertEquals(uid, (stored["app_uid"] as Number).toInt())
        assertTrue(create.isFinishing)
        lobby.pause().resume() // back in the lobby, which reloads on resume
        waitFor { screenTexts(lobby.get()).contains("静心小屋") }
        assertTrue(screenTexts(lobby.get()).contains("静心小屋"))
    }

    /** Opens a room's chat as the lobby does: a tap on its row under my created or joined rooms. */
    private fun openRoom(name: String): RoomActivity {
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        waitFor { screenTexts(lobby).contains(name) }
        val list = bindingOf<ListPageBinding>(lobby).recyclerList
        // Takes the last attached row whose shown texts contain name; last throws when no attached
        // row matches, which fails the test.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { shown(it).any { t -> t.contains(name) } }
        row.performClick()
        // The row click's intent is consumed, checked to target RoomActivity, and replayed to
        // build the chat.
        val intent = shadowOf(lobby).nextStartedActivity
        assertEquals(RoomActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(RoomActivity::class.java, intent).setup().get()
    }

    private fun chatTexts(room: RoomActivity): String {
        // Lays out the window first so the chat list has attached rows to read; the texts are
        // joined with newlines, which r26 relies on when it matches a whole line.
        layout(room.window.decorView)
        return shown(bindingOf<RoomBinding>(room).rvRoom).joinToString("\n")
    }

    @Test
    fun r7_sentTextIsStoredAndShownInTheChat() {
        login("13800000001") // 林间, the owner of 晨间共修室, who may send notices
        val room = openRoom("晨间共修室")
        // Waits for the room's existing history before checking it.
        waitFor { chatTexts(room).contains("欢迎大家") }
        assertTrue(chatTexts(room), chatTexts(room).contains("早上好"))
        val b = bindingOf<RoomBinding>(room)
        val notices = room.getString(com.evnotra.mindfulness.R.string.room_notice)
        assertEquals("$notices(3)", b.tvNotice.text.toString()) // notices left today
        b.etMsg.setText("今天一起坐二十分钟")
        b.ivAdminFirst.performClick() // as a notice
        b.tvSend.performClick()
        waitFor { chatTexts(room).contains("今天一起坐二十分钟") }
        assertTrue(chatTexts(room), chatTexts(room).contains("今天一起坐二十分钟"))
        // The last record is the message just sent, and is_notice is 1 because the admin toggle
        // was clicked before send.
        val records = server.room("100001")!!["records"] as List<*>
        assertEquals("今天一起坐二十分钟", (records.last() as Map<*, *>)["text"])
        assertEquals(1, (records.last() as Map<*, *>)["is_notice"])
        // Sending clears the input and lowers the notice count from 3 to 2.
        assertEquals("", b.etMsg.text.toString())
        assertEquals("$notices(2)", b.tvNotice.text.toString())
    }

    /** The chat row showing [text]. */
    private fun chatRow(room: RoomActivity, text: String): View {
        // first throws if no attached chat row shows text, so callers wait for it beforehand.
        layout(room.window.decorView)
        val list = bindingOf<RoomBinding>(room).rvRoom
        return (0 until list.childCount).map { list.getChildAt(it) }.first { shown(it).any { t -> t.contains(text) } }
    }

    /** Taps the view labelled [label] under [root] (or the nearest ancestor that takes clicks). */
    private fun tap(root: View, label: String) {
        // A dialog's views may not be measured yet, so a zero width leads to a measure at exactly
        // 1080 wide and at most 1920 tall, then a layout, before press looks for the label.
        if (root.width == 0) {
            root.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
            )
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        // press returning false becomes an assertion error that lists the texts found under root.
        if (!press(root, label)) throw AssertionError("no \"$label\" in ${shown(root)}")
    }

    /** Taps the button labelled [label] on the dialog fragment shown under [tag]. */
    private fun tapDialog(a: androidx.fragment.app.FragmentActivity, tag: String, label: String) {
        // Settling first lets the dialog fragment be added; if no fragment has the tag, the cast
        // of null throws.
        settle()
        val dialog = a.supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment
        // Uses the Dialog's window decor view when the fragment has a Dialog, otherwise the
        // fragment's own view.
        tap(dialog.dialog?.window?.decorView ?: dialog.requireView(), label)
        // Settles again so the click's effects run before the caller checks them.
        settle()
    }

    @Test
    fun r11_deletedMessageLeavesTheChatAndTheServer() {
        login("13800000002") // 梅子 wrote 早上好 in 晨间共修室
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        // Long-presses the first long-clickable view in the row, which opens the message menu as a
        // PopupWindow.
        all(chatRow(room, "早上好")).first { it.isLongClickable }.performLongClick()
        settle()
        val popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow
        val delete = room.getString(com.evnotra.mindfulness.R.string.delete)
        // The menu entry is matched by exact text against the delete string.
        all(popup.contentView).first { it is TextView && it.text.toString() == delete }.performClick()
        // The confirm dialog's button also reads delete.
        tapDialog(room, "showDeleteAskDialog", delete)
        waitFor { !chatTexts(room).contains("早上好") }
        assertTrue(chatTexts(room), !chatTexts(room).contains("早上好"))
        // Only the deleted message leaves the chat; the other history stays.
        assertTrue(chatTexts(room).contains("欢迎大家"))
        val records = server.room("100001")!!["records"] as List<*>
        assertTrue(records.none { (it as Map<*, *>)["text"] == "早上好" })
    }

    /**
     * Empty when no toast exists or its view is not a TextView, so waitFor can poll until it is
     * non-empty.
     */
    private fun lastToast(): String =
        ((org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? TextView)?.text ?: "").toString()

    private fun tapText(a: Activity, root: View, label: String) {
        // Lays out the whole activity so the list's rows have sizes before tap searches them.
        layout(a.window.decorView)
        tap(root, label)
    }

    /** Opens the info page of a room from the chat's info button. */
    private fun openInfo(room: RoomActivity): RoomInfoActivity {
        bindingOf<RoomBinding>(room).ivRoomInfo.performClick()
        val intent = shadowOf(room).nextStartedActivity
        assertEquals(RoomInfoActivity::class.java.name, intent.component?.className)
        val info = Robolectric.buildActivity(RoomInfoActivity::class.java, intent).setup().get()
        // The info page is returned only after its roomName observable holds a non-empty value.
        waitFor { info.roomName.get().orEmpty().isNotEmpty() }
        return info
    }

    @Test
    fun r21_approvedApplicantBecomesAMember() {
        // the owner makes 晨间共修室 a room that needs approval
        login("13800000001") // 林间, its owner
        var info = openInfo(openRoom("晨间共修室"))
        bindingOf<RoomInfoBinding>(info).infoText11.performClick()
        // Choosing need_owner_approval must set join_type 1 on the server record.
        tapDialog(info, "JoinTypeDialog", info.getString(com.evnotra.mindfulness.R.string.need_owner_approval))
        waitFor { server.room("100001")!!["join_type"] == 1 }
        assertEquals(1, server.room("100001")!!["join_type"])
        // a new user finds it among the recommended rooms and applies
        val applicant = login("13900000031")
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        waitFor { screenTexts(lobby).contains("晨间共修室") }
        // For this non-member the row opens the info page, whose intent is replayed next.
        tapText(lobby, bindingOf<ListPageBinding>(lobby).recyclerList, "晨间共修室")
        val infoIntent = shadowOf(lobby).nextStartedActivity
        info = Robolectric.buildActivity(RoomInfoActivity::class.java, infoIntent).setup().get()
        waitFor { info.roomName.get() == "晨间共修室" }
        // For a non-member this button sends an application, which the toast and the applies list
        // confirm.
        bindingOf<RoomInfoBinding>(info).layoutExit.performClick()
        waitFor { lastToast().isNotEmpty() }
        assertEquals(info.getString(com.evnotra.mindfulness.R.string.room_info_apply_sent), lastToast())
        assertTrue((server.room("100001")!!["applies"] as List<*>).any { ((it as Map<*, *>)["app_uid"] as Number).toInt() == applicant })
        // the owner opens the applications from the room's info page and lets the applicant in
        login("13800000001")
        info = openInfo(openRoom("晨间共修室"))
        // The pending application shows as a count of "1".
        assertEquals("1", info.applyNumText.get())
        bindingOf<RoomInfoBinding>(info).infoText3.performClick()
        val applyIntent = shadowOf(info).nextStartedActivity
        val applies = Robolectric.buildActivity(RoomApplyListActivity::class.java, applyIntent).setup().get()
        // 用户0031 is the name the list shows for 13900000031.
        waitFor { screenTexts(applies).contains("用户0031") }
        val list = bindingOf<RoomApplyListBinding>(applies).recyclerView
        layout(applies.window.decorView)
        // The first visible CheckedTextView selects the application before the manage dialog
        // appears.
        all(list).first { it is android.widget.CheckedTextView && it.isShown }.performClick()
        tapDialog(applies, "ManageApplyDialog", applies.getString(com.evnotra.mindfulness.R.string.pass_apply))
        // Members are keyed by the uid as a string.
        waitFor { (server.room("100001")!!["members"] as Map<*, *>).containsKey(applicant.toString()) }
        assertTrue((server.room("100001")!!["members"] as Map<*, *>).containsKey(applicant.toString()))
        // Approving also removes the application from the list.
        assertTrue((server.room("100001")!!["applies"] as List<*>).isEmpty())
        settle()
        assertEquals(applies.getString(com.evnotra.mindfulness.R.string.already_join_room), lastToast())
    }

    @Test
    fun r26_welcomeTextIsStoredAndGreetsTheNextMember() {
        login("13800000001") // 林间, the owner of 晨间共修室
        val info = openInfo(openRoom("晨间共修室"))
        // layoutMute opens the welcome screen, as the activity built from its intent shows.
        bindingOf<RoomInfoBinding>(info).layoutMute.performClick()
        val welcomeIntent = shadowOf(info).nextStartedActivity
        val welcome = Robolectric.buildActivity(RoomWelcomeActivity::class.java, welcomeIntent).setup().get()
        bindingOf<ThreeTextItemBinding>(welcome).countText.performClick() // "click to edit"
        val editIntent = shadowOf(welcome).nextStartedActivity
        val edit = Robolectric.buildActivity(RoomWelcomeEditActivity::class.java, editIntent).setup().get()
        settle() // an empty text starts with the nickname placeholder in front
        val b = bindingOf<RoomWelcomeEditBinding>(edit)
        val placeholder = edit.getString(com.evnotra.mindfulness.R.string.room_member_nickname)
        assertTrue(b.editText.text.toString().startsWith(placeholder))
        b.editText.text.append("欢迎来到晨间共修室")
        settle()
        // The appended text has 9 characters, so the counter reads "9/400"; the placeholder in
        // front is not counted.
        assertEquals("9/400", b.textTip.text.toString())
        b.textHint.performClick() // save
        waitFor { edit.isFinishing }
        val stored = server.room("100001")!!
        // The stored welcome_word omits the placeholder, and nickname_switch 1 records that the
        // placeholder was present.
        assertEquals("欢迎来到晨间共修室", stored["welcome_word"])
        assertEquals(1, stored["nickname_switch"])
        // The caller receives the same text and flag through the result intent.
        val result = shadowOf(edit).resultIntent
        assertEquals("欢迎来到晨间共修室", result.getStringExtra("key_room_welcome"))
        assertTrue(result.getBooleanExtra("key_is_insert_nickname", false))
        // a new member joining the room is greeted with it, after their nickname
        login("13900000041")
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        waitFor { screenTexts(lobby).contains("晨间共修室") }
        tapText(lobby, bindingOf<ListPageBinding>(lobby).recyclerList, "晨间共修室")
        val joinInfo = Robolectric.buildActivity(RoomInfoActivity::class.java, shadowOf(lobby).nextStartedActivity).setup().get()
        waitFor { joinInfo.roomName.get() == "晨间共修室" }
        bindingOf<RoomInfoBinding>(joinInfo).layoutExit.performClick() // join
        // Joining is asynchronous; peek waits without consuming the intent, which builds the chat
        // next.
        waitFor { shadowOf(joinInfo).peekNextStartedActivity() != null }
        val room = Robolectric.buildActivity(RoomActivity::class.java, shadowOf(joinInfo).nextStartedActivity).setup().get()
        waitFor { chatTexts(room).contains("欢迎来到晨间共修室") }
        // The greeting is one chat line: the new member's shown name, a space, then the welcome
        // text.
        assertTrue(chatTexts(room), chatTexts(room).lines().contains("用户0041 欢迎来到晨间共修室"))
    }

    @Test
    fun r25_myNicknameInTheRoomIsStoredAndShown() {
        val uid = login("13800000002") // 梅子, a member of 晨间共修室
        val info = openInfo(openRoom("晨间共修室"))
        // infoText18 opens the nickname editor.
        bindingOf<RoomInfoBinding>(info).infoText18.performClick()
        val edit = Robolectric.buildActivity(RoomModifyNicknameActivity::class.java, shadowOf(info).nextStartedActivity)
            .setup().get()
        val b = bindingOf<ActivityRoomModifyNicknameBinding>(edit)
        b.nicknameInput.setText("小梅")
        b.hintText.performClick() // save
        waitFor { edit.isFinishing }
        val members = server.room("100001")!!["members"] as Map<*, *>
        // The nickname is stored on the member entry keyed by the uid string.
        assertEquals("小梅", (members[uid.toString()] as Map<*, *>)["nickname"])
        assertEquals("小梅", shadowOf(edit).resultIntent.getStringExtra("key_nickname"))
    }

    @Test
    fun r5_memberLeavesTheRoomFromItsInfoPage() {
        val uid = login("13800000002") // 梅子, a member of 晨间共修室
        val info = openInfo(openRoom("晨间共修室"))
        val exit = info.getString(com.evnotra.mindfulness.R.string.room_info_exit)
        // For a member this label reads room_info_exit, so layoutExit means leave here.
        assertEquals(exit, bindingOf<RoomInfoBinding>(info).infoText43.text.toString())
        bindingOf<RoomInfoBinding>(info).layoutExit.performClick()
        tapDialog(info, "RoomInfoConfirmDialog", info.getString(com.evnotra.mindfulness.R.string.confirm))
        waitFor { info.isFinishing }
        assertTrue(info.isFinishing)
        // Confirming removes the uid from the room's members.
        assertTrue(!(server.room("100001")!!["members"] as Map<*, *>).containsKey(uid.toString()))
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        waitFor { screenTexts(lobby).contains("晨间共修室") }
        // The room still appears in the lobby, but the joined_rooms heading is gone.
        assertTrue(!screenTexts(lobby).contains(lobby.getString(com.evnotra.mindfulness.R.string.joined_rooms)))
    }

    @Test
    fun r24_ownerEditsTheRoomIntroduction() {
        login("13800000001") // 林间, the owner of 晨间共修室
        val info = openInfo(openRoom("晨间共修室"))
        assertEquals("每天早上七点一起冥想", info.roomDesc.get())
        bindingOf<RoomInfoBinding>(info).infoText9.performClick()
        val editIntent = shadowOf(info).nextStartedActivity
        val edit = Robolectric.buildActivity(RoomModifyIntroActivity::class.java, editIntent).setup().get()
        settle()
        val b = bindingOf<RoomModifyIntroBinding>(edit)
        assertEquals("每天早上七点一起冥想", b.editText.text.toString())
        b.editText.setText("每天早上六点半一起冥想")
        settle()
        // The new intro has 11 characters, giving "11/1000".
        assertEquals("11/1000", edit.wordCount.get())
        // titleView acts as save; the server then holds the new home_desc.
        b.titleView.performClick()
        waitFor { edit.isFinishing }
        assertEquals("每天早上六点半一起冥想", server.room("100001")!!["home_desc"])
        // Separately built activities do not pass results to each other, so the edit screen's
        // result is handed to the info page with the same intent.
        shadowOf(info).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertEquals("每天早上六点半一起冥想", info.roomDesc.get())
    }

    @Test
    fun r12_ownerRemovesAMemberAndTheirMessages() {
        login("13800000001") // 林间, the owner of 晨间共修室
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") } // written by 梅子 (10002)
        // The row's data binding is the received-message item; !! fails if the row is not bound
        // that way.
        val row = androidx.databinding.DataBindingUtil.getBinding<ReceiveTxtMsgItemBinding>(chatRow(room, "早上好"))!!
        // Tapping the sender's avatar opens RemoveDialog for that member.
        row.avatar.performClick()
        tapDialog(room, "RemoveDialog", room.getString(com.evnotra.mindfulness.R.string.room_remove_member_option))
        tapDialog(room, "RemoveConfirmDialog", room.getString(com.evnotra.mindfulness.R.string.room_remove_member))
        // The removed member 10002 leaves the members map.
        waitFor { !(server.room("100001")!!["members"] as Map<*, *>).containsKey("10002") }
        assertTrue(!(server.room("100001")!!["members"] as Map<*, *>).containsKey("10002"))
        // Their messages also leave the chat.
        waitFor { !chatTexts(room).contains("早上好") }
        assertTrue(chatTexts(room), !chatTexts(room).contains("早上好"))
    }

    @Test
    fun t15_ownerOpensAMembersSpaceFromTheirAvatar() {
        login("13800000001") // 林间, the owner of 晨间共修室
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") } // written by 梅子 (10002)
        androidx.databinding.DataBindingUtil.getBinding<ReceiveTxtMsgItemBinding>(chatRow(room, "早上好"))!!.avatar.performClick()
        // The same avatar dialog offers the member's personal space.
        tapDialog(room, "RemoveDialog", room.getString(com.evnotra.mindfulness.R.string.room_personal_space))
        val space = shadowOf(room).nextStartedActivity
        assertEquals(PersonalSpaceActivity::class.java.name, space.component?.className)
        // Opening the space must leave 10002 in the room.
        assertTrue((server.room("100001")!!["members"] as Map<*, *>).containsKey("10002"))
    }
}
