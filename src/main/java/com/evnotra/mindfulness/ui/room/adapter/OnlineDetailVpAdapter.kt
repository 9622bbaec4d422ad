/*
 * Supplies two online-detail pages to a ViewPager and keeps the tab titles mutable so that a count
 * can follow a dot separator. setTabCount and decrementTabCount rewrite a title, then call
 * notifyDataSetChanged so the tabs reread getPageTitle.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.room.OnlineDetailFragment

class OnlineDetailVpAdapter(
    fm: FragmentManager,
) : FragmentStatePagerAdapter(fm, 1) {

    private val tabTitles =
        arrayListOf(
            MindfulnessApplication.context.getString(R.string.online_manager),
            MindfulnessApplication.context.getString(R.string.all_member),
        )

    private val fragments: ArrayList<OnlineDetailFragment> by lazy {
        arrayListOf(
            OnlineDetailFragment.newInstance(1),
            OnlineDetailFragment.newInstance(2),
        )
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence = tabTitles[position]

    /**
     * Returns null when no fragment's type matches; the first call also creates the lazy
     * fragments.
     */
    fun findFragment(type: Int) = fragments.firstOrNull { type == it.type }

    fun decrementTabCount(tabIndex: Int) {
        if (tabIndex < 0 || tabIndex >= tabTitles.size) return
        val title = tabTitles[tabIndex]
        val split = title.split(SPLIT_DOT)
        // Only titles with exactly one separator change, e.g. 'Title·5' becomes 'Title·4'.
        // split[1] must parse as an integer, or toInt throws.
        if (split.size == 2) {
            val size = split[1].toInt() - 1
            tabTitles[tabIndex] = String.format("%s${SPLIT_DOT}%s", split[0], size)
        }
        notifyDataSetChanged()
    }

    fun setTabCount(position: Int, count: Int) {
        // A count of zero or below leaves the title unchanged. Otherwise the text before the first
        // separator is kept, so 'Title' or 'Title·3' with count 5 both become 'Title·5'.
        if (position < 0 || position >= tabTitles.size || count <= 0) return
        val title = tabTitles[position]
        val split = title.split(SPLIT_DOT)
        tabTitles[position] = String.format("%s${SPLIT_DOT}%s", split[0], count)
        notifyDataSetChanged() // 更新标题UI
    }

    companion object {
        private const val SPLIT_DOT = "·"
    }
}
