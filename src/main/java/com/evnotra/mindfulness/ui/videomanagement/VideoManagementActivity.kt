/*
 * Hosts the video management screen: a ViewPager of pages from VideoManagementPagerAdapter with a
 * tab indicator on top. The sorting flag, set from outside through setSorting, changes how tab
 * taps and back presses behave; while it is true, leaving the current page may first show a
 * save-tip dialog. When the screen is left outside sorting, the adapter's full video list is
 * pushed to the server. The start position arrives as the KEY_POSITION extra and is applied after
 * setup.
 */
package com.evnotra.mindfulness.ui.videomanagement

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.databinding.VideoManagementActivityBinding
import app.helper.StatusBarUtils
import com.evnotra.lib.utilandview.view.NoScrollViewPager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.videomanagement.adapter.VideoManagementPagerAdapter
import com.evnotra.mindfulness.util.Tools

class VideoManagementActivity : BaseViewBindingActivity<VideoManagementActivityBinding>() {
    /**
     * 是否处于排序模式
     */
    private var sorting = false

    /**
     * Lazy, so it is built on first use in initVp with the activity's fragment manager; every
     * later call reaches this same adapter.
     */
    private val vpAdapter: VideoManagementPagerAdapter by lazy {
        VideoManagementPagerAdapter(supportFragmentManager)
    }

    override fun doBusiness() {
        val color = getColorCompat(R.color.c_fdc771)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        initVp()
        initClick()
    }

    private fun initVp() {
        binding.run {
            viewPager.adapter = vpAdapter
            viewPager.setScroll(true)
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    vpAdapter.onPageChanged(position)
                }
            })
            // Posted rather than set directly, so the jump to the start page runs after the tab
            // indicator below has been bound to the pager.
            viewPager.post { viewPager.restorePosition() }
            tabIndicator.setTabTextColorRes(R.color.tab_video_management)
            tabIndicator.setViewPager(viewPager)
            // The tab only switches when selectTabAction runs. While sorting with unsaved edits on
            // the current page, it runs from either dialog button, so the switch waits for the
            // user's choice.
            tabIndicator.setOnTabSelectedListener { tabIndex, tab, selectTabAction ->
                if (sorting) {
                    if (vpAdapter.isEditingAt(binding.viewPager.currentItem)) {
                        showSaveTipDialog(
                            confirm = {
                                vpAdapter.exitEditModeAt(binding.viewPager.currentItem)
                                selectTabAction.run()
                            },
                            cancel = {
                                vpAdapter.refreshAt(binding.viewPager.currentItem)
                                selectTabAction.run()
                            }
                        )
                    } else {
                        vpAdapter.refreshAt(binding.viewPager.currentItem)
                        selectTabAction.run()
                    }
                } else {
                    selectTabAction.run()
                }
            }
        }
    }

    private fun initClick() {
        binding.run {
            icon.setOnClick { onBackPressed() }
            // The title is only visible while sorting (see setSorting); tapping it ends edit mode
            // on the page now shown.
            title.setOnClick {
                vpAdapter.exitEditModeAt(binding.viewPager.currentItem)
            }
        }
    }

    /**
     * 从 activity 启动参数中读取页面位置，并跳转显示
     */
    private fun NoScrollViewPager.restorePosition() {
        // Falls back to page 0 when the extra is missing.
        currentItem = intent.getIntExtra(KEY_POSITION, 0)
    }

    /**
     * 对外提供是否可以拖动调整位置的方法
     */
    fun setSorting(sorting: Boolean) {
        this@VideoManagementActivity.sorting = sorting
        binding.run {
            // Swiping is allowed only when not sorting; initVp sets it to true at first.
            title.visibility = if (sorting) View.VISIBLE else View.GONE
            viewPager.setScroll(!sorting)
        }
    }

    /**
     * Passes both values straight to the pager adapter's setEditModeAt; type is given where the
     * adapter takes a page.
     */
    fun updateItem(type: Int, newItemId: Int) {
        vpAdapter.setEditModeAt(type, newItemId)
    }

    private fun saveSort() {
        val videos = vpAdapter.getAllVideos()
        // An empty list sends no request.
        if (videos.isEmpty()) {
            return
        }
        TServerImpl.pushNewAudios(newAudioList = videos)
            .subscribe(SaveSortSubscriber())
    }

    private class SaveSortSubscriber : LiveDataSingleObserver<Any?>() {}

    override fun onBackPressed() {
        // While sorting, back never closes the screen; it either asks about unsaved edits or
        // refreshes the current page.
        if (sorting) {
            if (vpAdapter.isEditingAt(binding.viewPager.currentItem)) {
                showSaveTipDialog(
                    confirm = { vpAdapter.exitEditModeAt(binding.viewPager.currentItem) },
                    cancel = { vpAdapter.refreshAt(binding.viewPager.currentItem) },
                )
            } else {
                vpAdapter.refreshAt(binding.viewPager.currentItem)
            }
        } else {
            // The order is pushed before the activity is finished.
            saveSort()
            super.onBackPressed()
        }
    }

    private fun showSaveTipDialog(confirm: () -> Unit, cancel: () -> Unit) {
        // The fixed tag lets replaceDialogFragment find an earlier save-tip dialog by that tag.
        // The left button runs cancel and the right button runs confirm.
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.altitude_exit)
                .setInfoRes(R.string.sort_tip)
                .setLeftButtonRes(R.string.cancel) { cancel.invoke() }
                .setRightButtonRes(R.string.sure) { confirm.invoke() },
            "SaveTipDialog",
        )
    }

    companion object {
        /**
         * 用于启动时传递 activity 参数的 key
         */
        const val KEY_POSITION = "key_position"

        /**
         * 启动页面
         *
         * @param position 初始显示页位置
         */
        fun start(context: Context?, position: Int = 0) {
            // A null context starts nothing and gives no error.
            if (context != null) {
                val intent = Intent(context, VideoManagementActivity::class.java)
                intent.putExtra(KEY_POSITION, position)
                context.startActivity(intent)
            }
        }
    }
}
