/*
 * Hosts two pages in a ViewPager with a tab indicator, labelled in the file's own comment as my
 * fans and my follows. Launcher.start passes a boolean extra, and when it is true the screen opens
 * on the page at index 1 instead of index 0. Pages report counts back through onCountGeted, which
 * stores them in the pager adapter and then notifies the indicator.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.personal.adapter.FansFollowsPagerAdapter
import com.evnotra.mindfulness.ui.personal.interf.IFansFollowsCountCallback
import app.databinding.MeditationTabBinding
import app.helper.StatusBarUtils

//我的粉丝，我的关注
class FansFollowsActivity : BaseViewBindingActivity<MeditationTabBinding>(),
    IFansFollowsCountCallback {

    private val adapter by lazy { FansFollowsPagerAdapter(supportFragmentManager) }

    private fun initViewPager() {
        binding.run {
            viewPager.adapter = adapter
            tabIndicator.setTabDrawableRes(R.drawable.custom_drawable_tab_orange)
            tabIndicator.setTabTextColorRes(R.color.custom_color_tab_orange)
            // The adapter and tab styling are set before the indicator is bound to the pager.
            tabIndicator.setViewPager(viewPager)
            val firstFollows = intent.getBooleanExtra(EXTRA_INIT_VIEW, false)
            // A missing extra defaults to false, which leaves the first page selected.
            if (firstFollows) viewPager.currentItem = 1
        }
    }

    override fun getLayoutId(): Int = R.layout.meditation_tab

    override fun doBusiness() {
        // White is used for both colour arguments of the status bar call.
        val statusBarColor = ContextCompat.getColor(this, R.color.custom_color_white)
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor, false)
        initViewPager()
        binding.run {
            imageView.setOnClick { onBackPressed() }
        }

    }

    /**
     * isFans picks which of the adapter's two counts is set. The indicator is then notified so
     * that it re-reads the adapter after the change.
     */
    override fun onCountGeted(count: Int, isFans: Boolean) {
        if (isFans) adapter.setFansCount(count) else adapter.setFollowsCount(count)
        binding.tabIndicator.notifyDataSetChanged()
    }

    companion object Launcher {
        //extra
        const val EXTRA_INIT_VIEW = "EXTRA_INIT_VIEW"

        /**
         * With a null context no Intent is built and nothing is started; initView defaults to
         * false, which opens the first page.
         */
        fun start(context: Context?, initView: Boolean = false) {
            val intent = if (context != null) Intent(
                context,
                FansFollowsActivity::class.java
            ) else null
            intent?.putExtra(EXTRA_INIT_VIEW, initView)
            context?.startActivity(intent)
        }
    }
}
