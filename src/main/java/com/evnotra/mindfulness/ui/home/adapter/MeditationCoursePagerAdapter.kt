/*
 * Feeds a ViewPager two fixed pages, the full course list and the local course list, with titles
 * from a matching list of string resources. Both fragments are built once when the adapter is
 * created and returned by position afterwards. The page count comes from the fragment list, so
 * titleResIds must keep the same length and order.
 */
package com.evnotra.mindfulness.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.ui.home.MeditationCourseAllFragment
import com.evnotra.mindfulness.ui.home.MeditationCourseLocalFragment

class MeditationCoursePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titleResIds = arrayListOf(
        R.string.meditation_all_course,
        R.string.my_course
    )
    private val fragments = arrayListOf<BaseViewBindingFragment<*>>(
        MeditationCourseAllFragment.newInstance(),
        MeditationCourseLocalFragment.newInstance()
    )

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        // The title is resolved through the application context, so it does not depend on any
        // fragment being attached.
        return MindfulnessApplication.getAppContext().getString(titleResIds[position])
    }

    override fun getItem(position: Int): Fragment = fragments[position]
}
