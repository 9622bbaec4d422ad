/*
 * Shows the current user's messages in a list that supports pull-to-refresh and load-more, backed
 * by MyMessagesVModel. Both gestures call the view model. Its two LiveData streams feed
 * handleResult, which passes the items to MyMessagesAdapter and ends the list's loading state. A
 * confirm dialog can clear the list by sending the first item's create_time to the view model.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.personal.adapter.MyMessagesAdapter
import com.evnotra.mindfulness.ui.personal.entity.MyMessageEntity
import com.evnotra.mindfulness.ui.personal.entity.MyMessagesResultEntity
import com.evnotra.mindfulness.ui.personal.vm.MyMessagesVModel
import com.evnotra.mindfulness.util.StatusResult
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.LRecyclerViewBinding
import app.helper.StatusBarUtils

class MyMessagesActivity : BaseViewBindingActivity<LRecyclerViewBinding>() {

    private val viewModel: MyMessagesVModel by lazy {
        ViewModelProvider(this)[MyMessagesVModel::class.java]
    }

    private val adapter by lazy { MyMessagesAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.l_recycler_view
    }

    override fun doBusiness() {
        val statusColor = ContextCompat.getColor(this, R.color.color_fbfaf9)
        StatusBarUtils.setStatusBarColor(this, statusColor, statusColor, false)

        setupRecyclerView()
        // Both streams share one handler, and the flag tells it whether a page came from a refresh
        // or from a load-more.
        viewModel.refreshLiveData.observe(this) { result -> handleResult(result, true) }
        viewModel.moreLiveData.observe(this) { result -> handleResult(result, false) }
        // The first refresh is queued on the view so it runs after setup returns, and it reaches
        // viewModel.refresh() through the refresh listener set in setupRecyclerView.
        binding.recyclerView.post { binding.recyclerView.refresh() }

        binding.imageView.setOnClickListener { onBackPressed() }
        binding.button.setOnClickListener { showClearConfirmDialog() }
    }

    /**
     * refreshComplete is called on both success and error so the list always leaves its loading
     * state. Any other status leaves the list untouched.
     */
    private fun handleResult(result: StatusResult, isRefresh: Boolean) {
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                // A null result or null list becomes an empty list, so a success with no data
                // still ends loading and lets the empty view show.
                val list = (result.data as MyMessagesResultEntity?)?.list ?: ArrayList()
                adapter.setItems(list, isRefresh)
                binding.recyclerView.refreshComplete(list.size)
                binding.recyclerView.setEmptyView(binding.textView)
                // Only an empty load-more page marks the end of the data. An empty refresh just
                // shows the empty view.
                if (!isRefresh && list.isEmpty()) {
                    binding.recyclerView.setNoMore(true)
                }
            }

            StatusResult.Status.ERROR -> {
                binding.recyclerView.refreshComplete(0)
            }

            else -> Unit
        }
    }

    private fun setupRecyclerView() = binding.recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        adapter = LRecyclerViewAdapter(this@MyMessagesActivity.adapter)
        setPullRefreshEnabled(true)
        setOnRefreshListener { viewModel.refresh() }

        setLoadMoreEnabled(true)
        setOnLoadMoreListener { viewModel.loadMore() }

        setNoMoreHint("")

    }

    fun showClearConfirmDialog() {
        val builder = CommonDialogFragment.newInstance()
            .setTitleRes(R.string.clear_messages_title)
            .setInfoRes(R.string.just_clear)
            .setLeftButtonRes(R.string.clear_all){
                deleteLatestMessage(it)
            }

        val dialog = builder.setRightButtonRes(R.string.cancel)

        dialog.show(supportFragmentManager, "clear conform")
    }

    private fun deleteLatestMessage(it: View) {
        // When the list is empty, nothing is deleted and the list is left as it is. Otherwise the
        // first item's create_time tells the view model what to delete.
        val message = (adapter.data.firstOrNull() as MyMessageEntity?) ?: return
        viewModel.deleteMessage(message.create_time)
        // The list is cleared at once, without waiting for the view model's result.
        adapter.clearItems()

    }

    companion object MyMessagesLauncher {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MyMessagesActivity::class.java))
        }
    }
}
