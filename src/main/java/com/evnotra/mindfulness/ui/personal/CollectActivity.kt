/*
 * Shows a paged, pull-to-refresh list of the user's collected trends, with CollectVModel loading
 * pages and changing follow status. doBusiness wires the back button, sets up the list, calls
 * refresh on it, and then observes the view model's two LiveData sources. The page field links the
 * list listeners to the collect-data observer. The listeners set or bump it before each request,
 * and the observer reads it to choose between replacing and appending items, or steps it back on
 * error. Follow taps go to the view model with the tapped position, and the result updates every
 * row forwarded from the same user.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.personal.vm.CollectVModel
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.util.StatusResult.Status.ERROR
import com.evnotra.mindfulness.util.StatusResult.Status.SUCCESS
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.SmartRefreshListBinding

//收藏，
class CollectActivity : BaseViewBindingActivity<SmartRefreshListBinding>(),
    ITrendsEventListener {

    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(CollectVModel::class.java)
    }
    /**
     * 1-based number of the last requested page; while it is 1, the next successful result
     * replaces the list rather than appending to it.
     */
    private var page = 1

    private fun autoRefresh() {
        binding.listView.refresh()
    }

    /**
     * When the adapter is empty, titleText is shown in place of the list; the two views always
     * have opposite visibility.
     */
    private fun updateEmptyState() {
        binding.run {
            titleText.isVisible = trendsAdapter.isEmpty()
            listView.isVisible = !titleText.isVisible
        }
    }

    private val trendsAdapter by lazy { TrendsAdapter(true) }

    private fun observeViewModel() {
        viewModel.run {
            collectDataLiveService.reobserve(this@CollectActivity) { result ->
                when (result?.status) {
                    // A SUCCESS whose data is null is ignored, so the refresh indicator and the
                    // items stay as they were.
                    SUCCESS -> (result?.data as TrendsResultEntity?)?.let {
                        // For example, after a pull-to-refresh page is 1, so the new items replace
                        // the old ones; after two load-mores page is 3, so they are appended.
                        // refreshComplete is also told whether the returned page was empty.
                        val refresh = page == 1
                        binding.listView.refreshComplete(refresh, it.list.isEmpty())
                        trendsAdapter.setItems(it.list, refresh)
                        updateEmptyState()
                    }
                    // On failure the refresh or load-more indicator is reset and a load-more page
                    // number is stepped back; the items already shown stay as they are.
                    ERROR -> {
                        if (page > 1) page -= 1
                        binding.listView.resetRefresh()
                    }
                    else -> {}
                }
            }
            followStatusLiveService.reobserve(this@CollectActivity) { followStatusPosEntity ->
                if (followStatusPosEntity.isFollowed) showToastText(this@CollectActivity, getString(R.string.follow_successful))
                // The toast depends only on isFollowed; a position of -1 skips the row update
                // entirely.
                if (followStatusPosEntity.position != -1) {
                    //更新列表中该用户各项的关注状态
                    val forwardAppUid =
                        (trendsAdapter.data[followStatusPosEntity.position] as TrendsEntity).forward_data?.app_uid
                            ?: 0
                    // One user can appear in several collected items, so every matching row is
                    // updated. For example, if rows 2 and 5 both forward uid 42, both get the new
                    // status and are redrawn. A tapped row without forward_data gives uid 0, which
                    // matches rows whose app_uid is 0.
                    for (i in 0 until trendsAdapter.data.size) {
                        val forwardData = (trendsAdapter.data[i] as TrendsEntity).forward_data
                        if (forwardData != null && forwardData.app_uid == forwardAppUid) {
                            forwardData.follow_status =
                                followStatusPosEntity.status
                            trendsAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun initList() {
        binding.listView.run {
            rvRefresh.layoutManager = LinearLayoutManager(this@CollectActivity, LinearLayoutManager.VERTICAL, false)
            // With no item animator, notifyItemChanged redraws a row in place without the default
            // change animation.
            rvRefresh.itemAnimator = null
            trendsAdapter.listener = this@CollectActivity
            trendsAdapter.onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    TrendsDetailsActivity.start(
                        this@CollectActivity,
                        trendsAdapter.data[position] as TrendsEntity
                    )
                }
            }
            rvRefresh.adapter = trendsAdapter
            val dividerItemDecoration = DividerItemDecoration(
                this@CollectActivity,
                LinearLayoutManager.VERTICAL
            )
            // A ShapeDrawable's intrinsic size defaults to zero, so the size set below is what
            // turns it into a 10dp band in the card colour between rows.
            val shapeDrawable =
                PaintDrawable(
                    this@CollectActivity.getColorCompat(
                        R.color.custom_color_background_card
                    )
                )
            shapeDrawable.run {
                intrinsicHeight = dipToPx(10f).toInt()
                intrinsicWidth = 1
            }

            dividerItemDecoration.setDrawable(shapeDrawable)
            rvRefresh.addItemDecoration(dividerItemDecoration)
            setOnRefreshListener { reloadFirstPage() }
            // The page is bumped before the request. If the request fails, the observer steps it
            // back, so the next load-more asks for the same page again.
            setOnLoadMoreListener {
                page += 1
                viewModel.loadCollectData(page)
            }
        }
    }

    /**
     * Resetting to 1 makes the observer replace the whole list when this result arrives.
     */
    private fun reloadFirstPage() {
        page = 1
        viewModel.loadCollectData(page)
    }

    override fun getLayoutId(): Int = R.layout.smart_refresh_list

    override val statusBarColor: Int
        get() = getColorCompat(R.color.custom_color_white)

    override fun doBusiness() {
        binding.run {
            iconView.setOnClick { onBackPressed() }
        }
        initList()
        autoRefresh()
        observeViewModel()
    }

    /**
     * Rows without forward_data do nothing. The position is passed along so that the follow
     * observer can find the user's app_uid again.
     */
    override fun onFollow(position: Int) {
        val forwardData = (trendsAdapter.data[position] as TrendsEntity).forward_data
        forwardData?.let {
            viewModel.updateFollowStatus(it.app_uid, position)
        }
    }

    override fun onMoreAction(position: Int) {}

    companion object Launcher {
        /**
         * A null context starts nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CollectActivity::class.java))
        }
    }
}
