package com.evnotra.mindfulness.ui.room

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CreatePayRoomBinding
import app.databinding.EditTextFormBinding
import app.databinding.ListPageBinding
import app.databinding.RoomBinding
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.room.adapter.RoomAdapter
import com.evnotra.mindfulness.ui.room.entity.IRoomDataType
import com.evnotra.mindfulness.ui.room.entity.SendPicMsgData
import com.evnotra.mindfulness.ui.room.entity.getMsgData
import com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData
import com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData
import com.evnotra.mindfulness.ui.room.dialog.SendCourseBottomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** Meditation rooms, the chat and its sheets (R3–R16): each test drives the screens as the app opens them, against the server stand-in. */
class RoomChatJobsTest : AppTest() {

    private val server get() = StubServer.start()

    /** The clock of Rx's timers (the chat's 20 s poll, the recorder's seconds): moved on by the test. */
    private val clock = io.reactivex.schedulers.TestScheduler()

    @Before fun timers() {
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After fun realTimers() {
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    /** Lets [seconds] pass on the timers' clock. */
    private fun pass(seconds: Long) {
        settle()
        clock.advanceTimeBy(seconds, java.util.concurrent.TimeUnit.SECONDS)
        settle()
    }

    private fun lastToast(): String =
        ((ShadowToast.getLatestToast()?.view as? TextView)?.text ?: ShadowToast.getTextOfLatestToast() ?: "").toString()

    /** Opens a room's chat as the lobby does: a tap on its row under my created or joined rooms. */
    private fun openRoom(name: String): RoomActivity {
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        waitFor { screenTexts(lobby).contains(name) }
        val list = bindingOf<ListPageBinding>(lobby).recyclerList
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { shown(it).any { t -> t.contains(name) } }
        row.performClick()
        val intent = shadowOf(lobby).nextStartedActivity
        assertEquals(RoomActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(RoomActivity::class.java, intent).setup().get()
    }

    private fun chatTexts(room: RoomActivity): String {
        layout(room.window.decorView)
        return shown(bindingOf<RoomBinding>(room).rvRoom).joinToString("\n")
    }

    /** Every row the chat holds (shown or scrolled away), as the adapter's items. */
    private fun chatItems(room: RoomActivity) = (bindingOf<RoomBinding>(room).rvRoom.adapter as RoomAdapter).data

    private fun records(roomId: String = "100001") =
        (server.room(roomId)!!["records"] as List<*>).map { it as Map<*, *> }

    /** The dialog fragment shown under [tag]. */
    private fun dialog(a: FragmentActivity, tag: String): DialogFragment {
        settle()
        return a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    @Test
    fun r3_paidRoomStaysBehindTheVipGate_thenStoredInFen() {
        val uid = login("13900000131") // a new user, not VIP
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        settle()
        bindingOf<ListPageBinding>(lobby).imageSecond.performClick()
        // no choice between a free and a paid room: straight to the free one
        assertNull(lobby.supportFragmentManager.findFragmentByTag("CommonBottomListDialogFragment"))
        assertEquals(CreateFreeRoomActivity::class.java.name, shadowOf(lobby).nextStartedActivity.component?.className)
        // the paid-room form, reached anyway, is refused by the server and the app says so
        val pay = open(CreatePayRoomActivity::class.java) { CreatePayRoomActivity.start(it) }
        val b = bindingOf<CreatePayRoomBinding>(pay)
        b.nameInput.setText("付费静修营")
        b.priceInput.setText("9.9")
        b.descInput.setText("二十一天")
        b.labelTip.performClick() // the period picker
        val picker = dialog(pay, "periodDialog")
        bindingOf<app.databinding.RoomPeriodPickerDialogBinding>(picker).secondText.performClick() // confirm: 7 days
        settle()
        assertEquals("7" + pay.getString(R.string.day), pay.period.get())
        b.labelDesc.performClick() // submit
        waitFor { pay.supportFragmentManager.findFragmentByTag("RoomOverLimitDialog") != null }
        assertTrue(server.store().rooms.values.none { it["home_name"] == "付费静修营" })
        assertNull(shadowOf(pay).nextStartedActivity)
        assertTrue(!pay.isFinishing)
        // once a member, the same form creates the room at the typed price, in fen
        server.setUserField(uid, "is_prime", 1)
        b.priceInput.setText("19.9")
        b.labelDesc.performClick()
        waitFor { server.store().rooms.values.any { it["home_name"] == "付费静修营" } }
        assertEquals(1990, server.store().rooms.values.single { it["home_name"] == "付费静修营" }["home_price"])
    }

    @Test
    fun r4_roomFoundByIdOpensItsInfoPage() {
        login("13900000141")
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        settle()
        bindingOf<ListPageBinding>(lobby).textFour.performClick()
        val input = dialog(lobby, "SearchRoomDialog")
        val b = bindingOf<EditTextFormBinding>(input)
        b.unitText.performClick() // nothing typed
        settle()
        assertEquals(lobby.getString(R.string.hint_input_room_id), lastToast())
        b.input.setText("100002")
        b.unitText.performClick()
        waitFor { shadowOf(lobby).peekNextStartedActivity() != null }
        val intent = shadowOf(lobby).nextStartedActivity
        assertEquals(RoomInfoActivity::class.java.name, intent.component?.className)
        val info = Robolectric.buildActivity(RoomInfoActivity::class.java, intent).setup().get()
        waitFor { info.roomName.get().orEmpty().isNotEmpty() }
        assertEquals("二十一天进阶营", info.roomName.get())
        assertTrue(lobby.isFinishing)
        assertNull(lobby.supportFragmentManager.findFragmentByTag("SearchRoomDialog"))
    }

    /** Posts [text] into a room as the user holding [token] (another member, on their own phone), then hands the session back. */
    private fun postAs(token: String, text: String, roomId: String = "100001") {
        val mine = com.evnotra.mindfulness.util.PrefsUtil.AccessToken
        com.evnotra.mindfulness.util.PrefsUtil.AccessToken = token
        var done = false
        TServerImpl.postChatRecord(pushType = 1, roomId = roomId, text = text).subscribe({ done = true }, { throw it })
        waitFor { done }
        com.evnotra.mindfulness.util.PrefsUtil.AccessToken = mine
    }

    @Test
    fun r6_chatPagesBackPollsEvery20sAndFilters() {
        login("13800000001") // 林间, the owner of 晨间共修室, writes 25 more messages
        val owner = com.evnotra.mindfulness.util.PrefsUtil.AccessToken!!
        for (n in 1..25) postAs(owner, "消息%02d".format(n))
        login("13800000002") // 梅子, a member
        run {
            val room = openRoom("晨间共修室")
            val shown = { chatItems(room).mapNotNull { (it as? IRoomDataType)?.let { d -> d.getMsgDataText() } } }
            waitFor { "消息25" in shown() }
            // the newest page of 20; the two oldest messages come on pulling down
            assertTrue(shown().toString(), "消息06" in shown() && "消息05" !in shown() && "欢迎大家" !in shown())
            bindingOf<RoomBinding>(room).srlRoom.autoRefresh(0, 0, 1f, false)
            waitFor { "欢迎大家" in shown() }
            assertEquals(listOf("欢迎大家", "早上好", "消息01"), shown().take(3))
            // a message written meanwhile shows on the next 20 s poll
            postAs(owner, "大家坐好了吗")
            settle()
            assertTrue("大家坐好了吗" !in shown())
            pass(20)
            waitFor { "大家坐好了吗" in shown() }
            assertEquals("大家坐好了吗", shown().last())
            // "about me" keeps only my own messages; the owner filter only the owner's
            val b = bindingOf<RoomBinding>(room)
            b.cbMeditationRecord.performClick()
            waitFor { "大家坐好了吗" !in shown() }
            assertEquals(listOf("早上好"), shown())
            assertTrue(b.cbMeditationRecord.isChecked)
            b.cbOwnerRecord.performClick()
            waitFor { "早上好" !in shown() && "大家坐好了吗" in shown() }
            assertTrue(!b.cbMeditationRecord.isChecked)
        }
    }

    /** The text of a chat item (a message row), or null for rows without a record. */
    private fun IRoomDataType.getMsgDataText(): String? = getMsgData()?.text

    @Test
    fun r8_pictureIsUploadedAndShownInTheChat() {
        login("13800000002") // 梅子, a member of 晨间共修室 (pictures allowed)
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        bindingOf<RoomBinding>(room).ivSendPic.performClick()
        val pick = shadowOf(room).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // the gallery hands back a picture
        val png = File(room.cacheDir, "lake.png")
        png.writeBytes(pngBytes())
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        waitFor { records().last()["type"] == 5 }
        val rec = records().last()
        assertTrue(png.readBytes().contentEquals(server.uploaded(rec["pic_url"] as String)))
        pass(20) // the sent picture comes back with the next poll
        waitFor { chatItems(room).last() is SendPicMsgData }
        val row = chatItems(room).last() as SendPicMsgData
        assertEquals(rec["pic_url"], row.chatRecord.record.picUrl)
    }

    /** A 4×3 grey PNG. */
    private fun pngBytes(): ByteArray {
        fun chunk(out: java.io.DataOutputStream, type: String, data: ByteArray) {
            out.writeInt(data.size)
            val body = type.toByteArray() + data
            out.write(body)
            val crc = java.util.zip.CRC32().apply { update(body) }
            out.writeInt(crc.value.toInt())
        }
        val bytes = java.io.ByteArrayOutputStream()
        val out = java.io.DataOutputStream(bytes)
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(4).putInt(3).put(8).put(2).put(0).put(0).put(0).array())
        val raw = java.io.ByteArrayOutputStream()
        repeat(3) { raw.write(0); repeat(4) { raw.write(byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x80.toByte())) } }
        chunk(out, "IDAT", java.util.zip.Deflater().run { setInput(raw.toByteArray()); finish(); ByteArray(256).let { b -> b.copyOf(deflate(b)) } })
        chunk(out, "IEND", ByteArray(0))
        return bytes.toByteArray()
    }

    @Test
    fun r9_recordedVoiceIsUploadedAndShownInTheChat() {
        login("13800000002")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        bindingOf<RoomBinding>(room).ivManage.performClick()
        val voice = dialog(room, "RoomAnswerQuestionDialog")
        val b = bindingOf<app.databinding.AudioPlayerItemBinding>(voice)
        b.titleText.performClick() // record
        pass(2) // two seconds recorded (the timer's text is a hidden format)
        b.titleText.performClick() // stop
        settle()
        b.artistText.performClick() // send
        waitFor { records().last()["type"] == 2 }
        val tape = records().last()["tape_url"] as String
        assertTrue((server.uploaded(tape)?.size ?: 0) > 0)
        pass(20)
        waitFor { chatItems(room).last() is SendVoiceMsgData }
        assertEquals(tape, (chatItems(room).last() as SendVoiceMsgData).chatRecord.record.audioUrl)
        assertTrue(room.getExternalFilesDir("ChatAudio")!!.listFiles()!!.isEmpty()) // the take is deleted once uploaded
    }

    /** Saves a finished meditation for the signed-in user, as the end of a session does; begun now, so it counts for today at any hour. */
    private fun meditate(minutes: Int) {
        var done = false
        TServerImpl.postMindfulness(null, startTime = (System.currentTimeMillis() / 1000).toInt(), title = "晨间静坐",
            lengthOfTime = minutes * 60, stabilityVersion = 15).subscribe({ done = true }, { throw it })
        waitFor { done }
    }

    /** Taps the clickable span whose text ends the meditation row of [room] showing [text]. */
    private fun tapMeditationSpan(room: RoomActivity, text: String) {
        layout(room.window.decorView)
        val list = bindingOf<RoomBinding>(room).rvRoom
        val tv = all(list).filterIsInstance<TextView>().first { it.text.contains(text) }
        val spanned = tv.text as android.text.Spanned
        val span = spanned.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java)
            .last { spanned.getSpanEnd(it) == spanned.length }
        span.onClick(tv)
    }

    @Test
    fun r10_likedMeditationShowsWhoLikedIt() {
        login("13800000001") // 林间 finishes a 15-minute meditation; the room is told
        meditate(15)
        val liker = login("13800000002") // 梅子 likes it
        var room = openRoom("晨间共修室")
        val giveLike = room.getString(R.string.give_your_like)
        waitFor { chatTexts(room).contains(giveLike) }
        tapMeditationSpan(room, giveLike)
        waitFor { chatTexts(room).contains(room.getString(R.string.alreay_liked)) }
        val rec = records().last { it["type"] == 4 }
        assertEquals(listOf(liker), (rec["likes"] as List<*>).map { (it as Number).toInt() })
        // 林间 sees the count on their own row and who liked it
        login("13800000001")
        room = openRoom("晨间共修室")
        val count = room.getString(R.string.like_number_tip, "1")
        waitFor { chatTexts(room).contains(count.dropLast(1)) }
        tapMeditationSpan(room, count.dropLast(1))
        val likes = dialog(room, "MeditationPraiseDialog")
        val lb = bindingOf<app.databinding.MeditationPraiseDialogBinding>(likes)
        waitFor { lb.textView.text.toString() == room.getString(R.string.latest_sp, "1") }
        layout(likes.dialog!!.window!!.decorView)
        assertTrue(shown(lb.recyclerView).toString(), shown(lb.recyclerView).contains("梅子"))
    }

    @Test
    fun r13_onlineTodayAndAllMembersOfTheRoom() {
        login("13800000001") // 林间 meditated today, 梅子 not
        meditate(10)
        login("13800000002")
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        bindingOf<RoomBinding>(room).tvOnlineTip.performClick()
        val all = room.getString(R.string.all_member) + "·2"
        val today = room.getString(R.string.online_manager) + "·1"
        waitFor { screenTexts(room).let { it.contains(all) && it.contains(today) } }
        val tabs = room.supportFragmentManager.fragments.filterIsInstance<OnlineDetailFragment>()
        fun names(type: Int) = shown(tabs.first { it.type == type }.requireView())
        waitFor { "梅子" in names(2) }
        assertTrue(names(2).toString(), "林间" in names(2) && "梅子" in names(2))
        assertTrue(names(1).toString(), "林间" in names(1) && "梅子" !in names(1))
    }

    /** The room's invite sheet, opened from its invite button, and its three tabs' fragments. */
    private fun openInviteSheet(room: RoomActivity): List<androidx.fragment.app.Fragment> {
        bindingOf<RoomBinding>(room).tvInviteFriend.performClick()
        settle()
        return room.supportFragmentManager.fragments.filter { it is InviteFragment || it is InviteCardFragment }
    }

    @Test
    fun r14_memberInvitesAnAppUserWhoThenShowsAsInvited() {
        val guest = login("13900000171") // an app user outside the room
        login("13800000002") // 梅子, a member of 晨间共修室
        var room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        var tabs = openInviteSheet(room)
        val inviteTab = tabs.first { it is InviteFragment && it.arguments!!.getInt("key_type") == 0 }
        val invitedTab = tabs.first { it is InviteFragment && it.arguments!!.getInt("key_type") == 1 }
        waitFor { shown(inviteTab.requireView()).contains("用户0171") }
        assertTrue(shown(invitedTab.requireView()).contains(room.getString(R.string.invite_already_empty)))
        layout(room.window.decorView)
        val row = all(inviteTab.requireView()).first { v -> v is ViewGroup && shown(v).contains("用户0171") && shown(v).size <= 3 }
        val button = all(row).filterIsInstance<android.widget.CheckedTextView>().first()
        assertEquals(room.getString(R.string.invite), button.text.toString())
        button.performClick()
        waitFor { (server.room("100001")!!["invites"] as List<*>).contains(guest) }
        settle()
        assertEquals(room.getString(R.string.already_send_invitation), lastToast())
        assertTrue(all(inviteTab.requireView()).filterIsInstance<TextView>().any { it.text.toString() == room.getString(R.string.already_invite) })
        // the next time the sheet opens, the guest is on the "already invited" tab
        room = openRoom("晨间共修室")
        tabs = openInviteSheet(room)
        val invited = tabs.first { it is InviteFragment && it.arguments!!.getInt("key_type") == 1 }
        waitFor { shown(invited.requireView()).contains("用户0171") }
    }

    /** The picture an image view shows. */
    private fun bitmapOf(v: android.widget.ImageView): android.graphics.Bitmap {
        val d = v.drawable
        if (d is android.graphics.drawable.BitmapDrawable) return d.bitmap
        return d.javaClass.getMethod("getSourceBitmap").invoke(d) as android.graphics.Bitmap
    }

    @Test
    fun r15_inviteCardCarriesTheRoomsQrCodeAndCopiesTheInviteText() {
        login("13800000002")
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        val card = openInviteSheet(room).first { it is InviteCardFragment }
        val b = bindingOf<app.databinding.InviteCardFragmentBinding>(card)
        waitFor { b.imageSecond.drawable != null && b.textFirst.text.isNotEmpty() }
        assertEquals("晨间共修室", b.textFirst.text.toString())
        // the QR code reads as the room's invite link
        val qr = bitmapOf(b.imageSecond)
        val px = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val read = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(
            com.google.zxing.common.HybridBinarizer(com.google.zxing.RGBLuminanceSource(qr.width, qr.height, px))))
        val url = "https://www.apphost.example/app/room/?home_id=100001"
        assertEquals(url, read.text)
        // "copy" puts the invite text on the clipboard
        b.layoutSecond.performClick()
        settle()
        val clip = (room.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(room.getString(R.string.invite_room_qr_code_msg, "晨间共修室", "100001", url), clip.getItemAt(0).text.toString())
        assertEquals(room.getString(R.string.html_copy_success), lastToast())
    }

    @Test
    fun r16_ownerSendsACourseCardIntoTheRoom() {
        login("13800000001") // 林间, the owner of 晨间共修室 (呼吸觉察 is its recommended course)
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        settle()
        bindingOf<RoomBinding>(room).ivAdminSecond.performClick()
        val sheet = { all(room.window.decorView).filterIsInstance<SendCourseBottomView>().firstOrNull() }
        waitFor { sheet()?.let { screenTexts(room).contains("身体扫描") } == true }
        layout(room.window.decorView)
        val row = all(sheet()!!).first { v -> v is ViewGroup && v.parent is RecyclerView && shown(v).contains("呼吸觉察") }
        val binding = androidx.databinding.DataBindingUtil.getBinding<app.databinding.RoomSendCourseItemBinding>(row)!!
        binding.shareButton.performClick()
        waitFor { records().last()["type"] == 8 }
        assertEquals(101, records().last()["course_id"])
        assertEquals(0, records().last()["course_type"])
        pass(20)
        waitFor { chatItems(room).last() is SendCourseMsgData }
        waitFor { chatTexts(room).contains("呼吸觉察") }
        assertEquals("呼吸觉察", (chatItems(room).last() as SendCourseMsgData).chatRecord.record.courseName)
    }

    @Test
    fun r16_theCourseSheetEmptiesOnceTheRoomRecommendsNoCourse() {
        login("13800000002") // 梅子, a plain member: the sheet lists the room's recommended courses only
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        val sheet = { all(room.window.decorView).filterIsInstance<SendCourseBottomView>().firstOrNull() }
        bindingOf<RoomBinding>(room).ivAdminSecond.performClick()
        waitFor { sheet()?.let { layout(room.window.decorView); shown(it).contains("呼吸觉察") } == true }
        sheet()!!.dismiss()
        settle()
        (server.store().rooms["100001"]!!["courses"] as MutableList<*>).clear() // the owner takes it off the list
        bindingOf<RoomBinding>(room).ivAdminSecond.performClick()
        settle()
        layout(room.window.decorView)
        assertTrue(sheet()!!.findViewById<TextView>(R.id.tvEmpty).isShown)
        assertFalse(shown(sheet()!!).contains("呼吸觉察"))
    }

    @Test
    fun roomRules_noPicturesWhereTheOwnerForbidsThemAndNoPageForAnUnknownRoomId() {
        server.store().rooms["100001"]!!["allow_post_pic"] = 0 // the owner turned pictures off
        login("13800000002") // 梅子, a plain member
        val room = openRoom("晨间共修室")
        waitFor { chatTexts(room).contains("早上好") }
        bindingOf<RoomBinding>(room).ivSendPic.performClick()
        settle()
        assertEquals(room.getString(R.string.cannot_send_img_tip), lastToast())
        assertNull(shadowOf(room).nextStartedActivity) // no gallery
        // a room id nobody has: the dialog stays and nothing opens
        val lobby = Robolectric.buildActivity(RoomModeActivity::class.java).setup().get()
        settle()
        bindingOf<ListPageBinding>(lobby).textFour.performClick()
        val input = dialog(lobby, "SearchRoomDialog")
        bindingOf<EditTextFormBinding>(input).input.setText("999999")
        bindingOf<EditTextFormBinding>(input).unitText.performClick()
        settle()
        assertNull(shadowOf(lobby).nextStartedActivity)
        assertNotNull(lobby.supportFragmentManager.findFragmentByTag("SearchRoomDialog"))
        assertTrue(!lobby.isFinishing)
    }
}
