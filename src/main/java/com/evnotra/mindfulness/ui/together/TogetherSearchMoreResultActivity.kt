/*
 * Shows a paged list of user or tag search results for one keyword, chosen by the integer type
 * from the launching intent: 2 loads users, 3 loads tags, and any other value makes no request.
 * loadData advances pageNum and asks the view model for that page. The matching LiveData observer
 * passes the result to handleUserResult or handleTagResult. These clear the adapter on page 1,
 * append the page's items, and mark the list as having no more when a page comes back empty.
 * Load-more calls loadData again, and an error rolls pageNum back so the same page is asked for
 * next time.
 */
package com.evnotra.mindfulness.ui.together

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchMoreAdapter
import com.evnotra.mindfulness.ui.together.entity.SearchTagResultEntity
import com.evnotra.mindfulness.ui.together.entity.TogetherSearchUserEntity
import com.evnotra.mindfulness.ui.together.vm.TogetherSearchVModel
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.StatusResult.Status
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.TogetherSearchMoreResultBinding
import app.helper.StatusBarUtils

class TogetherSearchMoreResultActivity : BaseDataBindingActivity<TogetherSearchMoreResultBinding>() {
    companion object {

        /**
         * A null context starts nothing. The type and keyword extras are read back by the lazy
         * type and keyword fields.
         */
        fun start(context: Context?, type: Int, keyword: String) {
            if (context != null) {
                val intent = Intent(context, TogetherSearchMoreResultActivity::class.java).apply {
                    putExtra("key_type", type)
                    putExtra("key_keyword", keyword)
                }
                context.startActivity(intent)
            }
        }

        private fun TogetherSearchMoreResultActivity.handleUserResult(result: StatusResult) {
            when (result.status) {
                Status.SUCCESS -> {
                    // Page 1 is the first page after the screen starts, so the list is cleared
                    // before that page's items go in; later pages append.
                    if (pageNum == 1) {
                        dataAdapter.clearItems()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val items = result.data as List<TogetherSearchUserEntity>?
                    if (!items.isNullOrEmpty()) {
                        dataAdapter.addAll(items.map { TogetherSearchAdapter.UserState(it) })
                    }
                    // An empty or null page ends paging, so a third page with zero users stops
                    // load-more after two pages have been shown.
                    binding.recyclerView.setNoMore(items.isNullOrEmpty())
                }
                Status.ERROR -> {
                    // The page was not loaded, so step back and let load-more ask for it again.
                    pageNum--
                    binding.recyclerView.setNoMore(false)
                }
                else -> {
                    // Ignore other states
                }
            }
        }

        private fun TogetherSearchMoreResultActivity.handleTagResult(result: StatusResult) {
            when (result.status) {
                Status.SUCCESS -> {
                    if (pageNum == 1) {
                        dataAdapter.clearItems()
                    }
                    // The tag result is an object wrapping tagDetailsList, unlike the user result,
                    // which is a bare list; a null object or a null list counts as an empty page.
                    val data = result.data as SearchTagResultEntity?
                    if (data != null) {
                        data.tagDetailsList?.let { items ->
                            if (items.isNotEmpty()) {
                                dataAdapter.addAll(items.map { TogetherSearchAdapter.TagState(it) })
                            }
                        }
                    }
                    binding.recyclerView.setNoMore(data?.tagDetailsList.isNullOrEmpty())
                }
                Status.ERROR -> {
                    // The page was not loaded, so step back and let load-more ask for it again.
                    pageNum--
                    binding.recyclerView.setNoMore(false)
                }
                else -> {
                    // Ignore other states
                }
            }
        }

        private fun TogetherSearchMoreResultActivity.onLoadMore() {
            loadData()
        }
    }

    /**
     * Defaults to 2, so a missing extra behaves as a user search.
     */
    private val type: Int by lazy { intent.getIntExtra("key_type", 2) }
    private val keyword: String by lazy { nullToEmpty(intent.getStringExtra("key_keyword")) }

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TogetherSearchVModel::class.java)
    }
    private val dataAdapter by lazy { TogetherSearchMoreAdapter(type, keyword) }

    /**
     * Last page requested; it starts at 0 and loadData pre-increments it, so the first request
     * asks for page 1, and an error on page 3 sets it back to 2 so the next load-more asks for
     * page 3 again.
     */
    private var pageNum: Int = 0

    /**
     * Text for the no-results message, set once in showTip; it stays empty for types other than 2
     * and 3.
     */
    val tip = ObservableField<String>("")

    override fun doBusiness() = with(binding) {
        Logger.error("type = ${type}")
        // binding variable that holds this activity
        setVariable(1, this@TogetherSearchMoreResultActivity)

        getColorCompat(R.color.gray_f3f3f3).let {
            StatusBarUtils.setStatusBarColor(this@TogetherSearchMoreResultActivity, it, it, false)
        }

        initRecyclerView()
        observeData()

        showTip()
        loadData()
    }

    private fun showTip() {
        when (type) {
            2 -> {
                tip.set(getString(R.string.together_no_results))
            }
            3 -> {
                tip.set(getString(R.string.together_no_results_topic))
            }
        }
    }

    private fun loadData() {
        when (type) {
            // Type values other than 2 and 3 match no branch, so pageNum is not advanced and
            // nothing is requested.
            2 -> viewModel.searchUsers(keyword, ++pageNum)
            3 -> viewModel.searchTags(keyword, ++pageNum)
        }
    }

    private fun observeData() {
        // Both result streams are observed whatever the type; each handler wraps items in the
        // adapter state class for its own kind.
        viewModel.tagsLiveDataPub.reobserve(this, Observer<StatusResult> { handleTagResult(it) })
        viewModel.usersLiveDataPub.reobserve(this, Observer<StatusResult> { handleUserResult(it) })
    }

    private fun initRecyclerView() = with(binding.recyclerView) {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this@TogetherSearchMoreResultActivity)
        adapter = LRecyclerViewAdapter(dataAdapter)
        // Pull-to-refresh is off, so paging only moves forward; setNoMore in the handlers is what
        // stops or resumes load-more.
        setPullRefreshEnabled(false)
        setLoadMoreEnabled(true)
        setOnLoadMoreListener { onLoadMore() }
        setNoMoreHint("")
    }

    override fun getLayoutId(): Int = R.layout.together_search_more_result_activity

}
