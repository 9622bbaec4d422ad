/*
 * Backs a three-tab pager: tab i shows SittingFragment.newInstance(i) and is titled by the i-th
 * string resource. fragments and tabTitles are parallel lists built at construction, so they must
 * keep the same length and order.
 */
package app.sitting.pager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.sitting.SittingFragment

class SittingTabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val fragments = arrayListOf(
            SittingFragment.newInstance(0),
            SittingFragment.newInstance(1),
            SittingFragment.newInstance(2)
    )

    private val tabTitles = arrayListOf(R.string.tab_sitting_1,R.string.tab_sitting_2, R.string.tab_sitting_3)

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int) = MindfulnessApplication.getContext().getString(tabTitles[position])

    override fun getItem(position: Int) = fragments[position]
}
