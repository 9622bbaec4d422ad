/*
 * Shows one circle's apply entries page by page and lets the user agree to or reject each one,
 * keeping a count that goes back to the caller. doBusiness sets up the list and the view-model
 * observers, then asks for page 1; load-more asks for later pages through loadNextPage. Page 1
 * replaces the adapter's items and later pages are appended. Tapping an item's status opens a
 * two-choice dialog whose pick goes to the view model; a successful reply updates that item and
 * lowers applyCount. finish puts applyCount into the result intent under "key_apply_count".
 */
package com.evnotra.mindfulness.ui.together

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import app.databinding.CircleApplyListBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.together.adapter.CircleApplyAdapter
import com.evnotra.mindfulness.ui.together.adapter.CircleApplyStatus
import com.evnotra.mindfulness.ui.together.entity.CircleAppliesEntity
import com.evnotra.mindfulness.ui.together.vm.CircleApplyVModel
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class CircleApplyListActivity : BaseDataBindingActivity<CircleApplyListBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context?, circleId: Int) {
            context?.run {
                val intent = Intent(context, CircleApplyListActivity::class.java).apply {
                    putExtra("key_circle_id", circleId)
                }
                startActivity(intent)
            }
        }

        /**
         * Unlike start, this also passes applyCount and launches through the caller's launcher, so
         * the caller can read the updated count from the result.
         */
        fun startForResult(context: Context?, circleId: Int, applyCount: Int, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, CircleApplyListActivity::class.java).apply {
                putExtra("key_circle_id", circleId)
                putExtra("key_apply_count", applyCount)
            }
            activityResult.launch(intent)
        }
    }

    /**
     * Last page number asked for. It starts at 0 so the first pre-increment asks for page 1, and
     * it is rolled back on error.
     */
    private var pageIndex = 0
    /**
     * Seeded in handleIntent and lowered by one per successful decision. For example, launched
     * with 3 and given two decisions, the caller gets back 1.
     */
    private var applyCount = 0
    /**
     * Falls back to 0 when the extra is absent.
     */
    private val circleId by lazy { intent.getIntExtra("key_circle_id", 0) }

    val emptyState = ObservableBoolean(false)

    private val dataAdapter by lazy { CircleApplyAdapter() }
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[CircleApplyVModel::class.java]
    }

    private val manageList by lazy {
        arrayListOf(
            getString(R.string.circle_apply_list_item_agree),
            getString(R.string.circle_apply_list_item_reject),
        )
    }

    private fun observeViewModel() {
        // Both handlers act only on the statuses they match and ignore the rest.
        viewModel.applyResult.reobserve(this) { onApplyResult(it) }
        viewModel.applyList.reobserve(this) { onApplyListResult(it) }
    }

    private fun onApplyResult(result: StatusResult) {
        when (result.status) {
            // With non-null data, status 1 shows the joined toast, 2 the refused toast, and any
            // other value no toast. In each case the item is updated and the count drops by one.
            StatusResult.Status.SUCCESS -> {
                (result.data as CircleApplyStatus?)?.let { applyStatus: CircleApplyStatus ->
                    if (applyStatus.status == 1) {
                        showToastText(
                            this@CircleApplyListActivity,
                            getString(R.string.already_join_circle)
                        )
                    } else if (applyStatus.status == 2) {
                        showToastText(
                            this@CircleApplyListActivity,
                            getString(R.string.already_refuse)
                        )
                    }
                    dataAdapter.updateApplyStatus(applyStatus)
                    applyCount--
                }
            }

            else -> {}
        }
    }

    private fun onApplyListResult(result: StatusResult) {
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                // Null data is treated as an empty page.
                val list = (result.data as CircleAppliesEntity?)?.list ?: arrayListOf()
                // Only page 1 clears, so a fresh first load does not duplicate items while later
                // pages append.
                if (pageIndex == 1) {
                    dataAdapter.clearItems()
                }
                dataAdapter.addAll(list.map { CircleApplyStatus(it) })
                binding.applyList.refreshComplete(list.size)
                // An empty page marks the list as having no more pages, which stops further
                // load-more calls.
                if (list.isEmpty()) {
                    binding.applyList.setNoMore(true)
                }
                updateEmptyView()
            }

            StatusResult.Status.ERROR -> {
                // Rolls back the page number so the next load-more asks for the same page again.
                // If page 3 fails, pageIndex returns to 2 and the next loadNextPage sends 3.
                pageIndex--
                binding.applyList.refreshComplete(0)
                updateEmptyView()
            }

            else -> {}
        }
    }

    private fun initRecyclerView() {
        binding.applyList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = LRecyclerViewAdapter(dataAdapter)
            // Paging is load-more only, so page 1 is requested only from doBusiness.
            setPullRefreshEnabled(false)
            setLoadMoreEnabled(true)
            setOnLoadMoreListener { loadNextPage() }
        }
        dataAdapter.onStatusClick = { showManageApplyDialogFor(it) }
    }

    private fun loadNextPage() {
        // Pre-increment sends the new page number and stores it at the same time.
        viewModel.fetchApplyList(circleId, ++pageIndex)
    }

    private fun showManageApplyDialogFor(applyStatus: CircleApplyStatus) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonBottomListDialogFragment.newInstance(
                "", manageList, { index: Int ->
                when (index) {
                    // Dialog indexes follow manageList order: index 0 (agree) sends status 1, and
                    // index 1 (reject) sends 2.
                    0 -> viewModel.updateApplyStatus(applyStatus, 1)
                    1 -> viewModel.updateApplyStatus(applyStatus, 2)
                }
            }),
            "ManageApplyDialog"
        )
    }

    private fun updateEmptyView() {
        // When nothing is loaded, the list is hidden entirely and titleText takes its place.
        if (dataAdapter.data.isEmpty()) {
            binding.titleText.visibility = View.VISIBLE
            binding.applyList.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.GONE
            binding.applyList.visibility = View.VISIBLE
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The start path passes no count, so this stays 0 there.
        applyCount = intent.getIntExtra("key_apply_count", 0)
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(
            this,
            this.getColorCompat(R.color.colorA45), this.getColorCompat(R.color.colorA45), false
        )
        // bind this activity to the layout's variable with id 1
        binding.setVariable(1, this)
        initRecyclerView()
        observeViewModel()
        // Runs after the observers are attached so that the first page's result reaches
        // onApplyListResult.
        viewModel.fetchApplyList(circleId, ++pageIndex)
    }

    override fun getLayoutId(): Int = R.layout.circle_apply_list_activity

    override fun finish() {
        val intent = Intent().apply {
            putExtra("key_apply_count", applyCount)
        }
        // Always reports RESULT_OK with the current count, even when no decision was made.
        setResult(RESULT_OK, intent)
        super.finish()
    }

}
