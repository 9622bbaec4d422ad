/*
 * Supplies a two-page pager: a system course page set up by the three constructor flags, and a
 * local course page, titled from the course and download strings. Titles and pages pair by index,
 * and the page count comes from the fragment list, so both lists must keep the same length and
 * order.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.LocalCourseFragment
import com.evnotra.mindfulness.ui.meditation.SystemCourseFragment

/**
 * 冥想课程界面vp适配器
 */
class CourseTabAdapter(
    fm: FragmentManager,
    isShowLevel: Boolean,
    isShowTimes: Boolean,
    showSelectRb: Boolean
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return MindfulnessApplication.getContext().getString(tabs[position])
    }

    private val tabs = arrayListOf(R.string.course, R.string.download)
    private val fragments = arrayListOf(
        SystemCourseFragment.newInstance(isShowLevel, isShowTimes, showSelectRb),
        LocalCourseFragment.newInstance()
    )
}
