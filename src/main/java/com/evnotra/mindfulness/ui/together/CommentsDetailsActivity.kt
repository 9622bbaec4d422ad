/*
 * Shows one comment and its paged replies, with all data coming from ReplyListVModel. handleIntent
 * reads tid and cid, and doBusiness wires up the list, refresh, observers and listeners before it
 * asks the view model for the comment and the stored reply draft. The comment observer stores the
 * entity, and bindCommentData fills the observable fields and requests the first reply page. The
 * reply observer then appends pages, with lastRid as the cursor. Typing happens in the bottom bar,
 * and replyRid decides whether input targets the comment (-1) or one reply (its rid); every save,
 * discard or post resets it to -1.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.ui.together.entity.ReplyResultEntity
import com.evnotra.mindfulness.extension.showKeyboard
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityCommentsDetailsBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.together.adapter.TrendsReplyAdapter
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.ReplyEntity
import com.evnotra.mindfulness.ui.together.interf.ICommentListener
import com.evnotra.mindfulness.ui.together.vm.ReplyListVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.widget.trends.CommentsDetailsBottomBar
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import event.RemoveItemEvent
import org.greenrobot.eventbus.EventBus

/**
 * The reply adapter calls back into onReply, onPraise, onForward and onMore through the
 * commentListener set in setupReplyList.
 */
class CommentsDetailsActivity : BaseDataBindingActivity<ActivityCommentsDetailsBinding>(), ICommentListener {

    /**
     * Shown while deleteComment reports LOADING; any other status dismisses it.
     */
    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    /**
     * Non-owners get this single entry, so position 0 in showMoreDialog means report.
     */
    private val reportList by lazy {
        arrayListOf(getString(R.string.trends_report_content))
    }
    /**
     * Order matters: showMoreDialog treats position 0 as edit and 1 as delete.
     */
    private val moreDataList by lazy {
        arrayListOf(getString(R.string.trends_edit), getString(R.string.common_delete))
    }

    /**
     * These fields reach the layout through binding.setVariable in doBusiness; bindCommentData and
     * the praise handlers fill them.
     */
    val avatarField = ObservableField("")
    val nicknameField = ObservableField("")
    val createTimeField = ObservableField("")
    val contentField = ObservableField<CharSequence>("")
    val praiseTextField = ObservableField("")
    val praised = ObservableBoolean()
    /** The "view original post" button stays invisible unless the caller asked for it. */
    val originButtonHidden = ObservableBoolean(true)
    /**
     * Set to true only when loading the comment fails with errorCode 1005; any success clears it.
     */
    val loadError = ObservableBoolean(false)
    /**
     * True while the bottom bar's input is active; every submit, discard and post path sets it
     * back to false.
     */
    val replyEditing = ObservableBoolean(false)
    /** Covers the bottom bar for signed-out users, so a tap there asks them to log in. */
    val loginOverlayVisible = ObservableBoolean()

    /**
     * Stays null until the first successful comment load, so every handler that uses comment?.let
     * does nothing before then.
     */
    private var comment: CommentEntity? = null
    /**
     * Starts as comment.reply_num, is overwritten by each reply page's count, and changes by one
     * locally when a reply is posted or deleted.
     */
    private var replyCount = 0
    /**
     * -1 means input targets the comment itself; onReply stores a reply's rid here, and it keys
     * both the draft calls and which draft refills the bar.
     */
    private var replyRid = -1
    /**
     * Paging cursor: 0 asks for the first page and makes the reply observer clear the adapter;
     * afterwards it holds the page's last_rid, which load-more sends back.
     */
    private var lastRid = -1
    /**
     * Used once in bindCommentData and then cleared, so later rebinds from refresh or edit do not
     * reopen the keyboard.
     */
    private var showKeyboardOnStart = false
    /**
     * tid and cid stay -1 until handleIntent reads the launch extras.
     */
    private var tid = -1
    private var cid = -1

