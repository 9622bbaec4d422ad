/*
 * Shows one circle's header and its paged feed of trends. The circle id comes from the launching
 * intent, and all data is loaded through CircleVModel. doBusiness sets up the views and the list,
 * registers with EventBus and starts the first load, then attaches the LiveData observers. Those
 * observers change trendsAdapter.data directly and notify the adapter, and updateEmptyView swaps
 * an empty-state header in or out. The page field is shared by refresh, load-more and the trends
 * observer, which uses it to choose between replacing and appending. EventBus events from other
 * screens remove, edit or insert trends, and a join or exit is reported back to the caller with
 * setResult(RESULT_OK).
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.showToastByType
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MeditationListBinding
import app.helper.DimenUtil
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.ui.together.view.CircleHeaderView
import com.evnotra.mindfulness.ui.together.vm.CircleVModel
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.DividerItemDecoration
import com.evnotra.mindfulness.widget.HeaderFooterAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import event.RemoveItemEvent
import event.TransferTrendsEvent
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 小组页面
 */
class CircleActivity : BaseViewBindingActivity<MeditationListBinding>(), ITrendsEventListener {

    /**
     * NewInstanceFactory builds the ViewModel through its no-argument constructor, so CircleVModel
     * must keep one.
     */
    private val viewModel: CircleVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CircleVModel::class.java)
    }
    /**
     * Added as the first header of the list in initRv and kept GONE until bindCircle has circle
     * data to show.
     */
    private val circleHeaderView: CircleHeaderView by lazy {
        CircleHeaderView(this)
    }

    /**
     * Wraps trendsAdapter so that the circle header and the empty view can sit above the trends;
     * the cast is needed because HeaderFooterAdapter takes a generic ViewHolder adapter.
     */
    private val headerFooterWrapper: HeaderFooterAdapter by lazy {
        HeaderFooterAdapter(trendsAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
    }

    /**
     * Stays 0 when the intent carries no "key_circle_id" extra.
     */
    private var circleId = 0
    /**
     * Null until the first bindCircle, so every action wrapped in circle?.let does nothing before
     * the circle has loaded.
     */
    private var circle: CircleEntity? = null

    /**
     * One-based page of trends; onLoadMore increments it before requesting, and the trends error
     * handler rolls it back.
     */
    private var page: Int = 1

    /**
     * Each of these lists has a single entry, so index 0 is the only choice their dialogs can
     * report.
     */
    private val exitCircleList: ArrayList<String> by lazy { arrayListOf(getString(R.string.toast_circle_exit)) }
    private val circleTrendsMoreList: ArrayList<String> by lazy { arrayListOf(getString(R.string.toast_delete_trends)) }

    override fun getLayoutId(): Int = R.layout.meditation_list

    private val trendsAdapter: TrendsAdapter by lazy { TrendsAdapter(true, getColorCompat(R.color.white), true) }
    /**
     * Inflated against the list's parent so it gets matching layout params, but not attached;
     * updateEmptyView adds it as a header.
     */
    private val emptyView: View by lazy {
        LayoutInflater.from(this).inflate(
            R.layout.item_empty_circle,
            binding.listView.rvRefresh.parent as ViewGroup,
            false
        )
    }

    /**
     * Removal posted from another screen: the event's position is tried first, and the tid lookup
     * is used only when that position falls outside the data. For example, with 5 items, position
     * 7 and tid 42, the item whose tid is 42 is searched for instead.
     */
    @Subscribe
    fun notifyDeleteTrends(event: RemoveItemEvent) {
        if (event.isRemoved) {
            val index = event.position
            val data = trendsAdapter.data
            if (index in data.indices) {
                data.removeAt(index)
                trendsAdapter.notifyItemRemoved(index)
                // Rebinds every item after the removed one so their bound positions shift down;
                // removing index 2 from 6 items leaves 5 and rebinds 3 of them.
                trendsAdapter.notifyItemRangeChanged(index, data.size - index)
            } else if (event.tid > 0) {
                // indexOfTid can return null or an out-of-range value, so the index is checked
                // again before removing.
                TrendsUtils.indexOfTid(data, event.tid)?.let {
                    if (it >= 0 && it < data.size) {
                        data.removeAt(it)
                        trendsAdapter.notifyItemRemoved(it)
                        trendsAdapter.notifyItemRangeChanged(it, data.size - it)
                    }
                }
            }
            // Runs even when nothing matched, so the empty header stays in step with the data.
            updateEmptyView()
        }
    }

    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onJoinActivityResult)

    /**
     * Joining reuses the subtitle button's click handling, which joins or offers to exit depending
     * on the current join state.
     */
    private val circleJoinCallback: () -> Unit = {
        binding.subtitleText.performClick()
    }
    /**
     * Opens the details screen for a result; the returned join type is applied in
     * onJoinActivityResult.
     */
    private val circleDetailsCallback: () -> Unit = {
        circle?.let {
            CircleDetailsActivity.startForResult(this@CircleActivity, it, activityResultLauncher)
        }
    }

    override fun handleIntent(intent: Intent) {
        // The key must match the one written by start and startForResult.
        circleId = intent.getIntExtra("key_circle_id", 0)
    }

    /**
     * initEventBus already triggers loadData, so the observers attached in initObserver receive
     * results that arrive after they are registered.
     */
    override fun doBusiness() {
        initView()
        initRv()
        initEventBus()
        initObserver()
    }

    private fun initView() {
        StatusBarUtils.setTransparentStatusBar(this)
        //根据状态栏的高度 重新设置透明栏的高度
        val height = DimenUtil.getStatusBarHeight()
        val spacer: View = binding.spacer
        val params: ViewGroup.LayoutParams = spacer.layoutParams
        // Falls back to 30dp when the reported status bar height is 0.
        params.height = if (height != 0) height else dipToPx(30f).toInt()
        spacer.layoutParams = params

        with(binding) {
            group.setGroupOnClick { circleDetailsCallback() }
            coverImage.setOnClickListener(this@CircleActivity::onClick)
            timeText.setOnClickListener(this@CircleActivity::onClick)
            subtitleText.setOnClickListener(this@CircleActivity::onClick)
        }
    }

    private fun initRv() {
        val listView = binding.listView

        listView.rvRefresh.layoutManager = LinearLayoutManager(this)
        // The header goes into the wrapper before the wrapper is set as the adapter.
        headerFooterWrapper.addHeader(circleHeaderView)
        circleHeaderView.visibility = View.GONE
        listView.rvRefresh.adapter = headerFooterWrapper
        trendsAdapter.listener = this
        trendsAdapter.onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                TrendsDetailsActivity.start(
                    this@CircleActivity,
                    trendsAdapter.data[position] as TrendsEntity,
                    position = position, fromCircle = true
                )
            }

        })

        listView.rvRefresh.apply {
            // With no item animator, inserts and removals redraw at once without animation.
            itemAnimator = null
            // Draws a 10dp gray gap between rows.
            addItemDecoration(DividerItemDecoration(this@CircleActivity, 1).apply {
                setDivider(PaintDrawable(getColorCompat(R.color.gray_FFFAFAFA)).apply {
                    intrinsicHeight = dipToPx(10f).toInt()
                    intrinsicWidth = 1
                })
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Title fade: alpha = |top| / frameLayout.top while the header has scrolled
                    // less than that distance and its on-screen y is not 0; otherwise alpha is 1.
                    // With maxValue 200, top -50 gives 0.25 and top -250 gives 1. When maxValue is
                    // 0 the condition can't hold, so there is no division by zero.
                    val location = IntArray(2)
                    circleHeaderView.getLocationOnScreen(location)
                    val top = circleHeaderView.top
                    val maxValue = circleHeaderView.binding.frameLayout.top
                    var alpha = 1f
                    if (-top < maxValue && location[1] != 0) {
                        alpha = abs(1f * top) / maxValue
                    }
                    binding.titleText.alpha = alpha
                    binding.badgeImage.alpha = alpha
                    binding.subtitleText.run {
                        // Visible whenever the circle is not joined, including before it has
                        // loaded, because the null case falls back to false.
                        visibility = toVisibility(!(circle?.isJoin() ?: false))
                        this.alpha = alpha
                    }
                }
            })
        }

        listView.setOnRefreshListener(this@CircleActivity::onRefresh)

        listView.setOnLoadMoreListener(this@CircleActivity::onLoadMore)

        // Scales the avatar with the pull amount reported by the list; a value of 0.2 gives a
        // scale of 1.2.
        binding.listView.setOnMoveCallback {
            binding.avatarImage.run {
                val percent = 1f * it
                scaleX = 1 + percent
                scaleY = 1 + percent
            }
        }
    }

    /**
     * Pull-to-refresh reloads both the circle and the first page of trends.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * Increments before requesting; if the request fails, the trends onError decrements again so
     * the same page is retried.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        viewModel.loadTrends(circleId, page)
    }

    private fun loadData() {
        page = 1
        viewModel.loadCircle(circleId)
        viewModel.loadTrends(circleId, page)
    }

    /**
     * Acts only when notFound is true; a false value leaves every view as it is.
     */
    private fun showEmptyState(notFound: Boolean) {
        binding.run {
            if (notFound) {
                listView.visibility = View.GONE
                timeText.visibility = View.GONE
                countText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The position is the one passed to viewModel.removeTrend and is used directly as an index
     * into the adapter data, so it must still point at the same item.
     */
    private fun handleRemoveSuccess(position: Int) {
        showToastText(this@CircleActivity, getString(R.string.remove_success))
        with(trendsAdapter) {
            data.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, data.size - position)
        }
        updateEmptyView()
    }

    /**
     * The argument is ignored; the local circle is marked joined rather than reloaded, and
     * RESULT_OK tells a caller that used startForResult that the membership changed.
     */
    private fun handleJoinSuccess(joined: Boolean?) {
        circle?.join = 1
        updateJoin()
        circleHeaderView.updateJoin()
        showToastByType(this@CircleActivity, R.string.join_circle_success)
        setResult(RESULT_OK)
    }

    private fun handleExitSuccess(exited: Boolean?) {
        circle?.join = 0
        updateJoin()
        circleHeaderView.updateJoin()
        showToastByType(this@CircleActivity, R.string.exit_circle_success)

        setResult(RESULT_OK)
    }

    /**
     * A position of -1 means there is no list item to update. Otherwise, the forwarded author's
     * uid is read at that position and every trend forwarding the same author gets the new status;
     * if items 1 and 4 both forward uid 7, both are refreshed.
     */
    private fun handleFollowStatus(status: FollowStatusPosEntity) {
        if (status.isFollowed) {
            showToastText(this@CircleActivity, getString(R.string.follow_successful))
        }
        if (status.position != -1) {
            with(trendsAdapter) {
                // When the item at this position has no forward_data, uid falls back to 0.
                val uid = (data[status.position] as TrendsEntity).forward_data?.app_uid ?: 0
                data.forEachIndexed { index, item ->
                    val forwardData = (item as TrendsEntity).forward_data
                    if (forwardData != null && forwardData.app_uid == uid) {
                        forwardData.follow_status = status.status
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Only trends that have forward_data can start a follow; the position travels through the
     * ViewModel and comes back in followStatus.
     */
    override fun onFollow(position: Int) {
        with(trendsAdapter) {
            (data[position] as TrendsEntity).forward_data?.let {
                viewModel.followUser(it.app_uid, position)
            }
        }
    }

    override fun onMoreAction(position: Int) {
        showMoreDialog((trendsAdapter.data[position] as TrendsEntity).tid, position)
    }

    private fun showMoreDialog(tid: Int, position: Int) {
        Tools.showDialogFragment(
            this,
            CommonBottomListDialogFragment.newInstance(
                dataList = circleTrendsMoreList,
                onItemClickListener = { i ->
                    when (i) {
                        0 -> showRemoveConfirmDialog(tid, position)
                    }
                },
                textColor = R.color.blue_0091FF
            ), "MoreDialog"
        )
    }

    /**
     * The empty state is an extra header above the trends, so the circle header stays visible when
     * there are no trends.
     */
    private fun updateEmptyView() {
        with(headerFooterWrapper) {
            if (trendsAdapter.data.isEmpty()) {
                addHeader(emptyView)
            } else {
                removeHeader(emptyView)
            }
        }
    }

    private fun showRemoveConfirmDialog(tid: Int, position: Int) {
        // Only the left button triggers removal; the right button just cancels.
        val dialog = CommonDialogFragment.newInstance()
            .setTitleRes(R.string.have_more_thought)
            .setInfoRes(R.string.trends_remove_confirm)
            .setLeftButtonRes(R.string.remove_trends) { removeTrends(tid, position, it) }
            .setRightButtonRes(R.string.cancel)
        Tools.showDialogFragment(this, dialog, "RemoveTrendsConfirmDialog")
    }

    private fun removeTrends(tid: Int, position: Int, view: View) {
        // The result comes back through the removeTrends LiveData to handleRemoveSuccess.
        viewModel.removeTrend(tid, position)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initEventBus.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Forwarded trends and trends with circle_id 0 are ignored. An edit replaces the item with the
     * same tid and stops at the first match, because return exits the whole handler from the
     * inline forEachIndexed. Anything else is inserted at the top.
     */
    @Subscribe
    fun transferTrendsEvent(transferTrendsEvent: TransferTrendsEvent) {
        if (transferTrendsEvent.trends.forward_data != null) {
            return
        }
        val circle_id = transferTrendsEvent.trends.circle_id
        if (circle_id == 0) {
            return
        }
        with(trendsAdapter) {
            if (transferTrendsEvent.isEdit) {
                data.forEachIndexed { index, trendsEntity ->
                    if (transferTrendsEvent.trends.tid == (trendsEntity as TrendsEntity).tid) {
                        data[index] = transferTrendsEvent.trends
                        notifyItemChanged(index)
                        return
                    }
                }
                return
            }
            data.add(0, transferTrendsEvent.trends)
            this.notifyDataSetChanged()
            updateEmptyView()
        }
    }

    /**
     * Only ever hides the subtitle button; it becomes visible again through the scroll listener's
     * join check.
     */
    private fun updateJoin() {
        val join = circle?.isJoin() ?: false
        if (join) {
            binding.subtitleText.visibility = View.GONE
        }
        binding.subtitleText.run {
            setBackgroundResource(if (join) R.drawable.post_secondary_white_bg else R.drawable.post_primary_blue_bg)
            text = getViewString(if (join) R.string.enter else R.string.join_in)
        }
    }

    /**
     * Only a RESULT_OK carrying data updates join_type and rebinds the header; other results are
     * ignored.
     */
    private fun onJoinActivityResult(result: ActivityResult) {
        if (RESULT_OK == result.resultCode) {
            val data = result.data
            if (data != null) {
                circle?.let { circle ->
                    circle.join_type = data.getIntExtra("key_join_type", 0)
                    circleHeaderView.setData(circle, circleJoinCallback, circleDetailsCallback)
                }
            }
        }
    }

    private fun initEventBus() {
        EventBus.getDefault().register(this)
        emptyView.setBackgroundResource(R.drawable.bg_no_trend)
        loadData()
    }

    private fun initObserver() {
        with(viewModel) {
            circle.reobserve(this@CircleActivity) {
                bindCircle(it)
            }

            trends.observeStatus(this@CircleActivity, onSuccess = { resp ->
                (resp as TrendsResultEntity?)?.let {
                    // Page 1 replaces the list, and any later page is appended; refreshComplete is
                    // also told whether this page came back empty.
                    val isFirstPage = page == 1
                    binding.listView.refreshComplete(isFirstPage, it.list.isEmpty())
                    if (isFirstPage) {
                        binding.avatarImage.setBackgroundResource(R.drawable.plazz_edit_avatar_img)
                        trendsAdapter.data.clear()
                        trendsAdapter.data.addAll(it.list)
                        trendsAdapter.notifyDataSetChanged()
                    } else {
                        // With 20 items and 10 new ones, the inserted range is positions 20 to 29.
                        val begin: Int = trendsAdapter.data.size
                        trendsAdapter.data.addAll(it.list)
                        trendsAdapter.notifyItemRangeInserted(begin, trendsAdapter.data.size - begin)
                    }
                    updateEmptyView()
                }
            }, onError = { _, _ ->
                if (page > 1) {
                    // Page 1 is never decremented, so a failed refresh keeps the page at 1.
                    page--
                }
                binding.listView.resetRefresh()
            })

            joinCircle.reobserve(this@CircleActivity, ::handleJoinSuccess)

            exitCircle.reobserve(this@CircleActivity, ::handleExitSuccess)

            followStatus.reobserve(this@CircleActivity, ::handleFollowStatus)

            notFound.reobserve(this@CircleActivity, ::showEmptyState)

            removeTrends.reobserve(this@CircleActivity, ::handleRemoveSuccess)
        }
    }

    /**
     * @param entity 小组实体
     */
    private fun bindCircle(entity: CircleEntity) {
        // Stores the circle for the join, post and details actions that are guarded by
        // circle?.let.
        this.circle = entity
        binding.titleText.text = entity.title
        GlideUtil.displayImageAny(this, entity.pic, binding.badgeImage)
        updateJoin()
        circleHeaderView.visibility = View.VISIBLE
        circleHeaderView.setData(entity, circleJoinCallback, circleDetailsCallback)
        // Detail mode is on unless iam shows the current user as the creator or an admin of the
        // circle.
        trendsAdapter.detailMode =
            entity.iam == null || !(entity.iam!!.isCreator || entity.iam!!.isAdmin)
    }

    /**
     * Dispatches by view identity for the three views wired up in initView.
     */
    fun onClick(view: View?) {
        when (view) {
            binding.coverImage -> onBackPressed()
            binding.timeText -> {
                // Posting needs a logged-in user who has also joined the circle; otherwise a toast
                // asks them to join first.
                checkLoginOrShowRegister(this) {
                    circle?.let {
                        if (!it.isJoin()) {
                            showToastByType(this@CircleActivity, R.string.join_circle_first)
                        } else {
                            SendTrendsActivity.startWithCircle(
                                this@CircleActivity,
                                circleId
                            )
                        }
                    }
                }
            }
            binding.subtitleText -> {
                circle?.let {
                    // A joined user gets the exit menu, and anyone else sends a join request.
                    if (it.isJoin()) {
                        showExitDialog()
                    } else {
                        viewModel.joinCircle(circleId)
                    }
                }
            }
        }
    }

    private fun showExitDialog() {
        Tools.showDialogFragment(
            this,
            CommonBottomListDialogFragment.newInstance(
                dataList = exitCircleList,
                onItemClickListener = { i ->
                    when (i) {
                        0 -> viewModel.exitCircle(circleId)
                    }
                },
                textColor = R.color.blue_0091FF
            ), "exitCircleDialog"
        )
    }

    companion object {
        /**
         * 启动 CircleActivity
         * @param context 上下文
         */
        fun start(context: Context?, circleId: Int) {
            // A null context returns without starting anything.
            context ?: return
            val intent = Intent(context, CircleActivity::class.java)
            intent.putExtra("key_circle_id", circleId)
            context.startActivity(intent)
        }

        /**
         * 启动 CircleActivity，通过 activityResult 接收返回结果
         */
        fun startForResult(
            context: Context?,
            circleId: Int,
            activityResult: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, CircleActivity::class.java)
            intent.putExtra("key_circle_id", circleId)
            // The caller receives RESULT_OK from this screen after a join or an exit.
            activityResult.launch(intent)
        }
    }

}
