/*
 * Search screen for users and tags. Pressing the IME search action in searchInput runs a search
 * with the current keyword. A non-blank keyword hides the recent-users view and asks
 * TogetherSearchVModel to search. A blank keyword goes back to the recent-users state. Results
 * arrive through searchLiveDataPub, with loadingDialog handled by observeStatus, and are flattened
 * into sectioned adapter rows.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.observeStatus
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.hideKeyboard
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter
import com.evnotra.mindfulness.ui.together.entity.TogetherSearchResultEntity
import com.evnotra.mindfulness.ui.together.vm.TogetherSearchVModel
import com.evnotra.mindfulness.util.DialogHelper
import app.databinding.TogetherSearchBinding
import app.helper.StatusBarUtils

class TogetherSearchActivity : BaseDataBindingActivity<TogetherSearchBinding>() {

    /**
     * Starts as an empty string. The getter exposes it, and performSearch and showSearchResult
     * read it.
     */
    private val keyword = ObservableField("")

    fun getSearchKeyword(): ObservableField<String> = keyword

    companion object {
        /**
         * With a null context nothing is started.
         */
        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(context, TogetherSearchActivity::class.java))
            }
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TogetherSearchVModel::class.java)
    }

    private val loadingDialog by lazy { DialogHelper.createDialog(this) }
    private val dataAdapter by lazy { TogetherSearchAdapter() }

    override fun doBusiness() {
        // Exposes this activity to the layout under the searchActivity binding variable.
        binding.setVariable(BR.searchActivity, this)
        val statusBarColor = getColorCompat(R.color.color_F1ECDB)
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor, false)
        setupSearchListener()
        initRecyclerView()
        observeResult()
        // The screen opens showing recent users, matching resultList being INVISIBLE in
        // initRecyclerView.
        binding.recentUsersView.refresh()
    }

    override fun getLayoutId(): Int = R.layout.together_search_activity

    private fun setupSearchListener() {
        // Returns true, consuming the event, only for IME_ACTION_SEARCH. Other editor actions are
        // left to default handling.
        binding.searchInput.setOnEditorActionListener { _, actionId, event ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also {
                if (it) performSearch()
            }
        }
    }

    private fun performSearch() {
        binding.searchInput.hideKeyboard()
        // Blank or whitespace-only input never reaches the view model. The list is shown before
        // the response arrives, and resultsEmptyText stays hidden until showSearchResult decides.
        if (!keyword.get().isNullOrBlank()) {
            binding.recentUsersView.visibility = View.GONE
            binding.resultList.visibility = View.VISIBLE
            binding.resultsEmptyText.visibility = View.GONE
            keyword.get()!!.let { viewModel.searchByKeyword(it) }
        } else {
            showRecentUsers()
        }
    }

    private fun observeResult() {
        // A null result after the cast is skipped, so the previous list stays on screen.
        viewModel.searchLiveDataPub.observeStatus(this, loadingDialog, { result ->
            (result as TogetherSearchResultEntity?)?.let {
                showSearchResult(it)
            }
        })
    }

    /**
     * Rebuilds the list from scratch each time. Each section gets a title and at most five rows,
     * plus a MoreState (2 for users, 3 for tags) when there are more than five. The tag title's
     * flag is true only when a user section comes before it. For example, 7 members and 3 tags
     * give a user title, 5 users, MoreState(2), a tag title and 3 tags, which makes 11 rows.
     */
    private fun showSearchResult(result: TogetherSearchResultEntity) {
        dataAdapter.clearItems()
        dataAdapter.query = keyword.get() ?: ""
        var hasUser = false
        if (result.member.isNotEmpty()) {
            dataAdapter.appendItem(TogetherSearchAdapter.TitleState(getString(R.string.user), false))
            if (result.member.size > 5) {
                dataAdapter.addAll(result.member.take(5).map { TogetherSearchAdapter.UserState(it) })
                dataAdapter.appendItem(TogetherSearchAdapter.MoreState(2))
            } else {
                dataAdapter.addAll(result.member.map { TogetherSearchAdapter.UserState(it) })
            }
            hasUser = true
        }
        if (result.tag.isNotEmpty()) {
            dataAdapter.appendItem(TogetherSearchAdapter.TitleState(getString(R.string.tag), hasUser))
            if (result.tag.size > 5) {
                dataAdapter.addAll(result.tag.take(5).map { TogetherSearchAdapter.TagState(it) })
                dataAdapter.appendItem(TogetherSearchAdapter.MoreState(3))
            } else {
                dataAdapter.addAll(result.tag.map { TogetherSearchAdapter.TagState(it) })
            }
        }
        // Shown only when both member and tag were empty.
        binding.resultsEmptyText.visibility = if (dataAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun initRecyclerView() {
        binding.resultList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = dataAdapter
            // INVISIBLE rather than GONE keeps the list's space in the layout while recent users
            // are shown.
            visibility = View.INVISIBLE
        }
    }

    private fun showRecentUsers() {
        binding.recentUsersView.visibility = View.VISIBLE
        binding.resultList.visibility = View.INVISIBLE
        binding.resultsEmptyText.visibility = View.GONE
    }
}
