/*
 * Shows a paged list of orders with pull-to-refresh and load-more, where tapping a row opens that
 * order's details. pageIndex holds the page number of the latest request, starting at 1. A refresh
 * resets it to 1, and each load-more raises it by one before the request goes out. A single
 * observer handles both kinds of response. It clears the adapter when pageIndex is 1 and appends
 * otherwise. On error it moves pageIndex back a step, so the next load-more asks for the same page
 * again.
 */
package com.evnotra.mindfulness.ui.order

import adapter.OrderListAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.ui.order.entity.OrderEntity
import com.evnotra.mindfulness.ui.order.entity.OrderResultEntity
import com.evnotra.mindfulness.ui.order.viewmodel.OrderVModel
import com.evnotra.mindfulness.util.StatusResult
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.OrderListBinding
import app.helper.StatusBarUtils

/**
 * Description：订单列表
 */
class OrderListActivity : BaseDataBindingActivity<OrderListBinding>() {
    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, OrderListActivity::class.java))
        }
    }

    private val viewModel: OrderVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[OrderVModel::class.java]
    }

    /**
     * The click handler casts the clicked adapter item to OrderEntity and passes its order_id to
     * the details screen.
     */
    private val dataAdapter: OrderListAdapter by lazy {
        OrderListAdapter().apply {
            onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    OrderDetailsActivity.start(this@OrderListActivity, (data[position] as OrderEntity).order_id)
                }

            }
        }
    }

    /**
     * 0 only before the first request; loadFirstPage sets it to 1 at once.
     */
    private var pageIndex = 0

    override fun getLayoutId(): Int = R.layout.order_list_activity

    override fun doBusiness() {
        binding.setVariable(BR.activity, this)
        val color = getColorCompat(R.color.mind_mediation_back)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        setupRecyclerView()
        observeOrders()
        loadFirstPage()
    }

    private fun observeOrders() {
        viewModel.orderListResult.reobserve(this) { status ->
            when (status?.status) {
                StatusResult.Status.SUCCESS -> {
                    // A null result or a null list ends the refresh with no items.
                    val result = status?.data as OrderResultEntity?
                    val orders = result?.list
                    if (orders == null) {
                        binding.listView.refreshComplete(0)
                        return@reobserve
                    }
                    // pageIndex 1 marks a first-page response, which replaces the list. After two
                    // load-mores, pageIndex is 3 and the orders are appended.
                    val refresh = pageIndex == 1
                    binding.listView.refreshComplete(orders.size)
                    if (refresh) {
                        dataAdapter.clearItems()
                    }
                    dataAdapter.addAll(orders)
                }
                StatusResult.Status.ERROR -> {
                    binding.listView.refreshComplete(0)
                    // Example: a failed request for page 3 returns pageIndex to 2, so the next
                    // load-more asks for 3 again. A failed first page keeps pageIndex at 1.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.listView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OrderListActivity)
            // The raw adapter is wrapped, and the wrapper is what the list view holds; item data
            // still lives in dataAdapter.
            adapter = LRecyclerViewAdapter(dataAdapter)
            setPullRefreshEnabled(true)
            setOnRefreshListener {
                onRefreshAction(this@OrderListActivity)
            }
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                onLoadMoreAction(this@OrderListActivity)
            }
            setNoMoreHint("")
        }
    }

    private fun onRefreshAction(activity: OrderListActivity) {
        activity.loadFirstPage()
    }

    private fun onLoadMoreAction(activity: OrderListActivity) {
        // Pre-increment requests the next page. pageIndex moves forward at request time and
        // steps back if the request fails.
        viewModel.loadOrderList(++activity.pageIndex)
    }

    /**
     * Resetting to 0 and then pre-incrementing sends page 1 and leaves pageIndex at 1, which the
     * observer reads as a refresh.
     */
    private fun loadFirstPage() {
        pageIndex = 0
        viewModel.loadOrderList(++pageIndex)
    }

}
