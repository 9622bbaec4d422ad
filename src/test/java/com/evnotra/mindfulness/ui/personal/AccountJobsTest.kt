package com.evnotra.mindfulness.ui.personal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountCenterBinding
import app.databinding.BirthdayActivityBinding
import app.databinding.ListPanelBinding
import app.databinding.MoreInfoBinding
import app.databinding.PersonalIntroBinding
import app.databinding.WheelPickerBinding3
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.util.PrefsUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Jobs PA2, PA4–PA8, PA10–PA13, PB1–PB3, PB7–PB11: the own profile, the Mine tab's entries, account and settings pages. */
class AccountJobsTest : MineAreaTest() {

    /** The data binding of a screen built with DataBindingUtil.setContentView. */
    private fun <B : ViewDataBinding> bindingOf(screen: Activity): B =
        DataBindingUtil.findBinding((screen.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

    /** The n-th view of a screen's layout root (data-binding layouts tag their views, they carry no ids). */
    private fun Activity.child(n: Int): View = (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(n)

    /** The screen the tapped view started, built from the intent it sent. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun dialog(fm: FragmentManager, tag: String): DialogFragment {
        settle(2)
        return fm.findFragmentByTag(tag) as DialogFragment
    }

    private fun RecyclerView.clickItem(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, measuredWidth, measuredHeight)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Account center → more info, as the user reaches it. */
    private fun openMoreInfo(): MoreInfoActivity {
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        bindingOf<AccountCenterBinding>(center).pointsText.performClick()
        return next(center, MoreInfoActivity::class.java)
    }

    @Test
    fun pa4_genderPickedFromTheListIsSavedAndShown() {
        val uid = login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).genderLayout.performClick()
        val list = dialog(more.supportFragmentManager, "genderDialog")
        ListPanelBinding.bind(list.requireView()).recyclerView.clickItem(2) // secret, male, female
        settle()

        assertEquals(2, StubServer.start().user(uid)!!["gender"])
        assertEquals(more.getString(R.string.female), (more.child(2) as TextView).text.toString())
    }

    @Test
    fun pa5_birthdayPickedOnTheWheelsIsSavedThenTheCalendarSwitchesToLunar() {
        val uid = login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).birthdayLayout.performClick()
        val page = next(more, BirthdayActivity::class.java)
        val b = bindingOf<BirthdayActivityBinding>(page)
        assertEquals(page.getString(R.string.text_no_set), b.subtitleText.text.toString())

        b.subtitleText.performClick()
        val picker = WheelPickerBinding3.bind(dialog(page.supportFragmentManager, "DatePickerDialogFragment").requireView())
        picker.rightWheel.scrollBy(-10_000f) // 2000 → 2010
        picker.middleWheel.scrollBy(-2_000f) // January → March
        picker.leftWheel.scrollBy(-4_000f)   // 1 → 5
        picker.confirmText.performClick()
        settle()
        assertEquals("2010-03-05", StubServer.start().user(uid)!!["birthday"])
        assertEquals(2, StubServer.start().user(uid)!!["show_type"]) // solar, as shown
        assertEquals("2010-03-05", b.subtitleText.text.toString())

        b.dateText.performClick() // lunar
        settle()
        assertEquals(1, StubServer.start().user(uid)!!["show_type"])
        assertEquals(1, PrefsUtil.getUserInfo()!!.showType)
        assertEquals("2010-03-05", (openMoreInfo().child(4) as TextView).text.toString())
    }

    @Test
    fun pa7_industryTappedIsSavedOneBasedAndShownOnMoreInfo() {
        val uid = login()
        val more = openMoreInfo()
        bindingOf<MoreInfoBinding>(more).nameLayout.performClick() // the industry row
        val page = next(more, IndustryActivity::class.java)
        page.findViewById<RecyclerView>(R.id.recycler_view).clickItem(2)
        settle()

        assertEquals(3, StubServer.start().user(uid)!!["occupation"])
        assertTrue(page.isFinishing)
        val industries = app.resources.getStringArray(R.array.hw_industry)
        assertEquals(industries[2], (openMoreInfo().child(8) as TextView).text.toString())
    }

    @Test
    fun pa8_introductionCountsItsCharactersAndIsSavedOnTheServer() {
        val uid = login()
        val center = open(AccountCenterActivity::class.java) { AccountCenterActivity.start(it) }
        settle()
        bindingOf<AccountCenterBinding>(center).levelText.performClick()
        val page = next(center, PersonalIntroductionActivity::class.java)
        val b = bindingOf<PersonalIntroBinding>(page)
        b.etIntroduction.setText("每天坐二十分钟")
        settle(2)
        assertEquals("7/150", b.actionView.text.toString())
        b.titleView.performClick() // save
        settle()

        assertEquals("每天坐二十分钟", StubServer.start().user(uid)!!["introduce"])
        assertTrue(page.isFinishing)
    }
}
