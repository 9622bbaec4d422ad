/*
 * Extends LRecyclerView so that, when it is built, it installs its own RefreshHeader and
 * LoadingFooter. Small setters then pass hint text on to the footer and a delay value on to the
 * header.
 */
package com.evnotra.mindfulness.widget.lrecyclerview

import android.content.Context
import android.util.AttributeSet
import com.github.jdsjlzx.recyclerview.LRecyclerView

class LRecyclerViewEx(context: Context, attrs: AttributeSet?) :
    LRecyclerView(context, attrs) {
    private val refreshHeader by lazy { RefreshHeader(context) } // 下拉刷新头部
    private val loadingFooter by lazy { LoadingFooter(context) } // 上滑加载更多


    fun setLoadingHint(hint: String) {
        loadingFooter.setLoadingHint(hint)
    }

    fun setNoMoreHint(hint: String) {
        loadingFooter.setNoMoreHint(hint)
    }

    fun setNoNetWorkHint(hint: String) {
        loadingFooter.setNoNetWorkHint(hint)
    }

    fun setRefreshDelayTime(delayTime: Long) {
        refreshHeader.setDelayTime(delayTime)
    }

    /**
     * Reading the lazy properties here creates both views, so the setters above reach the same
     * instances the list was given.
     */
    init {
        // 设置刷新的头部
        setRefreshHeader(refreshHeader)
        // 自定义底部加载视图
        setLoadMoreFooter(loadingFooter, false)
    }
}
