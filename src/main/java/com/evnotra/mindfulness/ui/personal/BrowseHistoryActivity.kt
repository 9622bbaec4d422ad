/*
 * Shows a paged list of browsed trend posts with pull-to-refresh and load-more, and lets the user
 * clear the history or follow a post's forwarded author. doBusiness sets up the RecyclerView,
 * starts a refresh, subscribes to three view model streams and binds the title-bar icons. Paging
 * state lives in lastId and isRefreshing: a pull-to-refresh sets lastId to 0 and isRefreshing to
 * true, while load-more sends the stored lastId with isRefreshing false. A successful result moves
 * the cursor, feeds the adapter and toggles the empty view, while an error only resets the refresh
 * widget.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RefreshListBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.personal.vm.BrowseHistoryVModel
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.DividerItemDecoration

/**
 * 浏览记录相关页面
 */
class BrowseHistoryActivity : BaseViewBindingActivity<RefreshListBinding>(), ITrendsEventListener {

  companion object {

    /**
     * A null context is ignored, so no activity is started.
     */
    fun start(context: Context?) {
      context?.run {
        val intent = Intent(this, BrowseHistoryActivity::class.java)
        startActivity(intent)
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.refresh_list

  override val statusBarColor: Int
    get() = getColorCompat(R.color.color_white)

  override val isStatusBarEnabled: Boolean
    get() = false

  /**
   * Cursor for the next page, where 0 stands for the first page; it is only overwritten by a
   * nonzero lastId from the server, so a page returning 0 keeps the previous cursor.
   */
  private var lastId = 0

  /**
   * Passed to refreshComplete and setItems so they know whether the current result comes from a
   * refresh or from a load-more.
   */
  private var isRefreshing = true

  private val trendsAdapter: TrendsAdapter by lazy {
    TrendsAdapter(true)
  }

  private val viewModel: BrowseHistoryVModel by lazy {
    // NewInstanceFactory builds the view model through its no-argument constructor, and using this
    // activity as owner keeps one instance for the activity's lifetime.
    ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[BrowseHistoryVModel::class.java]
  }

  override fun doBusiness() {
    // 1. 设置 RecyclerView.
    initRecyclerView()
    // 2. 开始刷新
    autoRefresh()
    observeViewModel()
    bindClickListeners()
  }

  /**
   * Shared click handler for both title-bar icons: the left one goes back, and the right one asks
   * for confirmation before clearing.
   */
  fun onClick(v: View?) {
    when (v?.id) {
      R.id.leftIcon -> {
        onBackPressed()
      }
      R.id.rightIcon -> {
        Tools.showDialog(
          this,
          CommonDialogFragment.newInstance()
            .setTitleRes(R.string.dialog_title_hint)
            .setInfoRes(R.string.dialog_delete_history)
            .setLeftButtonRes(R.string.confirm) {
              // History is cleared only from this confirm button; the list itself is emptied
              // later, when clearLiveService emits true.
              viewModel.clearHistory()
            }
            .setRightButtonRes(R.string.cancel),
          "clearBrowseHistory"
        )
      }
    }
  }

  /**
   * Follows the author of the forwarded post at that row, passing the position so the result can
   * be mapped back; rows without forward_data do nothing.
   */
  override fun onFollow(position: Int) {
    (trendsAdapter.data[position] as TrendsEntity).forward_data?.let {
      viewModel.updateFollowStatus(it.app_uid, position)
    }
  }

  override fun onMoreAction(position: Int) {

  }

  /**
   * titleText doubles as the empty-state view: an empty adapter shows it and hides the list,
   * otherwise the reverse.
   */
  private fun updateEmptyState() {
    val isEmpty = trendsAdapter.isEmpty()
    binding.titleText.visibility = if (isEmpty) View.VISIBLE else View.GONE
    binding.refreshList.visibility = if (isEmpty) View.GONE else View.VISIBLE
  }

  private fun autoRefresh() {
    binding.refreshList.refresh()
  }

  private fun observeViewModel() {
    viewModel.apply {
      browseHistoryMutableS.reobserve(this@BrowseHistoryActivity, Observer {
        when (it?.status) {
          StatusResult.Status.SUCCESS -> {
            val data = it?.data as TrendsResultEntity?
            data?.run {
              // Keeps the old cursor when the server reports 0, so load-more does not jump back to
              // the first page.
              if (this.lastId != 0) {
                this@BrowseHistoryActivity.lastId = this.lastId
              }
              binding.refreshList.refreshComplete(isRefreshing, list.isEmpty())
              trendsAdapter.setItems(this.list, isRefreshing)
              updateEmptyState()
            }
          }
          StatusResult.Status.ERROR -> {
            // Items and lastId stay untouched on error, so retrying load-more asks for the same
            // page again.
            binding.refreshList.resetRefresh()
          }
          else -> {
            // 正在加载不操作
          }
        }

      })

      clearLiveService.reobserve(this@BrowseHistoryActivity, Observer {
        if (it) {
          trendsAdapter.clearItems()
          updateEmptyState()
        }
      })

      followStatusLiveService.reobserve(this@BrowseHistoryActivity, Observer {
        // The toast appears only after following; an unfollow updates the rows silently.
        if (it.isFollowed) {
          showToastText(this@BrowseHistoryActivity, getString(R.string.follow_successful))
        }
        // A position of -1 means there is no row to update. Otherwise every row whose forwarded
        // author matches the tapped row's author is refreshed. For example, if rows 0, 3 and 5
        // share app_uid 42, following from row 3 updates all three. If the tapped row has no
        // forward_data, app_uid falls back to 0.
        if (it.position != -1) {
          val appUid = (trendsAdapter.data[it.position] as TrendsEntity).forward_data?.app_uid
            ?: 0
          for (i in 0 until trendsAdapter.data.size) {
            val trendsEntity = trendsAdapter.data[i] as TrendsEntity
            if (trendsEntity.forward_data?.app_uid == appUid) {
              trendsEntity.forward_data?.follow_status = it.status
              trendsAdapter.notifyItemChanged(i)
            }
          }
        }
      })
    }
  }

  private fun initRecyclerView() {
    binding.refreshList.apply {
      rvRefresh.apply {
        layoutManager = LinearLayoutManager(
          this@BrowseHistoryActivity,
          RecyclerView.VERTICAL,
          false
        )
        // Without an item animator, notifyItemChanged redraws the follow rows without change
        // animations.
        itemAnimator = null
        trendsAdapter.listener = this@BrowseHistoryActivity
        // Tapping a row opens the details page for the entity at that position.
        trendsAdapter.onItemClickListener = object : BaseRVAdapter.OnItemClickListener {
          override fun onItemClick(view: View, position: Int) {
            TrendsDetailsActivity.start(
              this@BrowseHistoryActivity,
              trendsAdapter.data[position] as TrendsEntity
            )
          }
        }
        adapter = trendsAdapter

        val divider =
          DividerItemDecoration(this@BrowseHistoryActivity, RecyclerView.VERTICAL)
        // Divider is a 10 dp band in bg_color; in a vertical list only its height matters, so
        // width is set to 1.
        val dividerDrawable = PaintDrawable(this@BrowseHistoryActivity.getColorCompat(R
          .color.bg_color)).apply {
          intrinsicHeight = dipToPx(10f).toInt()
          intrinsicWidth = 1
        }
        divider.setDrawable(dividerDrawable)
        addItemDecoration(divider)
        setOnRefreshListener {
          reloadFromStart()
        }

        // Load-more switches to append mode and requests the page after the stored cursor.
        setOnLoadMoreListener {
          isRefreshing = false
          viewModel.loadBrowseHistoryPage(lastId)
        }
      }
    }
  }

  private fun reloadFromStart() {
    // 下拉刷新调用的方法，将 lastId 标记为 0，可以认为是用来获取首页数据
    isRefreshing = true
    lastId = 0
    viewModel.loadBrowseHistoryPage()
  }

  private fun bindClickListeners() {
    // Both icons route to onClick, which branches on the view id.
    binding.rightIcon.setOnClickListener(::onClick)
    binding.leftIcon.setOnClickListener(::onClick)
  }
}
