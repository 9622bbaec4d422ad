/*
 * Shows one post in detail: its body view, a pager of three count tabs, a bottom comment bar and
 * an optional circle picker. The post arrives as a serialized entity or only as an id; either way
 * the view model is asked for fresh data, and every successful load rebinds the whole screen, so
 * the passed entity only fills it until then. doBusiness wires views in a fixed order before
 * observing the view model, and onDestroy undoes the EventBus registration, the app bar listener
 * and the pending keyboard runnable. Comment text is kept as a per-post draft rather than sent
 * when the bar loses focus. Deleting the post finishes the screen and posts a RemoveItemEvent for
 * the list that opened it.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.showToastText
import android.widget.ImageView
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.showKeyboard
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.TrendsDetailsBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.ui.together.adapter.TrendsTabVpAdapter
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsClickListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsCountUpdateListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsDetailsListener
import com.evnotra.mindfulness.ui.together.vm.TrendsVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult.Status
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.trends.TrendsDetailsBottomBar
import com.evnotra.mindfulness.widget.trends.TrendsDetailsForwardView
import com.evnotra.mindfulness.widget.trends.TrendsDetailsView
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.RefreshEvent
import event.RemoveItemEvent

/**
 * The activity is itself the click listener handed to the post view in addTrendsView, and its
 * onCountUpdate is also called internally whenever bound data or a new comment changes a tab
 * count.
 */
