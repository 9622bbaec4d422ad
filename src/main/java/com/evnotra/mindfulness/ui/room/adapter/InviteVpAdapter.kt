/*
 * Supplies three invite pages to a ViewPager. Titles are read from string resources at
 * construction, and fragments are built lazily on first use. Page i gets i as its first argument.
 * Titles and fragments are both indexed by page position, so they must keep the same order and
 * length.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.room.InviteCardFragment
import com.evnotra.mindfulness.ui.room.InviteFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page's fragment reach RESUMED; the
 * others stay at STARTED.
 */
class InviteVpAdapter(fm: FragmentManager, roomId: String, roomName: String, roomOwner: String) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayListOf(
        MindfulnessApplication.context.getString(R.string.invite_list),
        MindfulnessApplication.context.getString(R.string.wechat_invite_list),
        MindfulnessApplication.context.getString(R.string.create_invite_card),
    )
    private val fragments: ArrayList<Fragment> by lazy {
        arrayListOf<Fragment>().apply {
            add(InviteFragment.newInstance(0, roomId))
            add(InviteFragment.newInstance(1, roomId))
            add(InviteCardFragment.newInstance(2, roomId, roomName, roomOwner))
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getCount() = fragments.size
}
