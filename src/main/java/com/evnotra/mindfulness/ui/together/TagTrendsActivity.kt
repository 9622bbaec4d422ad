/*
 * Shows a paged list of trends for one tag, optionally tied to a user whose name and uid come from
 * the launching intent. handleIntent fills tagName, userName and appUid; doBusiness then sets up
 * the list, the header, the observers and the clicks, and the header step also registers with
 * EventBus and requests page 1. The page field is shared by the load-more listener, loadFirstPage
 * and the trendsData observer, which uses page == 1 to choose between replacing and appending
 * rows. Follow results and EventBus events then edit trendsAdapter.data in place, and
 * updateEmptyView adds or removes the empty-message header to match.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.ui.together.entity.TrendsResultEntity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PaintDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.checkLoginOrShowRegister
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.together.adapter.TrendsAdapter
import com.evnotra.mindfulness.ui.together.entity.FollowStatusPosEntity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.ui.together.vm.TagTrendsVModel
import com.evnotra.mindfulness.widget.DividerItemDecoration
import com.evnotra.mindfulness.widget.HeaderFooterAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import event.RemoveItemEvent
import event.TransferTrendsEvent
import app.databinding.MessageRowBinding
import app.databinding.TagTrendsActivityBinding
import app.helper.StatusBarUtils

//一起话题详情页
class TagTrendsActivity : BaseViewBindingActivity<TagTrendsActivityBinding>(), ITrendsEventListener {

    companion object TagTrendsLauncher {
        @JvmStatic
        fun start(
            context: Context?,
            appUid: Int = 0,
            userName: String = "",
            tagName: String
        ) {
            // A null context returns without starting anything.
            if (context == null) return
            val intent = Intent(context, TagTrendsActivity::class.java)
            // These extra keys must match the ones read back in handleIntent.
            intent.putExtra("key_app_uid", appUid)
            intent.putExtra("key_tag_name", tagName)
            intent.putExtra("key_username", userName)
            context.startActivity(intent)
        }
    }

    /**
     * NewInstanceFactory creates the view model through its no-argument constructor, and
     * ViewModelProvider keeps it tied to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(TagTrendsVModel::class.java)
    }
    private var tagName = ""
    private var userName = ""
    private var appUid = 0
    /**
     * One-based page index, raised before each load-more request and lowered again when that
     * request fails.
     */
    private var page = 1

    private val trendsAdapter by lazy { TrendsAdapter(true) }
    /**
     * The RecyclerView is given this wrapper, not trendsAdapter, and the empty-message view is
     * added to it as a header.
     */
    private val headerFooterWrapper by lazy { HeaderFooterAdapter(trendsAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>) }

    /**
     * Inflated against the list's parent with attachToRoot false, so layout params come from that
     * parent but the view is not attached there.
     */
    private val emptyViewBinding: MessageRowBinding by lazy {
        MessageRowBinding.bind(
            LayoutInflater.from(this)
                .inflate(R.layout.message_row, binding.list.rvRefresh.parent as ViewGroup, false)
        )
    }

    override fun getLayoutId(): Int = R.layout.smart_refresh_list_3

    /**
     * Call this after every change that can empty or refill trendsAdapter.data, so the empty
     * header never shows over rows.
     */
    private fun updateEmptyView() {
        if (trendsAdapter.data.isEmpty()) {
            headerFooterWrapper.addHeader(emptyViewBinding.root)
        } else {
            headerFooterWrapper.removeHeader(emptyViewBinding.root)
        }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // orEmpty turns a missing extra into an empty string, which makes initHeader hide the user
        // row.
        tagName = intent.getStringExtra("key_tag_name").orEmpty()
        userName = intent.getStringExtra("key_username").orEmpty()
        appUid = intent.getIntExtra("key_app_uid", 0)
    }

    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(
            this, getColorCompat(R.color.color_F0F0F0), getColorCompat(R.color.color_F0F0F0), false
        )
        // The list and adapter are set up before initHeader, which starts the first load.
        initRecyclerView()
        initHeader()
        initObservers()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.run {
            // All three views share onClick, which branches on which view was passed in.
            arrayOf(icon, subtitleText, layout).forEach { it.setOnClickListener(this@TagTrendsActivity::onClick) }
        }
    }

    private fun initHeader() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        binding.run {
            titleText.text = tagName
            if (userName.isNotEmpty()) {
                layout.visibility = View.VISIBLE
                val userTag = "@$userName"
                // With userName "ab", userTag is "@ab". The resource formats it into the sentence,
                // and indexOf then finds where it landed.
                val fullText = getString(R.string.click_to_see_all, userTag)
                val loc = fullText.indexOf(userTag)
                countText.text = SpannableStringBuilder().apply {
                    append(fullText)
                    // The span runs from loc to loc + 3 in that example, so only the handle is
                    // coloured white.
                    setSpan(ForegroundColorSpan(getColorCompat(R.color.color_white)), loc, loc + userTag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                layout.visibility = View.GONE
            }
            emptyViewBinding.run {
                messageText.text = getString(R.string.empty_follow_tag_tips)
            }
        }
        loadFirstPage()
    }

    private fun initObservers() {
        viewModel.run {
            trendsData.observeStatus(this@TagTrendsActivity,
                onSuccess = { data ->
                    val it = data as TrendsResultEntity? ?: return@observeStatus
                    val isRefresh = page == 1
                    binding.list.refreshComplete(isRefresh, it.list.isEmpty())
                    if (isRefresh) {
                        // The first page replaces every row, so a pull-to-refresh drops rows kept
                        // from earlier pages.
                        trendsAdapter.data.clear()
                        trendsAdapter.data.addAll(it.list)
                        trendsAdapter.notifyDataSetChanged()
                    } else {
                        // Later pages append. For example, 20 existing rows plus 20 new ones gives
                        // start 20 and a count of 20, so only the inserted range is notified.
                        val start = trendsAdapter.data.size
                        trendsAdapter.data.addAll(it.list)
                        trendsAdapter.notifyItemRangeInserted(start, trendsAdapter.data.size - start)
                    }
                    updateEmptyView()
                },
                onError = { _, _ ->
                    if (page > 1) page--
                    binding.list.resetRefresh()
                }
            )

            // Handles the result of a follow request started from onFollow.
            followStatus.reobserve(this@TagTrendsActivity, Observer<FollowStatusPosEntity> {
                if (it.isFollowed) {
                    showToastText(this@TagTrendsActivity, getString(R.string.follow_successful))
                }
                // Position -1 means there is no row to update, so only the toast may have been
                // shown.
                if (it.position == -1) return@Observer
                // The author can appear in several rows. Every row whose forward_data has the same
                // app_uid gets the new status, and a row without forward_data maps to 0.
                val followedAppUid = (trendsAdapter.data[it.position] as TrendsEntity).forward_data?.app_uid ?: 0
                trendsAdapter.data.forEachIndexed { i, data ->
                    data as TrendsEntity
                    if (data.forward_data?.app_uid == followedAppUid) {
                        data.forward_data?.follow_status = it.status
                        trendsAdapter.notifyItemChanged(i)
                    }
                }
            })
        }
    }

    private fun initRecyclerView() {
        binding.list.run {
            rvRefresh.run {
                layoutManager = LinearLayoutManager(this@TagTrendsActivity)
                adapter = headerFooterWrapper
                trendsAdapter.run {
                    listener = this@TagTrendsActivity
                    onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
                        override fun onItemClick(view: View, pos: Int) {
                            // pos indexes trendsAdapter.data directly and is passed on as the
                            // position.
                            TrendsDetailsActivity.start(
                                this@TagTrendsActivity, trendsAdapter.data[pos] as TrendsEntity, position = pos
                            )
                        }
                    })
                }
                // With no item animator, the notifyItemChanged calls redraw rows without change
                // animations.
                itemAnimator = null
                addItemDecoration(
                    DividerItemDecoration(this@TagTrendsActivity, RecyclerView.VERTICAL).apply {
                        setDrawable(PaintDrawable(getColorCompat(R.color.color_E6E6E6)).apply {
                            // Each divider is 10 dp tall and drawn in a solid colour; a width of 1
                            // is only its intrinsic size.
                            setIntrinsicHeight(dipToPx(10F).toInt())
                            setIntrinsicWidth(1)
                        })
                    }
                )
            }
            setOnRefreshListener {
                loadFirstPage()
            }
            setOnLoadMoreListener {
                // Raised before the request. The error handler lowers it again, so the next
                // load-more asks for the same page.
                page++
                viewModel.loadTrends(page, appUid, tagName)
            }
        }
    }

    private fun loadFirstPage() {
        // Resetting page to 1 makes the observer treat the response as a refresh.
        page = 1
        viewModel.loadTrends(page, appUid, tagName)
    }

    override fun onMoreAction(position: Int) {
    }

    /**
     * Rows without forward_data send no follow request.
     */
    override fun onFollow(position: Int) {
        (trendsAdapter.data[position] as TrendsEntity).forward_data?.let {
            viewModel.follow(it.app_uid, position)
        }
    }

    @Subscribe
    fun notifyDeleteTrends(removeItemEvent: RemoveItemEvent) {
        // Only events flagged as removed change the list.
        if (!removeItemEvent.isRemoved) return
        val pos = removeItemEvent.position
        // The event's position is used first when it is in range. For example, with 5 rows,
        // removing 2 leaves 4, and rows 2 and 3 are then rebound.
        if (pos in 0 until trendsAdapter.data.size) {
            trendsAdapter.data.removeAt(pos)
            trendsAdapter.notifyItemRemoved(pos)
            trendsAdapter.notifyItemRangeChanged(pos, trendsAdapter.data.size - pos)
        } else if (removeItemEvent.tid > 0) {
            TrendsUtils.indexOfTid(trendsAdapter.data, removeItemEvent.tid)?.let {
                if (it in 0 until trendsAdapter.data.size) {
                    trendsAdapter.data.removeAt(it)
                    trendsAdapter.notifyItemRemoved(it)
                    trendsAdapter.notifyItemRangeChanged(it, trendsAdapter.data.size - it)
                }
            }
        }
        // Runs even when nothing was removed, so the header matches the current data.
        updateEmptyView()
    }

    fun onClick(v: View?) {
        // Compares the clicked view by identity against the bound views.
        when (v) {
            binding.icon -> onBackPressed()
            binding.subtitleText -> checkLoginOrShowRegister(this) {
                // The tag name is passed with a trailing space.
                SendTrendsActivity.startWithTag(this, "$tagName ")
            }
            // Opens another instance of this screen for the same tag, with appUid 0 and an empty
            // user name, so its user row is hidden.
            binding.layout -> start(this, 0, "", tagName)
        }
    }

    @Subscribe
    fun transferTrendsEvent(transferTrends: TransferTrendsEvent) {
        // Events whose trends carry forward_data are ignored here.
        if (transferTrends.trends.forward_data != null) return
        // An edit replaces the row with the same tid. The return leaves the whole method at the
        // first match.
        if (transferTrends.isEdit) {
            trendsAdapter.data.forEachIndexed { i, trendsEntity ->
                trendsEntity as TrendsEntity
                if (transferTrends.trends.tid == trendsEntity.tid) {
                    trendsAdapter.data[i] = transferTrends.trends
                    trendsAdapter.notifyItemChanged(i)
                    return
                }
            }
        } else {
            // A new trend is inserted at the top, and every row is then notified.
            trendsAdapter.data.add(0, transferTrends.trends)
            trendsAdapter.notifyDataSetChanged()
            updateEmptyView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber that initHeader registered, so no events arrive after
        // destruction.
        EventBus.getDefault().unregister(this)
    }
}