class TrendsDetailsActivity : BaseDataBindingActivity<TrendsDetailsBinding>(), ITrendsCountUpdateListener,
    ITrendsClickListener {

    companion object {

        private const val KEY_TRENDS = "key_trends"
        private const val KEY_TID = "key_tid"
        private const val KEY_TAB_POSITION = "key_tab_position"
        /**
         * The caller's list index is not used here except to be echoed back in RemoveItemEvent
         * after a successful delete, so the caller can drop that row.
         */
        private const val KEY_POSITION = "key_trends_list_index"
        private const val KEY_SHOW_KEYBOARD = "key_show_keyboard"
        private const val KEY_FROM_CIRCLE = "key_from_circle"
        private const val KEY_SHOW_NEW_TRENDS_CIRCLES = "key_from_new_trends"

        @JvmStatic
        fun start(
            context: Context?, trends: TrendsEntity? = null, tid: Int? = -1, tabPosition: Int = 1,
            position: Int = -1, showKeyboard: Boolean = false, fromCircle: Boolean = false,
            fromNewTrendsCircle: Boolean = false
        ) {
            // A null context makes the call a no-op.
            if (context == null) return
            val intent = Intent(context, TrendsDetailsActivity::class.java)
            // trends may be null; handleIntent then falls back to the tid extra, and the screen
            // stays empty until the load returns.
            intent.putExtra(KEY_TRENDS, trends)
            intent.putExtra(KEY_TID, tid)
            intent.putExtra(KEY_TAB_POSITION, tabPosition)
            intent.putExtra(KEY_POSITION, position)
            intent.putExtra(KEY_SHOW_KEYBOARD, showKeyboard)
            intent.putExtra(KEY_FROM_CIRCLE, fromCircle)
            intent.putExtra(KEY_SHOW_NEW_TRENDS_CIRCLES, fromNewTrendsCircle)
            context.startActivity(intent)
        }

    }

    private var trends: TrendsEntity? = null
    /**
     * -1 means no id is known; handleIntent sets it, and vpAdapter copies it on first access.
     */
    private var tid: Int = -1
    /**
     * Recomputed in every bindTrendsData; it decides which view addTrendsView builds.
     */
    private var isForward = false
    private var fromCircle = false
    /**
     * The observable fields below are read by the layout, which receives this activity through
     * binding.setVariable in doBusiness.
     */
    val avatar = ObservableField("")
    val authorName = ObservableField("")
    val isDeleted = ObservableBoolean(false)
    val errorMessage = ObservableField("")
    val showKeyBoard = ObservableBoolean(false)
    /**
     * Refreshed in every onResume.
     */
    val networkAvailable = ObservableBoolean()
    val hasCircle = ObservableBoolean(false)
    val circleName = ObservableField("")
    val showCircle = ObservableBoolean(false)
    private val myUid by lazy { PrefsUtil.getUid() }

    /**
     * Item order matters: showMoreDialog maps index 0 to edit and 1 to delete.
     */
    private val moreDataList by lazy { arrayListOf(getString(R.string.trends_edit), getString(R.string.trends_delete)) }
    /**
     * Index 0 is the only item and maps to reporting.
     */
    private val reportList by lazy { arrayListOf(getString(R.string.trends_report)) }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[TrendsVModel::class.java]
    }

    /**
     * tid is passed once at creation, so this must not be touched before handleIntent has set it;
     * initViewPager is its first use.
     */
    private val vpAdapter by lazy { TrendsTabVpAdapter(supportFragmentManager, tid) }

    private val loadingDialog by lazy { DialogHelper.createDialog(this@TrendsDetailsActivity) }

    /**
     * Lazy, so the toolbar's bottom edge is read on the first offset callback, after layout; a
     * missing toolbar gives 0f.
     */
    private val appBarScrollOffset by lazy { binding.linearContainer.findViewById<View>(R.id.toolbar)?.bottom?.toFloat() ?: 0f }

    @delegate:SuppressLint("RestrictedApi")
    private val appBarOffsetCountUpdateListener by lazy {
        // Offsets are 0 when fully expanded and negative when collapsing, so pull-to-refresh works
        // only at the top; with appBarScrollOffset 200, offset -50 gives alpha 0.25 and -250 or
        // beyond gives 1.
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // 添加下拉刷新支持
            binding.refreshLayout.setEnableRefresh(verticalOffset >= 0)
            // 动态设置更改
            binding.backgroundImage.alpha = if (verticalOffset == 0) 0f else if (-verticalOffset >= appBarScrollOffset) 1f else -verticalOffset / appBarScrollOffset
        }
    }

    /**
     * Held in a field so onDestroy can remove the delayed call posted in initBottomBarListeners.
     */
    private val showKeyboard = Runnable {
        binding.bottomBar.showKeyboard()
    }

    override fun getLayoutId(): Int = R.layout.trends_details_activity

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        trends = intent.getSerializableExtra(KEY_TRENDS) as TrendsEntity?
        tid = trends?.tid ?: intent.getIntExtra(KEY_TID, -1)
        fromCircle = intent.getBooleanExtra(KEY_FROM_CIRCLE, false)
        showCircle.set(intent.getBooleanExtra(KEY_SHOW_NEW_TRENDS_CIRCLES, false))
    }

    override fun doBusiness() {
        // Registered first so refresh events are not missed; onDestroy unregisters.
        EventBus.getDefault().register(this)
        StatusBarUtils.setStatusBarColor(this, getColorCompat(R.color.colorBackground), getColorCompat(R.color.colorBackground), false)
        binding.setVariable(1, this)
        // The pager and adapter must be ready before bindTrendsData, which writes counts into
        // vpAdapter.
        initViewPager()
        attachOffsetListener()
        initRefreshLayout()
        initBottomBarListeners()
        initView()
        if (trends != null) {
            bindTrendsData()
        }
        // Always reloads, even when an entity was passed in; the result arrives through
        // observeTrendsData.
        requestTrendsDetail()
        // Loads the saved comment draft for tid, read later when the keyboard opens.
        requestComments()
        observeViewModel()
        if (showCircle.get()) { //需要展示圈
            viewModel.loadCircleList()
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = vpAdapter
        binding.viewPager.setScroll(false)
        // Keeps up to three pages on each side alive, so tab fragments are not recreated when
        // switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabIndicator.setTabWeightAver(false)
        binding.tabIndicator.setTabLayoutGravity(Gravity.BOTTOM)
        binding.tabIndicator.setTabDrawableRes(R.drawable.tab_drawable_trends_details)
        binding.tabIndicator.setTabTextColorRes(R.color.tab_text_trends_details)
        binding.tabIndicator.setViewPager(binding.viewPager)
        // Defaults to tab 1, matching the default in start.
        val position = intent.getIntExtra(KEY_TAB_POSITION, 1)
        binding.viewPager.setCurrentItem(position, false)
    }

    private fun attachOffsetListener() {
        // Deferred until after layout so the behavior and the toolbar size are available.
        binding.appBar.post {
            binding.appBar.addOnOffsetChangedListener(appBarOffsetCountUpdateListener)
            val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as AppBarLayout.Behavior?
            behavior?.setDragCallback(FixedAppBarBehavior())
        }
    }

    private fun initBottomBarListeners() {
        binding.bottomBar.apply {
            if (intent.getBooleanExtra(KEY_SHOW_KEYBOARD, false)) {
                // Delayed 200 ms so the bar is attached and laid out before it requests the
                // keyboard.
                postDelayed(showKeyboard, 200)
            }
            setKeyboardListener(object : TrendsDetailsBottomBar.IKeyboardListener {

                override fun onKeyboardShow(showKeyboard: Boolean, wrongFocus: Boolean, clickFocus: Boolean) {
                    // Branches are checked in order: opening the keyboard restores the draft,
                    // while losing focus with neither flag set goes to submitComment, which stores
                    // or discards the typed text.
                    when {
                        showKeyboard -> { // 展示键盘
                            showKeyBoard.set(true)
                            // Restores the draft for this post, or clears the field when none
                            // exists.
                            binding.bottomBar.setCommentDraft(viewModel.observeCommentDraft.value ?: "")
                        }

                        wrongFocus -> // 焦点错误
                            showKeyBoard.set(false)

                        clickFocus && !wrongFocus -> // 点击获取焦点
                            showKeyBoard.set(true)

                        !clickFocus && !wrongFocus -> {
                            showKeyBoard.set(false)
                            submitComment()
                        }

                        else -> showKeyBoard.set(showKeyboard)
                    }
                }
            })
            setOnPostOutListener(object : TrendsDetailsBottomBar.OnPostOutListener {

                // 发布评论回复
                override fun postOutSuccess(tag: Int, commentPosition: Int, replyCommentEntity: CommentEntity) {
                    showKeyBoard.set(false)
                    when (tag) {

                        // Tag 0 is a new top-level comment and 1 is a reply to the comment at
                        // commentPosition.
                        0 -> { // 发布评论
                            // The draft is no longer needed once the comment is posted.
                            viewModel.deleteCommentDraft(tid)
                            vpAdapter.notifyCommentChanged(true, 0, replyCommentEntity, 1)
                            // The comment count is bumped locally, e.g. 4 becomes 5, and the
                            // comments tab is shown, without reloading the post.
                            vpAdapter.counts[1] = vpAdapter.counts[1] + 1
                            onCountUpdate(1, vpAdapter.counts[1])
                            binding.viewPager.setCurrentItem(1, false)
                        }

                        1 -> { // 发布回复
                            vpAdapter.notifyCommentChanged(false, commentPosition, replyCommentEntity, 1)
                        }
                    }
                }
            })
        }
    }

    /**
     * Public wrapper around submitComment.
     */
    fun handleCommentSubmit() {
        submitComment()
    }

    /**
     * Does not send anything: empty input discards the stored draft, an edit prompts before
     * dropping the changes, and any other text is saved as the draft for tid.
     */
    private fun submitComment() {
        //数据为空
        if (binding.bottomBar.isDataEmpty()) {
            showKeyBoard.set(false)
            binding.bottomBar.hideKeyboard()
            // The delete call is skipped when no draft was stored.
            if (!(viewModel.observeCommentDraft.value ?: "").isEmpty()) {
                viewModel.deleteCommentDraft(tid)
            }
            return
        }
        if (binding.bottomBar.isEdit()) {
            // isCancelable is false, so the user must pick one of the two buttons; only the right
            // one resets the bar.
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.trends_dialog_title)
                .setInfoRes(R.string.trends_give_up_reply_message)
                .setRightButtonRes(R.string.trends_delete) {
                    binding.bottomBar.reset()
                    showKeyBoard.set(false)
                }
                .setLeftButtonRes(R.string.trends_give_up_reply_title)
                .setLeftTextColor(R.color.colorPrimary).apply { isCancelable = false }
                .also {
                    Tools.replaceDialogFragment(supportFragmentManager, it, "DeleteEditDataDialog")
                }
        } else {
            viewModel.saveCommentDraft(tid, binding.bottomBar.getCommentTextContent())
            binding.bottomBar.reset()
            showKeyBoard.set(false)
        }
    }

    // 仅校验登录状态
    fun onClickBottomBar() {
        // The empty block means only the login check matters here.
        checkLoginOrShowRegister(this@TrendsDetailsActivity) { }
    }

    fun editComment(commentEntity: CommentEntity?, position: Int) {
        binding.bottomBar.editComment(commentEntity, position)
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        // A pull reloads the post and every pager fragment; the offset listener enables refresh
        // only when the app bar is fully expanded.
        binding.refreshLayout.setOnRefreshListener {
            requestTrendsDetail()
            vpAdapter.refreshFragments()
        }
    }

    /**
     * Runs for the intent's entity and again after every successful load, so each step must
     * overwrite earlier state rather than add to it.
     */
    private fun bindTrendsData() {
        //处理错误信息
        isDeleted.set(trends?.isDeleted() == true)
        // The message is set regardless of isDeleted; the error branch of observeTrendsData
        // replaces it with the server's message.
        errorMessage.set(getString(R.string.data_has_deleted))
        //是否来自圈内
        hasCircle.set(!fromCircle && (trends?.circle_id ?: 0) > 0)
        //是否是转发帖
        isForward = trends?.forward_tid ?: -1 > 0 && trends?.forward_data != null
        //标题栏信息
        authorName.set(trends?.nickname)
        //头像
        avatar.set(trends?.avatar)
        circleName.set(getString(R.string.post_circle_name_tip, trends?.circle?.title ?: ""))
        addTrendsView()
        //互动次数
        onCountUpdate(0, trends?.forward_num ?: 0)
        onCountUpdate(1, trends?.comment_num ?: 0)
        onCountUpdate(2, trends?.laud_num ?: 0)
        //底部栏
        binding.bottomBar.setData(trends)
        // 刷新列表
        trends?.let { vpAdapter.notifyTrendsUpdated(it) }
    }

    private fun addTrendsView() {
        // Cleared first so a rebind after refresh replaces the post view instead of stacking a
        // second one.
        binding.linearContainer.removeAllViews()
        //数据
        if (!isForward) {
            binding.linearContainer.addView(TrendsDetailsView(isForward, this@TrendsDetailsActivity).apply {
                onTrendsClickListener = this@TrendsDetailsActivity
                setData(trends)
            })
        } else {
            binding.linearContainer.addView(TrendsDetailsForwardView(this@TrendsDetailsActivity).apply {
                onTrendsClickListener = this@TrendsDetailsActivity
                // The non-null assertion holds because isForward can only be true when trends is
                // non-null.
                setData(trends!!)
            })
        }
    }

    fun openCircle() {
        // Falls back to circle id 0 when no post is loaded.
        CircleActivity.start(this, trends?.circle_id ?: 0)
    }

    private fun initView() {
        binding.tagView.onCircleSelected = {
            trends?.apply { viewModel.joinCircle(tid, it.first, it.second) }
        }
    }

    override fun onCountUpdate(tabPosition: Int, count: Long) {
        vpAdapter.updateCount(tabPosition, count)
        // The indicator is redrawn so the tab label shows the new count.
        binding.tabIndicator.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        networkAvailable.set(Tools.isNetworkAvailable())
    }

    override fun onDestroy() {
        // Cleanup mirrors setup: the offset listener, the EventBus registration and the delayed
        // keyboard runnable.
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetCountUpdateListener)
        EventBus.getDefault().unregister(this)
        binding.bottomBar.removeCallbacks(showKeyboard)
        super.onDestroy()
    }

    private fun requestTrendsDetail() {
        viewModel.loadTrends(tid)
    }

    private fun requestComments() {
        viewModel.getCommentDraft(tid)
    }

    private fun startSendTrends(trendsEntity: TrendsEntity) {
        SendTrendsActivity.forwardTrends(this, trendsEntity, false)
    }

    private fun showDeleteDialog() {
        // The confirm button triggers the delete; progress and the result are handled in
        // observeDeleteTrends.
        CommonDialogFragment.newInstance()
            .setTitleRes(R.string.trends_dialog_title)
            .setInfoRes(R.string.trends_check_again_title)
            .setRightButtonRes(R.string.trends_delete) {
                viewModel.deleteTrends(tid)
            }
            .setLeftButtonRes(R.string.trends_check_again_message).apply { isCancelable = false }
            .also {
                Tools.showDialogFragment(this, it, "deleteTrendsDialog")
            }
    }

    fun showMoreDialog() {
        checkLoginOrShowRegister(this@TrendsDetailsActivity) {
            // Nothing is shown until the post has loaded.
            val trendsEntity = trends ?: return@checkLoginOrShowRegister
            // Authors get edit and delete, while everyone else only gets report; the chosen index
            // is interpreted with the same branch.
            val isMyTrends = (trendsEntity.app_uid == myUid)
            val dataList = if (isMyTrends) moreDataList else reportList
            Tools.replaceDialogFragment(
                supportFragmentManager,
                CommonBottomListDialogFragment.newInstance("", dataList, {
                    if (isMyTrends) {
                        when (it) {
                            0 -> startSendTrends(trendsEntity)
                            1 -> showDeleteDialog()
                        }
                    } else {
                        when (it) {
                            0 -> {
                                //举报
                                viewModel.reportTrends(trendsEntity.app_uid, trendsEntity.tid)
                            }
                        }
                    }
                }),
                CommonBottomListDialogFragment::class.java.simpleName
            )
        }
    }

    override fun onReplyComment(commentEntity: CommentEntity?) {
        // Requires login, then opens the comment's thread; a null comment does nothing.
        checkLoginOrShowRegister(this@TrendsDetailsActivity) {
            commentEntity?.apply {
                CommentsDetailsActivity.start(this@TrendsDetailsActivity, tid, cid, false, true)
            }
        }
    }

    override fun onFollowUserClick(userId: Int) {
        checkLoginOrShowRegister(this@TrendsDetailsActivity) {
            viewModel.followUser(userId)
        }
    }

    override fun onImageClick(position: Int, url: List<String?>?) {
        // A null list is ignored; null URLs are passed as empty strings so the lists stay aligned
        // by position.
        if (url != null) {
            ImageBrowerActivity.launchWithLists(
                this@TrendsDetailsActivity,
                arrayListOf<ImageView?>().apply {
                    // One null view per URL, so both lists have the same size.
                    url.forEach { _ ->
                        add(null)
                    }
                },
                ArrayList(url.map { it.orEmpty() }),
                position
            )
        }
    }

    private fun observeViewModel() {
        observeTrendsData()
        //关注用户
        observeFollow()
        //删除动态
        observeDeleteTrends()
        //举报
        observeReport()
        //操作圈子
        observeCircle()
        //加入圈子
        observeBindCircle()
    }

    private fun observeTrendsData() {
        // Existing observers are removed first so a repeated call cannot register this screen
        // twice; the same pattern is used for follow and delete.
        viewModel.observeTrendsData.removeObservers(this)
        viewModel.observeTrendsData.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    // The loaded entity replaces the current one, and isDeleted is cleared
                    // afterwards, overriding what bindTrendsData derived from the entity.
                    trends = it.data as TrendsEntity?
                    bindTrendsData()
                    //加载成功
                    isDeleted.set(false)
                    binding.refreshLayout.finishRefresh(true)
                }

                Status.ERROR -> {
                    // Only error code 1005 marks the post as deleted; any other or null code
                    // clears the flag.
                    isDeleted.set(it.errorCode?.run {
                        return@run this == 1005
                    } == true)
                    errorMessage.set(it.errorMsg ?: getString(R.string.data_has_deleted))
                    // Stops the refresh spinner as failed whether the load came from a pull or
                    // from onCreate.
                    binding.refreshLayout.finishRefresh(false)
                }

                else -> {
                }
            }
        })
    }

    private fun observeFollow() {
        viewModel.observeFollow.removeObservers(this)
        viewModel.observeFollow.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    showToastText(this@TrendsDetailsActivity, getString(R.string.follow_success))
                    (binding.linearContainer.getChildAt(0) as? ITrendsDetailsListener)?.onFollowSuccess(it.data as Int? ?: 0)
                }

                Status.ERROR -> {
                }

                else -> {
                }
            }
        })
    }

    private fun observeReport() {
        viewModel.observeReport.observe(this, Observer {
            // Only a true result shows the toast; false is ignored silently.
            if (it) {
                showToastText(this@TrendsDetailsActivity, getString(R.string.report_successful))
            }
        })
    }

    private fun observeDeleteTrends() {
        viewModel.observeDeleteTrends.removeObservers(this)
        viewModel.observeDeleteTrends.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> {
                    // The loading dialog is dismissed in every other state, so no branch leaves it
                    // on screen.
                    DialogHelper.showDialog(loadingDialog)
                }

                Status.SUCCESS -> {
                    DialogHelper.dismissDialog(loadingDialog)
                    showToastText(this@TrendsDetailsActivity, getString(R.string.successfully_deleted))
                    finish()
                    // The event carries the list index from the intent and the post id, with -1
                    // for each when unknown.
                    EventBus.getDefault().post(
                        RemoveItemEvent(
                            intent.getIntExtra(KEY_POSITION, -1),
                            trends?.tid ?: -1,
                            0
                        )
                    )
                }

                Status.ERROR -> {
                    DialogHelper.dismissDialog(loadingDialog)
                }

                else -> {
                    DialogHelper.dismissDialog(loadingDialog)
                }
            }
        })
    }

    private fun observeCircle() {
        viewModel.observeCircle.observe(this, Observer {
            // A null or empty list hides the picker, so the extra from start alone does not show
            // it.
            if (it.list.isNullOrEmpty()) {
                showCircle.set(false)
            } else {
                showCircle.set(true)
                binding.tagView.setData(it.list?.map { circle -> Pair(circle.id, circle.title) })
            }
        })
    }

    private fun observeBindCircle() {
        viewModel.observeBindCircle.observe(this, Observer {
            // After joining, the local entity takes the new circle id so openCircle opens it, the
            // badge shows the chosen title and the picker hides.
            trends?.circle_id = it.first
            hasCircle.set(true)
            showCircle.set(false)
            circleName.set(it.second)
        })
    }

    private class FixedAppBarBehavior : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    @Subscribe
    fun refreshPage(event: RefreshEvent) {
        if (event.isNeedFresh) {
            requestTrendsDetail()
            vpAdapter.refreshFragments()
        }
    }
}
