/*
 * Shows the user's rooms as a list grouped into recommended, created and joined sections, and
 * gives entries for creating a room, joining one by id, and an activity web page. Rooms are loaded
 * again on every resume and on pull-to-refresh, and each load rebuilds the adapter contents from
 * scratch. Recommended rooms are laid out two per row, and the item decoration uses roomCount,
 * which each load sets, to space them. A one-time dialog suggests the desktop widget when none is
 * placed.
 */
package com.evnotra.mindfulness.ui.room

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.appwidget.RoomMessageWidget
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getScreenWidth
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.common.AppWidgetQuickEntryDialog
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.home.adapter.HomeRoomAdapter
import com.evnotra.mindfulness.ui.home.adapter.HomeRoomPrimaryState
import com.evnotra.mindfulness.ui.home.adapter.HomeRoomSecondaryState
import com.evnotra.mindfulness.ui.home.adapter.HomeTitleState
import com.evnotra.mindfulness.ui.home.entity.HomeRoomsEntity
import com.evnotra.mindfulness.ui.room.dialog.RoomIdInputDialog
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools
import app.databinding.ListPageBinding
import app.helper.StatusBarUtils
import kotlin.math.ceil

/**
 * 打开房间模式
 */
class RoomModeActivity : BaseViewBindingActivity<ListPageBinding>() {
    /**
     * Holds mixed item states: section titles, full-width primary rooms (created and joined) and
     * half-width secondary rooms (recommended).
     */
    private val dataAdapter: HomeRoomAdapter by lazy { HomeRoomAdapter() }

    //当前推荐房间数量，用来计算item之间的距离
    private var roomCount: Int = 0

    /**
     * The order of this list decides the index passed back by the bottom dialog: 0 opens free room
     * creation and 1 opens paid room creation.
     */
    private val createRoomList by lazy {
        arrayListOf(getString(R.string.open_your_own_room), getString(R.string.pay_room_title))
    }

    companion object {
        fun start(context: Context?) {
            context?.startActivity(Intent(context, RoomModeActivity::class.java))
        }
    }

    /**
     * Only wires up the screen; the room data is fetched in onResume, which runs after this on
     * first launch.
     */
    override fun doBusiness() {
        StatusBarUtils.setStatusBarColor(
            this, getColorCompat(R.color.app_background), getColorCompat(
                R.color.app_background
            ), false
        )
        bindClickListeners()
        setupRecyclerView()
        showWidgetQuickEntry()
    }

    /**
     * 绑定点击监听
     */
    private fun bindClickListeners() {
        binding.imageFirst.setOnClickListener(this::onClick)
        binding.textOne.setOnClickListener(this::onClick)
        binding.textFour.setOnClickListener(this::onClick)
        binding.imageSecond.setOnClickListener(this::onClick)
    }

