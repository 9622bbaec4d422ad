/*
 * Hosts two pages of MusicPureEnjoymentListFragment, built with 0 and 1, under a tab indicator.
 * The start method updates the shared enjoyment data and then launches the screen with the tab to
 * open. initViewPager attaches the adapter, gives the fragments to the pager and refreshes the
 * indicator. It posts the tab selection so that it runs after this setup has finished.
 */
package com.evnotra.mindfulness.ui.home

import android.content.Context
import android.content.Intent
import com.evnotra.lib.utilandview.view.NoScrollViewPager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.SharedData
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.home.adapter.MusicPureEnjoymentPagerAdapter
import app.databinding.TabPagerBinding
import app.helper.StatusBarUtils

class MusicPureEnjoymentListActivity : BaseViewBindingActivity<TabPagerBinding>() {

    private val pagerAdapter by lazy { MusicPureEnjoymentPagerAdapter(supportFragmentManager) }

    companion object {
        private const val KEY_POSITION = "key_position"
        fun start(context: Context?, position: Int = 0) {
            SharedData.updateMusicEnjoyment()
            context?.startActivity(Intent(context, MusicPureEnjoymentListActivity::class.java).apply {
                putExtra(KEY_POSITION, position)
            })
        }
    }

    private fun initClick() {
        binding.bannerImage.setOnClick {
            finish()
        }
    }

    /**
     * Both pages are created with the activity, before doBusiness hands them to the pager adapter.
     */
    private val fragments =
        arrayListOf(MusicPureEnjoymentListFragment.newInstance(0), MusicPureEnjoymentListFragment.newInstance(1))

    private fun initViewPager() = with(binding) {
        viewPager.adapter = pagerAdapter
        viewPager.setScroll(true)
        // Posted because setFragments runs further down, so an immediate currentItem would target
        // a pager with no pages yet.
        viewPager.post { selectInitialPage(viewPager, this@MusicPureEnjoymentListActivity) }
        tabIndicator.setTabTextColorRes(R.color.color_82859D)
        tabIndicator.setViewPager(viewPager)
        pagerAdapter.setFragments(fragments)
        // Refreshed after the fragments are set, so the indicator builds its tabs from the filled
        // adapter.
        tabIndicator.notifyDataSetChanged()
    }

    private fun selectInitialPage(viewPager: NoScrollViewPager, activity: MusicPureEnjoymentListActivity) {
        // Falls back to the first tab when the launching intent carries no position.
        viewPager.currentItem = activity.intent.getIntExtra(KEY_POSITION, 0)
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(
            this,
            getColorCompat(R.color.white),
            getColorCompat(R.color.white),
            false
        )
        initClick()
        initViewPager()
    }

    override fun onBackPressed() {
        // A back press only closes an open bottom sheet when dismissBottomSheet reports one;
        // otherwise it finishes the screen as usual.
        if (dismissBottomSheet()) return
        super.onBackPressed()
    }
}
