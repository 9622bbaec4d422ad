/*
 * Shows one circle's detail screen: a header for the circle, a section of creators and admins,
 * and, for managers, a paged member list with a pending-apply badge and a join-type setting.
 * handleIntent reads the circle, and doBusiness then sets up the list, observers and header before
 * requesting page 1. Each member page from the view model is appended by bindUserResult. Load-more
 * asks for the next page, and an error rolls the page counter back. Join-type changes come back
 * through the view model into a shared label, and finish returns the current join type to the
 * caller.
 */
package com.evnotra.mindfulness.ui.together

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.ui.together.entity.CircleUserResultEntity
import com.evnotra.mindfulness.ui.together.vm.CircleDetailsVModel
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import app.databinding.CircleDetailsActivityBinding
import app.helper.StatusBarUtils

/**
 * 圈圈详情
 */
class CircleDetailsActivity : BaseDataBindingActivity<CircleDetailsActivityBinding>() {

    companion object {

        /**
         * Uses the caller's launcher so the caller receives the join type that finish sets; the
         * circle travels under "key_circle".
         */
        fun startForResult(context: Context?, circle: CircleEntity, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, CircleDetailsActivity::class.java)
            intent.putExtra("key_circle", circle)
            activityResult.launch(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.circle_details_activity

    private lateinit var circle: CircleEntity

    /**
     * True when the user is the circle's creator or an admin; it gates the member list and paging.
     */
    private var isManager = false
    /**
     * Last requested page; it is incremented before each fetch, so the first request is page 1.
     */
    private var pageIndex = 0
    /**
     * Running total of member rows added, compared with users_count to decide whether more pages
     * remain.
     */
    private var loadedCount = 0
    private var applyCount = 0

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CircleDetailsVModel::class.java)
    }

    private val dataAdapter by lazy { CircleDetailsAdapter() }

    private val joinTypeList by lazy {
        arrayListOf(getString(R.string.join_type_0), getString(R.string.join_type_1), getString(R.string.join_type_2))
    }

