/*
 * Fills a fragment pager with sitting-posture detail pages for one category, chosen by
 * loadPageFragments. Each create method builds a fresh list of SittingInfoFragment pages from
 * drawable and string resources read through the application context. loadPageFragments appends
 * that list to childFragments, which getCount and getItem read. The pager has no pages until
 * loadPageFragments runs, and the adapter sends no change notification itself.
 */
package app.sitting.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.sitting.SittingInfoFragment

class SittingPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Grows across calls: calling loadPageFragments twice appends a second set of pages rather
     * than replacing the first.
     */
    private val childFragments = ArrayList<Fragment>()
    /**
     * Taken from the application once, at construction, and used only to look up the title and tip
     * strings.
     */
    private val context: Context = MindfulnessApplication.getContext()

    private fun createPositionFragments(): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        // Only the posture pages pass a trailing number, 1 to 4 in list order; the other
        // categories leave it out.
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_sit_dszz, context.getString(R.string.pos_sit_dszz), context.getString(R.string.pos_sit_tip_1), 1))
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_sit_sp, context.getString(R.string.pos_sit_sp), context.getString(R.string.pos_sit_tip_2), 2))
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_sit_dp, context.getString(R.string.pos_sit_dp), context.getString(R.string.pos_sit_tip_3), 3))
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_sit_ssp, context.getString(R.string.pos_sit_ssp), context.getString(R.string.pos_sit_tip_4), 4))
        return list
    }

    private fun createBackFragments(): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_back, context.getString(R.string.pos_back_title_1), context.getString(R.string.pos_back_tip_1)))
        return list
    }

    private fun createHandFragments(): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_hand, context.getString(R.string.pos_hand_title_1), context.getString(R.string.pos_hand_tip_1)))
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_hand_1, context.getString(R.string.pos_hand_title_2), context.getString(R.string.pos_hand_tip_2)))
        list.add(SittingInfoFragment.newInstance(R.drawable.ic_pos_hand_2, context.getString(R.string.pos_hand_title_3), context.getString(R.string.pos_hand_tip_3)))
        return list
    }

    private fun createEndFragments(): ArrayList<Fragment> {
        val list = ArrayList<Fragment>()
        // Passes a color resource where every other page passes a drawable as the first argument.
        list.add(SittingInfoFragment.newInstance(R.color.colorBackground0, context.getString(R.string.pos_end_title_1), context.getString(R.string.pos_end_tip_1)))
        return list
    }

    override fun getCount() = childFragments.size

    /**
     * Indexes childFragments directly, so position must be below getCount.
     */
    override fun getItem(position: Int) = childFragments[position]

    //加载不同类别的坐姿详情
    fun loadPageFragments(position: Int) {
        // Position 1 loads hand pages and 2 loads back pages, which differs from the order the
        // create methods are declared in. Any other value adds nothing.
        when (position) {
            0 -> //坐式
                childFragments += createPositionFragments()
            1 -> //手印
                childFragments += createHandFragments()
            2 -> //背法
                childFragments += createBackFragments()
            3 -> //收场
                childFragments += createEndFragments()
        }
    }
}
