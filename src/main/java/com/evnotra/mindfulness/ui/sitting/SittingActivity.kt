package com.evnotra.mindfulness.ui.sitting

import android.graphics.Color
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import app.databinding.TabPagerBinding2
import app.helper.StatusBarUtils
import app.sitting.pager.SittingTabPagerAdapter

class SittingActivity : BaseViewBindingActivity<TabPagerBinding2>() {

    companion object

    override fun getLayoutId(): Int {
        return 2131558889
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, -1, true)
        initViewPager()
        // The arrow icon acts like the system back button.
        binding.arrowIcon.setOnClickListener { onBackPressed() }
    }

    private fun initViewPager() {
        val pagerAdapter = SittingTabPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setScroll(false)
        // The indicator is bound after the adapter is set, so it can read the pages. Tabs are
        // switched from here because setScroll(false) is applied to the pager.
        binding.tabIndicator.setViewPager(binding.viewPager)
    }
}
