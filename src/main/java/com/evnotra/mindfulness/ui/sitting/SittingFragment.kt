/*
 * Fragment that shows one group of posture pages chosen by an integer type. The type comes from
 * the "extra_type" argument set in newInstance and is read in initArguments. initViewPager uses it
 * to fill a SittingPagerAdapter, sizes a page indicator to the page count and moves the
 * indicator's selection whenever the pager changes page.
 */
package com.evnotra.mindfulness.ui.sitting

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.pagerChange
import app.databinding.PagerIndicatorBinding
import app.sitting.pager.SittingPagerAdapter

class SittingFragment : BaseViewBindingFragment<PagerIndicatorBinding>() {

    companion object {

        fun newInstance(type: Int) = SittingFragment().apply {
            arguments = bundleOf("extra_type" to type)
        }
    }

    private var type: Int = 0

    override fun getLayoutId() = R.layout.pager_indicator

    override fun doBusiness() {
        initViewPager()
    }

    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)
        // Defaults to 0 when the bundle is null or has no "extra_type" entry.
        type = bundle?.getInt("extra_type", 0) ?: 0
    }

    private fun initViewPager() {
        val pagerAdapter = SittingPagerAdapter(childFragmentManager)
        pagerAdapter.loadPageFragments(type)
        binding.pager.adapter = pagerAdapter
        // A single page needs no indicator: a count of 1 hides it, while a count of 3 shows three
        // positions.
        binding.indicator.visibility = if (pagerAdapter.count > 1) View.VISIBLE else View.GONE
        binding.indicator.setIndicatorCount(pagerAdapter.count)
        binding.pager.apply {
            adapter = pagerAdapter
            // currentItem is read from the pager in this apply scope, so the indicator follows the
            // page that is now selected.
            pagerChange(pageSelected = {
                binding.indicator.setSelectedPosition(currentItem)
            })
        }
    }
}
