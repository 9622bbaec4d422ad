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
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.util.StatusResult.Status.ERROR
import com.evnotra.mindfulness.util.StatusResult.Status.SUCCESS
import com.evnotra.mindfulness.widget.DividerItemDecoration
import app.databinding.SmartRefreshListBinding

//收藏，
class CollectActivity : BaseViewBindingActivity<SmartRefreshListBinding>(),
    ITrendsEventListener {

    /**
     * NewInstanceFactory builds CollectVModel through its no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(CollectVModel::class.java)
    }
    private var page = 1

    private fun autoRefresh() {
        viewBinding.listView.refresh()
    }

    private fun updateEmptyState() {
        viewBinding.run {
            // The empty-state text and the list are never shown together: the text shows only
            // while the adapter holds no items.
            titleText.isVisible = trendsAdapter.isEmpty3
            listView.isVisible = !titleText.isVisible
        }
    }

    private val trendsAdapter by lazy { TrendsAdapter(true) }

    private fun observeViewModel() {
        viewModel.run {
            reobserve(collectDataLiveData, this@CollectActivity) { result ->
                when (result.status) {
                    SUCCESS -> result.data<TrendsResultEntity>()?.let {
                        // Page 1 means a pull-to-refresh or the first load, so the adapter's items
                        // are replaced; any later page is appended to them.
                        val refresh = page == 1
                        // The second argument is true when the returned page has no items.
                        viewBinding.listView.refreshComplete(refresh, it.list.isEmpty())
                        trendsAdapter.setItems(it.list, refresh)
                        updateEmptyState()
                    }
                    // On failure only the refresh or load-more indicator is reset; the items
                    // already shown stay as they are.
                    ERROR -> viewBinding.listView.resetRefresh()
                    else -> {}
                }
            }
            reobserve(followStatusLiveData, this@CollectActivity) { followStatusPosEntity ->
                if (followStatusPosEntity.isFollowed) this@CollectActivity.showToastText(getString(R.string.follow_successful))
                // A position of -1 carries no list item, so only the toast may show. Otherwise
                // every item whose forward_data has the same app_uid gets the new follow status,
                // because one user can appear in several items.
                if (followStatusPosEntity.position != -1) {
                    //更新列表中该用户各项的关注状态
                    val forwardAppUid =
                        trendsAdapter.data[followStatusPosEntity.position].forward_data?.app_uid
                            ?: 0
                    for (i in 0 until trendsAdapter.data.size) {
                        if (trendsAdapter.data[i].forward_data != null && trendsAdapter.data[i].forward_data!!.app_uid == forwardAppUid) {
                            trendsAdapter.data[i].forward_data!!.follow_status =
                                followStatusPosEntity.status
                            trendsAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    private fun initList() {
        viewBinding.listView.run {
            rvRefresh.layoutManager = LinearLayoutManager(this@CollectActivity, LinearLayoutManager.VERTICAL, false)
            // Removing the item animator lets notifyItemChanged redraw a row without the default
            // change animation.
            rvRefresh.itemAnimator = null
            trendsAdapter.setTrendsEventListener(this@CollectActivity)
            trendsAdapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    TrendsDetailsActivity.start(
                        this@CollectActivity,
                        trendsAdapter.data[position]
                    )
                }
            })
            rvRefresh.adapter = trendsAdapter
            val dividerItemDecoration = DividerItemDecoration(
                this@CollectActivity,
                LinearLayoutManager.VERTICAL
            )
            val shapeDrawable =
                PaintDrawable(
                    getColorCompat(
                        this@CollectActivity,
                        R.color.custom_color_background_card
                    )
                )
            shapeDrawable.run {
                // With the card background colour, this height makes a 10dp gap between rows.
                intrinsicHeight = 10f.dipToPx().toInt()
                intrinsicWidth = 1
            }

            dividerItemDecoration.setDrawable(shapeDrawable)
            rvRefresh.addItemDecoration(dividerItemDecoration)
            setOnRefreshListener { reloadFirstPage() }
            setOnLoadMoreListener {
                // The page number moves forward before the request, so the reply is handled as an
                // append and not as a refresh.
                page += 1
                viewModel.loadCollectData(page)
            }
        }
    }

    private fun reloadFirstPage() {
        page = 1
        viewModel.loadCollectData(page)
    }

    override val layoutId: Int
        get() = R.layout.smart_refresh_list
    override val isSwipeBackEnabled: Boolean
        get() = false

    override fun getStatusBarColor(): Int = getColorCompat(this, R.color.custom_color_white)

    override fun doBusiness() {
        viewBinding.run {
            setOnClick(iconView) { onBackPressed() }
        }
        initList()
        // This starts the first load through the refresh control, which resets the page to 1.
        autoRefresh()
        observeViewModel()
    }

    override fun onFollow(position: Int) {
        // Items without forward_data have no user to follow, so the tap is ignored.
        val forwardData = trendsAdapter.data[position].forward_data
        forwardData?.let {
            viewModel.followUser(it.app_uid, position)
        }
    }

    override fun onMoreAction(position: Int) {}

    companion object Launcher {
        /**
         * With a null context nothing is started.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CollectActivity::class.java))
        }
    }
}
