/*
 * Shows all meditation courses in a tabbed pager. doBusiness binds the activity into the layout,
 * colours the status bar with the mindfulness background and links the pager adapter to the tab
 * indicator. The back key first closes a BottomSheetView sitting directly in the content frame,
 * and finishes the screen only when none is found.
 */
package com.evnotra.mindfulness.ui.home

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.core.view.children
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.ui.home.adapter.MeditationCoursePagerAdapter
import com.evnotra.mindfulness.widget.BottomSheetView
import app.databinding.MeditationCourseAllBinding
import app.helper.StatusBarUtils

class MeditationCourseAllActivity : BaseDataBindingActivity<MeditationCourseAllBinding>() {

    companion object Launcher {
        fun start(context: Context?) {
            // A null context makes start do nothing instead of failing.
            context ?: return
            context.startActivity(Intent(context, MeditationCourseAllActivity::class.java))
        }
    }

    private val contentView by lazy { window.decorView.findViewById<FrameLayout>(android.R.id.content) }

    private val pagerAdapter by lazy { MeditationCoursePagerAdapter(supportFragmentManager) }

    override fun getLayoutId() = R.layout.meditation_course_all_activity

    override fun doBusiness() {
        //绑定点击事件
        binding.setVariable(1, this)

        getColorCompat(this, R.color.mindfulnessBg).let {
            StatusBarUtils.setStatusBarColor(this, it, it, false)
        }
        initVp()
    }

    /**
     * 初始化VP
     */
    private fun initVp() {
        binding.viewPager.apply {
            adapter = pagerAdapter
            setScroll(true)
        }
        binding.tabIndicator.apply {
            setTabTextColorRes(R.color.selector_meditation_course_tab)
            setViewPager(binding.viewPager)
        }
    }

    override fun onBackPressed() {
        // Only direct children of the content frame are checked; the first bottom sheet found is
        // dismissed and the back press stops there.
        for (view in contentView.children) {
            if (view is BottomSheetView) {
                view.dismiss()
                return
            }
        }
        super.onBackPressed()
    }
}
