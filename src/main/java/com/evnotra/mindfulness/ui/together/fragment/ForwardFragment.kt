/*
 * Shows the list of forwards of one trend as a paged list that loads more on scroll, taking the
 * trend id from the fragment arguments. A page counter drives the requests: reload resets it and
 * asks for page 1, each load-more asks for the next page, and the view model's LiveData returns
 * each result to handleResult. That handler fills or clears the adapter, reports the total count
 * to the hosting activity and switches between the list and the empty view. Refreshes that arrive
 * while the fragment is not resumed are held in a flag and run on the next onResume.
 */
package com.evnotra.mindfulness.ui.together.fragment

import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TrendsDetailsListBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.adapter.TrendsForwardAdapter
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.IRefreshListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsCountUpdateListener
import com.evnotra.mindfulness.ui.together.vm.ForwardListVModel
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.lrecyclerview.LoadingFooter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * 日迹详情-转发列表
 */
class ForwardFragment : BaseViewBindingFragment<TrendsDetailsListBinding>(), IRefreshListener {

    private val dataAdapter by lazy {
        TrendsForwardAdapter()
    }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ForwardListVModel::class.java)
    }

    /**
     * Trend id read from the "key_tid" argument; it stays 0 when no argument is present.
     */
    private var tid = 0
    /**
     * Last page requested; 0 means nothing has been loaded yet, since loadPage raises it before
     * each request.
     */
    private var page = 0

    /**
     * Starts true so the first onResume performs the initial load without an explicit refresh.
     */
    private var pendingRefresh = true

    override fun getLayoutId() = R.layout.recycler_list

    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)
        tid = bundle?.getInt("key_tid", 0) ?: 0
    }

    override fun doBusiness() {
        setTitle()
        setupRecyclerView()
        observeData()
    }

    //更新上层的计数
    private fun updateTrendsCount(count: Long) {
        // Only runs when the host activity implements the listener; this list reports with 0 as
        // the first argument, while the praise list uses 2.
        if (activity is ITrendsCountUpdateListener) {
            (activity as ITrendsCountUpdateListener).onCountUpdate(0, count)
        }
    }

    private fun setTitle() {
        binding.emptyText.text = getString(R.string.forward_none)
    }

    private fun observeData() {
        // Drops earlier observers first so running doBusiness again does not register a second
        // handler that would add each page twice.
        viewModel.trendsData.removeObservers(this)
        viewModel.trendsData.observe(this) {
            handleResult(it)
        }
    }

    private fun handleResult(result: StatusResult?) {
        if (result == null) {
            binding.recyclerView.setNoMore(true)
            return
        }
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                val data = result.data as TrendsResultEntity?
                if (data == null)
                    binding.recyclerView.setNoMore(true)
                else {
                    // Page 1 is a fresh load, so old items are removed before the new ones are
                    // added; later pages append.
                    if (page <= 1) {
                        dataAdapter.clearItems()
                    }
                    dataAdapter.addAll(data.list)
                    // An empty page ends load-more; a full or partial non-empty page leaves it on.
                    binding.recyclerView.setNoMore(data.list.isEmpty())
                    updateTrendsCount(data.count.toLong())
                }
            }
            StatusResult.Status.ERROR -> {
                // Rolls the counter back so the next load-more retries the same page, e.g. a
                // failed page 3 leaves page at 2 and the retry asks for 3 again.
                if (page > 0) page--
                binding.recyclerView.setNoMore(false)
            }
            else -> {}
        }
        updateEmptyState()
    }

    private fun setupRecyclerView() {
        dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The tid passed on may be null when the item at that position is not a
                // TrendsEntity.
                val tid = (dataAdapter.getItem(position) as TrendsEntity?)?.tid
                TrendsDetailsActivity.start(context, tid = tid)
            }
        })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(Tools.createRecyclerDivider(context, 0, 1, 1))
            // Wraps the adapter so the LRecyclerView can add its footer around the data items.
            adapter = LRecyclerViewAdapter(dataAdapter)
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(true)
            setLoadMoreFooter(LoadingFooter(context), true)
            setOnLoadMoreListener(::onLoadMore)
        }
    }

    private fun onLoadMore() {
        loadPage()
    }

    private fun loadPage() {
        // Pre-increment means reload, which sets page to 0, requests page 1.
        viewModel.loadTrends(++page, tid)
    }

    private fun reload() {
        page = 0
        loadPage()
    }

    //更新空布局
    private fun updateEmptyState() {
        if (dataAdapter.isEmpty()) {
            binding.scrollView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.scrollView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    //启动刷新
    override fun onRefresh() {
        // Loads right away only when visible; otherwise the request waits for onResume.
        if (isResumed) {
            reload()
        } else {
            pendingRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            reload()
            pendingRefresh = false
        }
    }

    companion object {
        fun newInstance(tid: Int) = ForwardFragment().apply {
            // Stores the id under the same key that initArguments reads.
            arguments = bundleOf("key_tid" to tid)
        }
    }
}
