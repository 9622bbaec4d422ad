/*
 * Shows the load-more footer under the list. The list drives it through onLoading, onNoMore,
 * onComplete, onReset and the two listener setters, and each state change goes through setState.
 * setState ignores a repeated state, then sets the visibility, the spinner and the message from
 * the current hint. Hints come from string resources at first and can be replaced, but new text
 * only appears the next time that state is entered.
 */
package com.evnotra.mindfulness.widget.lrecyclerview

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.evnotra.mindfulness.R
import com.github.jdsjlzx.interfaces.ILoadMoreFooter
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener
import app.databinding.LoadingBinding

class LoadingFooter(context: Context) : RelativeLayout(context), ILoadMoreFooter {
    private var loadingHint: String
    private var noMoreHint: String
    private var noNetWorkHint: String
    private val binding: LoadingBinding
    /**
     * Starts as Normal, so the Normal request from onReset in init hits setState's early return
     * and does nothing.
     */
    private var state: ILoadMoreFooter.State = ILoadMoreFooter.State.Normal

    override fun getFootView(): View {
        return this
    }

    /**
     * Loading and Normal remove any click handler, while NoMore and NetWorkError keep the current
     * one, so a network-error footer can still be tapped to reload.
     */
    private fun setState(status: ILoadMoreFooter.State) {
        if (state == status) return
        state = status
        val binding = binding
        when (status) {
            ILoadMoreFooter.State.Normal -> {
                setOnClickListener(null)
                visibility = GONE //隐藏
            }
            ILoadMoreFooter.State.Loading -> {
                setOnClickListener(null)
                visibility = VISIBLE //显示
                binding.loadingView.visibility = VISIBLE
                binding.messageView.text = loadingHint
            }
            ILoadMoreFooter.State.NoMore -> {
                visibility = VISIBLE //显示
                binding.loadingView.visibility = GONE
                binding.messageView.text = noMoreHint
            }
            ILoadMoreFooter.State.NetWorkError -> {
                visibility = VISIBLE //显示
                binding.loadingView.visibility = GONE
                binding.messageView.text = noNetWorkHint
            }
            else -> {
            }
        }
    }

    override fun onComplete() {
        setState(ILoadMoreFooter.State.Normal)
    }

    override fun onLoading() {
        setState(ILoadMoreFooter.State.Loading)
    }

    override fun onNoMore() {
        setState(ILoadMoreFooter.State.NoMore)
    }

    override fun onReset() {
        onComplete()
    }

    fun setLoadingHint(hint: String) {
        loadingHint = hint
    }


    override fun setNetworkErrorViewClickListener(listener: OnNetWorkErrorListener?) {
        setState(ILoadMoreFooter.State.NetWorkError)
        // A tap switches to Loading first, which removes this handler, and then asks the listener
        // to reload.
        setOnClickListener {
            setState(ILoadMoreFooter.State.Loading)
            listener?.reload()
        }
    }

    fun setNoMoreHint(hint: String) {
        noMoreHint = hint
    }

    fun setNoNetWorkHint(hint: String) {
        noNetWorkHint = hint
    }

    override fun setOnClickLoadMoreListener(listener: OnLoadMoreListener?) {
        // When the state really changes to Loading, this handler is dropped, so a second tap does
        // not call onLoadMore again.
        setOnClickListener {
            setState(ILoadMoreFooter.State.Loading)
            listener?.onLoadMore()
        }
    }

    init {
        loadingHint = resources.getString(R.string.l_recyclerview_loading)
        noMoreHint = resources.getString(R.string.l_recyclerview_no_more)
        noNetWorkHint = resources.getString(R.string.l_recyclerview_network_error)
        val view = inflate(context, R.layout.loading, this)
        binding = LoadingBinding.bind(view)
        // The footer is hidden here directly because onReset below resolves to Normal, which
        // equals the starting state and so changes nothing.
        setOnClickListener(null)
        visibility = GONE
        onReset()
    }
}
