/*
 * Robolectric tests of the Mine tab, account center, settings, follows and messages lists, and
 * practice history. Each test signs in through login() with a phone number, drives the screen by
 * clicks, and calls settle() after each step. It then checks the views together with StubServer's
 * records or the values kept in PrefsUtil. Prefs outlive a test in this JVM, so a test that needs
 * a particular state sets it up itself: the visitor test clears all data, and the push test reads
 * the switch's prior value first.
 */
package com.evnotra.mindfulness.ui.personal

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.evnotra.mindfulness.AppTest
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.evnotra.mindfulness.ui.main.MainActivity
import stubserver.StubServer

/** Jobs PA*, PB*: the Mine tab, the own profile, settings. */
class PersonalJobsTest : MineAreaTest() {

    @Test
    fun pa3_newNicknameSavedOnServerAndShownOnMineTab() {
        val uid = login()
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        // Only starts the nickname screen; the test builds that activity from the captured intent
        // so it gets the same extras.
        center.openChangeNickname()
        val screen = Robolectric.buildActivity(ChangeNicknameActivity::class.java, shadowOf(center).nextStartedActivity).setup().get()
        // The field starts with the nickname cached in the prefs.
        assertEquals(PrefsUtil.getUserInfo()!!.nickname, screen.findViewById<android.widget.EditText>(R.id.editText).text.toString())
        screen.findViewById<android.widget.EditText>(R.id.editText).setText("静心的人")
        // text_view acts as the save button.
        screen.findViewById<android.view.View>(R.id.text_view).performClick()
        settle()
        assertEquals("静心的人", StubServer.start().user(uid)!!["nickname"])
        assertTrue(screen.isFinishing)

        // A fresh Mine tab is built, so its nickname comes from the saved profile.
        val mine = openMineTab()
        assertEquals("静心的人", mine.view!!.findViewById<android.widget.TextView>(R.id.text28).text.toString())
    }

    @Test
    fun pb6_logoutClearsTokenAndReturnsToVisitorState() {
        login()
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        // frameContainer holds the logout action and shows only while signed in.
        assertEquals(android.view.View.VISIBLE, settings.findViewById<android.view.View>(R.id.frameContainer).visibility)
        settings.findViewById<android.view.View>(R.id.actionButton).performClick()
        settle()
        val dialog = settings.supportFragmentManager.findFragmentByTag("LogoutConfirmDialog")!!
        // second_text is the dialog's confirm button, as in the other confirm dialogs below.
        dialog.requireView().findViewById<android.view.View>(R.id.second_text).performClick()
        settle()

        assertTrue(PrefsUtil.AccessToken.isNullOrEmpty())
        // After logout the app goes back to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        assertEquals(settings.getString(R.string.logout_success), toastText())
        val mine = openMineTab()
        assertEquals(settings.getString(R.string.tip_please_login),
            mine.view!!.findViewById<android.widget.TextView>(R.id.text28).text.toString())
    }

