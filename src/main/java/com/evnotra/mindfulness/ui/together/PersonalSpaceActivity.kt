/*
 * Shows one user's profile page: a profile header above a paged list of that user's posts, with
 * follow, report and owner actions (private, pin, edit, delete). handleIntent reads the target
 * user id and nickname. doBusiness wires the list, registers on EventBus and starts the first load
 * through refreshTrends. View-model results arrive through the LiveData handlers attached in
 * initObserver; each handler edits trendsAdapter.data in place and then notifies the adapter. The
 * page field is shared between load requests and handleTrendsResult, which uses it to decide
 * whether to replace or append. EventBus events from other screens remove, replace or add posts in
 * the same list.
 */
package com.evnotra.mindfulness.ui.together

import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.entity.UserInfo
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.ui.together.vm.TogetherVModel
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.DividerItemDecoration
import com.evnotra.mindfulness.widget.HeaderFooterAdapter
import com.evnotra.mindfulness.widget.PersonalSpaceHeaderView
import app.databinding.PersonalSpaceActivityBinding
import event.RemoveItemEvent
import event.TransferTrendsEvent
import app.helper.DateUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 个人主页
 */
class PersonalSpaceActivity : BaseViewBindingActivity<PersonalSpaceActivityBinding>() {
    /**
     * Id of the logged-in user; showMoreDialog compares it with a post's app_uid to choose the
     * owner menu or the report menu.
     */
    private val uid by lazy { PrefsUtil.getUid() }

    /**
     * One view model per activity, built with NewInstanceFactory; every request goes through it
     * and its answers come back via the observers in initObserver.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            TogetherVModel::class.java
        )
    }
    private val trendsAdapter by lazy { TrendsAdapter() }
    /**
     * Wraps trendsAdapter so the profile header and the empty placeholder can sit above the posts;
     * the cast widens the adapter to the generic holder type the wrapper takes.
     */
    private val headerFooterWrapper by lazy { HeaderFooterAdapter(trendsAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>) }

    /**
     * Starts true so the follow button in the top bar stays hidden until updateFollowButton has
     * run with a loaded profile.
     */
    private var isFollowHidden = true
    private val headerView by lazy { PersonalSpaceHeaderView(this@PersonalSpaceActivity) }
    /**
     * Inflated against the list's parent only to get layout params (attachToRoot is false);
     * updateEmptyView attaches or detaches it as a header.
     */
    private val emptyView by lazy {
        LayoutInflater.from(this@PersonalSpaceActivity).inflate(
            R.layout.trends_empty_view,
            binding.listView.rvRefresh.parent as ViewGroup, false
        )
    }

    // 用户为他人时举报列表
    private val reportList by lazy { arrayListOf(getString(R.string.report_action)) }

    // 用户为自己时更多列表
    private val moreDataList by lazy {
        // Index order must match the when in showMoreDialog's callback; entries 0 and 1 are
        // relabelled for each post before the menu opens.
        arrayListOf(
            getString(R.string.set_private),
            getString(R.string.top_action),
            getString(R.string.edit_action),
            getString(R.string.delete)
        )
    }

    /**
     * Row callbacks from TrendsAdapter; onFollow acts on the author of the forwarded post, so a
     * row without forward_data does nothing.
     */
    private val trendsListener = object : ITrendsEventListener {
        override fun onFollow(position: Int) {
            val trendsTemp = trendsAdapter.data[position] as TrendsEntity
            trendsTemp.forward_data?.let {
                viewModel.updateFollowStatusAt(it.app_uid, position)
            }
        }

        override fun onMoreAction(position: Int) {
            showMoreDialog(position)
        }
    }

