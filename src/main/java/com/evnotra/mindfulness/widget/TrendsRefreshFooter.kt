/*
 * Footer for the pull-to-refresh list that shows a loading row only while more items are loading.
 * The hint text is read from resources once at construction. onStateChanged then toggles the
 * footer and its spinner and fills in the message on each state change.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evnotra.mindfulness.R
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.internal.InternalAbstract
import app.databinding.LoadingBinding

class TrendsRefreshFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : InternalAbstract(context, attrs, defStyleAttr), RefreshFooter {

    private var loadingHint: String = resources.getString(R.string.l_recyclerview_loading)
    private val binding: LoadingBinding =
        LoadingBinding.bind(LayoutInflater.from(context).inflate(R.layout.loading, this))

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState,
    ) {
        // Repeated notifications of the same state are ignored, so text and visibility are only
        // touched on real transitions.
        if (oldState == newState) {
            return
        }
        val binding = binding
        // States other than None, Loading and LoadReleased leave the current visibility as it is.
        when (newState) {
            RefreshState.None -> {
                visibility = GONE
                binding.loadingView.visibility = GONE
            }
            RefreshState.Loading, RefreshState.LoadReleased -> {
                visibility = VISIBLE
                binding.loadingView.visibility = VISIBLE
                binding.messageView.text = loadingHint
            }
            else -> {}
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return true
    }
}
