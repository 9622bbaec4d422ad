/*
 * Backs a three-tab pager for one post, holding forward, comment and praise fragments created once
 * for the given tid. A tab title has its count added when that count is above zero. updateCount
 * only stores the value, so a title changes the next time getPageTitle is called. The other public
 * methods reach into the held fragments to refresh them or to push updated post and comment data.
 */
package com.evnotra.mindfulness.ui.together.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRxFragment
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.fragment.CommentsFragment
import com.evnotra.mindfulness.ui.together.fragment.ForwardFragment
import com.evnotra.mindfulness.ui.together.fragment.PraiseFragment
import com.evnotra.mindfulness.ui.together.interf.IRefreshListener

// Behavior 1: only the current fragment is resumed
class TrendsTabVpAdapter(fm: FragmentManager, tid: Int) : FragmentStatePagerAdapter(fm, 1) {

    fun notifyTrendsUpdated(entity: TrendsEntity) {
        fragments.forEach { if (it is CommentsFragment) it.setTrendsEntity(entity) }
    }

    /**
     * An index outside 0..2 is ignored instead of throwing.
     */
    fun updateCount(index: Int, newCount: Long) {
        if (index in counts.indices) counts[index] = newCount
    }

    private val titles = arrayListOf(
        MindfulnessApplication.instance.getString(R.string.tab_title_forward),
        MindfulnessApplication.instance.getString(R.string.tab_title_comment),
        MindfulnessApplication.instance.getString(R.string.tab_title_praise)
    )
    val counts = arrayListOf(0L, 0L, 0L)

    /**
     * The order here, forward at 0, comments at 1 and praise at 2, must match the order of titles
     * and counts.
     */
    private val fragments by lazy {
        val rlt = ArrayList<BaseRxFragment>()
        rlt.add(ForwardFragment.newInstance(tid))
        rlt.add(CommentsFragment.newInstance(tid))
        rlt.add(PraiseFragment.newInstance(tid))
        rlt
    }

    override fun getCount(): Int = fragments.size

    /**
     * Example: with counts[1] = 12 the comment tab shows its title, a space and 12; a count of 0
     * shows the bare title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (counts[position] > 0) {
            "${titles[position]} ${counts[position]}"
        } else {
            titles[position]
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    fun refreshFragments() {
        for (f in fragments) {
            if (f is IRefreshListener) {
                f.onRefresh()
            }
        }
    }

    /**
     * Acts only when tabPosition points at the CommentsFragment at index 1; any other index does
     * nothing.
     */
    fun notifyCommentChanged(isDelete: Boolean, position: Int, commentEntity: CommentEntity, tabPosition: Int) {
        if (tabPosition in fragments.indices) {
            val fragment = fragments[tabPosition]
            if (fragment is CommentsFragment) {
                fragment.updateComment(isDelete, position, commentEntity)
            }
        }
    }
}
