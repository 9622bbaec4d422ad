/*
 * Shows the paged comment list of one trend, identified by the tid passed through newInstance, and
 * passes user actions on comments to the view model or the hosting activity. Each page request
 * increments page and calls loadComments. The commentData observer then appends rows, clears them
 * on page 1, rolls page back on error and sets the load-more state. Deletes remove the row in
 * their own observer and push the lowered count to the activity, while the first load waits for
 * onResume through needsRefresh.
 */
package com.evnotra.mindfulness.ui.together.fragment

import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TrendsDetailsListBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.together.CommentsDetailsActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.adapter.TrendsCommentAdapter
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.entity.CommentResultEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ICommentListener
import com.evnotra.mindfulness.ui.together.interf.IRefreshListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsClickListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsCountUpdateListener
import com.evnotra.mindfulness.ui.together.vm.CommentListVModel
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.lrecyclerview.LoadingFooter
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class CommentsFragment : BaseViewBindingFragment<TrendsDetailsListBinding>(), IRefreshListener,
    ICommentListener {

    /** 当前页码 */
    private var page = 0
    /**
     * Read from the "key_tid" argument in initArguments and sent with every loadComments call;
     * stays 0 when the argument is absent.
     */
    private var tid = 0   // 动态ID
    /**
     * Set from outside through setTrendsEntity; onForward does nothing while it is null.
     */
    private var trendsEntity: TrendsEntity? = null
    /**
     * Total from the last successful page, lowered locally after each delete so the activity's
     * count stays in step without reloading.
     */
    private var commentCount = 0L
    private val myUid by lazy { PrefsUtil.getUid() }
    private val dataAdapter by lazy { TrendsCommentAdapter() }
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(CommentListVModel::class.java)
    }
    /**
     * Starts true so the first onResume loads page 1; onRefresh sets it again when called while
     * the fragment is not resumed.
     */
    private var needsRefresh = true
    private val reportList by lazy { arrayListOf(getString(R.string.report_comment)) }
    /**
     * Menu for the user's own comments; its order must match the when branches in showMoreDialog,
     * 0 for details and 1 for delete.
     */
    private val moreDataList by lazy {
        arrayListOf(
            getString(R.string.details_page),
            getString(R.string.delete)
        )
    }

    override fun initArguments(arguments: Bundle?) {
        super.initArguments(arguments)
        tid = arguments?.getInt("key_tid", 0) ?: 0
    }

    fun setTrendsEntity(trendsEntity: TrendsEntity?) {
        this.trendsEntity = trendsEntity
    }

    override fun getLayoutId(): Int {
        return R.layout.recycler_list3
    }

    /**
     * The list and adapter are set up before observing so any delivered page has a view to land
     * in.
     */
    override fun doBusiness() {
        setEmptyText()
        initRecyclerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Clearing earlier observers keeps a repeated doBusiness from adding a second observer on
        // the same fragment.
        viewModel.commentData.removeObservers(this)
        viewModel.commentData.observe(this) { result ->
            if (result == null) {
                // A null result ends paging and returns before updateEmptyView, so visibility
                // stays as it was.
                binding.recyclerView.setNoMore(true)
                return@observe
            }

            when (result.status) {
                StatusResult.Status.SUCCESS -> {
                    val entity = result.data as? CommentResultEntity
                    if (entity != null) {
                        // Page 1 means a fresh load from refreshComments, so old rows are dropped
                        // before appending; later pages only append.
                        if (page == 1) dataAdapter.clearItems()
                        dataAdapter.addAll(entity.list)
                        // A short page ends paging: with limit 20 and 12 items returned, no
                        // further load-more requests are offered.
                        binding.recyclerView.setNoMore(entity.list.size < entity.limit)
                        commentCount = entity.count.toLong()
                        notifyCountUpdate(commentCount)
                    } else {
                        binding.recyclerView.setNoMore(true)
                    }
                }
                StatusResult.Status.ERROR -> {
                    // Undoing the increment from requestNextPage makes the next load-more retry
                    // the same page, e.g. a failed page 3 leaves page at 2 so the retry asks for 3
                    // again.
                    if (page > 0) page--
                    binding.recyclerView.setNoMore(false)
                }
                else -> {
                }
            }
            updateEmptyView()
        }
        viewModel.deleteData.reobserve(this) { position ->
            showFragmentToastText(this@CommentsFragment, getString(R.string.successfully_deleted))
            with(dataAdapter) {
                // The row is removed by the position captured when delete was chosen; the range
                // change rebinds the rows after it so their positions stay current.
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, data.size - position)
            }
            updateEmptyView()
            // Pre-decrement so the activity receives the new total, e.g. 10 becomes 9.
            notifyCountUpdate(--commentCount)
        }
        // 举报评论
        viewModel.reportData.reobserve(this) { isSuccess ->
            if (isSuccess) showFragmentToastText(this@CommentsFragment, getString(R.string.report_successful))
        }
    }

    private fun setEmptyText() {
        binding.emptyText.text = getString(R.string.comment_of_no_one_for_no_comment)
    }

    private fun initRecyclerView() {
        with(dataAdapter) {
            // Item taps open the comment details screen with the comment's tid and cid; a null
            // item does nothing.
            onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (dataAdapter.getItem(position) as CommentEntity?)?.let { item ->
                        CommentsDetailsActivity.start(
                            this@CommentsFragment.context,
                            item.tid,
                            item.cid
                        )
                    }
                }
            })
            commentListener = this@CommentsFragment
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(Tools.createItemDecoration(context, 0, 5, 1))
            itemAnimator = null
            adapter = LRecyclerViewAdapter(dataAdapter)
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(true)
            setLoadMoreFooter(LoadingFooter(context), true)
            setOnLoadMoreListener { requestNextPage() }
        }
    }

    private fun requestNextPage() {
        // Pre-increment: page counts pages already requested, so from 0 the first request is page
        // 1.
        viewModel.loadComments(++page, tid)
    }

    /**
     * 刷新评论
     */
    private fun refreshComments() {
        // Resetting to 0 makes requestNextPage ask for page 1, which the observer treats as a full
        // replace.
        page = 0
        requestNextPage()
    }

    override fun onRefresh() {
        if (isResumed) {
            refreshComments()
        } else {
            needsRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshComments()
            needsRefresh = false
        }
    }

    /**
     * 更多操作对话框：评论详情、删除、举报
     */
    private fun showMoreDialog(position: Int) {
        (dataAdapter.getItem(position) as CommentEntity?)?.let {
            val isMyComment = it.app_uid == myUid
            val dataList = if (isMyComment) moreDataList else reportList
            Tools.replaceDialogFragment(
                childFragmentManager,
                CommonBottomListDialogFragment.newInstance(
                    "",
                    dataList,
                    onItemClickListener = { which ->
                        if (isMyComment) {
                            // Here which indexes moreDataList; in the else branch it indexes
                            // reportList, whose only entry is reporting.
                            when (which) {
                                0 -> openCommentDetails(it, position) // 评论详情
                                1 -> showDeleteDialog(it.tid, it.cid, position) // 删除
                            }
                        } else {
                            when (which) {
                                0 -> viewModel.reportComment(it.app_uid, it.tid, it.cid)
                            }
                        }
                    }
                ),
                CommonBottomListDialogFragment::class.java.simpleName
            )
        }
    }

    private fun updateEmptyView() = with(binding) {
        if (dataAdapter.data.isEmpty()) {
            scrollView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            scrollView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 进入评论详情页
     */
    private fun openCommentDetails(comment: CommentEntity, position: Int) {
        // Only a TrendsDetailsActivity host can edit the comment; other hosts ignore the action.
        if (activity is TrendsDetailsActivity) {
            (activity as TrendsDetailsActivity).editComment(comment, position)
        }
    }

    /**
     * 通知同步更新评论数量
     */
    private fun notifyCountUpdate(commentCount: Long) {
        if (activity is ITrendsCountUpdateListener) {
            (activity as ITrendsCountUpdateListener).onCountUpdate(
                1,
                commentCount
            )
        }
    }

    /**
     * 删除评论对话框
     */
    private fun showDeleteDialog(moodId: Int, commentId: Int, position: Int) {
        CommonDialogFragment.newInstance().setTitleRes(R.string.delete_comment)
            .setInfoRes(R.string.not_stop_bubble).setRightButtonRes(R.string.delete)
            {
                // The position is passed along so the deleteData observer knows which row to
                // remove.
                viewModel.deleteComment(moodId, commentId, position)
            }.setLeftButtonRes(R.string.cancel)
            .apply {
                isCancelable = false
            }.also { Tools.replaceDialogFragment(childFragmentManager, it, "deleteCommentDialog") }
    }

    /**
     * New comments go to the top and the list scrolls there; edits replace the row at position
     * only when it is within the adapter's range, and other positions are ignored.
     */
    fun updateComment(isNew: Boolean, position: Int, commentEntity: CommentEntity) {
        if (isNew) {
            dataAdapter.addItem(0, commentEntity)
            binding.recyclerView.scrollToPosition(0)
        } else if (position in 0 until dataAdapter.itemCount) {
            dataAdapter.setItem(position, commentEntity)
        }
        updateEmptyView()
    }

    /**
     * Runs only after the login check passes, and needs both the comment at position and
     * trendsEntity.
     */
    override fun onForward(position: Int) = checkLoginOrShowRegister(requireContext()) {
        (dataAdapter.getItem(position) as CommentEntity?)?.let {
            trendsEntity?.let { trend ->
                SendTrendsActivity.forwardComment(context, trend, it)
            }
        }
    }

    override fun onMore(position: Int) = checkLoginOrShowRegister(requireContext()) {
        showMoreDialog(position)
    }

    /**
     * Reply has no login check here; the host activity handles it only if it implements
     * ITrendsClickListener.
     */
    override fun onReply(position: Int) {
        if (activity is ITrendsClickListener) {
            (activity as ITrendsClickListener).onReplyComment(dataAdapter.getItem(position) as CommentEntity?)
        }
    }

    override fun onPraise(isPraise: Boolean, position: Int) = checkLoginOrShowRegister(requireContext()) {
        (dataAdapter.getItem(position) as CommentEntity?)?.let {
            // The request is sent and the praise state flipped locally right away, without waiting
            // for the server result.
            viewModel.likeComment(isPraise, it.cid, it.tid)
            it.changePraiseStatus()
            dataAdapter.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * The tid travels in the arguments bundle under "key_tid", which initArguments reads back.
         */
        fun newInstance(tid: Int): CommentsFragment {
            return CommentsFragment().apply {
                arguments = bundleOf("key_tid" to tid)
            }
        }

    }
}
