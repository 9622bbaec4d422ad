/*
 * Lets the user type a keyword, asks TagSearchVModel for matching tags on every text change, and
 * shows the results in a list. Tapping a row returns that tag string to the caller under "key_tag"
 * with RESULT_OK and closes the screen. Clearing the input empties the list locally without a
 * request, and results that arrive while the input is blank are dropped, so the list never shows
 * matches for text that is no longer there.
 */
package com.evnotra.mindfulness.ui.together

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivitySearchTagBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showKeyboard
import com.evnotra.mindfulness.ui.together.adapter.SearchTagAdapter
import com.evnotra.mindfulness.ui.together.entity.SearchTagResultEntity
import com.evnotra.mindfulness.ui.together.vm.TagSearchVModel
import com.evnotra.mindfulness.util.StatusResult

/**
 * 搜索标签：按关键词搜索，选中的标签以 "key_tag" 返回给 [AddTagActivity]
 */
class SearchTagActivity : BaseDataBindingActivity<ActivitySearchTagBinding>() {

    companion object {
        /**
         * 结果通过 onActivityResult 的请求码 2 返回
         */
        fun start(activity: Activity?) {
            activity ?: return
            // The caller's onActivityResult must check request code 2 and read the "key_tag"
            // extra.
            activity.startActivityForResult(Intent(activity, SearchTagActivity::class.java), 2)
        }
    }

    private val viewModel by lazy {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[TagSearchVModel::class.java]
    }
    private val dataAdapter by lazy { SearchTagAdapter() }

    override fun getLayoutId(): Int = R.layout.together_search_tag_activity

    override fun doBusiness() {
        val color = getColorCompat(R.color.app_background)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        binding.setVariable(1, this)
        binding.tagList.apply {
            layoutManager = LinearLayoutManager(this@SearchTagActivity)
            adapter = dataAdapter
        }
        dataAdapter.onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The adapter's items are tag strings, so the clicked row's item is returned as
                // is.
                val tag = dataAdapter.getItem(position) as String
                setResult(RESULT_OK, Intent().putExtra("key_tag", tag))
                finish()
            }
        })
        binding.searchInput.doAfterTextChanged {
            val keyword = it?.toString()?.trim().orEmpty()
            dataAdapter.keyword = keyword
            // An empty or all-space keyword clears the list and hides the empty hint instead of
            // searching.
            if (keyword.isEmpty()) {
                dataAdapter.clearItems()
                binding.emptyText.visibility = View.GONE
            } else {
                viewModel.searchTags(keyword)
            }
        }
        viewModel.tags.reobserve(this) {
            val result = it as? StatusResult ?: return@reobserve
            if (result.status != StatusResult.Status.SUCCESS) return@reobserve
            // A response to an earlier keyword can arrive after the user cleared the box; skipping
            // it keeps the list empty.
            if (binding.searchInput.text.isNullOrBlank()) return@reobserve
            val entity = result.data as SearchTagResultEntity? ?: return@reobserve
            dataAdapter.replaceAll(entity.tagList)
            // The empty hint shows only after a successful search that matched nothing.
            binding.emptyText.visibility = if (entity.tagList.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.searchInput.requestFocus()
        binding.searchInput.showKeyboard()
    }
}