    /**
     * 创建房间
     */
    private fun showCreateRoomDialog() =
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonBottomListDialogFragment.newInstance("", createRoomList, {
                when (it) {
                    0 -> CreateFreeRoomActivity.start(this) //创建免费房间
                    1 -> CreatePayRoomActivity.start(this) //创建付费房间
                    else -> {}
                }
            }),
            CommonBottomListDialogFragment::class.java.simpleName
        )

    /**
     * 初始化房间列表RV
     */
    private fun setupRecyclerView() {
        getScreenWidth()
        val binding = binding
        val recyclerView = binding.recyclerList
        val itemMargin = dpToPixel(7).toInt()

        recyclerView.adapter = dataAdapter

        val layoutManager = GridLayoutManager(recyclerView.context, 2)
        // With 2 spans, a secondary item takes one span, so recommended rooms pair up in rows,
        // while titles and primary rooms fill a whole row; a position with no item gets 0.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (dataAdapter.getItem(position)) {
                    is HomeRoomSecondaryState -> {
                        1
                    }
                    null -> {
                        0
                    }
                    else -> {
                        2
                    }
                }
            }
        }
        recyclerView.layoutManager = layoutManager

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                val data = dataAdapter.getItem(itemPosition)

                // Assumes the recommended section comes first, with its title at position 0 and
                // rooms at positions 1..roomCount; loadRooms adds them in that order. For
                // roomCount = 5, row = 3; position 2 gets a left offset of one margin, position 1
                // gets none, and position 5 (ceil(5/2) = 3) is in the last row, so it gets the
                // bottom gap.
                if (data is HomeRoomSecondaryState) {
                    val row = ceil(roomCount.toFloat() / 2).toInt()
                    val column = 2

                    //推荐房间两列排列，第二列左侧留出间距
                    outRect.left = ((itemPosition - 1) % column) * itemMargin

                    if (ceil(itemPosition.toFloat() / column).toInt() == row) {
                        //最后一行底部添加间距
                        outRect.bottom = recyclerView.context.resources
                            .getDimensionPixelOffset(R.dimen.dp_30)
                    }
                }
            }
        })

        // Pull-to-refresh repeats the same full reload; paging is off because all sections come in
        // one response.
        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { loadRooms() }

        // Created or joined rooms open the room directly, recommended rooms open the room info
        // page, and title rows do nothing.
        dataAdapter.onItemClickListener = (object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = dataAdapter.data[position]
                if (item is HomeRoomPrimaryState) {
                    RoomActivity.launch(this@RoomModeActivity, item.roomEntity.homeId, item.roomEntity.homeName, false)
                }
                if (item is HomeRoomSecondaryState) {
                    RoomInfoActivity.startWithRoomId(this@RoomModeActivity, item.roomEntity.homeId)
                }
            }
        })
    }

    /**
     * Reloading here refreshes the list after returning from the create, join or info screens.
     */
    override fun onResume() {
        super.onResume()
        loadRooms()
    }

    /**
     * 加载房间列表看数据
     */
    private fun loadRooms() {
        // When Tools.hasPendingData() is false, no request is made; the empty-state group is shown
        // and any running refresh animation is stopped.
        if (Tools.hasPendingData().not()) {
            binding.recyclerList.visibility = View.GONE
            binding.group.visibility = View.VISIBLE
            binding.refreshLayout.finishRefresh()
            return
        }
        TServerImpl.getRooms(this)
            .subscribe(object : LiveDataSingleObserver<HomeRoomsEntity>() {
                override fun onNext(roomsEntity: HomeRoomsEntity) {
                    //每次刷新数据,清除之前的数据
                    dataAdapter.clearItems()

                    // recommended can be null, while created and joined are only checked for
                    // emptiness. roomCount is updated only here; with no recommended rooms there
                    // are no secondary items, so an old value is never read.
                    if (!roomsEntity.recommended.isNullOrEmpty()) {
                        //记录当前数据，用来算 item 之间的距离
                        roomCount = roomsEntity.recommended.size
                        dataAdapter.addItem(HomeTitleState(getString(R.string.recommend)))
                        dataAdapter.addAll(roomsEntity.recommended.map {
                            HomeRoomSecondaryState(
                                it
                            )
                        })
                    }

                    if (roomsEntity.created.isNotEmpty()) {
                        dataAdapter.addItem(HomeTitleState(getString(R.string.created_rooms)))
                        dataAdapter.addAll(roomsEntity.created.map { HomeRoomPrimaryState(it) })
                    }

                    if (roomsEntity.joined.isNotEmpty()) {
                        dataAdapter.addItem(HomeTitleState(getString(R.string.joined_rooms)))
                        dataAdapter.addAll(roomsEntity.joined.map { HomeRoomPrimaryState(it) })
                    }
                    super.onNext(roomsEntity)
                }

                // Hides the list and shows the empty-state group whenever the adapter ends up with
                // no items, and shows the list otherwise.
                override fun onFinal() {
                    super.onFinal()
                    binding.refreshLayout.finishRefresh() //结束刷新动画
                    binding.recyclerList.visibility =
                        if (dataAdapter.data.isEmpty()) View.GONE else View.VISIBLE
                    binding.group.visibility =
                        if (dataAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                }
            })
    }

    /**
     * 显示桌面快速打开的弹窗
     */
    private fun showWidgetQuickEntry() {
        // The suggestion is skipped if any RoomMessageWidget instance is already placed or if the
        // "Room" flag is already stored. Storing the flag right after showing the dialog means it
        // appears at most once.
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(
                this,
                RoomMessageWidget::class.java
            )
        )
        if (appWidgetIds.isNotEmpty()) {
            return
        }
        val prefsUtil = PrefsUtil
        if (prefsUtil.isAppWidgetQuickEntry("Room")) {
            return
        }
        Tools.replaceDialogFragment(
            supportFragmentManager, AppWidgetQuickEntryDialog.newInstance(0), "AppWidgetQuickEntry"
        )
        prefsUtil.setAppWidgetQuickEntry("Room")
    }

    override fun getLayoutId(): Int = R.layout.list_page

    /**
     * Room creation depends on the stored user: a VIP chooses between free and paid rooms, while a
     * non-VIP user, or a missing user, goes straight to free room creation. The room-id dialog
     * finishes this screen through its callback.
     */
    private fun onClick(v: View?) {
        if (v == binding.textOne) {
            finish()
        } else if (v == binding.imageSecond) { //创建房间
            val userInfo = PrefsUtil.getUserInfo()
            if (userInfo != null && userInfo.isVip()) {
                showCreateRoomDialog()
            } else {
                CreateFreeRoomActivity.start(this)
            }
        } else if (v == binding.textFour) {
            Tools.replaceDialogFragment(
                supportFragmentManager,
                RoomIdInputDialog.newInstance { finish() },
                "SearchRoomDialog"
            )
        } else if (v == binding.imageFirst) { //活动入口
            CommonActivity.startWebPage(
                this,
                "https://scdn.example/source/haowan/zhengnengliang/index.html?id=4056"
            )
        }
    }
}