    /**
     * The same instance goes into every TitleState, so setting it updates title rows already shown
     * without rebuilding items.
     */
    private val joinTypeText = ObservableField<String>("")
    private val applyCountText = ObservableField<String>("")

    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResult()) {
            // Result from the apply list: the returned count replaces applyCount and the badge,
            // falling back to 0 when the extra is missing.
            if (RESULT_OK == it.resultCode) {
                it.data?.let { data ->
                    applyCount = data.getIntExtra("key_apply_count", 0)
                    applyCountText.set(formatApplyCount(applyCount))
                }
            }
        }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        circle = intent.getSerializableExtra("key_circle") as CircleEntity
        // A null iam leaves the user treated as a non-manager.
        isManager = circle.iam?.isCreator == true || circle.iam?.isAdmin == true
        joinTypeText.set(getJoinTypeLabel(circle.join_type))
    }

    override fun doBusiness() {
        // 将页面绑定到布局变量
        binding.setVariable(1, this)
        val color = getColorCompat(R.color.mf_primary_dark)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        // The adapter must exist before observers can append to it, and the header is added before
        // page 1 so it stays the first row.
        initRecyclerView()
        observeViewModel()
        bindCircleHeader()
        loadNextPage()
    }

    /**
     * Returns the join type as last updated by the join-type observer.
     */
    override fun finish() {
        val intent = Intent()
        intent.putExtra("key_join_type", circle.join_type)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * Any type other than 1 or 2 falls back to the join_type_0 label.
     */
    private fun getJoinTypeLabel(type: Int): String {
        val res = when (type) {
            1 -> R.string.join_type_1
            2 -> R.string.join_type_2
            else -> R.string.join_type_0
        }
        return getString(res)
    }

    /**
     * Null, 0 or negative gives "" so the badge shows nothing; 42 gives "42"; 150 gives "99+".
     */
    private fun formatApplyCount(num: Int?): String {
        return when (val result = num ?: 0) {
            in 1..99 -> result.toString()
            in 100..Int.MAX_VALUE -> "99+"
            else -> ""
        }
    }

    private fun bindUserResult(data: CircleUserResultEntity) {
        applyCount = data.apply_count
        applyCountText.set(formatApplyCount(applyCount))

        // 圈主
        val createor = data.createor
        if (!createor.isNullOrEmpty()) {
            val title = getString(R.string.circle_manage)
            // Counts creators and admins together: 1 creator and 3 admins give "4".
            val subTitle = "${createor.size + (data.admins?.size ?: 0)}"
            dataAdapter.appendItem(CircleDetailsAdapter.TitleState(title, subTitle, false, applyCountText, joinTypeText))

            dataAdapter.addAll(createor.map { CircleDetailsAdapter.MemberState(true, false, it) })

            // 管理员
            val admins = data.admins
            if (!admins.isNullOrEmpty()) {
                dataAdapter.addAll(admins.map { CircleDetailsAdapter.MemberState(false, true, it) })
            }
        }

        // 成员
        if (isManager) {
            val users = data.users
            if (users != null) {
                // 第一页时添加“成员”标题
                if (pageIndex == 1) {
                    val title = getString(R.string.all_room_member)
                    val subTitle = data.users_count.toString()
                    dataAdapter.appendItem(CircleDetailsAdapter.TitleState(title, subTitle, true, applyCountText, joinTypeText))
                }

                dataAdapter.addAll(users.map { CircleDetailsAdapter.MemberState(false, false, it) })
                loadedCount += users.size
            }
        }
        // A non-manager gets no-more at once. A manager with 20 of 45 loaded keeps load-more on;
        // at 45 of 45 it stops.
        binding.recyclerView.setNoMore(!(isManager && loadedCount != data.users_count))
    }

    private fun bindCircleHeader() {
        // Clearing first keeps the header from being duplicated.
        dataAdapter.clearItems()
        dataAdapter.appendItem(CircleDetailsAdapter.HeaderState(circle))
    }

    private fun observeViewModel() {
        viewModel.getMembers().reobserve(this) {
            when (it.status) {
                StatusResult.Status.SUCCESS -> {
                    (it.data as CircleUserResultEntity?)?.let { data ->
                        bindUserResult(data)
                    }
                }
                StatusResult.Status.ERROR -> {
                    // Undoes the increment from loadNextPage so the next load-more retries the
                    // same page.
                    pageIndex--
                    binding.recyclerView.refreshComplete(0)
                }
                else -> {}
            }
        }

        viewModel.getJoinType().reobserve(this) {
            // Keeps circle.join_type current so finish returns the latest value.
            circle.join_type = it
            joinTypeText.set(getJoinTypeLabel(it))
        }
    }

    private fun initRecyclerView() = binding.recyclerView.apply {
        setHasFixedSize(true)
        setLayoutManager(LinearLayoutManager(this@CircleDetailsActivity))
        adapter = LRecyclerViewAdapter(dataAdapter)

        // Paging is load-more only; there is no pull to refresh.
        setPullRefreshEnabled(false)
        setLoadMoreEnabled(true)
        setOnLoadMoreListener { loadNextPage() }
        setNoMoreHint(" ")

        dataAdapter.onTitleClick = { showJoinTypeDialog() }
        dataAdapter.onManageClick = {
            CircleApplyListActivity.startForResult(this@CircleDetailsActivity, circle.id, applyCount, activityResultLauncher)
        }
    }

    private fun loadNextPage() {
        // The pre-increment makes pageIndex the page just requested, which bindUserResult checks
        // for page 1.
        viewModel.fetchMembers(circle.id, ++pageIndex)
    }

    private fun showJoinTypeDialog() {
        val dialog =
            CommonBottomListDialogFragment.newInstance("", joinTypeList, {
                // The label is not changed here; it changes only when getJoinType emits.
                viewModel.updateJoinType(circle.id, it)
            }, textColor = R.color.join_type_dialog_text)
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "JoinTypeDialog")
    }
}
