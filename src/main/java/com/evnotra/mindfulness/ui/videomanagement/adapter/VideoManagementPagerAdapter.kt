/*
 * Hosts the two tabs of the video management screen, one VideoManagementFragment per page, and
 * forwards edit, refresh, playback and page-change requests from the host to the fragment at a
 * given position. The fragments list is the shared state: getItem hands its entries to
 * FragmentPagerAdapter, and instantiateItem overwrites each slot with the fragment the manager
 * returns. The position-taking helpers ignore positions outside the list, but getPageTitle and
 * getItem do not check the range.
 */
package com.evnotra.mindfulness.ui.videomanagement.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.videomanagement.VideoManagementFragment
import app.push.model.PushAudioInfoEntity

class VideoManagementPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Indexed by page position without a range check, so it needs as many entries as fragments
     * has.
     */
    private val tabTitleResIds =
        arrayListOf(
            R.string.video_management_video_sub,
            R.string.video_management_video_private
        )

    /**
     * Built once and kept for the adapter's lifetime. instantiateItem puts in each slot the page the
     * fragment manager shows, which after a recreation is the restored one getItem never made, so
     * the helpers below act on the pages actually shown.
     */
    private val fragments = arrayListOf(
        VideoManagementFragment.createInstance(0),
        VideoManagementFragment.createInstance(1)
    )

    fun exitEditModeAt(position: Int) {
        if (position in fragments.indices) {
            val fragment = fragments[position]
            fragment.saveSortOrder()
        }
    }

    fun setEditModeAt(position: Int, id: Int) {
        if (position in fragments.indices) {
            val fragment = fragments[position]
            fragment.needRefresh = true
            fragment.addSelectedId(id)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return MindfulnessApplication.context.getString(tabTitleResIds[position])
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The cast assumes every fragment the manager returns for these positions is a
        // VideoManagementFragment, otherwise a ClassCastException is thrown.
        return super.instantiateItem(container, position).also { fragments[position] = it as VideoManagementFragment }
    }

    override fun getCount() = fragments.size

    fun refreshAt(position: Int) {
        if (position in fragments.indices) {
            val fragment = fragments[position]
            fragment.reload()
        }
    }

    /**
     * Concatenates each page's newAudioList in page order, page 0 first, and keeps any duplicates
     * across pages.
     */
    fun getAllVideos(): List<PushAudioInfoEntity> {
        return ArrayList<PushAudioInfoEntity>().apply {
            fragments.forEach {
                addAll(it.newAudioList)
            }
        }
    }

    fun isEditingAt(position: Int): Boolean {
        return if (position in fragments.indices) {
            fragments[position].isSelectMode()
        } else {
            false
        }
    }

    /**
     * Reloads the newly selected page first, then stops playback on every page, including the one
     * just selected.
     */
    fun onPageChanged(position: Int) {
        if (position in fragments.indices) {
            fragments[position].reloadIfNeeded()
        }
        fragments.forEach {
            it.stopPlayback()
        }
    }
}