    /**
     * Compared with an author's app_uid to choose between the owner menu and the report menu.
     */
    private val myUid by lazy { PrefsUtil.getUid() }
    private val dataAdapter by lazy { TrendsReplyAdapter() }
    /**
     * NewInstanceFactory builds ReplyListVModel through its no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ReplyListVModel::class.java)
    }

    /**
     * Does not post anything. With empty input it closes editing and drops any stored draft. In
     * edit mode it asks before clearing. Otherwise it keeps the text as a draft under tid, cid and
     * replyRid and resets the bar.
     */
    private fun submitComment() {
        if (binding.commentsBottomBar.isDataEmpty()) {
            this.replyEditing.set(false)
            this@CommentsDetailsActivity.binding.commentsBottomBar.hideKeyboard()
            // The comment draft is checked first and then the reply draft; both branches delete
            // using the current replyRid, before it is reset below.
            val commentTextContent = viewModel.replyDraft.value?.textContent
            if (commentTextContent != null && commentTextContent.isNotEmpty()) {
                viewModel.deleteReplyDraft(tid, cid, replyRid)
            } else {
                val replyCommentTextContent = viewModel.replyReplyDraft.value?.textContent
                if (replyCommentTextContent != null && replyCommentTextContent.isNotEmpty()) {
                    viewModel.deleteReplyDraft(tid, cid, replyRid)
                }
            }
            // Reset so the next opening of the bar targets the comment again.
            replyRid = -1
            return
        }
        // Discarding edited content needs confirmation; cancel leaves the text and replyRid as
        // they were.
        if (binding.commentsBottomBar.isEdit()) {
            Tools.showDialogFragment(
                supportFragmentManager,
                CommonDialogFragment.newInstance().setTitleRes(R.string.common_tips)
                    .setInfoRes(R.string.common_ok_to_clear).setRightButtonRes(R.string.common_delete) {
                        replyRid = -1
                        binding.commentsBottomBar.reset()
                        this.replyEditing.set(false)
                    }
                    .setLeftButtonRes(R.string.common_cancel_cap)
                    .setRightTextColor(R.color.colorPrimary)
                    .apply { isCancelable = false },
                "DeleteEditDataDialog"
            )
        } else {
            // The saved draft can later be restored by getReplyDraft or getReplyReplyDraft with
            // the same keys.
            viewModel.saveReplyDraft(
                tid, cid, replyRid,
                binding.commentsBottomBar.getCommentTextContent()
            )
            replyRid = -1
            binding.commentsBottomBar.reset()
            this.replyEditing.set(false)
        }
    }

