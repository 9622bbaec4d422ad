/*
 * Shows a paged list of either fans or followed users, chosen by a boolean argument, and lets the
 * user follow or unfollow from each row. Pull-to-refresh calls refreshFans and load-more calls
 * loadMoreFollows on the view model. Their results come back through the fans and follows LiveData
 * into handleListResult. Follow actions show a loading dialog, go through toggleFollow with the
 * row position, and return through followAction. That result updates the row or removes it. The
 * total count is kept in followCount and pushed to the host activity whenever it changes.
 */
package com.evnotra.mindfulness.ui.personal

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.personal.adapter.FansFollowsListAdapter
import com.evnotra.mindfulness.ui.personal.entity.FansFollowsEntity
import com.evnotra.mindfulness.ui.personal.entity.FansFollowsResultEntity
import com.evnotra.mindfulness.ui.personal.interf.IFansFollowsCountCallback
import com.evnotra.mindfulness.ui.personal.vm.FansFollowsViewModel
import com.evnotra.mindfulness.ui.personal.vm.FollowActionData
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.widget.SeparatorDecoration
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.FansFollowsListFragmentBinding
import divider.RecyclerViewDivider
import app.helper.ToastUtils

class FansFollowsListFragment : BaseViewBindingFragment<FansFollowsListFragmentBinding>() {
    /**
     * Defaults to the fans list when the fragment has no arguments.
     */
    private val isFans by lazy { arguments?.getBoolean(EXTRA_IS_FANS) ?: true }
    /**
     * Lazy, so setEnabled(isFans) runs once, on first use in doBusiness, after arguments are
     * attached.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FansFollowsViewModel::class.java).apply { setEnabled(isFans) } }
    private val loadingDialog by lazy { DialogHelper.createDialog(requireActivity()) }

    /**
     * Set from the count of each refresh result and lowered by one per unfollow in the follows
     * list, so it can differ from the adapter's row count.
     */
    private var followCount: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.recycler_list_6
    }

    /**
     * Row clicks pass the item and its adapter position to onFollowClick; a null item at that
     * position is ignored.
     */
    private val adapter by lazy {
        FansFollowsListAdapter(isFans).apply {
            onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (getItem(position) as FansFollowsEntity?)?.let {
                        onFollowClick(it, position)
                    }
                }
            }
        }
    }

    private fun onRefreshResult(it: StatusResult) {
        handleListResult(it, true)
    }

    private fun onLoadMoreResult(it: StatusResult) {
        handleListResult(it, false)
    }

    private fun refreshView() {
        binding.listView.refresh()
    }

    /**
     * Both refresh and load-more land here, and isRefresh is passed through to setItems. Count,
     * empty view and empty text are set only on refresh. On ERROR, refreshComplete(0) still ends
     * the spinner, and any other status is ignored.
     */
    private fun handleListResult(result: StatusResult, isRefresh: Boolean) {
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                val list = (result.data as FansFollowsResultEntity?)?.list.orEmpty()
                adapter.setItems(list, isRefresh)
                binding.listView.refreshComplete(list.size)
                if (isRefresh) {
                    // A result without a count resets the total to 0.
                    followCount = (result.data as FansFollowsResultEntity?)?.count ?: 0
                    notifyCountChanged()
                    binding.emptyView.setText(if (isFans) R.string.empty_fans else R.string.empty_follows)
                    binding.listView.setEmptyView(binding.emptyView)
                }
                // Only an empty load-more page ends paging; for example, a refresh returning 0
                // rows does not set no-more.
                if (!isRefresh && list.isEmpty()) {
                    binding.listView.setNoMore(true)
                }
            }
            StatusResult.Status.ERROR -> {
                binding.listView.refreshComplete(0)
            }
            else -> {
            }
        }
    }

    /**
     * Does nothing if the host activity does not implement the callback.
     */
    private fun notifyCountChanged() {
        (activity as? IFansFollowsCountCallback)?.onCountGeted(followCount, isFans)
    }

    private fun handleFollowResult(result: FollowActionData) {
        // Dismissed before the success check, so a failed action also hides the dialog and leaves
        // the row unchanged.
        loadingDialog?.dismiss()
        if (result.isSuccess) {
            if (result.isFollow) {
                (adapter.getItem(result.position) as FansFollowsEntity?)?.follow_status = 2
                adapter.notifyItemChanged(result.position)
                ToastUtils.postShortToastRes(R.string.follow_succeed)
            } else {
                // Unfollowing in the fans list keeps the row and sets status 1. In the follows
                // list the row is removed and the count drops, for example from 5 to 4.
                if (isFans) {
                    (adapter.getItem(result.position) as FansFollowsEntity?)?.follow_status = 1
                    adapter.notifyItemChanged(result.position)
                } else {
                    adapter.removeItem(result.position)
                    followCount--
                    notifyCountChanged()
                }
            }
        }
    }

    /**
     * Only the left button unfollows; the right button is given no action here.
     */
    private fun showCancelFollowDialog(uid: Int, position: Int) {
        CommonDialogFragment.newInstance()
            .setTitleRes(R.string.tips)
            .setInfoRes(R.string.cancel_follow_info)
            .setLeftButtonRes(R.string.cancel_follow) { view -> cancelFollow(uid, position, view) }
            .setRightButtonRes(R.string.confirm)
            .show(childFragmentManager, "cancel follow")
    }

    private fun cancelFollow(uid: Int, position: Int, dialog: View) {
        loadingDialog?.show()
        viewModel.toggleFollow(uid, false, position)
    }

    /**
     * Status 2 always asks for confirmation. In the fans list any other status follows at once. In
     * the follows list it still asks before unfollowing.
     */
    private fun onFollowClick(item: FansFollowsEntity, position: Int) {
        when {
            item.follow_status == 2 -> showCancelFollowDialog(item.app_uid, position)
            isFans -> {
                loadingDialog?.show()
                viewModel.toggleFollow(item.app_uid, true, position)
            }
            else -> {
                showCancelFollowDialog(item.app_uid, position)
            }
        }
    }

    private fun reloadList() {
        viewModel.refreshFans()
    }

    private fun loadMoreList() {
        viewModel.loadMoreFollows()
    }

    /**
     * Sets up the list and observers, then posts the first refresh so it runs after the view is
     * laid out.
     */
    override fun doBusiness() {
        binding.listView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            val divider = SeparatorDecoration().apply {
                setLineWidth(resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin).toFloat())
                setPosition(1)
                setColor(0)
            }
            addItemDecoration(divider)
            addItemDecoration(
                RecyclerViewDivider.Builder(requireContext())
                    .setColor(Color.TRANSPARENT)
                    .setSize(R.dimen.x1)
                    .build()
            )

            // The qualified name is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = LRecyclerViewAdapter(this@FansFollowsListFragment.adapter)
            setPullRefreshEnabled(true)
            setOnRefreshListener {
                reloadList()
            }
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                loadMoreList()
            }
            setNoMoreHint("")
        }

        // Observers use the fragment as lifecycle owner, so results arrive only while it is
        // started.
        viewModel.followAction.observe(this) { handleFollowResult(it) }
        viewModel.fans.observe(this) { onRefreshResult(it) }
        viewModel.follows.observe(this) { onLoadMoreResult(it) }

        binding.listView.post { refreshView() }
    }

    companion object {
        /**
         * The flag is stored in arguments so isFans can be read again after the fragment is
         * recreated.
         */
        fun newInstance(isFans: Boolean): FansFollowsListFragment {
            return FansFollowsListFragment().apply {
                arguments = bundleOf(EXTRA_IS_FANS to isFans)
            }
        }

        private const val EXTRA_IS_FANS = "EXTRA_IS_FANS"
    }
}
