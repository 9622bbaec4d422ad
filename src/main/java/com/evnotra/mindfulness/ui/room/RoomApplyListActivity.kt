/*
 * Lists a room's join applications page by page and lets the user pass or refuse each one from a
 * bottom sheet. Pages are fetched by room id plus lastApplyTime, a cursor taken from each
 * response; a zero cursor means the first page and clears the list. Choosing an option posts the
 * decision through the view model, whose success result updates that row and lowers applyCount.
 * applyCount arrives as an extra and is handed back through finish with RESULT_OK, so the caller
 * gets the count minus the decisions made here.
 */
package com.evnotra.mindfulness.ui.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.room.adapter.RoomApplyAdapter
import com.evnotra.mindfulness.ui.room.adapter.RoomApplyStatus
import com.evnotra.mindfulness.ui.room.entity.RoomAppliesEntity
import com.evnotra.mindfulness.ui.room.entity.RoomApplyEntity
import com.evnotra.mindfulness.ui.room.vm.RoomApplyVModel
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.RoomApplyListBinding
import app.helper.StatusBarUtils

class RoomApplyListActivity : BaseDataBindingActivity<RoomApplyListBinding>() {

    val emptyState = ObservableBoolean(false)

    private val dataAdapter by lazy { RoomApplyAdapter() }
    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomApplyVModel::class.java) }
    private val roomId by lazy { nullToEmpty(intent.getStringExtra("key_room_id")) }
    /**
     * Option order fixes the index the sheet reports: 0 for pass, 1 for refuse.
     */
    private val manageOptions by lazy { arrayListOf(getString(R.string.pass_apply), getString(R.string.refuse_apply)) }
    /**
     * Paging cursor sent with each fetch. It is 0 before the first page and is then replaced by
     * last_apply_time from each successful response.
     */
    private var lastApplyTime = 0
    /**
     * Starts at the launch extra and drops by one for each successful pass or refuse.
     */
    private var applyCount = 0

    /**
     * Reads the count passed by launchForResult. launch puts no such extra, so the count then
     * starts at 0.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        applyCount = intent.getIntExtra("key_apply_count", 0)
    }

    override fun getLayoutId() = R.layout.room_apply_list_activity

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(this, getColorCompat(R.color.fdf_bg), getColorCompat(R.color.fdf_bg), false)
        binding.setVariable(1, this)
        initRecyclerView()
        initObservers()
    }

    /**
     * Any close that goes through finish returns the current applyCount with RESULT_OK, even when
     * nothing was decided.
     */
    override fun finish() {
        val data = Intent()
        data.putExtra("key_apply_count", applyCount)
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    private fun initObservers() {
        viewModel.apply {
            // 处理[通过或拒绝申请]值得变化
            applyResultLiveDataPublic.reobserve(this@RoomApplyListActivity) {
                // Only a success is acted on; its data is the decided RoomApplyStatus. Status 0
                // shows the joined toast and 1 the refused toast. In both cases the adapter
                // updates the row and the count drops, for example from 5 pending to 4.
                when (it.status) {
                    StatusResult.Status.SUCCESS -> {
                        (it.data as RoomApplyStatus?)?.apply {
                            if (status == 0) {
                                showToastText(this@RoomApplyListActivity, getString(R.string.already_join_room))
                            } else if (status == 1) {
                                showToastText(this@RoomApplyListActivity, getString(R.string.already_refuse))
                            }
                            dataAdapter.updateApplyStatus(it.data as RoomApplyStatus)
                            applyCount -= 1
                        }
                    }
                    else -> {}
                }
            }
            // 申请列表结果发生变化
            userAppliesLiveDataPublic.reobserve(this@RoomApplyListActivity) {
                when (it.status) {
                    StatusResult.Status.SUCCESS -> {
                        val apiList: List<RoomApplyEntity> = (it.data as RoomAppliesEntity?)?.list ?: arrayListOf()
                        // A zero cursor marks the first page, so old rows are cleared; later pages
                        // are appended.
                        if (lastApplyTime == 0) {
                            dataAdapter.clearItems()
                        }
                        dataAdapter.addAll(apiList.map { itemProfile -> RoomApplyStatus(itemProfile) })
                        // Ends the load-more state with the number of rows just added. An empty
                        // page also marks the list as having no more data, so load-more stops
                        // asking.
                        binding.recyclerView.refreshComplete(apiList.size)
                        if (apiList.isEmpty()) {
                            binding.recyclerView.setNoMore(true)
                        }
                        // The next load-more fetch continues from this cursor.
                        lastApplyTime = (it.data as RoomAppliesEntity?)?.last_apply_time ?: 0
                        updateEmptyView()
                    }
                    // On error the list is kept as it is, the load-more state is ended, and the
                    // empty view is re-evaluated.
                    StatusResult.Status.ERROR -> {
                        binding.recyclerView.refreshComplete(0)
                        updateEmptyView()
                    }
                    else -> {
                        // 其它：为noop
                    }
                }
            }
        }
        // First page request, made while lastApplyTime is still 0, so its result clears the list
        // and then fills it.
        viewModel.getUserInvitations(roomId, lastApplyTime)
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // LRecyclerView takes its own wrapper adapter, but rows are still added and updated
            // through dataAdapter.
            adapter = LRecyclerViewAdapter(dataAdapter)
            setPullRefreshEnabled(false) // 禁止下拉刷新功能
            setLoadMoreEnabled(true) // 启用加载更多功能
            // Each load-more reuses the current cursor, so pages follow one another.
            setOnLoadMoreListener { viewModel.getUserInvitations(roomId, lastApplyTime) }
        }
        // The adapter's callback opens the sheet for the RoomApplyStatus it passes.
        dataAdapter.listener = { showManageDialog(it) }
    }

    private fun showManageDialog(applyStatus: RoomApplyStatus) {
        Tools.replaceDialogFragment(
                supportFragmentManager, CommonBottomListDialogFragment.newInstance("", manageOptions, {
            // The chosen index is passed on as the decision code, 0 for pass and 1 for refuse; any
            // other index does nothing.
            if (it == 0) {
                viewModel.postRoomApply(0, roomId, applyStatus)
            } else if (it == 1) {
                viewModel.postRoomApply(1, roomId, applyStatus)
            }
        }), "ManageApplyDialog"
        )
    }

    /**
     * Shows titleText in place of the list when the adapter has no rows, and the list otherwise.
     */
    private fun updateEmptyView() {
        binding.apply {
            if (dataAdapter.isEmpty()) {
                titleText.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                titleText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }

    }

    companion object {
        @JvmStatic
        fun launch(context: Context?, roomId: String) {
            context?.run {
                val intent = Intent(context, RoomApplyListActivity::class.java).apply {
                    putExtra("key_room_id", roomId)
                }
                context.startActivity(intent)
            }
        }

        /**
         * Starts with request code 188 and the current count, which comes back as the
         * key_apply_count extra when the screen finishes; a null activity does nothing.
         */
        fun launchForResult(activity: Activity?, roomId: String, applyCount: Int) {
            activity?.run {
                val intent = Intent(this, RoomApplyListActivity::class.java).apply {
                    putExtra("key_room_id", roomId)
                    putExtra("key_apply_count", applyCount)
                }
                startActivityForResult(intent, 188)
            }
        }
    }

}
