/*
 * Shows a tab pager whose fragment list starts empty and is supplied later through setFragments,
 * which replaces the list and triggers a refresh. On refresh getItemPosition returns POSITION_NONE
 * for fragments that are detached or no longer listed, so the pager destroys them; destroyItem
 * removes such dropped fragments straight from the FragmentManager. instantiateItem makes sure the
 * fragment shown at a position is the one currently in the list, and saveState stores nothing.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.os.Parcelable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.home.MusicPureEnjoymentListFragment

/**
 * 音疗纯享Tab pager adapter
 */
class MusicPureEnjoymentPagerAdapter(private val fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager) {
    private val titleResIds = arrayListOf(
        R.string.music_pure_get_more,
        R.string.my_course
    )
    /**
     * Empty until setFragments is called, so the count is 0 before then.
     */
    private val fragments = ArrayList<MusicPureEnjoymentListFragment>()

    /**
     * Fragments still in the list go through the normal state-saving removal; ones dropped by
     * setFragments are removed at once.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        if (fragments.contains(fragment)) {
            super.destroyItem(container, position, fragment)
        } else {
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItemPosition(obj: Any): Int {
        val fragment = obj as Fragment
        if (fragment.isAdded && fragments.contains(fragment)) {
            return fragments.indexOf(fragment)
        }
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Titles exist only for positions 0 and 1, so the list given to setFragments is expected to
     * hold at most two fragments.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return MindfulnessApplication.getAppContext().getString(titleResIds[position])
    }

    /**
     * The superclass may hand back a fragment it already holds for this position; when that
     * differs from the listed one, the listed fragment is added to the container immediately and
     * returned instead.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var fragment = super.instantiateItem(container, position) as Fragment
        val newFragment = fragments[position]
        if (fragment != newFragment) {
            fragmentManager.beginTransaction()
                .add(container.id, newFragment)
                .commitNowAllowingStateLoss()
            fragment = newFragment
        }
        return fragment
    }

    /**
     * With no saved state, pages are rebuilt from the fragment list rather than from stored
     * fragment states.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    /**
     * Replaces the whole list; notifyDataSetChanged then asks getItemPosition about each live
     * page.
     */
    fun setFragments(fragments: List<MusicPureEnjoymentListFragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
    }

}
