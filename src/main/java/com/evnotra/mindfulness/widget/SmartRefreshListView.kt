/*
 * Wraps a pull-to-refresh layout around a RecyclerView inflated from its own layout, with a custom
 * header and the TrendsRefreshFooter installed at construction. Callers start a refresh with
 * refresh() and end it with refreshComplete() or resetRefresh(). setEnableLoadMoreExtra() can
 * switch load-more off, and refreshComplete() then leaves it off. Header callbacks and header
 * color go to the single lazily created header instance.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * [SmartRefreshLayout] + [RecyclerView] 包装类
 */
class SmartRefreshListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : SmartRefreshLayout(context, attrs) {

    var rvRefresh: RecyclerView

    /**
     * Created on first use, which is the setRefreshHeader call in init, so later callback and
     * color setters reach the header actually shown.
     */
    private val commonRefreshHeader: CommonRefreshHeader by lazy { CommonRefreshHeader(context) }

    private var isEnableLoadMore: Boolean = true

    init {
        setEnableRefresh(true)
        setEnableLoadMore(true)
        setEnableLoadMoreWhenContentNotFull(false)
        setRefreshHeader(commonRefreshHeader)
        setRefreshFooter(TrendsRefreshFooter(context))
        // Inflating with this as root adds the layout's views as children, so rvRefresh can only
        // be looked up after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_smart_refresh_list_view, this)
        rvRefresh = findViewById(R.id.rvRefresh)
    }

    /** 刷新 */
    fun refresh() {
        autoRefresh(0, 100, 0f, false)
    }

    /**
     * 刷新完毕
     *
     * @param isRefresh         是否下拉刷新完毕（否则就是加载更多）
     * @param isNoMoreData      是否需要标记更多加载状态
     */
    fun refreshComplete(isRefresh: Boolean = true, isNoMoreData: Boolean = false) {
        // Example: with the switch on, isNoMoreData = true disables load-more and false turns it
        // back on; with the switch off (setEnableLoadMoreExtra(false)) nothing is re-enabled here.
        if (isEnableLoadMore) {
            setEnableLoadMore(!isNoMoreData)
        }
        if (isRefresh) {
            if (isNoMoreData) {
                finishRefreshWithNoMoreData()
            } else {
                finishRefresh()
            }
        } else {
            if (isNoMoreData) {
                finishLoadMoreWithNoMoreData()
            } else {
                finishLoadMore()
            }
        }
    }

    /** 停止刷新 */
    fun resetRefresh() {
        finishRefresh()
        finishLoadMore()
    }

    /**
     * 设置是否能够加载更多
     * 默认为 true，如果外部想要主动关闭则调用此方法。
     */
    fun setEnableLoadMoreExtra(enable: Boolean) {
        isEnableLoadMore = enable
        setEnableLoadMore(enable)
    }

    /**
     * 下拉过程中的回调
     */
    fun setOnMoveCallback(onMoveCallback: ((Float) -> Unit)? = null) {
        commonRefreshHeader.setOnMoveCallback(onMoveCallback)
    }

    fun setRefreshHeaderBackgroundColor(@ColorRes color: Int) {
        commonRefreshHeader.setBackgroundColor(context.getColorCompat(color))
    }

}