    @Test
    fun pa1_mineTabShowsTheProfileAndItsEntriesOpenWhatTheyName() {
        val uid = login()
        // Changed on the server before the tab exists, so the profile fetched on resume carries
        // the new name.
        StubServer.start().setUserField(uid, "nickname", "林间")
        val mine = openMineTab()
        val view = mine.requireView()
        // the profile fetched on resume: nickname, not a member (join entry shown, no expiry)
        assertEquals("林间", view.findViewById<android.widget.TextView>(R.id.text28).text.toString())
        // text12 is the membership expiry, hidden for a non-member.
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.text12).visibility)
        assertEquals(android.view.View.VISIBLE, view.findViewById<android.view.View>(R.id.icon1).visibility)

        val host = mine.requireActivity()
        val expected = mapOf(
            R.id.text22 to com.evnotra.mindfulness.ui.vip.VipDetailActivity::class.java, // my card
            R.id.icon4 to SettingsActivity::class.java,
            R.id.text18 to PracticeHistoryActivity::class.java,
            R.id.row6 to com.evnotra.mindfulness.ui.order.OrderListActivity::class.java,
            R.id.row1 to AccountBalanceActivity::class.java,
            R.id.row2 to FansFollowsActivity::class.java,
            R.id.row4 to MyMessagesActivity::class.java,
            R.id.text17 to BrowseHistoryActivity::class.java,
            R.id.text10 to CollectActivity::class.java,
        )
        // nextStartedActivity removes the intent it returns, so each pass sees only the start
        // caused by its own click; a null passes through the safe calls and fails the assert.
        for ((id, screen) in expected) {
            view.findViewById<android.view.View>(id).performClick()
            settle(2)
            val started = shadowOf(host).nextStartedActivity
            assertEquals(screen.name, started?.component?.className)
            view.findViewById<android.view.View>(id).isEnabled = true // the 500 ms tap guard
        }
    }

    @Test
    fun pc3_followsListShowsWhomIFollowAndUnfollowRemovesTheRow() {
        // Signing in as the other account first gives its uid; the second login makes the test
        // account current.
        val other = login("13800000003") // another account first, then mine
        val uid = login("13800000002")
        // Snapshot taken before following, because follow plus unfollow must leave the count
        // unchanged.
        val followsBefore = StubServer.start().user(uid)!!["follow_num"]
        com.evnotra.mindfulness.https.TServerImpl.followUser(true, other).subscribe({}, { throw it })
        settle()
        val otherName = StubServer.start().user(other)!!["nickname"].toString()

        val page = open(FansFollowsActivity::class.java) { FansFollowsActivity.start(it, true) }
        settle()
        // The activity holds more than one list fragment, so the follows list is taken as the one
        // that is actually visible.
        val follows = page.supportFragmentManager.fragments.filterIsInstance<FansFollowsListFragment>()
            .first { it.isVisible && it.requireView().isShown }
        // Depth-first search returning the first RecyclerView found under a view.
        fun firstList(v: android.view.View): androidx.recyclerview.widget.RecyclerView? = when (v) {
            is androidx.recyclerview.widget.RecyclerView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstList(v.getChildAt(it)) }
            else -> null
        }
        val list = firstList(follows.requireView())!!
        // The row is found by the followed account's nickname among the attached rows.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tvUserName)?.text == otherName }
        row.findViewById<android.view.View>(R.id.cbActionButton).performClick()
        settle()
        // The unfollow confirmation lives in the list fragment's child fragment manager, not the
        // activity's.
        follows.childFragmentManager.findFragmentByTag("cancel follow")!!.requireView()
            .findViewById<android.view.View>(R.id.second_text).performClick()
        settle()

        assertEquals(followsBefore, StubServer.start().user(uid)!!["follow_num"])
        // The row must be gone from the attached rows as well as from the server.
        val names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvUserName)?.text }
        assertTrue(names.toString(), otherName !in names)
    }

    @Test
    fun pc5_messagesListTheNewFollowerAndClearEmptiesThemOnTheServer() {
        val store = StubServer.start().store()
        // The uid is taken straight from the store by phone, so no sign-in is needed before the
        // other account follows it.
        val me = synchronized(store) { store.users.values.first { it["phone"] == "13800000002" }["app_uid"] as Int }
        login("13800000003")
        com.evnotra.mindfulness.https.TServerImpl.followUser(true, me).subscribe({}, { throw it })
        settle()
        // Read while still signed in as the follower, so this is the name the notification should
        // show.
        val followerName = PrefsUtil.getUserInfo()!!.nickname
        login("13800000002")

        val page = open(MyMessagesActivity::class.java) { MyMessagesActivity.start(it) }
        settle()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_2) // l_recycler_view's list
        assertTrue(shown(list).toString(), shown(list).any { it.contains(followerName) })

        page.findViewById<android.view.View>(R.id.button_3).performClick() // its clear button
        settle()
        page.supportFragmentManager.findFragmentByTag("clear conform")!!.requireView()
            .findViewById<android.view.View>(R.id.second_text).performClick()
        settle()
        // No notification addressed to this account is left on the server.
        assertTrue(synchronized(store) { store.notifications.none { it["to"] == me } })
        // Counts the wrapped inner adapter, which holds the data rows, rather than the
        // LRecyclerViewAdapter wrapper itself.
        assertEquals(0, (list.adapter as com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter).innerAdapter.itemCount)
    }

    @Test
    fun pb4_personalisedPushSwitchIsSavedOnTheServerThenInThePrefs() {
        val uid = login()
        // The prior value is read rather than assumed, because prefs persist between tests; the
        // checks below hold either way.
        val wasOpen = PrefsUtil.isPersonalPushOpen
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        val switch = settings.findViewById<com.evnotra.mindfulness.widget.ShSwitchView>(R.id.switchView)
        assertEquals(wasOpen, switch.isOn)
        switch.performClick()
        settle()

        val store = StubServer.start().store()
        val saved = synchronized(store) { (store.users[uid]!!["settings"] as Map<*, *>)["personalized_push_switch"] }
        // The server keeps the switch as 1 for on and 0 for off.
        assertEquals(if (wasOpen) 0 else 1, saved)
        assertEquals(!wasOpen, PrefsUtil.isPersonalPushOpen)
    }

    @Test
    fun rule_aVisitorTappingMyListsIsAskedToLogInAndNothingOpens() {
        // Clears the prefs so the Mine tab shows the visitor state.
        PrefsUtil.clearAllData() // nobody signed in (the prefs outlive a test in this JVM)
        val mine = openMineTab()
        val host = mine.requireActivity()
        assertEquals(host.getString(R.string.tip_please_login),
            mine.requireView().findViewById<android.widget.TextView>(R.id.text28).text.toString())
        mine.requireView().findViewById<android.view.View>(R.id.row4).performClick() // my messages
        settle(2)
        // No screen was started for the visitor.
        assertEquals(null, shadowOf(host).nextStartedActivity)
        // The login prompt is shown as a dialog tagged "showRegisterDialog".
        val ask = host.supportFragmentManager.findFragmentByTag("showRegisterDialog")!!
        assertEquals(host.getString(R.string.must_login),
            ask.requireView().findViewById<android.widget.TextView>(R.id.first_text).text.toString())
    }

    @Test
    fun pd1_practiceHistoryListsMyRecordsFromTheServer() {
        login("13800000001") // the stand-in's seeded member with a sitting yesterday
        val page = open(PracticeHistoryActivity::class.java) { PracticeHistoryActivity.start(it) }
        settle()
        fun firstList(v: android.view.View): androidx.recyclerview.widget.RecyclerView? = when (v) {
            is androidx.recyclerview.widget.RecyclerView -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstList(v.getChildAt(it)) }
            else -> null
        }
        // Searched from the decor view, since the list sits inside a wrapper view.
        val list = firstList(page.window.decorView)!!
        val rows = (list.adapter as com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter).innerAdapter
        assertEquals(1, rows.itemCount)
        val shown = shown(list)
        // The row shows the session's title and the relative day label.
        assertTrue(shown.toString(), "晨间静坐" in shown && "昨天" in shown)
    }

    @Test
    fun pb5_notificationPushSwitchIsSavedOnTheServerAndInMyProfile() {
        val uid = login()
        val settings = open(SettingsActivity::class.java) { SettingsActivity.start(it) }
        // rightText opens the notification push settings screen.
        settings.findViewById<android.view.View>(R.id.rightText).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PushSettingsActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(PushSettingsActivity::class.java, intent).setup().get()
        val switch = page.findViewById<com.evnotra.mindfulness.widget.ShSwitchView>(R.id.switchView)
        assertTrue(switch.isOn) // the stand-in's accounts start with notification push on
        switch.performClick()
        settle()

        // Turning the switch off stores 0 on the server and clears the flag in the cached profile.
        assertEquals(0, StubServer.start().user(uid)!!["notification_push"])
        assertEquals(false, PrefsUtil.getUserInfo()!!.isOpenNotificationPush)
    }

    @Test
    fun pa9_copyMyUserIdPutsItOnTheClipboard() {
        val uid = login()
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        // Copies the signed-in uid and shows a toast.
        center.copyUid()
        settle(2)
        val clip = (center.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!
        // The clip holds the uid as decimal text.
        assertEquals(uid.toString(), clip.getItemAt(0).text.toString())
        assertEquals(center.getString(R.string.copy_success), toastText())
    }
}
