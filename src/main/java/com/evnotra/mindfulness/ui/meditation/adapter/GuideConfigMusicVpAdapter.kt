/*
 * Supplies the music picker's pages: one type 0 fragment for everyone, plus a type 1 fragment when
 * the stored user info grants the audio library module.
 */
package com.evnotra.mindfulness.ui.meditation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.meditation.GuideConfigMusicFragment
import com.evnotra.mindfulness.util.PrefsUtil

class GuideConfigMusicVpAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * Evaluated once per adapter; missing user info counts as no access.
     */
    private val isPrime: Boolean by lazy {
        val userInfo = PrefsUtil.getUserInfo()
        userInfo?.isModuleVipAccess("mind_audio_library") == true
    }
    /**
     * Built under the same condition as fragments, so title index i always matches page i.
     */
    private val tabs = arrayListOf(
        R.string.zhengshi,
    ).apply {
        if (isPrime) {
            add(R.string.zidingyi)
        }
    }
    val fragments = arrayListOf(
        GuideConfigMusicFragment.createWithType(0),
    ).apply {
        if (isPrime) {
            add(GuideConfigMusicFragment.createWithType(1))
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence {
        return MindfulnessApplication.context.getString(tabs[position])
    }

    override fun getCount(): Int = fragments.size

    /**
     * Always targets the first page, which is the type 0 fragment in both layouts.
     */
    fun reloadBackgroundMusic() {
        (fragments[0] as GuideConfigMusicFragment).reloadBackgroundMusic()
    }
}
