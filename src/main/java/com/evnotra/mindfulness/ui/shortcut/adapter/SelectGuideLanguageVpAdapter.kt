/*
 * Supplies two pages of SelectGuideLanguageFragment, titled local audio and quick-start audio,
 * created up front with indices 0 and 1 and no course. Each fragment's callbacks forward to
 * onSelected or onAudioSelected. Those properties are read when a selection happens, so they can
 * be assigned after the adapter is built. setFragmentProgress and setFragmentName push a
 * preselection into a page by index.
 */
package com.evnotra.mindfulness.ui.shortcut.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.shortcut.SelectGuideLanguageFragment
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity

class SelectGuideLanguageVpAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    var onSelected: ((Int, GuideLanguageAndBgmEntity.GuideLanguage?, String?) -> Unit)? = null
    var onAudioSelected: ((AudioStateEntity) -> Unit)? = null

    /**
     * Titles are looked up by page index, so their order must match the fragments list.
     */
    private val tabs = arrayListOf(
        R.string.local_audio,
        R.string.quick_start_audio,
    )

    /**
     * The instances are built once and kept here, and getItem returns these same objects.
     */
    private val fragments = arrayListOf(
        SelectGuideLanguageFragment.create(0, null, false, { courseId, guideLanguage, timerType ->
            onSelected?.invoke(courseId, guideLanguage, timerType)
        }, { audioState ->
            onAudioSelected?.invoke(audioState)
        }),
        SelectGuideLanguageFragment.create(1, null, false, { courseId, guideLanguage, timerType ->
            onSelected?.invoke(courseId, guideLanguage, timerType)
        }, { audioState ->
            onAudioSelected?.invoke(audioState)
        })
    )

    /**
     * The count comes from fragments, so tabs needs at least this many entries for getPageTitle.
     */
    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence {
        return MindfulnessApplication.mContext.getString(tabs[position])
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun setFragmentProgress(position: Int, courseId: Int) {
        // getOrNull makes an out-of-range position a no-op instead of throwing.
        fragments.getOrNull(position)?.setSelectedCourseId(courseId)
    }

    fun setFragmentName(position: Int, name: String) {
        fragments.getOrNull(position)?.setSelectedName(name)
    }
}
