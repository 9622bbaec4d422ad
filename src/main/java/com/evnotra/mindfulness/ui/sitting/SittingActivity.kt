/*
 * Screen showing the posture guide as tabs: it colours the status bar white, fills a ViewPager
 * from SittingTabPagerAdapter and links the tab indicator to that pager. The back arrow behaves
 * like the system back action.
 */
package com.evnotra.mindfulness.ui.sitting

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import app.databinding.SittingActivityBinding
import app.helper.StatusBarUtils
import app.sitting.pager.SittingTabPagerAdapter

class SittingActivity : BaseViewBindingActivity<SittingActivityBinding>() {

    companion object {
        /**
         * Opens the posture guide (sitting, mudra and back tabs).
         */
        fun start(context: Context?) {
            // With a null context, nothing is started.
            context ?: return
            context.startActivity(Intent(context, SittingActivity::class.java))
        }
    }


    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, -1, true)
        initViewPager()
        // The arrow gives the same result as pressing system back.
        binding.arrowIcon.setOnClickListener { onBackPressed() }
    }

    private fun initViewPager() {
        val pagerAdapter = SittingTabPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // The pager's adapter is assigned before the indicator is attached, so setViewPager binds
        // to a pager that already has its pages.
        binding.viewPager.setScroll(false)
        binding.tabIndicator.setViewPager(binding.viewPager)
    }
}
