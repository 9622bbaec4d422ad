/*
 * Backs a two-tab pager in which position 0 shows the fans list and position 1 shows the follows
 * list. Each tab title embeds a count held in this adapter. Callers update the counts through the
 * two setters, and getPageTitle reads the current values each time it runs.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.personal.FansFollowsListFragment

class FansFollowsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
    private var fansCount = 0
    private var followsCount = 0

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment = FansFollowsListFragment.newInstance(isFansPage(position))

    override fun getPageTitle(position: Int): CharSequence? {
        return if (isFansPage(position))
                MindfulnessApplication.context.getString(R.string.fans_title, fansCount)
        else
                MindfulnessApplication.context.getString(R.string.follows_title, followsCount)
    }

    /**
     * Any position other than 0 counts as the follows page, so every position except 0 gets the
     * follows list and title.
     */
    private fun isFansPage(position: Int): Boolean = position == 0

    fun setFansCount(fansCount: Int) {
        this.fansCount = fansCount
    }

    fun setFollowsCount(count: Int) {
        this.followsCount = count
    }
}
