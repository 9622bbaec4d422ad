/*
 * Shows a paged, pull-to-refresh list of trends posts, with a header of recent meditation users
 * and an empty-state view. The refresh and load-more listeners ask TogetherVModel for pages, and
 * the getTrends observer either replaces or appends the adapter data, depending on isFirstPage.
 * Delete, follow and report results come back through further view-model observers. EventBus
 * events from other screens patch the list in place; registration happens in doBusiness and is
 * undone in onDestroy. After each change to the adapter data, updateEmptyState is called so the
 * wrapper's empty view stays in step.
 */
package com.evnotra.mindfulness.ui.together

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SmartRefreshListViewBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.ui.together.vm.TogetherVModel
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.DividerItemDecoration
import com.evnotra.mindfulness.widget.EmptyTrendsView
import com.evnotra.mindfulness.widget.HeaderFooterAdapter
import com.evnotra.mindfulness.widget.RecentMeditationUsersView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.MeditationSavedEvent
import event.RemoveItemEvent
import event.TransferTrendsEvent

class MyFollowTrendsActivity : BaseViewBindingActivity<SmartRefreshListViewBinding>(),
    ITrendsEventListener {
    /**
     * With a null context, nothing is started, because of the safe call.
     */
    companion object Launcher {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MyFollowTrendsActivity::class.java))
        }
    }

    /**
     * Paging cursor taken from the last successful page, where 0 means none has been received yet.
     * Only lastThreadTid is sent when loading the next page.
     */
    private var lastThreadTime = 0
    private var lastThreadTid = 0
    /**
     * Set by the refresh or load-more listener before each request; the getTrends observer reads
     * it to choose between replacing and appending.
     */
    private var isFirstPage = true
    private val uid by lazy { PrefsUtil.getUid() }
    private val trendsAdapter by lazy { TrendsAdapter() }
    /**
     * The RecyclerView is given this wrapper, not trendsAdapter, so header and empty views are
     * drawn around the posts.
     */
    private val headerFooterWrapper by lazy { HeaderFooterAdapter(trendsAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>) }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TogetherVModel::class.java)
    }
    private val emptyTrendsView by lazy { EmptyTrendsView(this) }
    /**
     * Built on first use, which happens when the first successful page adds it as a header. It has
     * 15dp padding on the sides and bottom and 18dp on top, and refresh() runs once, at creation.
     */
    private val recentMeditationUsersView by lazy {
        RecentMeditationUsersView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dipToPx(15F).toInt().let { setPadding(it, dipToPx(18F).toInt(), it, it) }
            refresh()
        }
    }
    /**
     * Index 0 here is handled in onMoreAction as report, so reordering this list means changing
     * that when block.
     */
    private val reportList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.report),
        )
    }
    /**
     * In onMoreAction, index 0 means edit and index 1 means delete; the list order and those
     * branches must match.
     */
    private val moreDataList: ArrayList<String> by lazy {
        arrayListOf(
            getString(R.string.edit),
            getString(R.string.delete),
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.smart_refresh_list_view
    }

    /**
     * initStatusBar also calls binding.listView.refresh(), so it starts the first page load as
     * well as colouring the status bar.
     */
    override fun doBusiness() {
        EventBus.getDefault().register(this)
        initRecyclerView()
        initStatusBar()
        observeViewModel()
        bindClickListeners()
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        with(binding.listView) {
            rvRefresh.layoutManager = LinearLayoutManager(this@MyFollowTrendsActivity)
            headerFooterWrapper.setEmptyView(emptyTrendsView)
            rvRefresh.adapter = headerFooterWrapper
            trendsAdapter.apply {
                listener = this@MyFollowTrendsActivity
                // The clicked row's position is used directly as an index into trendsAdapter.data
                // and is also passed on to the details screen.
                onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val item = data[position] as TrendsEntity?
                        TrendsDetailsActivity.start(
                            this@MyFollowTrendsActivity,
                            item,
                            position = position
                        )
                    }
                })
            }
            rvRefresh.itemAnimator = null
            rvRefresh.isNestedScrollingEnabled = false
            // The drawable below makes each gap 10dp tall in bg_gray.
            val divider = DividerItemDecoration(
                this@MyFollowTrendsActivity,
                1,
            )
            divider.setDrawable(PaintDrawable(getColorCompat(R.color.bg_gray)).apply {
                intrinsicWidth = 1
                intrinsicHeight = dipToPx(10F).toInt()
            })
            rvRefresh.addItemDecoration(divider)
            // A pull-to-refresh resets the cursor to 0 and requests the first page without a tid.
            setOnRefreshListener {
                isFirstPage = true
                lastThreadTime = 0
                lastThreadTid = 0
                viewModel.loadTrendsByPage()
            }
            // Load-more requests the page that follows lastThreadTid, which the last successful
            // result set.
            setOnLoadMoreListener {
                isFirstPage = false
                viewModel.loadTrendsByPage(lastThreadTid)
            }
        }
    }

    /**
     * 初始化并设置状态栏
     */
    private fun initStatusBar() {
        val backgroundColor = getColorCompat(R.color.bg_gray_page)
        StatusBarUtils.setStatusBarColor(
            this,
            backgroundColor, backgroundColor,
            false
        )
        // This runs the refresh listener, so each call reloads the list from the first page.
        binding.listView.refresh()
    }

    /**
     * 订阅观察者
     */
    private fun observeViewModel() {
        with(viewModel) {
            getTrends().reobserve(this@MyFollowTrendsActivity) { result ->
                when (result.status) {
                    StatusResult.Status.SUCCESS -> {
                        // If the data is null, handling stops here without calling
                        // refreshComplete.
                        val trends = result.data as TrendsResultEntity? ?: return@reobserve
                        // Zero values leave the stored cursor as it was, so an empty cursor in a
                        // response never erases the last known one.
                        if (trends.lastThreadTime != 0) lastThreadTime = trends.lastThreadTime
                        if (trends.lastThreadTid != 0) lastThreadTid = trends.lastThreadTid
                        // The second argument is true when the page returns lastThreadTid 0, which
                        // is treated as no further pages.
                        binding.listView.refreshComplete(
                            isFirstPage,
                            trends.lastThreadTid == 0
                        )
                        // This runs on every successful page, first or later.
                        headerFooterWrapper.addHeader(recentMeditationUsersView)
                        if (isFirstPage) {
                            trendsAdapter.run {
                                data.clear()
                                data.addAll(trends.list)
                                notifyDataSetChanged()
                            }
                        } else {
                            trendsAdapter.run {
                                // For example, with 20 rows and 10 new ones, startPos is 20 and
                                // notifyItemRangeInserted(20, 10) is sent.
                                val startPos = data.size
                                data.addAll(trends.list)
                                notifyItemRangeInserted(startPos, data.size - startPos)
                            }
                        }
                        updateEmptyState()
                    }

                    StatusResult.Status.ERROR -> binding.listView.resetRefresh()
                    else -> {}
                }
            }

            // The emitted value is the position that was passed to deleteTrends. Rows after it are
            // re-bound so their positions stay current; removing row 3 of 10 leaves 9 rows and
            // refreshes positions 3 to 8.
            getDeleteTrends().reobserve(this@MyFollowTrendsActivity) {
                showToastText(this@MyFollowTrendsActivity, getString(R.string.successfully_deleted))
                trendsAdapter.run {
                    data.removeAt(it)
                    notifyItemRemoved(it)
                    notifyItemRangeChanged(it, data.size - it)
                }
                updateEmptyState()
            }

            // A position of -1 skips the row update. Otherwise, the forwarded author's uid is read
            // at that position (0 if forward_data is null), and every row whose forward_data has
            // the same uid gets the new follow_status.
            getFollowStatus().reobserve(this@MyFollowTrendsActivity) {
                if (it.isFollowed) {
                    showToastText(this@MyFollowTrendsActivity, getString(R.string.follow_successful))
                }
                if (it.position != -1) {
                    trendsAdapter.run {
                        val userId = (data[it.position] as TrendsEntity).forward_data?.app_uid ?: 0
                        data.forEachIndexed { index, trendsEntity ->
                            val match = (trendsEntity as TrendsEntity).forward_data
                            if (match?.app_uid == userId) {
                                match.follow_status = it.status
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // A toast is shown only when the report result is true; false is ignored without a
            // message.
            getReport().reobserve(this@MyFollowTrendsActivity) {
                if (it) showToastText(this@MyFollowTrendsActivity, getString(R.string.report_successful))
            }
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        with(binding) {
            imageView.setOnClickListener(this@MyFollowTrendsActivity::onClick)
            firstTextView.setOnClickListener(this@MyFollowTrendsActivity::onClick)
        }
    }

    /**
     * 监听登录成功
     */
    @Subscribe
    fun loginEvent(refreshProfileEvent: MeditationSavedEvent) {
        // On MeditationSavedEvent, the status bar is re-applied and, through refresh(), the list
        // reloads from the first page.
        initStatusBar()
    }

    @Subscribe
    fun notifyDeleteTrends(removeItemEvent: RemoveItemEvent) {
        // When the event's position is within the current data, it wins and the tid is ignored.
        // Only otherwise is a tid above 0 used to find the row. updateEmptyState runs even if
        // neither path removed a row.
        if (removeItemEvent.isRemoved) {
            val index = removeItemEvent.position
            when {
                index in 0 until trendsAdapter.data.size -> {
                    trendsAdapter.run {
                        data.removeAt(index)
                        notifyItemRemoved(index)
                        notifyItemRangeChanged(index, data.size - index)
                    }
                }

                removeItemEvent.tid > 0 -> {
                    val itemIndex =
                        TrendsUtils.indexOfTid(trendsAdapter.data, removeItemEvent.tid)
                    // indexOfTid may return null, and the result is range-checked again before
                    // removal.
                    if (itemIndex != null) {
                        if (itemIndex in 0 until trendsAdapter.data.size) {
                            trendsAdapter.run {
                                data.removeAt(itemIndex)
                                notifyItemRemoved(itemIndex)
                                notifyItemRangeChanged(itemIndex, data.size - itemIndex)
                            }
                        }
                    }
                }
            }
            updateEmptyState()
        }
    }

    @Subscribe
    fun transferTrendsEvent(transferTrends: TransferTrendsEvent) {
        val isEdit = transferTrends.isEdit
        // When editing, the first row with a matching tid is replaced and the method returns; with
        // no match, nothing changes. A new post is inserted at the top, and the whole list is
        // re-bound.
        if (isEdit) {
            for ((i, trendsEntity) in trendsAdapter.data.withIndex()) {
                if (transferTrends.trends.tid == (trendsEntity as TrendsEntity).tid) {
                    trendsAdapter.data[i] = transferTrends.trends
                    trendsAdapter.notifyItemChanged(i)
                    return
                }
            }
        } else {
            trendsAdapter.data.add(0, transferTrends.trends)
            trendsAdapter.notifyDataSetChanged()
            updateEmptyState()
        }
    }

    /**
     * Shared click handler for the back image and the firstTextView button; the compose screen
     * opens only after the login check passes.
     */
    fun onClick(v: View?) {
        when (v) {
            binding.imageView -> onBackPressed()
            binding.firstTextView -> checkLoginOrShowRegister(this) {
                SendTrendsActivity.startEmpty(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Nothing happens when the post has no forward_data. The follow targets the forwarded author's
     * uid, and the position is passed along so the getFollowStatus observer can update the rows.
     */
    override fun onFollow(position: Int) {
        (trendsAdapter.data[position] as TrendsEntity).forward_data?.let {
            viewModel.updateFollowStatusAt(it.app_uid, position)
        }
    }

    override fun onMoreAction(position: Int) {
        val trendsEntity = trendsAdapter.data[position] as TrendsEntity
        // The post's author is compared with the stored uid to decide between the edit/delete menu
        // and the report menu; the dialog title is left empty.
        val isMe = trendsEntity.app_uid == uid
        Tools.showDialog(
            this,
            CommonBottomListDialogFragment.newInstance(
                "",
                if (isMe) moreDataList else reportList,
                onItemClickListener = {
                    if (isMe) {
                        when (it) {
                            0 -> requestEditTrends(trendsEntity)
                            1 -> requestDeleteTrends(trendsEntity.tid, position)
                        }
                    } else {
                        when (it) {
                            0 -> viewModel.reportTrend(trendsEntity.app_uid, trendsEntity.tid)
                        }
                    }
                }
            ),
            CommonBottomListDialogFragment::class.java.simpleName
        )
    }

    /**
     * 更新空数据状态
     */
    private fun updateEmptyState() {
        // Must be called after every change to trendsAdapter.data; otherwise the empty view can
        // show over posts or be missing when the list is empty.
        headerFooterWrapper.setEmptyEnabled(trendsAdapter.data.isEmpty())
    }

    /**
     * 删除帖子
     */
    private fun requestDeleteTrends(tid: Int, position: Int) {
        // The dialog can't be dismissed by tapping outside it. Only the delete button calls
        // deleteTrends, and the position is returned through getDeleteTrends to remove the row.
        CommonDialogFragment.newInstance().setTitleRes(
            R.string.dialog_title_default
        )
            .setInfoRes(R.string.trends_delete_tips)
            .setRightButtonRes(R.string.delete) {
                viewModel.deleteTrends(tid, position)
            }
            .setLeftButtonRes(R.string.cancel)
            .apply { isCancelable = false }.also {
                Tools.showDialog(this, it, "deleteTrendsDialog")
            }
    }

    /**
     * 编辑帖子
     */
    private fun requestEditTrends(trendsEntity: TrendsEntity) {
        // Opens SendTrendsActivity with the selected post passed to forwardTrends.
        SendTrendsActivity.forwardTrends(this@MyFollowTrendsActivity, trendsEntity)
    }
}
