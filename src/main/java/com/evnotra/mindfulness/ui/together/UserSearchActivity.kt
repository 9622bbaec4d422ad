/*
 * Searches users by the text in etSearch, switching from the rmuv1 view shown on open to the lrv1
 * result list once a non-blank query is submitted. A search starts from the keyboard's search
 * action or from a keyword passed in the intent. It triggers lrv1.refresh(), whose refresh
 * listener calls viewModel.search, and results come back on searchResults. Load-more sends the
 * last shown user's app_uid to loadMoreUsers, and results come back on moreResults. Both streams
 * end in updateList, which fills the adapter and tells lrv1 the refresh or load is done.
 */
package com.evnotra.mindfulness.ui.together

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.addTextWatcher
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.ui.personal.adapter.UserSearchAdapter
import com.evnotra.mindfulness.ui.personal.entity.SearchUserEntity
import com.evnotra.mindfulness.ui.personal.vm.SearchUserViewModel
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.StatusResult.Status
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.RecentUsersListBinding
import decoration.RecyclerViewDivider
import app.helper.StatusBarUtils

class UserSearchActivity : BaseViewBindingActivity<RecentUsersListBinding>(){

    companion object {
        private fun UserSearchActivity.onSearchResult(result: StatusResult) {
            updateList(result, false)
        }

        private fun UserSearchActivity.onLoadMoreResult(result: StatusResult) {
            updateList(result, true)
        }

        private fun UserSearchActivity.onBackClick(view: View) {
            onBackPressed()
        }

        private fun UserSearchActivity.onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean =
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }

        private fun UserSearchActivity.onRefresh() {
            // The query is read when the refresh fires, so the text present at that moment is what
            // gets searched.
            val query = binding.etSearch.text.toString()
            viewModel.search(query)
        }

        private fun UserSearchActivity.onLoadMore() {
            if (binding.etSearch.text.toString().isNotBlank()) {
                // Does nothing for a blank query. The id passed is the last adapter item's
                // app_uid, or 0 when the list is empty.
                val lastId = (mAdapter.data.lastOrNull() as SearchUserEntity?)?.app_uid ?: 0
                viewModel.loadMoreUsers(lastId)
            }
        }
    }

    private val mAdapter by lazy { UserSearchAdapter() }
    private val viewModel by lazy { ViewModelProvider(this).get(SearchUserViewModel::class.java) }

    override fun doBusiness() {
        ContextCompat.getColor(this, R.color.gray_f3f3f3).let {
            StatusBarUtils.setStatusBarColor(this, it, it, false)
        }

        initEtSearch()
        initRecyclerView()
        // rmuv1 is the view visible before any search and is refreshed once here.
        binding.rmuv1.refresh()

        // Searches and load-more arrive on separate streams so updateList knows whether a page
        // starts a new list or extends the current one.
        viewModel.searchResults.observe(this, Observer<StatusResult> { onSearchResult(it) })
        viewModel.moreResults.observe(this, Observer<StatusResult> { onLoadMoreResult(it) })

        // 处理传入的搜索关键词
        intent.getStringExtra("EXTRA_SEARCH_KEY")?.let { keyword ->
            if (keyword.isNotBlank()) {
                // A blank or missing keyword leaves the screen in its starting state.
                binding.etSearch.setText(keyword)
                search()
            }
        }

        binding.imageView.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun getLayoutId(): Int  = R.layout.recent_users_list

    private fun search() {
        binding.apply {
            etSearch.hideKeyboard()
            // A blank query skips the request and goes back to the rmuv1 view.
            if (etSearch.text.toString().isNotBlank()) {
                rmuv1.visibility = View.GONE
                lrv1.visibility = View.VISIBLE
                tvEmptyView.visibility = View.GONE
                // Pull-to-refresh is switched on only for this programmatic refresh. updateList
                // switches it off again when any result arrives, so the user cannot pull to
                // refresh.
                lrv1.setPullRefreshEnabled(true)
                lrv1.refresh()
            } else {
                showEmptyState()
            }
        }
    }

    private fun updateList(result: StatusResult, isLoadMore: Boolean) {
        binding.lrv1.setPullRefreshEnabled(false)
        when (result.status) {
            Status.SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                val users = (result.data as List<SearchUserEntity>?) ?: emptyList()
                // The second argument is true for a fresh search and false for a load-more page.
                mAdapter.setItems(users, !isLoadMore)
                // The user count is passed to lrv1 as this load's size; an error passes 0 instead.
                binding.lrv1.refreshComplete(users.size)

                binding.lrv1.setEmptyView(binding.tvEmptyView)
                // Only an empty load-more page ends paging. An empty fresh search leaves load-more
                // on and relies on the tvEmptyView set above.
                if (isLoadMore && users.isEmpty()){
                    binding.lrv1.setNoMore(true)
                }
            }

            Status.ERROR -> {
                // On error the list keeps its current items and only the refresh or load indicator
                // is stopped.
                binding.lrv1.refreshComplete(0)
            }

            else -> {/* no-op */
            }
        }
    }

    private fun initEtSearch() {
        binding.apply {
            val drawable = getDrawableCompat(R.drawable.ic_search)?.apply {
                setTint(getColorCompat(R.color.gray_cccccc))
            }
            tvSearchHint.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null)

            etSearch.addTextWatcher({ editable ->
                tvSearchHint.visibility = if (editable.isNullOrEmpty()) View.VISIBLE else View.GONE
            })

            etSearch.setOnEditorActionListener { view, i, event ->
                onEditorAction(view, i, event)
            }
        }
    }

    private fun initRecyclerView() {
        binding.lrv1.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = LRecyclerViewAdapter(mAdapter)
            // Colour 0 makes the divider transparent, so it only adds spacing.
            addItemDecoration(RecyclerViewDivider.Builder(context).setColor(0).setHeight(R.dimen.divider_height).build())
            setPullRefreshEnabled(false)
            setOnRefreshListener { this@UserSearchActivity.onRefresh() }
            setLoadMoreEnabled(true)
            setOnLoadMoreListener { this@UserSearchActivity.onLoadMore() }
        }
        binding.lrv1.apply {
            // The result list stays hidden until the first non-blank search makes it visible.
            visibility = View.INVISIBLE
        }
    }

    private fun showEmptyState() {
        binding.apply {
            rmuv1.visibility = View.VISIBLE
            lrv1.visibility = View.INVISIBLE
            tvEmptyView.visibility = View.GONE
        }
    }
}