    /**
     * Comes from the intent (0 if absent) and is replaced in handleUserInfo by the loaded
     * profile's appUid, so later page loads use the profile's id.
     */
    private var userId: Int = 0
    /**
     * Set only in handleUserInfo; updateFollowButton, both dialogs, updateFollowStatus,
     * handleFollowStatus with position -1 and onClick read it, so they need the profile to have
     * loaded first.
     */
    private lateinit var userInfo: UserInfo
    /**
     * Set by the scroll listener; true once the header has scrolled up past its value text.
     */
    private var isHeaderStuck = false
    /**
     * 1 means the first page; raised before each load-more request and read by handleTrendsResult.
     */
    private var page = 1
    private var nickname: String = ""

    override fun getLayoutId(): Int {
        return R.layout.smart_refresh_list2
    }

    // Light icons on the page's own status bar colour.
    override val isStatusBarEnabled: Boolean = false

    override val statusBarColor: Int by lazy { getColorCompat(R.color.personal_status_bar_bg) }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Missing extras fall back to 0 and an empty nickname, which are passed on unchanged to
        // loadUserProfile.
        userId = intent.getIntExtra(KEY_USER_ID, 0)
        nickname = intent.getStringExtra(KEY_NICKNAME) ?: ""
    }

    /**
     * initRecyclerView runs first so the adapter, wrapper and listeners exist before any handler
     * edits them; the first load is sent from initEventBus, before the observers below are
     * attached.
     */
    override fun doBusiness() {
        initRecyclerView()
        initEventBus()
        initObserver()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.iconImage.setOnClickListener(this::onClick)
        binding.firstText.setOnClickListener(this::onClick)
    }

    private fun initEventBus() {
        // Needed for the @Subscribe methods; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        refreshTrends()
    }

    private fun initObserver() {
        viewModel.apply {
            // Each view-model stream has exactly one handler here.
            getTrends().reobserve(this@PersonalSpaceActivity) { status ->
                handleTrendsResult(status)
            }
            getProfileData().reobserve(this@PersonalSpaceActivity) { info ->
                handleUserInfo(info)
            }
            getMeditationShowType().reobserve(this@PersonalSpaceActivity) { showType ->
                handleMeditationVisibility(showType)
            }
            getDeleteTrends().reobserve(this@PersonalSpaceActivity) { position ->
                handleTrendsDeleted(position)
            }
            getFollowStatus().reobserve(this@PersonalSpaceActivity) { status ->
                handleFollowStatus(status)
            }
            getReport().reobserve(this@PersonalSpaceActivity) { success ->
                handleReportResult(success)
            }
            getUserNotFound().reobserve(this@PersonalSpaceActivity) { notFound ->
                showPrivateState(notFound)
            }
            getTopTrendData().reobserve(this@PersonalSpaceActivity) { args ->
                handleTopResult(args)
            }
            getReadpermData().reobserve(this@PersonalSpaceActivity) { args ->
                handleReadpermResult(args)
            }
        }
    }

    /**
     * Sets up the list inside binding.listView and its pull-to-refresh and load-more callbacks.
     */
    private fun initRecyclerView() = binding.listView.apply {
        rvRefresh.apply {
            setBackgroundColor(getColorCompat(R.color.color_f5f5f5))
            layoutManager = LinearLayoutManager(this@PersonalSpaceActivity)
            adapter = headerFooterWrapper
            trendsAdapter.apply {
                listener = trendsListener
                onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        TrendsDetailsActivity.start(
                            this@PersonalSpaceActivity,
                            trendsAdapter.data[position] as TrendsEntity?
                        )
                    }
                })
            }
            // With no item animator, the notify calls used throughout redraw rows at once without
            // change animations.
            itemAnimator = null
            val itemDecoration = DividerItemDecoration(
                this@PersonalSpaceActivity,
                LinearLayoutManager.VERTICAL
            )
            // Divider drawable 10dp tall and 1px wide, used as the gap between posts.
            val paintDrawable = PaintDrawable(this@PersonalSpaceActivity.getColorCompat(R.color.divider))
            paintDrawable.intrinsicHeight = dipToPx(10f).toInt()
            paintDrawable.intrinsicWidth = 1
            itemDecoration.setDrawable(paintDrawable)
            this.addItemDecoration(itemDecoration)
            this@apply.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // headerView.top goes negative as the list scrolls up; with valueText 300px
                    // down the header, a top of -320 gives 320 >= 300, so the header counts as
                    // stuck and the nickname shows in the top bar, along with the follow button
                    // unless isFollowHidden.
                    isHeaderStuck = -headerView.top >= headerView.binding.valueText.top
                    binding.secondText.isVisible = isHeaderStuck
                    binding.firstText.isVisible = isHeaderStuck && !isFollowHidden
                }
            })
        }
        // Pull-to-refresh starts again from page 1 through refreshTrends.
        setOnRefreshListener {
            refreshTrends()
        }
        setOnLoadMoreListener {
            // Pre-increment: page moves from 1 to 2 before the request; the ERROR branch of
            // handleTrendsResult steps it back if the load fails.
            viewModel.loadTrends(++page, userId)
        }
    }

    private fun refreshTrends() {
        // Resetting page first makes the next successful trends result replace the list instead of
        // appending to it.
        page = 1
        viewModel.loadUserProfile(userId, nickname)
    }

    /**
     * 配置按钮状态
     */
    private fun updateFollowButton() {
        // 自己或特定关注状态下不显示关注按钮
        isFollowHidden = userInfo.isSelf || userInfo.followStatus == -1 || userInfo.followStatus == 2
        // Same visibility rule as the scroll listener, re-applied because isFollowHidden may just
        // have changed.
        binding.firstText.isVisible = isHeaderStuck && !isFollowHidden
    }

    /**
     * 弹出取关对话框
     */
    private fun showCancelFollowDialog() {
        // Confirming sends an unfollow (false) for the profile user; the outcome arrives through
        // getFollowStatus and handleFollowStatus.
        CommonDialogFragment.newInstance()
            .setTitleRes(R.string.tips)
            .setInfoRes(R.string.confirm_cancel_follow)
            .setLeftButtonRes(R.string.confirm) {
                viewModel.updateFollowStatus(userInfo.appUid, false)
            }
            .setRightButtonRes(R.string.cancel)
            .apply {
                Tools.showDialogFragment(this@PersonalSpaceActivity, this, "cancelFollowDialog")
            }
    }

    /**
     * 显示更多底部对话框
     * isCustomTop 为true时，为置顶
     */
    private fun showMoreDialog(position: Int) {
        val entity =
            trendsAdapter.data[position] as TrendsEntity
        // Owners get the four-item menu; anyone else gets the single report entry.
        val isOwner = entity.app_uid == uid
        // moreDataList is reused between calls, so the private and pin labels are rewritten each
        // time to match this post's current state.
        moreDataList[0] =
            getString(if (entity.isPrivate()) R.string.cancel_set_private else R.string.set_private)
        moreDataList[1] = getString(if (entity.isCustomTop()) R.string.cancel_top else R.string.top_action)
        val dataList = if (isOwner) moreDataList else reportList
        CommonBottomListDialogFragment.newInstance("", dataList, { index ->
            // 0 私密设置；1 置顶；2 编辑；3 删除
            if (isOwner) {
                when (index) {
                    0 -> {
                        // Toggles visibility: a private post is sent 0 and any other post 1,
                        // matching handleReadpermResult, where 0 means public and 1 means private.
                        val readPerm = if (entity.isPrivate()) 0 else 1
                        viewModel.loadReadperm(entity.tid, readPerm, position)
                    }
                    1 -> {
                        if (entity.isCustomTop()) {
                            // Unpinning omits the top time; pinning sends the current Unix time in
                            // seconds. Both answers come back through handleTopResult.
                            viewModel.loadTopTrend(entity.tid, position = position)
                        } else {
                            viewModel.loadTopTrend(
                                entity.tid,
                                DateUtils.currentUnixSecondsInt(),
                                position
                            )
                        }
                    }
                    2 -> {
                        this@PersonalSpaceActivity.startSendTrends(entity)
                    }
                    3 -> {
                        this@PersonalSpaceActivity.showDeleteDialog(entity.tid, position)
                    }
                }
            } else {
                // For someone else's post the only entry, index 0, reports it.
                when (index) {
                    0 -> {
                        viewModel.reportTrend(entity.app_uid, entity.tid)
                    }
                }
            }
        }).apply {
            // The dialog class's simple name is used as the fragment tag.
            Tools.showDialogFragment(this@PersonalSpaceActivity, this, this::class.java.simpleName)
        }
    }

    /**
     * 编辑动态
     */
    private fun startSendTrends(itemData: TrendsEntity) {
        SendTrendsActivity.forwardTrends(this, itemData)
    }

    /**
     * 更新动态数据中关注状态
     */
    private fun updateFollowStatus(it: FollowStatusPosEntity, userId: Int) {
        // Every post forwarded from the given user gets the new status and is rebound; the header
        // is updated only when that user is the profile owner.
        trendsAdapter.data.forEachIndexed { index, trendsItemData ->
            val forwardData = (trendsItemData as TrendsEntity).forward_data
            if (forwardData != null && forwardData.app_uid == userId) {
                forwardData.follow_status = it.status
                this@PersonalSpaceActivity.trendsAdapter.notifyItemChanged(index)
            }
        }
        // 刷新用户数据
        if (userId == userInfo.appUid) {
            userInfo.followStatus = it.status
            updateFollowButton()
            headerView.updateFollowStatus(userInfo)
        }
    }

    /**
     * 更新空布局状态
     */
    private fun updateEmptyView() {
        // 显示或隐藏空布局
        if (trendsAdapter.isEmpty()) {
            // The placeholder is attached while the adapter has no posts and detached once it has
            // some.
            headerFooterWrapper.addHeader(emptyView)
        } else {
            headerFooterWrapper.removeHeader(emptyView)
        }
    }

    /**
     * 弹出删除对话框
     */
    private fun showDeleteDialog(tid: Int, position: Int) {
        CommonDialogFragment.newInstance()
            .setTitleRes(R.string.tips)
            .setInfoRes(R.string.does_delete_trend)
            .setLeftButtonRes(R.string.delete) {
                viewModel.deleteTrends(tid, position)
            }
            .setRightButtonRes(R.string.cancel)
            .apply {
                // Back press or an outside touch will not dismiss it, so the user must pick delete
                // or cancel.
                isCancelable = false
            }.also {
                Tools.showDialogFragment(this@PersonalSpaceActivity, it, "deleteTrendsDialog")
            }
    }

    private fun handleTrendsResult(status: StatusResult) {
        when (status.status) {
            StatusResult.Status.SUCCESS -> {
                // A successful result without data changes nothing.
                val data = status.data as TrendsResultEntity?
                data?.let {
                    // The refresh view is told whether this was the first page and whether the
                    // page came back empty.
                    binding.listView.refreshComplete(page == 1, it.list.isEmpty())
                    // Page 1 replaces the whole list; later pages are appended, e.g. 20 rows plus
                    // 10 new ones gives notifyItemRangeInserted(20, 10).
                    if (page == 1) {
                        trendsAdapter.apply {
                            this.data.clear()
                            this.data.addAll(it.list)
                            notifyDataSetChanged()
                        }
                    } else {
                        trendsAdapter.apply {
                            val start = this.data.size
                            this.data.addAll(it.list)
                            notifyItemRangeInserted(start, this.data.size - start)
                        }
                    }
                    updateEmptyView()
                }
            }
            // On error the refresh and load-more state is reset, a failed load-more page is stepped
            // back so it is requested again, and the current list stays.
            StatusResult.Status.ERROR -> {
                // E.g. a failed request for page 3 puts page back to 2, so the next load-more asks
                // for page 3 again.
                if (page > 1) page--
                binding.listView.resetRefresh()
            }
            else -> {}
        }
    }

    /**
     * Runs on every profile delivery, including the reload from onResume, and refreshes the
     * header, top bar and follow button.
     */
    private fun handleUserInfo(it: UserInfo) {
        // header放到前面
        headerFooterWrapper.addHeader(headerView)

        userInfo = it
        // From here on, page loads and the follow checks use the profile's own appUid.
        userId = userInfo.appUid

        binding.secondText.text = userInfo.nickname
        updateFollowButton()

        // The first callback asks the view model for the meditation show type with the header's
        // value; the second follows directly when given true and asks for confirmation before
        // unfollowing when given false.
        headerView.setData(userInfo, {
            viewModel.loadMeditationShowType(it)
        }) {
            if (it) {
                viewModel.updateFollowStatus(userInfo.appUid, it)
            } else {
                showCancelFollowDialog()
            }
        }
    }

    private fun handleMeditationVisibility(it: Int) {
        headerView.changeMeditationVisibleType(it)
    }

    private fun handleTrendsDeleted(it: Int) {
        val msg = getString(R.string.successfully_deleted)
        showToastText(this@PersonalSpaceActivity, msg)
        trendsAdapter.apply {
            // The rows after the removed one are rebound so they pick up their new positions:
            // removing index 2 from 6 posts leaves 5, so rows 2 to 4 are refreshed.
            data.removeAt(it)
            notifyItemRemoved(it)
            notifyItemRangeChanged(it, data.size - it)
        }
        updateEmptyView()
    }

    /**
     * A toast is shown only for a new follow. Position -1 stands for the profile owner; any other
     * position refers to the author of that row's forwarded post, or 0 when it has none.
     */
    private fun handleFollowStatus(it: FollowStatusPosEntity) {
        if (it.isFollowed) {
            val msg = getString(R.string.follow_successful)
            showToastText(this@PersonalSpaceActivity, msg)
        }
        val appUid = when (it.position) {
            // 更新个人信息关注状态
            -1 -> userInfo.appUid
            // 更新信息流中关注状态
            else -> {
                val trendsData = trendsAdapter.data[it.position] as TrendsEntity
                trendsData.forward_data?.app_uid ?: 0
            }
        }
        updateFollowStatus(it, appUid)
    }

    private fun handleReportResult(it: Boolean) {
        if (it) {
            val msg = getString(R.string.report_successful)
            showToastText(this@PersonalSpaceActivity, msg)
        }
    }

    private fun showPrivateState(notFound: Boolean) {
        // Only true hides the list and shows the private-state text; false leaves the page as it
        // is.
        if (notFound) {
            binding.listView.visibility = View.GONE
            binding.thirdText.visibility = View.VISIBLE
        }
    }

    private fun handleTopResult(it: TogetherVModel.TopArgEntity) {
        val position = it.position
        val topTime = it.topTime
        val item = trendsAdapter.data[position] as TrendsEntity
        // The returned top time is stored on the post, and isCustomTop reads the post's state
        // after this assignment.
        item.appUidTop = topTime
        // A topped item is moved to index 0. Its removal is notified first so the adapter's
        // positions stay consistent with the list; the rows it pushed down are rebound to their
        // new positions.
        if (item.isCustomTop()) { // 被顶起来了
            trendsAdapter.apply {
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, data.size - position)
                data.add(0, item)
                notifyItemInserted(0)
                // For a post pinned at index 4 of 10: it is removed and rows 4 to 8 are rebound,
                // then it is inserted at 0 and rows 1 to 4 are rebound to their shifted positions.
                notifyItemRangeChanged(1, position)
            }
            showToastByType(this@PersonalSpaceActivity, R.string.top_setting_success)
        } else { // 取消置顶，恢复顺序
            showToastByType(this@PersonalSpaceActivity, R.string.cancel_top_setting_success)
            // The local list does not keep the unpinned post's old place, so the whole list is
            // reloaded from page 1.
            refreshTrends()
        }
    }

    private fun handleReadpermResult(it: TogetherVModel.ReadpermArgEntity) {
        val position = it.position
        val readPerm = it.readperm
        val trendsData = trendsAdapter.data[position] as TrendsEntity
        // The row is rebound with the new visibility before the matching toast is shown.
        trendsData.readperm = readPerm
        trendsAdapter.notifyItemChanged(position)
        when (readPerm) {
            0 -> {// 公开
                val msg = getString(R.string.personal_trends_public)
                showToastText(this@PersonalSpaceActivity, msg)
            }
            1 -> {// 私有
                val msg = getString(R.string.personal_trends_private)
                showToastText(this@PersonalSpaceActivity, msg)
            }
        }
    }

    /**
     * Shared click handler for the top bar: the follow button follows only after a login check,
     * and the icon acts as back.
     */
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.firstText -> {
                checkLoginOrShowRegister(this) {
                    // 关注用户
                    viewModel.updateFollowStatus(userInfo.appUid)
                }
            }
            R.id.iconImage -> {
                onBackPressed()
            }
        }
    }

    /**
     * 删除一个动态信息
     */
    @Subscribe
    fun notifyDeleteTrends(removeItemEvent: RemoveItemEvent) {
        // Events with isRemoved false are ignored. The event's position is used when it is in
        // range; otherwise the post is looked up by tid, and nothing is removed if that lookup
        // gives null or an out-of-range index.
        if (!removeItemEvent.isRemoved) return
        val position = removeItemEvent.position
        if (position in 0 until trendsAdapter.data.size) {
            trendsAdapter.apply {
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, data.size - position)
            }
        } else if (removeItemEvent.tid > 0) {
            TrendsUtils.indexOfTid(trendsAdapter.data, removeItemEvent.tid)?.let {
                if (it in 0 until trendsAdapter.data.size) {
                    trendsAdapter.apply {
                        data.removeAt(it)
                        notifyItemRemoved(it)
                        notifyItemRangeChanged(it, data.size - it)
                    }
                }
            }
        }
        // 更新空布局
        updateEmptyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads the profile with the extra true flag only once posts exist, so the first resume
     * before any data loads sends no second request.
     */
    override fun onResume() {
        super.onResume()
        if (!trendsAdapter.isEmpty()) viewModel.loadUserProfile(userId, nickname, true)
    }

    @Subscribe
    fun transferTrendsEvent(transferTrends: TransferTrendsEvent) {
        // An edit replaces the post with the same tid, and return leaves the whole method after
        // the first match; a new post is put at the top and the list is fully rebound.
        if (transferTrends.isEdit) {
            // 更新已有的动态数据
            trendsAdapter.data.forEachIndexed { index, trendsItemData ->
                if (transferTrends.trends.tid == (trendsItemData as TrendsEntity).tid) {
                    trendsAdapter.data[index] = transferTrends.trends
                    trendsAdapter.notifyItemChanged(index)
                    return
                }
            }
        } else {
            // 新增数据
            trendsAdapter.data.add(0, transferTrends.trends)
            trendsAdapter.notifyDataSetChanged()

            // 更新空布局
            updateEmptyView()
        }
    }

    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_NICKNAME = "key_nickname"

        @JvmStatic
        fun start(context: Context?, userId: Int = 0, nickname: String = "") {
            // A null context starts nothing.
            context ?: return
            val intent = Intent(context, PersonalSpaceActivity::class.java).apply {
                putExtra(KEY_USER_ID, userId)
                putExtra(KEY_NICKNAME, nickname)
            }
            context.startActivity(intent)
        }
    }
}