    private fun setupBottomBarListeners() {
        binding.commentsBottomBar.apply {
            setKeyboardListener(object : CommentsDetailsBottomBar.IKeyboardListener {
                override fun onKeyboardShow(
                    isClickOutside: Boolean,
                    isClickBindUserCard: Boolean,
                    isNeedPopupNickname: Boolean
                ) {
                    // Reopening by tapping outside refills the bar from the draft that matches the
                    // current target: the reply draft when replyRid is positive, otherwise the
                    // comment draft.
                    if (isClickOutside) {
                        replyEditing.set(true)
                        binding.commentsBottomBar.setCommentDraft(
                            if (replyRid > 0) {
                                viewModel.replyReplyDraft.value?.textContent
                            } else {
                                viewModel.replyDraft.value?.textContent
                            }
                        )
                    } else if (isClickBindUserCard) {
                        replyEditing.set(false)
                    } else if (isNeedPopupNickname && !isClickBindUserCard) {
                        replyEditing.set(true)
                    } else if (!isNeedPopupNickname && !isClickBindUserCard) {
                        replyEditing.set(false)
                        this@CommentsDetailsActivity.submitComment()
                    } else {
                        replyEditing.set(isClickOutside)
                    }
                }
            })
            // Toggles the same comment entity that the header shows, so both praise displays stay
            // in sync; this listener makes no view model call itself.
            setOnPraiseListener(object : CommentsDetailsBottomBar.IPraiseListener {
                override fun onPraise(isPraise: Boolean) {
                    comment?.let { commentEntity ->
                        commentEntity.changePraiseStatus()
                        praiseTextField.set(
                            if (commentEntity.laud_num == 0) getViewString(R.string.trends_comment_praise) else commentEntity.praiseNum
                        )
                        praised.set(commentEntity.isPraised)
                    }
                }
            })
            setOnPostOutListener(object : CommentsDetailsBottomBar.OnPostOutListener {
                override fun postOutSuccess(
                    type: Int, replyPosition: Int,
                    replyEntity: ReplyEntity?, commentEntity: CommentEntity?
                ) {
                    // 发布完成，重置编辑状态
                    replyEditing.set(false)
                    when (type) {
                        0, 1 -> {  // 回复评论
                            if (replyEntity != null) {
                                // Draft deletion uses replyRid before the reset at the end of this
                                // method, so the key that was drafted under is the one removed.
                                viewModel.deleteReplyDraft(
                                    tid, this@CommentsDetailsActivity.cid,
                                    this@CommentsDetailsActivity.replyRid
                                )
                                // The new reply goes on top and the count is raised locally,
                                // without reloading.
                                dataAdapter.addItem(0, replyEntity)
                                replyCount = replyCount + 1
                                setReplyCountText(replyCount)
                            }
                        }
                        2 -> {  // 编辑评论
                            commentEntity?.let {
                                // Rebinding also resets lastRid to 0, so replies reload from the
                                // first page.
                                comment = it
                                bindCommentData()
                            }
                        }
                        3 -> {  // 编辑回复评论
                            if (replyEntity != null) {
                                // replyPosition is the row that showMoreDialog passed to
                                // editReply.
                                dataAdapter.setItem(replyPosition, replyEntity)
                            }
                        }
                    }
                    // The list may have changed, so the target is reset and the empty view is
                    // recomputed.
                    replyRid = -1
                    updateEmptyState()
                }
            })
        }
    }

    /**
     * Does nothing while comment is null. Each call fills the header, restarts reply paging and
     * hands the entity to the bottom bar.
     */
    private fun bindCommentData() {
        comment?.let { data ->
            originButtonHidden.set(!intent.getBooleanExtra("key_is_show_origin_btn", false))
            // 点赞与否
            praiseTextField.set(
                if (data.laud_num == 0) getString(R.string.trends_comment_praise) else data.praiseNum
            )
            praised.set(data.isPraised)
            // 用户信息
            nicknameField.set(data.nickname)
            avatarField.set(data.avatar)
            // 时间
            createTimeField.set(TimeFormatter.formatRelativeTime(data.create_time.toLong()))
            // 文字正文
            contentField.set(TrendsContentFormat.formatContent(data.text_content, true, false))
            // 评论数据
            replyCount = comment?.reply_num ?: 0
            setReplyCountText(replyCount)
            // 显示图片
            data.file_content.img?.let { imgData ->
                if (imgData.isNotEmpty()) {
                    binding.photoView.visibility = View.VISIBLE
                    binding.photoView.setData(imgData, true)
                }
            }
            // Every bind (first load, refresh, edit) restarts at 0, so the observer clears old
            // rows before adding the new page.
            lastRid = 0
            viewModel.loadReplyData(lastRid, tid, cid)
            // The bar receives the entity it needs for praise state and for editing the comment.
            binding.commentsBottomBar.setData(data)
            if (showKeyboardOnStart) {
                binding.commentsBottomBar.showKeyboard()
                showKeyboardOnStart = false
            }
        }
    }

