/*
 * Shows who praised one trend as a list that loads more on scroll, paged by a cursor instead of a
 * page number. The cursor lastLaudId starts at 0 for a fresh load and is replaced by the
 * last_laud_id of each successful response, so each load-more continues after the last item
 * received. handleResult uses the cursor to decide whether to clear the list, stops loading more
 * once a response is shorter than its limit, reports the total count to the host activity and
 * toggles the empty view. Refresh requests made while the fragment is not resumed are kept in a
 * flag and run on the next onResume.
 */
package com.evnotra.mindfulness.ui.together.fragment

import com.evnotra.mindfulness.ui.together.entity.LaudsEntity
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
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.adapter.PraiseAdapter
import com.evnotra.mindfulness.ui.together.entity.LaudsResultEntity
import com.evnotra.mindfulness.ui.together.interf.IRefreshListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsCountUpdateListener
import com.evnotra.mindfulness.ui.together.vm.PraiseListVModel
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.lrecyclerview.LoadingFooter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

/**
 * 日迹-点赞列表
 */
class PraiseFragment : BaseViewBindingFragment<TrendsDetailsListBinding>(), IRefreshListener {
    private val dataAdapter by lazy {
        PraiseAdapter()
    }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PraiseListVModel::class.java)
    }

    private var tid = 0
    /**
     * Paging cursor sent with each request; 0 marks a fresh load.
     */
    private var lastLaudId = 0

    /**
     * True at start so the first onResume performs the initial load.
     */
    private var pendingRefresh = true

    override fun getLayoutId(): Int = R.layout.recycler_list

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
    private fun updateLaudCount(count: Long) {
        // Reports through the host activity only if it implements the listener, with 2 as the
        // first argument.
        if (activity is ITrendsCountUpdateListener) {
            (activity as ITrendsCountUpdateListener).onCountUpdate(2, count)
        }
    }

    private fun setTitle() {
        binding.emptyText.text = getString(R.string.praise_empty)
    }

    private fun observeData() {
        // Removing earlier observers keeps a repeated doBusiness from handling each result twice.
        viewModel.praisesData.removeObservers(this)
        viewModel.praisesData.observe(this) {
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
                val data = result.data as LaudsResultEntity?
                if (data == null)
                    binding.recyclerView.setNoMore(true)
                else {
                    // Checked before the cursor is updated below, so only the response to a fresh
                    // load clears the old items.
                    if (lastLaudId == 0) {
                        dataAdapter.clearItems()
                    }
                    dataAdapter.addAll(data.list)
                    // Advances the cursor so the next load-more starts after this batch.
                    lastLaudId = data.last_laud_id
                    // More may follow only when a full batch came back; e.g. with limit 20, a
                    // batch of 20 keeps load-more on, while a batch of 12 ends it.
                    binding.recyclerView.setNoMore(
                        if (data.list.size >= data.limit) false else true,
                    )
                    updateLaudCount(data.count.toLong())
                }
            }

            // The cursor is left unchanged, so the next load-more repeats the failed request.
            StatusResult.Status.ERROR -> binding.recyclerView.setNoMore(false)
            else -> {}
        }
        updateEmptyState()
    }

    private fun setupRecyclerView() {
        dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Falls back to user id 0 when the item at that position is not a LaudsEntity.
                val uid = (dataAdapter.getItem(position) as LaudsEntity?)?.app_uid ?: 0
                PersonalSpaceActivity.start(context, uid)
            }
        })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(Tools.createRecyclerDivider(context, 0, 1, 1))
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
        // Sends the current cursor; it stays 0 until the first response arrives.
        viewModel.loadPraises(lastLaudId, tid)
    }

    private fun reload() {
        // Resetting the cursor makes the next response clear the list in handleResult.
        lastLaudId = 0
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
        // Reloads right away only while resumed; otherwise the reload waits for onResume.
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
        fun newInstance(tid: Int) = PraiseFragment().apply {
            // The id is stored under "key_tid", the key initArguments reads.
            arguments = bundleOf("key_tid" to tid)
        }
    }
}