    private fun initListener() {
        // Tapping the header opens the author's personal space; it does nothing before the comment
        // has loaded.
        binding.contentGroup.setGroupOnClick {
            comment?.let {
                PersonalSpaceActivity.start(this, it.app_uid)
            }
        }
        // initTextView
        binding.contentText.apply {
            // LinkMovementMethod makes clickable spans from formatContent respond to taps, and a
            // transparent highlight hides the pressed colour.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getLayoutId(): Int = R.layout.trends_comment_details_activity

    /**
     * The extra keys match those written by start; a missing id falls back to -1.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        showKeyboardOnStart = intent.getBooleanExtra("key_is_show_keyboard", false)
        tid = intent.getIntExtra("key_tid", -1)
        cid = intent.getIntExtra("key_cid", -1)
    }

    /**
     * The list, refresh layout and observers are set up before any load is requested, and the
     * draft is fetched last.
     */
    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(
            this,
            this.getColorCompat(R.color.gray),
            this.getColorCompat(R.color.gray), false
        )
        // binds this activity as the layout's variable
        binding.setVariable(1, this)
        setupReplyList()
        setupRefresh()
        observeViewModel()
        initListener()
        setupBottomBarListeners()
        loadComments()
        loadDraft()
    }

    private fun observeViewModel() {
        // Observers owned by this activity are removed first, so a second call does not attach
        // duplicates.
        viewModel.comment.removeObservers(this)
        viewModel.comment.observe(this, Observer {
            // A null result is treated as the end of the reply list.
            if (it == null) {
                binding.recyclerView.setNoMore(true)
                return@Observer
            }
            when (it.status) {
                StatusResult.Status.SUCCESS -> {
                    // If data is null, comment becomes null and bindCommentData leaves the screen
                    // as it was.
                    comment = it.data as CommentEntity?
                    bindCommentData()
                    loadError.set(false)
                    binding.refreshLayout.finishRefresh(true)
                }
                StatusResult.Status.ERROR -> {
                    // Only errorCode 1005 raises loadError; any other error clears it. Both stop
                    // the refresh animation as failed.
                    loadError.set(it.errorCode == 1005)
                    binding.refreshLayout.finishRefresh(false)
                }
                else -> {
                }
            }
        })
        viewModel.replyData.removeObservers(this)
        viewModel.replyData.observe(this, Observer {
            if (it == null) {
                binding.recyclerView.setNoMore(true)
                return@Observer
            }
            when (it.status) {
                StatusResult.Status.SUCCESS -> {
                    val data = it.data as ReplyResultEntity?
                    if (data == null) {
                        binding.recyclerView.setNoMore(true)
                    } else {
                        // A cursor of 0 or less means this is a first page, so the rows shown
                        // before are replaced.
                        if (lastRid <= 0) {
                            dataAdapter.clearItems()
                        }
                        dataAdapter.addAll(data.list)
                        // A short page ends paging: with limit 20, a page of 12 replies turns off
                        // load-more.
                        binding.recyclerView.setNoMore(data.list.size < data.limit)
                        lastRid = data.last_rid
                        replyCount = data.count
                        setReplyCountText(replyCount)
                    }
                }
                else -> {
                }
            }
            // Runs after every reply result, including non-success ones, so the empty view matches
            // the adapter.
            updateEmptyState()
        })
        viewModel.report.reobserve(this, Observer {
            // Only a true result shows the toast.
            if (it!!) showToastText(this@CommentsDetailsActivity, getString(R.string.report_successful))
        })
        viewModel.deleteComment.reobserve(this, Observer {
            when (it?.status) {
                StatusResult.Status.SUCCESS -> {
                    DialogHelper.dismissDialog(loadingDialog)
                    showToastText(this@CommentsDetailsActivity, getString(R.string.successfully_deleted))
                    // After finishing, the list index from the launch intent is posted so that
                    // screen can drop the row; -1 means no index was given.
                    finish()
                    val commentListIndex = intent.getIntExtra("key_comment_list_index", -1)
                    if (commentListIndex != -1) {
                        EventBus.getDefault().post(RemoveItemEvent(commentListIndex, type = 1))
                    }
                }
                StatusResult.Status.LOADING -> DialogHelper.showDialog(loadingDialog)
                else -> DialogHelper.dismissDialog(loadingDialog)
            }
        })
        // The value is the row position passed to deleteReply. Notifying the range after it
        // updates later rows, whose positions the adapter callbacks use.
        viewModel.deleteReply.reobserve(this, Observer {
            showToastText(this@CommentsDetailsActivity, getString(R.string.successfully_deleted))
            val position = it!!
            dataAdapter.data.removeAt(position)
            dataAdapter.notifyItemRemoved(position)
            dataAdapter.notifyItemRangeChanged(position, dataAdapter.data.size - position)
            replyCount--
            setReplyCountText(replyCount)
            updateEmptyState()
        })
        viewModel.replyReplyDraft.reobserve(this, Observer {
            // Fills the bar only while a reply is still targeted and its draft has text.
            if (it?.textContent?.isEmpty() == false && replyRid > 0) {
                binding.commentsBottomBar.setCommentDraft(it?.textContent)
            }
        })
    }

    /**
     * Pull-to-refresh belongs to refreshLayout; this list only pages forward from lastRid.
     */
    private fun setupReplyList() {
        dataAdapter.commentListener = this
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(Tools.getLDivider(context, context.getColorCompat(R.color.list_divider), 1, 1))
            itemAnimator = null
            adapter = LRecyclerViewAdapter(dataAdapter)
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                viewModel.loadReplyData(lastRid, tid, cid)
            }
        }
    }

    /**
     * Refresh reloads the comment, and bindCommentData then requests the first reply page.
     */
    private fun setupRefresh() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                lastRid = 0
                loadComments()
            }
        }
    }

    private fun loadComments() {
        viewModel.loadComment(tid, cid)
    }

    private fun loadDraft() {
        viewModel.getReplyDraft(tid, cid)
    }

    private fun setReplyCountText(replyCount: Int) {
        // The count is formatted into a string resource and shown in timeText.
        binding.timeText.text = getString(R.string.trends_comment_input_hint, replyCount.toString())
    }

    /**
     * Called without replyEntity, it builds the menu for the comment itself; does nothing while
     * comment is null.
     */
    private fun showMoreDialog(replyEntity: ReplyEntity? = null, replyPosition: Int = 0) {
        val isReply = replyEntity != null
        comment?.let { commentEntity ->
            val appUid = if (isReply) replyEntity!!.app_uid else commentEntity.app_uid
            val isOwner = appUid == myUid
            Tools.showDialogFragment(
                supportFragmentManager,
                CommonBottomListDialogFragment.newInstance("", if (isOwner) moreDataList else reportList, { position ->
                    if (isOwner) {
                        when (position) {
                            0 -> {  // 编辑
                                if (isReply) {
                                    binding.commentsBottomBar.editReply(replyEntity, replyPosition)
                                } else {
                                    binding.commentsBottomBar.editComment()
                                }
                            }
                            1 -> {  // 删除
                                if (isReply) {
                                    // Deleting a reply also passes its rid and row so the
                                    // deleteReply observer can remove that row.
                                    showDeleteDialog(commentEntity.tid, commentEntity.cid, replyEntity!!.rid, replyPosition)
                                } else {
                                    showDeleteDialog(commentEntity.tid, commentEntity.cid)
                                }
                            }
                            else -> {
                            }
                        }
                    } else if (position == 0) {
                        // A rid of 0 marks a report of the comment itself rather than one of its
                        // replies.
                        val rid = if (isReply) replyEntity!!.rid else 0
                        viewModel.reportReply(appUid, commentEntity.tid, commentEntity.cid, rid)
                    }
                }),
                CommonBottomListDialogFragment::class.java.simpleName
            )
        }
    }

    /**
     * A null rid deletes the whole comment; otherwise only the reply at replyPosition is deleted.
     */
    private fun showDeleteDialog(tid: Int, cid: Int, rid: Int? = null, replyPosition: Int = 0) {
        Tools.showDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance().setTitleRes(R.string.common_tips)
                .setInfoRes(R.string.trends_delete_ask).setRightButtonRes(R.string.common_delete) { _ ->
                    if (rid == null) {
                        viewModel.deleteComment(tid, cid)
                    } else {
                        viewModel.deleteReply(tid, cid, rid, replyPosition)
                    }
                }
                .setLeftButtonRes(R.string.common_cancel_cap)
                .apply { isCancelable = false },
            "deleteCommentDialog"
        )
    }

    private fun updateEmptyState() {
        // likeText replaces the list whenever the adapter has no rows.
        if (dataAdapter.data.isEmpty()) {
            binding.likeText.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.likeText.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    fun onSubmitClick() {
        submitComment()
    }

    /**
     * Toggles the entity locally first, then sends its new state with 1, cid and tid, and syncs
     * the bottom bar's praise icon.
     */
    fun onPraiseComment() {
        checkLoginOrShowRegister(this@CommentsDetailsActivity) {
            comment?.let {
                it.changePraiseStatus()
                praiseTextField.set(
                    if (it.laud_num == 0) getString(R.string.trends_comment_praise) else it.praiseNum
                )
                praised.set(it.isPraised)
                binding.commentsBottomBar.setPraise(it.isPraised)
                viewModel.likeReply(it.isPraised, 1, it.cid, it.tid)
            }
        }
    }

    fun showCommentMoreDialog() {
        checkLoginOrShowRegister(this@CommentsDetailsActivity) { showMoreDialog() }
    }

    fun onClickBottomBar() {
        // The block is empty; this click only runs checkLoginOrShowRegister.
        checkLoginOrShowRegister(this@CommentsDetailsActivity) { }
    }

    fun openTrendsDetail() {
        comment?.let {
            TrendsDetailsActivity.start(this, tid = it.tid)
        }
    }

    /**
     * replyRid is set before the draft fetch, so the replyReplyDraft observer's replyRid > 0 check
     * passes for this reply.
     */
    override fun onReply(position: Int) {
        checkLoginOrShowRegister(this@CommentsDetailsActivity) {
            (dataAdapter.getItem(position) as ReplyEntity?)?.let {
                replyRid = it.rid
                viewModel.getReplyReplyDraft(it.tid, it.cid, it.rid)
                binding.commentsBottomBar.replyComment(it.nickname, it)
            }
        }
    }

    /**
     * Sends isPraise as received, with 2, rid and tid, then toggles the entity and redraws only
     * that row.
     */
    override fun onPraise(isPraise: Boolean, position: Int) {
        checkLoginOrShowRegister(this@CommentsDetailsActivity) {
            (dataAdapter.getItem(position) as ReplyEntity?)?.let {
                viewModel.likeReply(isPraise, 2, it.rid, it.tid)
                it.changePraiseStatus()
                dataAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onForward(position: Int) {
    }

    override fun onMore(position: Int) {
        checkLoginOrShowRegister(this@CommentsDetailsActivity) { (dataAdapter.getItem(position) as ReplyEntity?)?.let { showMoreDialog(it, position) } }
    }

    /**
     * Recomputed on every resume, so logging in on another screen removes the overlay on return.
     */
    override fun onResume() {
        super.onResume()
        loginOverlayVisible.set(!Tools.isLoggedIn())
    }

    companion object {
        /**
         * A null context launches nothing. The extra keys are the ones read back in handleIntent,
         * bindCommentData and the deleteComment observer.
         */
        fun start(
            context: Context?,
            tid: Int?,
            cid: Int?,
            showOriginBtn: Boolean = false,
            showKeyboard: Boolean = false,
            listIndex: Int = -1
        ) {
            if (context != null) {
                val intent = Intent(context, CommentsDetailsActivity::class.java)
                intent.putExtra("key_tid", tid)
                intent.putExtra("key_cid", cid)
                intent.putExtra("key_is_show_origin_btn", showOriginBtn)
                intent.putExtra("key_is_show_keyboard", showKeyboard)
                intent.putExtra("key_comment_list_index", listIndex)
                context.startActivity(intent)
            }
        }
    }
}
