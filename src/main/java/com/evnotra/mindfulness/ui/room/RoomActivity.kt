/*
 * Runs a single chat room screen. It pages through the history in one of two directions, and while
 * the list shows the newest end it polls every 20 seconds for new messages. It also sends text,
 * voice, image and course messages, and handles notice mode, quoting and member removal.
 * handleIntent must fill roomId and roomName before doBusiness runs, because initData reads them.
 * Then initData asks the view model for room and member info, the membersInfo observer calls
 * reloadRecords, and pages come back through the chatRecord observer. Poll results come back
 * through timingChatRecord and onTimingRecords. Most observers and the timer share a few fields:
 * loadDirection, loading, firstRecordId and lastRecordId as paging anchors, and notSyncRecordList
 * for sent items that the server has not yet returned.
 */
package com.evnotra.mindfulness.ui.room

import android.content.Context
import android.graphics.Rect
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.*
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.personal.PersonalIntroductionActivity
import com.evnotra.mindfulness.ui.room.adapter.IRoomClickListener
import com.evnotra.mindfulness.ui.room.adapter.RoomAdapter
import com.evnotra.mindfulness.ui.room.dialog.CourseRecommendBottomView
import com.evnotra.mindfulness.ui.room.dialog.MeditationPraiseDialog
import com.evnotra.mindfulness.ui.room.dialog.OnlineDetailBottomView
import com.evnotra.mindfulness.ui.room.dialog.RoomInviteFriendBottomView
import com.evnotra.mindfulness.ui.room.dialog.RoomVoiceDialog
import com.evnotra.mindfulness.ui.room.dialog.SendCourseBottomView
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity
import com.evnotra.mindfulness.ui.room.entity.IRoomDataType
import com.evnotra.mindfulness.ui.room.entity.MeditationMsgData
import com.evnotra.mindfulness.ui.room.entity.MsgLikeEntity
import com.evnotra.mindfulness.ui.room.entity.NewChatRecordEntity
import com.evnotra.mindfulness.ui.room.entity.NoMeditatingMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData
import com.evnotra.mindfulness.ui.room.entity.Record
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord
import com.evnotra.mindfulness.ui.room.entity.RoomInfoEntity
import com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData
import com.evnotra.mindfulness.ui.room.entity.SendTxtMsgData
import com.evnotra.mindfulness.ui.room.entity.getMsgData
import com.evnotra.mindfulness.ui.room.vm.RoomViewModel
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.ColorTextSpan
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.ImageSelector
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.ReplacementSpanWatcher
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.SoftKeyboardUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.BottomSheetView
import com.evnotra.mindfulness.widget.LoadingDialog
import com.evnotra.mindfulness.widget.ProgressRefreshFooter
import com.evnotra.mindfulness.widget.ProgressRefreshHeader
import app.databinding.RoomBinding
import event.MemberRemovedEvent
import event.RoomDismissEvent
import event.ModifyRoomNameEvent
import event.RoomRefreshEvent
import app.helper.StatusBarUtils
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Flowable
import java.io.File
import java.util.concurrent.TimeUnit

class RoomActivity : BaseDataBindingActivity<RoomBinding>() {

    companion object {
        /**
         * Does nothing when context is null. The four extras use the same keys that handleIntent
         * reads back, and showCourseRecommend is false unless the caller asks for it.
         */
        @JvmStatic
        fun launch(
            context: Context?,
            roomId: String,
            roomName: String,
            isCreateRoom: Boolean,
            showCourseRecommend: Boolean = false
        ) {
            context ?: return
            context.startActivity(
                Intent(context, RoomActivity::class.java).apply {
                    putExtra("key_room_id", roomId)
                    putExtra("key_room_name", roomName)
                    putExtra("key_is_create_room", isCreateRoom)
                    putExtra("key_show_course_recommend", showCourseRecommend)
                }
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.room_activity
    }

    /**
     * Assigned only in handleIntent. It is lateinit, so reading it before that call throws, and
     * initData, the loaders and every dialog depend on it.
     */
    lateinit var roomId: String
        private set
    /**
     * Starts as the name from the intent and is replaced by homeName each time room info arrives.
     * The invite dialog passes on whichever value is current.
     */
    private lateinit var roomName: String
    /**
     * When true, initView opens the invite panel with type 0 right away. Later invites from the
     * button or the list pass type 1.
     */
    private var isCreateRoom = false

    // 为 true 时，房间信息加载完成后直接打开优课推荐
    private var showCourseRecommend = false

    /**
     * Sets up the status bar, the list and the course recommend panel, and attaches a text watcher
     * that shows the notice hint only when the input holds the notice prefix and nothing else.
     */
    private fun initView() {
        StatusBarUtils.setTransparentStatusBar(this)
        initRecyclerView()
        // The panel is built eagerly and registered as a lifecycle observer, so the lateinit field
        // is set before any room info observer or event can call showCourseRecommendDialog.
        val view = CourseRecommendBottomView(this)
        lifecycle.addObserver(view)
        courseRecommendBottomView = view
        if (isCreateRoom) {
            showInviteFriendDialog(0)
        }
        binding.etMsg.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Worked example: when notice mode put the prefix in front and the user deletes all
            // text after it, s equals noticeText, removePrefix returns an empty string and the
            // hint shows. Typing one more character hides it. An empty field also hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 输入框只剩通知前缀时显示通知提示
                binding.tvNoticeHint.visibility =
                    if (!s.isNullOrEmpty() && s.removePrefix(noticeText).isEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    private lateinit var courseRecommendBottomView: CourseRecommendBottomView

    /**
     * Every control goes through the single onClick, which picks the action by comparing the view
     * against the binding fields.
     */
    private fun initListener() {
        binding.ivBack.setOnClickListener { onClick(it) }
        binding.tvInviteFriend.setOnClickListener { onClick(it) }
        binding.ivRoomInfo.setOnClickListener { onClick(it) }
        binding.tvOnlineTip.setOnClickListener { onClick(it) }
        binding.ivMorePanel.setOnClickListener { onClick(it) }
        binding.tvSend.setOnClickListener { onClick(it) }
        binding.ivClearQuote.setOnClickListener { onClick(it) }
        binding.ivManage.setOnClickListener { onClick(it) }
        binding.ivSendPic.setOnClickListener { onClick(it) }
        binding.ivAdminFirst.setOnClickListener { onClick(it) }
        binding.ivAdminSecond.setOnClickListener { onClick(it) }
        binding.tvCourseRecommend.setOnClickListener { onClick(it) }
    }

    /**
     * The subscriber registered with EventBus here is unregistered in onDestroy. The room and
     * member results come back through the observers that doBusiness registers in initObserver
     * straight after this call.
     */
    private fun initData() {
        EventBus.getDefault().register(this)
        binding.tvRoomName.text = roomName
        // 绑定布局中的 viewModel 变量
        binding.setVariable(3, viewModel)
        viewModel.loadMembersInfo(roomId)
        viewModel.loadRoomInfo(roomId)
    }

    /**
     * While the keyboard is up the function panel is hidden. The list jumps to the bottom only in
     * direction 2, where the newest messages sit at the end. roomTipVisible follows the keyboard
     * state in both cases.
     */
    private fun initKeyboardListener() {
        // 键盘弹出时回到底部
        SoftKeyboardUtil().registerKeyboardListener(this) { heightDiff, isShow ->
            if (isShow) {
                viewModel.sendBarVisible.set(false)
                if (loadDirection == 2) scrollToBottom()
            } else {
                // 键盘收起时清除光标
                binding.etMsg.clearFocus()
            }
            viewModel.roomTipVisible.set(isShow)
        }
    }

    /**
     * Stays null until the first room info arrives. Until then the send-course and
     * course-recommend panels do not open, and the invite panel gets an empty owner nickname.
     */
    private var roomInfo: RoomInfoEntity? = null

    /**
     * Connects each view model stream to the list, the dialogs and the paging state. Most
     * observers change adapter data by position and must keep the notify calls in step with the
     * splice they perform.
     */
    private fun initObserver() {
        viewModel.roomInfo.reobserve(this) {
            roomInfo = it
            setNoticeCountText(it.noticeCount)

            // 更新房间标题
            roomName = it.homeName
            binding.tvRoomName.text = it.homeName
            // The launch flag is used once and then cleared, so later room info refreshes do not
            // reopen the recommend panel.
            if (showCourseRecommend) {
                showCourseRecommendDialog()
                showCourseRecommend = false
            }
            // Owner, manager and VIP flags may change with room info, so the button row layout is
            // computed again each time.
            updateFlowLayout()
        }

        // The owner flag goes to the adapter before the reload, so the fresh rows bind with the
        // current role. Each members update restarts the history from scratch.
        viewModel.membersInfo.reobserve(this) {
            roomAdapter.setRoomOwner(viewModel.ownerState.get())
            reloadRecords()
        }
        viewModel.loadingDialog.reobserve(this) {
            if (it == true) {
                DialogHelper.showDialog(loadingDialog)
            } else {
                DialogHelper.dismissDialog(loadingDialog)
            }
        }
        // Handles both fresh reloads (loading true) and later pages. In direction 2 a fresh load
        // sets lastRecordId, the polling anchor, and every page moves firstRecordId back to the
        // oldest record for the next pull-to-refresh. Direction 1 mirrors this: a fresh load sets
        // firstRecordId, and every page advances lastRecordId for the next load-more.
        viewModel.chatRecord.reobserve(this) { chatRecordEntity ->
            setNoticeCountText(chatRecordEntity.noticeCount)
            // 正常刷新时，需要清空缓存数据
            if (loading) {
                // A fresh reload replaces the list, so old rows, including the placeholder and
                // pending sends, are dropped before the new page goes in.
                roomAdapter.clearItems()
            }
            // 成功后更新上拉和下拉的记录标识
            if (loadDirection == 2) {
                // 第一次拉取时更新上拉加载标识
                if (loading) lastRecordId = chatRecordEntity.lastRecordId ?: ""
                firstRecordId = chatRecordEntity.firstRecordId ?: ""
            } else if (loadDirection == 1) {
                // 第一次拉取时更新下拉刷新标识
                if (loading) firstRecordId = chatRecordEntity.firstRecordId ?: ""
                lastRecordId = chatRecordEntity.lastRecordId ?: ""
            }

            // The placeholder row is added only on a fresh load when nobody is meditating. It is a
            // single shared instance, so getFilteredRecordList can remove it again by equality.
            val data = viewModel.buildMsgDataList(chatRecordEntity.list)
            if (loading && !chatRecordEntity.isSomebodyMeditating) {
                data.add(noMeditatingMsgData)
            }
            if (data.isNotEmpty()) {
                roomAdapter.apply {
                    // In direction 2 each page holds older messages and goes in at the top.
                    // Example: 20 rows on screen and a 20-row page arrive, so positions 0..19 are
                    // inserted and 20..39 are rebound because their positions shifted.
                    if (loadDirection == 2) {
                        // 在最上面插入数据
                        this.data.addAll(0, data)
                        notifyItemRangeInserted(0, data.size)
                        notifyItemRangeChanged(data.size, this.data.size - data.size)
                    } else if (loadDirection == 1) {
                        // 在最下面插入数据
                        this.data.addAll(data)
                        notifyItemRangeInserted(this.data.size - data.size, data.size)
                    }
                }
            }
            // Only the first page of a reload clears loading and scrolls: to the bottom for
            // direction 2, to the top for direction 1. Later pages keep the reader's position.
            if (loading) {
                loading = false
                if (loadDirection == 2) {
                    scrollToBottom()
                } else {
                    scrollToTop()
                }
            }
            binding.apply {
                if (loadDirection == 2) {
                    // 刷新已完成
                    srlRoom.finishRefresh(true)
                    // A page shorter than pageSize means nothing older is left. With pageSize 20,
                    // a page of 7 turns pull-to-refresh off.
                    if (chatRecordEntity.list.size < pageSize) {
                        srlRoom.setEnableRefresh(false)
                    }
                } else if (loadDirection == 1) {
                    // 加载已完成
                    srlRoom.finishLoadMore(true)
                    // When direction 1 reaches the newest end, the screen switches to direction 2
                    // and starts the 20-second timer without an immediate fetch.
                    if (chatRecordEntity.list.size < pageSize) {
                        srlRoom.setEnableLoadMore(false)
                        loadDirection = 2
                        initTimingRequest()
                    }
                }
            }
        }

        // The position is the one captured when the delete dialog opened, and the toast is shown
        // before the row is removed.
        viewModel.deleteRecord.reobserve(this) { position ->
            showToastText(this, getString(R.string.successfully_deleted))
            roomAdapter.removeItem(position)
        }

        // This is the only sender that passes true. The item is appended and kept in
        // notSyncRecordList until the next poll replaces it with the server copy.
        viewModel.postRecord.reobserve(this) { data ->
            sendAndAddItem(data, true)
        }

        // Error codes 1050 and 1053 close the screen; every other code is ignored here.
        viewModel.errorCode.reobserve(this) {
            if (it == 1050 || it == 1053) {
                finish()
            }
        }

        // The first value is a code and the second a payload whose type depends on the code.
        viewModel.recordError.reobserve(this) {
            when (it.first) {
                2052 -> {
                    // With the count at zero, handleNoticeState always ends with notice mode off.
                    // If it was on, the prefix is removed. If it was off, the toggle turns on,
                    // sees count 0, reverts and shows the toast.
                    noticeCount = 0
                    handleNoticeState()
                }
                2053 -> {
                    showToastText(this, it.second as CharSequence)
                }
                else -> {
                    // Every other code is treated as removal from the room. The timer is disposed,
                    // and requestPaused keeps onResume from restarting it.
                    showRemoveFromRoomByOwnerDialog(it.second as String)
                    // 被移出房间后不再定时获取聊天记录
                    timingDisposable?.dispose()
                    requestPaused = true
                }
            }
        }

        // notSyncRecordList is emptied after every poll result, including empty ones, for which
        // onTimingRecords returns without touching the adapter.
        viewModel.timingChatRecord.reobserve(this) {
            setNoticeCountText(it.noticeCount)
            onTimingRecords(it)
            notSyncRecordList.clear()
        }

        // A non-empty string means the room was left or dissolved. The toast wording depends on
        // whether this user is the owner.
        viewModel.dissolveRoom.reobserve(this) {
            if (it.isNotEmpty()) {
                DialogHelper.dismissDialog(loadingDialog)
                showToastText(
                    this,
                    getString(if (viewModel.ownerState.get()) R.string.room_dissolve_success else R.string.logout_success)
                )
                finish()
            }
        }

        // On success the returned member id drives local removal of that member's messages. Errors
        // with code 2000 or above get a dialog with a help link, lower codes a toast when a
        // message exists, and other statuses are ignored.
        viewModel.removeMember.reobserve(this) {
            when (it.status) {
                StatusResult.Status.SUCCESS -> {
                    showToastText(this, getString(R.string.remove_success))
                    (it.data as String?)?.run {
                        removeMessagesByMember(this)
                    }
                }
                StatusResult.Status.ERROR -> {
                    val errorCode = it.errorCode ?: 0
                    if (errorCode >= 2000) {
                        showErrorDialog(it.errorMsg)
                    } else {
                        val errorMsg = it.errorMsg
                        if (errorMsg != null && errorMsg.isNotEmpty()) {
                            showToastText(this, errorMsg)
                        }
                    }
                }
                else -> {
                }
            }
        }

        // The row is changed only if the item at that position is still a meditation message.
        // is_like is set to 1 and the processed display data is rebuilt before the rebind.
        viewModel.likeMeditation.reobserve(this) { position ->
            roomAdapter.apply {
                val msgData = data[position]
                if (msgData is MeditationMsgData) {
                    msgData.getMsgData()?.is_like = 1
                    msgData.meditationProcessedData =
                        viewModel.processedMeditationData(msgData.chatRecord, msgData.isStartMeditation)
                    notifyItemChanged(position)
                }
            }
        }
        // Replaces one folded row with its expanded records. Example: with the fold at 5 expanding
        // to 3 rows, row 5 is removed, rows 5..7 are inserted, and 5 to the end are rebound.
        viewModel.foldingRecord.reobserve(this) {
            roomAdapter.apply {
                val newData = viewModel.buildMsgDataList(it.second.list)
                data.removeAt(it.first)
                data.addAll(it.first, newData)
                notifyItemRemoved(it.first)
                notifyItemRangeInserted(it.first, newData.size)
                notifyItemRangeChanged(it.first, data.size - it.first)
            }
        }
    }

    /**
     * Keeps noticeCount in step with the labels. handleNoticeState and the voice dialog read the
     * count later.
     */
    private fun setNoticeCountText(newCount: Int) {
        noticeCount = newCount
        binding.tvNoticeHint.text = getString(R.string.room_notice_new_format, newCount)
        binding.tvNotice.text = "${getString(R.string.room_notice)}($newCount)"
    }

    /**
     * lastRecordId moves forward only when records arrived and the id is non-null, so an empty
     * poll keeps the same anchor for the next request.
     */
    private fun onTimingRecords(chatRecordEntity: NewChatRecordEntity) {
        if (chatRecordEntity.list.isNotEmpty()) {
            chatRecordEntity.lastRecordId?.let {
                lastRecordId = it
            }
        }
        if (chatRecordEntity.list.isEmpty()) return
        // 移除本地未同步的消息，用服务端返回的记录替换
        roomAdapter.data.removeAll(notSyncRecordList)
        roomAdapter.addAll(viewModel.buildMsgDataList(chatRecordEntity.list))
        // Auto-scrolls only when the list is already at its bottom, so a user reading older
        // messages is not pulled away.
        if (!binding.rvRoom.canScrollVertically(1)) {
            scrollToBottom()
        }
    }

    /**
     * Text messages clear the input, and every send drops the quote. With isAddToView false
     * nothing is appended here. The text send path instead calls loadRecordsFromHistory right
     * after this.
     */
    private fun sendAndAddItem(data: IRoomDataType, isAddToView: Boolean) {
        if (data is SendTxtMsgData) binding.etMsg.setText("")
        resetInput()
        if (isAddToView) {
            roomAdapter.appendItem(data)
            notSyncRecordList.add(data)
            scrollToBottom()
        }
        data.noticeCount?.let { setNoticeCountText(it) }
        // An enabled notice applies to one message: handleNoticeState toggles it off. After a text
        // send the field is already empty, so only the spans and the hint are reset.
        if (noticeEnabled) handleNoticeState()
    }

    /**
     * Toggles notice mode. Turning it on needs a positive noticeCount. It puts the coloured prefix
     * in front of the current text and attaches a watcher span that turns the mode off if the
     * prefix is deleted. Turning it off removes the prefix and both spans.
     */
    private fun handleNoticeState() {
        val wasEnabled = noticeEnabled
        noticeEnabled = !wasEnabled
        if (!wasEnabled) {
            if (noticeCount <= 0) {
                noticeEnabled = false
                showToastText(this, getString(R.string.today_cannot_send_notice_msg))
                return
            }
            // 在输入内容前插入通知前缀
            val text: CharSequence = binding.etMsg.text
            val builder = SpannableStringBuilder().append(noticeText).append(text)
            builder.setSpan(noticeSpan, 0, noticeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Read before setText, because replacing the text resets the cursor. Example: text
            // "hi" with the cursor at 2 gives a new cursor at 2 plus the prefix length.
            val selectionEnd = binding.etMsg.selectionEnd
            binding.etMsg.apply {
                setText(builder)
                val editable: Spannable = getText()
                // setText creates a new editable, so the watcher is pointed at it before its span
                // is set over the whole text.
                noticeReplaceSpan.setEditable(binding.etMsg.text)
                editable.setSpan(noticeReplaceSpan, 0, binding.etMsg.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSelection(selectionEnd + noticeText.length)
                showKeyboard()
            }
            binding.tvNoticeHint.visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
        } else {
            // Deletes the first noticeText.length characters, which assumes the prefix still sits
            // at the start. An empty field is skipped.
            if (binding.etMsg.text.isNotEmpty()) {
                binding.etMsg.text.delete(0, noticeText.length)
                binding.etMsg.text.removeSpan(noticeSpan)
                binding.etMsg.text.removeSpan(noticeReplaceSpan)
            }
            binding.tvNoticeHint.visibility = View.GONE
        }
    }

    private fun roomItemDecoration(): RecyclerView.ItemDecoration {
        return RoomItemDecoration()
    }

    /**
     * Every item gets 16 dp below it, and only adapter position 0 also gets 16 dp above.
     */
    private class RoomItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0, if (parent.getChildAdapterPosition(view) == 0)
                dipToPx(16f).toInt() else 0, 0, dipToPx(16f).toInt())
        }
    }

    // region 上拉刷新下拉加载相关
    private fun switchRefreshMode(isTop: Boolean) {
        // isTop true selects direction 1: polling stops and only load-more is enabled. false
        // selects direction 2: the timer restarts without an immediate fetch and only refresh is
        // enabled. Both then reload from scratch.
        loadDirection = if (isTop) 1 else 2
        if (isTop) {
            timingDisposable?.dispose()
            binding.srlRoom.apply {
                setEnableLoadMore(true)
                setEnableRefresh(false)
            }
        } else {
            initTimingRequest(false)
            binding.srlRoom.apply {
                setEnableLoadMore(false)
                setEnableRefresh(true)
            }
        }
        reloadRecords()
    }

    /**
     * Disposes any earlier timer first, so at most one poll loop runs. The first tick comes 20
     * seconds after subscription unless isImmediately also fetches now.
     */
    private fun initTimingRequest(isImmediately: Boolean = false) {
        timingDisposable?.dispose()
        if (isImmediately) {
            loadRecordsFromHistory()
        }
        // 每20s请求一次新的聊天记录
        timingDisposable = Flowable.interval(20L, TimeUnit.SECONDS)
            .subscribe({
                Logger.info("定时20s请求聊天数据")
                // Flowable.interval emits on an RxJava background scheduler by default, so the
                // request moves to the main thread where the adapter state lives. Errors are only
                // printed.
                runOnUiThread { loadRecordsFromHistory() }
            }, {
                it.printStackTrace()
            })
    }

    override fun onPause() {
        super.onPause()
        // Polling stops while the screen is not in the foreground.
        timingDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (requestPaused) {
            return
        }
        // Polling restarts on every resume unless the user was removed. The immediate fetch is
        // skipped while loading is still true, as on the first resume before the initial page
        // arrives. In direction 1 each tick returns early in loadRecordsFromHistory.
        initTimingRequest(!loading)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // 上拉刷新/下拉加载初始化
    private fun initRecyclerView() {
        binding.srlRoom.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setRefreshHeader(ProgressRefreshHeader(this@RoomActivity))
            setRefreshFooter(ProgressRefreshFooter(this@RoomActivity))
            setOnRefreshListener {
                loadRecords()
            }
            setOnLoadMoreListener {
                loadRecords()
            }
        }
        binding.rvRoom.apply {
            layoutManager = LinearLayoutManager(this@RoomActivity, LinearLayoutManager.VERTICAL, false)
            roomAdapter.listener = onRoomClickListener
            lifecycle.addObserver(roomAdapter)
            adapter = roomAdapter
            itemAnimator = null
            isNestedScrollingEnabled = false
            addItemDecoration(roomItemDecoration())
        }
    }

    /**
     * Order matters. initView creates the adapter and panels before initData starts requests, and
     * initObserver registers the handlers that the responses and the member-driven reload depend
     * on.
     */
    override fun doBusiness() {
        initView()
        initListener()
        initData()
        initObserver()
        initKeyboardListener()
        initRecordDisplay()
    }

    private var pageIndex = 1
    /**
     * Also the threshold for detecting the last page: a page with fewer records turns further
     * paging off in that direction.
     */
    private var pageSize = 20
    /**
     * True from reloadRecords until its first page is handled. It decides whether a page clears
     * the list and scrolls, and onResume reads it.
     */
    private var loading = true

    // 1：向下加载更多，2：向上刷新并定时获取新消息
    private var loadDirection = 2

    /**
     * Paging anchors. In direction 2 firstRecordId requests the next older page and lastRecordId
     * the polled newer records. In direction 1 lastRecordId requests the next page.
     */
    private var firstRecordId = ""
    private var lastRecordId = ""

    /**
     * Remaining notice sends as last reported by the server. noticeEnabled is true while the
     * prefix sits in the input.
     */
    private var noticeCount = 0
    private var noticeEnabled = false

    /**
     * Set only after removal from the room and never cleared here, so polling stays off for the
     * rest of this activity.
     */
    private var requestPaused = false

    // 从头重新获取聊天记录
    private fun reloadRecords() {
        // Sends no anchors, so the server starts from the default end for the direction. Both
        // filter checkboxes are passed on each time.
        loading = true
        viewModel.loadChatRecords(
            roomId,
            pageSize,
            direction = loadDirection,
            filterMeditation = binding.cbMeditationRecord.isChecked,
            filterOwner = binding.cbOwnerRecord.isChecked
        )
    }

    /**
     * Only the anchor for the current direction is sent, and the other is left empty.
     */
    private fun loadRecords() {
        viewModel.loadChatRecords(
            roomId,
            pageSize,
            if (loadDirection == 2) firstRecordId else "",
            if (loadDirection == 1) lastRecordId else "",
            loadDirection,
            binding.cbMeditationRecord.isChecked,
            binding.cbOwnerRecord.isChecked
        )
    }

    /**
     * Polling applies only to direction 2, and lastRecordId asks for records newer than the newest
     * one known.
     */
    private fun loadRecordsFromHistory() {
        if (loadDirection == 1) return
        // 排除本地未同步的聊天内容
        val localList = getFilteredRecordList()
        if (notSyncRecordList.isNotEmpty()) {
            localList.removeAll(notSyncRecordList)
        }
        viewModel.loadOlderChatRecords(
            roomId,
            lastRecordId,
            loadDirection,
            binding.cbMeditationRecord.isChecked,
            binding.cbOwnerRecord.isChecked
        )
    }

    /**
     * Clears and refills one shared list instance, so a returned list is overwritten by the next
     * call. It drops adapter items of type 12 and the placeholder row.
     */
    private fun getFilteredRecordList(): MutableList<IRoomDataType> {
        val list = chatRecordDatasExcludeLocal
        list.clear()
        list.addAll(roomAdapter.data.map { it as IRoomDataType }.filter { it.type != 12 })
        list.removeAll(localRecordData)
        return list
    }

    // endregion

    // region 点击相关的
    private fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> finish()
            binding.tvInviteFriend -> showInviteFriendDialog(1)

            // 社群详情
            binding.ivRoomInfo -> {
                RoomInfoActivity.startWithRoomId(this, roomId, true)
            }
            // 打开\关闭功能面板
            binding.ivMorePanel -> {
                val model = viewModel
                if (!model.sendBarVisible.get()) binding.etMsg.hideKeyboard()
                // The toggle runs 100 ms after the click, after the keyboard hide request when the
                // panel was closed, and jumps to the bottom only when the panel opens in direction
                // 2.
                binding.etMsg.postDelayed({
                    model.sendBarVisible.set(!model.sendBarVisible.get())
                    if (model.sendBarVisible.get() && loadDirection == 2) {
                        scrollToBottom()
                    }
                }, 100L)
            }
            // 点击发送按钮
            binding.tvSend -> {
                // Removing the prefix makes an input holding only the prefix count as empty.
                // Notice mode travels as a separate flag, and the quoted record id is empty when
                // nothing is quoted.
                val content = binding.etMsg.text.toString().removePrefix(noticeText)
                if (content.isEmpty()) return
                viewModel.sendMessage(1, roomId, content, selectedRecord?.recordId ?: "", noticeEnabled) { sendTxtMsgData ->
                    sendAndAddItem(sendTxtMsgData, false)
                    loadRecordsFromHistory()
                }
            }
            // 房间成员信息列表
            binding.tvOnlineTip -> expandOnlineDialog()
            // 清空引用的消息
            binding.ivClearQuote -> resetInput()
            binding.ivManage -> showVoiceDialog()
            binding.ivAdminFirst -> handleNoticeState()
            // 发图片
            binding.ivSendPic ->
                if (!viewModel.ownerState.get()
                    && !viewModel.managerState.get()
                    && (!viewModel.allowPostPic.get() || viewModel.openForbiddenWords.get())
                ) {
                    showToastText(this, getString(R.string.cannot_send_img_tip))
                } else {
                    ImageSelector.create(this)
                        .setCallBack { list ->
                            if (list.isEmpty()) return@setCallBack
                            // Single selection is on, so only the first path is used and an empty
                            // result is ignored.
                            val file = File(ImageSelector.extractPaths(list)[0])
                            // 大于20M，提醒上传图片过大
                            if (file.length() > 20971520L) {
                                showUploadTooBigDialog()
                            } else { // 小于等于20M，上传图片
                                viewModel.sendVoiceOrPicMsg(
                                    roomId,
                                    file,
                                    selectedRecord?.recordId ?: "",
                                    false,
                                    noticeEnabled,
                                    list[0].isOriginal
                                ) { data ->
                                    onClickDataSelected(data)
                                }
                            }
                        }
                        .setSingleSelection(true)
                        .setOriginalControl(true)
                        .requestImageGallery()
                }
            // 发送课程
            binding.ivAdminSecond -> showSendCourseDialog()
            // 优课推荐
            binding.tvCourseRecommend -> showCourseRecommendDialog()
        }
    }

    private fun showUploadTooBigDialog() {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfoRes(R.string.room_removed_message)
                .setRightButtonRes(R.string.confirm),
            "UploadImageTooBigDialog"
        )
    }

    /**
     * Stops any playing audio before recording. The dialog gets the current quote and notice state
     * and returns the record id and file to send.
     */
    private fun showVoiceDialog() {
        roomAdapter.stopPlaying()
        Tools.replaceDialogFragment(
            supportFragmentManager,
            RoomVoiceDialog.newInstance(selectedRecord, noticeEnabled, noticeCount) { recordId, file ->
                viewModel.sendVoiceOrPicMsg(roomId, file, recordId, isNotice = noticeEnabled) { data ->
                    sendAndAddItem(data, false)
                }
            },
            "RoomAnswerQuestionDialog"
        )
    }

    /**
     * 点击聊天列表时收起软键盘和功能面板
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            if (isTouchInView(binding.rvRoom, ev)) {
                // 键盘收起
                binding.etMsg.hideKeyboard()
                viewModel.sendBarVisible.set(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both the view position and the touch coordinates are in window space. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    private fun isTouchInView(boundsView: View, ev: MotionEvent): Boolean {
        val location = intArrayOf(0, 0)
        // 获取view在窗口中的位置
        boundsView.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val right = left + boundsView.width
        val bottom = top + boundsView.height
        return (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
    }

    /**
     * The bottom panels attach to the content frame, which onBackPressed scans for open sheets.
     */
    private fun expandOnlineDialog() {
        binding.etMsg.hideKeyboard()
        onlineDetailBottomView
            .setData(roomId) {}
            .show(contentView)
    }

    /**
     * Does nothing until room info has loaded, because the panel needs the owner flag.
     */
    private fun showSendCourseDialog() {
        roomInfo?.let { info ->
            binding.etMsg.hideKeyboard()
            sendCourseBottomView
                .setData(roomId, info.isOwner, sendCourseAction)
                .show(contentView)
        }
    }

    /**
     * Besides the owner flag, the recommend panel gets the VIP opened and expired flags from the
     * same room info.
     */
    private fun showCourseRecommendDialog() {
        roomInfo?.let { info ->
            binding.etMsg.hideKeyboard()
            courseRecommendBottomView
                .setData(roomId, info.isOwner, info.isOpenedVip, info.isVipExpired)
                .show(contentView)
        }
    }

    /**
     * A null selection is ignored. A collection is fetched by collectionId and anything else by
     * guideId, and the panel closes before the request.
     */
    private val sendCourseAction: (item: CourseRecommendListEntity.CourseRecommend?) -> Unit = { item ->
        item?.let {
            sendCourseBottomView.dismiss()
            viewModel.fetchRecordDetail(
                roomId,
                it.courseType,
                if (it.isCollection) it.collectionId else it.guideId
            ) { data ->
                forwardNewChatRecordDetail(data)
            }
        }
    }

    /**
     * The item is not appended locally, so it appears through a later poll or reload.
     */
    private fun forwardNewChatRecordDetail(data: IRoomDataType) {
        sendAndAddItem(data, false)
        scrollToBottom()
    }

    private val roomInviteFriendBottomView: RoomInviteFriendBottomView by lazy {
        RoomInviteFriendBottomView(this)
    }

    /**
     * Set by onQuote and cleared by resetInput. Its recordId is attached to outgoing text, image
     * and voice messages as the quoted record.
     */
    private var selectedRecord: Record? = null
    /**
     * One builder reused for every quote and cleared before each use.
     */
    private val quoteStringBuilder: SpannableStringBuilder by lazy { SpannableStringBuilder() }

    /**
     * Each back press closes at most one open bottom sheet and is consumed. The activity finishes
     * only when no sheet remains.
     */
    override fun onBackPressed() {
        // 如果当前有BottomView显示，优先关闭BottomView
        for (view in contentView.children) {
            if (view is BottomSheetView) {
                view.dismiss()
                return
            }
        }
        super.onBackPressed()
    }

    private val contentView: FrameLayout by lazy {
        window.decorView.findViewById<FrameLayout>(android.R.id.content)
    }

    /**
     * Before room info arrives the owner nickname is passed as an empty string.
     */
    private fun showInviteFriendDialog(type: Int) {
        binding.etMsg.hideKeyboard()
        roomInviteFriendBottomView
            .setData(roomId, type, roomName, nullToEmpty(roomInfo?.homeownerNickname))
            .show(contentView)
    }

    /**
     * Empty messages show nothing. The right button opens the room help page.
     */
    private fun showErrorDialog(message: String?) {
        if (message.isNullOrEmpty()) return
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfo(message)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.room_help) { CommonActivity.startWebUrl(this, ApiUrls.getRoomHelpUrl()) },
            "RoomErrorDialog"
        )
    }

    /**
     * The dialog cannot be dismissed without the button, and the button finishes the activity.
     */
    private fun showRemoveFromRoomByOwnerDialog(message: String) {
        val dialog = CommonDialogFragment.newInstance()
            .setTitleRes(R.string.tips)
            .setInfo(message)
            .setRightButtonRes(R.string.confirm) { onRemovedConfirm(this) }
        dialog.isCancelable = false
        Tools.replaceDialogFragment(supportFragmentManager, dialog, "showRemoveFromRoomByOwnerDialog")
    }

    /**
     * The position is fixed when the dialog opens, and the deleteRecord observer later removes the
     * row at that same index.
     */
    private fun showDeleteDialog(recordId: String, position: Int, dialogInfoRes: Int = R.string.room_delete_message_content) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfoRes(dialogInfoRes)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.delete) { onDeleteConfirm(this, recordId, position) },
            "showDeleteAskDialog"
        )
    }

    // 被移出房间后关闭页面
    private fun onRemovedConfirm(roomActivity: RoomActivity) {
        roomActivity.finish()
    }

    /**
     * The option order must match the when branches: index 0 opens the removal confirmation and
     * index 1 the personal space.
     */
    private fun showRemoveMemberDialog(appUid: Int, memberId: String) {
        val data: ArrayList<String> = ArrayList()
        data.add(getString(R.string.room_remove_member_option))
        data.add(getString(R.string.room_personal_space))
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonBottomListDialogFragment.newInstance<String>(
                dataList = data,
                onItemClickListener = { position ->
                    when (position) {
                        0 -> {
                            showJoinRoomRemoveDialog(memberId)
                        }
                        1 -> {
                            PersonalSpaceActivity.start(this, appUid)
                        }
                    }
                },
                textColor = R.color.text_secondary
            ),
            "RemoveDialog"
        )
    }

    private val onRoomClickListener = object : IRoomClickListener {
        // Performs the same single-row splice as the foldingRecord observer, using records already
        // held by the row. A null list is ignored.
        override fun onExpandAllRecord(position: Int, chatType: String, firstRecordId: String, lastRecordId: String, foldList: List<NewChatRecord>?) {
            foldList?.let {
                roomAdapter.apply {
                    val newData = viewModel.buildMsgDataList(it)
                    data.removeAt(position)
                    data.addAll(position, newData)
                    notifyItemRemoved(position)
                    notifyItemRangeInserted(position, newData.size)
                    notifyItemRangeChanged(position, data.size - position)
                }
            }
        }

        override fun onCourseClick(position: Int, msgData: Record) {
            // Non-owners who have not bought a paid course are routed by courseType: 0 to payment,
            // 1 to its URL, 2 to the collection page. Other types do nothing. Owners, buyers and
            // free courses open the URL directly.
            if (!viewModel.ownerState.get() && !msgData.isCourseBuy && !msgData.isFree) {
                when (msgData.courseType) {
                    // 普通
                    0 -> {
                        // Results come back through payResultLauncher, which marks the matching
                        // course messages as bought.
                        CommonPayActivity.startForResult(
                            this@RoomActivity,
                            msgData.courseName,
                            msgData.price,
                            2,
                            msgData.courseId.toString(),
                            roomId,
                            payActivityResult = payResultLauncher
                        )
                    }
                    // 自定义
                    1 -> {
                        SchemeHelper.openUrl(this@RoomActivity, msgData.rUrl)
                    }
                    // 收藏
                    2 -> {
                        RoomCourseCollectionActivity.startForResult(this@RoomActivity, msgData.collectionId, msgData.courseId, courseResultLauncher)
                    }
                }
            } else {
                SchemeHelper.openUrl(this@RoomActivity, msgData.rUrl)
            }
        }

        override fun onLikeMeditationMsg(position: Int, recordId: String) {
            showToastByType(this@RoomActivity, R.string.room_message_deleted)
            // The outcome comes back through the likeMeditation observer with the same position.
            viewModel.likeMeditation(position, recordId)
        }

        // Tapping a person in the like list opens that person's personal space.
        override fun onJumpLikeList(recordId: String) {
            Tools.replaceDialogFragment(
                supportFragmentManager,
                MeditationPraiseDialog.newInstance(recordId) {
                    JumpLikeListListener(this@RoomActivity).invoke(it as MsgLikeEntity.MsgLike)
                },
                "MeditationPraiseDialog"
            )
        }

        override fun onAvatarClick(isSender: Boolean, msgInfo: Record) {
            // 群主：点击自己的头像进入个人空间，点击他人头像弹出操作列表
            // 管理员：点击自己或群主的头像进入个人空间，点击他人头像弹出操作列表
            // 普通成员：进入个人空间
            if (viewModel.ownerState.get()) {
                if (isSender) {
                    PersonalSpaceActivity.start(this@RoomActivity, msgInfo.appUid)
                } else {
                    showRemoveMemberDialog(msgInfo.appUid, msgInfo.memberId)
                }
            } else if (viewModel.managerState.get()) {
                // A manager also opens the personal space for the room's own member id from room
                // info, which compares against an empty string until room info arrives.
                if (isSender || msgInfo.memberId == (roomInfo?.memberId ?: "")) {
                    PersonalSpaceActivity.start(this@RoomActivity, msgInfo.appUid)
                } else {
                    showRemoveMemberDialog(msgInfo.appUid, msgInfo.memberId)
                }
            } else {
                PersonalSpaceActivity.start(this@RoomActivity, msgInfo.appUid)
            }
        }

        // Choices from the popup come back through popupItemClickListener with the same position.
        override fun onMsgLongClick(view: View, msgType: Int, position: Int) {
            popupManager.showAtAnchor(this@RoomActivity, view, msgType, position, popupItemClickListener)
        }

        override fun onQuoteClick(recordId: Int) {
            popupItemClickListener.onQuote(recordId)
        }

        // Without a saved introduction the user is asked to write one. Otherwise a message is sent
        // and added through onIntroductionDataSelected.
        override fun onIntroductionClick() {
            val personalIntro = PrefsUtil.getUserInfo()?.introduce
            if (personalIntro.isNullOrEmpty()) {
                showPersonalIntroductionDialog()
            } else {
                // 发送个人介绍卡片
                viewModel.sendMessage(1, roomId, isNotice = false) {
                    onIntroductionDataSelected(it)
                }
            }
        }

        override fun onInvitationClick() {
            showInviteFriendDialog(1)
        }
    }

    /**
     * A function-typed class holding the activity, used as the click action for like list entries.
     */
    private class JumpLikeListListener(private val activity: RoomActivity) : (MsgLikeEntity.MsgLike) -> Unit {
        override fun invoke(it: MsgLikeEntity.MsgLike) {
            PersonalSpaceActivity.start(activity, it.appUid)
        }
    }

    /**
     * Receiving this event closes the room screen.
     */
    @Subscribe
    fun exitRoomEvent(exitRoomEvent: RoomRefreshEvent) {
        finish()
    }

    @Subscribe
    fun modifyRoomName(modifyRoomNameEvent: ModifyRoomNameEvent) {
        // Only the title view changes. The roomName field keeps its old value until the next room
        // info.
        binding.tvRoomName.text = modifyRoomNameEvent.roomName
    }

    @Subscribe
    fun removeMember(removeMemberEvent: MemberRemovedEvent) {
        // Drops the removed member's messages locally, the same as after a successful removal
        // here.
        removeMessagesByMember(removeMemberEvent.memberId)
    }

    @Subscribe
    fun showCourseRecommend(event: RoomDismissEvent) {
        // Opens the recommend panel when the event arrives. It does nothing while room info is
        // still null.
        showCourseRecommendDialog()
    }

    private fun showPersonalIntroductionDialog() {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfoRes(R.string.room_introduction_missing)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.room_write_introduction) { onPersonalIntroductionConfirm(this) },
            "showPersonalIntroductionDialog"
        )
    }

    private fun onPersonalIntroductionConfirm(roomActivity: RoomActivity) {
        PersonalIntroductionActivity.start(roomActivity)
    }

    private fun onClickDataSelected(data: IRoomDataType) {
        sendAndAddItem(data, false)
        scrollToBottom()
    }

    private fun onIntroductionDataSelected(data: IRoomDataType) {
        sendAndAddItem(data, false)
        scrollToBottom()
    }

    /**
     * 删除记录
     */
    private fun onDeleteConfirm(roomActivity: RoomActivity, recordId: String, position: Int) {
        // The row is removed later by the deleteRecord observer once the view model reports
        // success.
        roomActivity.viewModel.deleteRecord(recordId, position)
    }

    private fun scrollToBottom() {
        // The guard avoids scrolling an empty list to position -1. scrollToTop uses the same
        // check.
        if (roomAdapter.itemCount <= 0) return
        (binding.rvRoom.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(roomAdapter.itemCount - 1, 0)
    }

    private fun scrollToTop() {
        if (roomAdapter.itemCount <= 0) return
        (binding.rvRoom.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    /**
     * On a successful purchase of a collection, every sent or received course message from that
     * collection is marked bought (buy = 1). Then the whole list is rebound.
     */
    private val courseResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (RESULT_OK == result.resultCode) {
                result.data?.apply {
                    val isBuy = getBooleanExtra("key_is_buy", false)
                    val collectionId = getIntExtra("key_collection_id", -1)
                    if (isBuy && collectionId > -1) {
                        roomAdapter.data.forEach { iRoomDataType ->
                            when (iRoomDataType) {
                                is ReceiveCourseMsgData -> {
                                    if (iRoomDataType.chatRecord.record.collectionId == collectionId) iRoomDataType.chatRecord.record.buy = 1
                                }
                                is SendCourseMsgData -> {
                                    if (iRoomDataType.chatRecord.record.collectionId == collectionId) iRoomDataType.chatRecord.record.buy = 1
                                }
                            }
                        }
                        roomAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    /**
     * The product id comes back as a string and is used only when numeric. Otherwise it becomes -1
     * and nothing is marked. Matching course messages get buy = 1.
     */
    private val payResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (RESULT_OK == result.resultCode) {
                result.data?.apply {
                    val isPaySuccessful = getBooleanExtra("is_pay_successful", false)
                    val productIdStr = getStringExtra("key_product_id") ?: ""
                    val productId = if (productIdStr.isNumeric()) productIdStr.toInt() else -1
                    if (isPaySuccessful && productId != -1) {
                        roomAdapter.data.forEach { iRoomDataType ->
                            when (iRoomDataType) {
                                is ReceiveCourseMsgData -> {
                                    if (iRoomDataType.chatRecord.record.courseId == productId) iRoomDataType.chatRecord.record.buy = 1
                                }
                                is SendCourseMsgData -> {
                                    if (iRoomDataType.chatRecord.record.courseId == productId) iRoomDataType.chatRecord.record.buy = 1
                                }
                            }
                        }
                        roomAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    /**
     * Clears the quote and its input state. Every send and the clear-quote button go through here.
     */
    private fun resetInput() {
        selectedRecord = null
        viewModel.inputEnabled.set(false)
    }

    /**
     * 移除该成员的所有消息
     *
     * @param memberId
     */
    private fun removeMessagesByMember(memberId: String) {
        // Removing through the iterator avoids a concurrent modification error. Items without
        // message data are kept.
        val iterator = roomAdapter.data.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val msgData = (next as IRoomDataType).getMsgData()
            if (memberId == msgData?.memberId) {
                iterator.remove()
            }
        }
        roomAdapter.notifyDataSetChanged()
    }

    private fun showJoinRoomRemoveDialog(memberId: String) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.tips)
                .setInfo(getString(R.string.room_remove_member_content))
                .setRightButtonRes(R.string.room_remove_member) { onRemoveMemberConfirm(this, memberId) }
                .setLeftButtonRes(R.string.cancel),
            "RemoveConfirmDialog"
        )
    }

    private fun onRemoveMemberConfirm(roomActivity: RoomActivity, memberId: String) {
        // The result arrives in the removeMember observer, which also removes that member's
        // messages.
        roomActivity.viewModel.removeMember(memberId)
    }

    /**
     * 初始化聊天记录的筛选和跳转
     */
    private fun initRecordDisplay() {
        // The two filters are exclusive: checking one unchecks the other, but both may be off. The
        // reload runs once both states are settled.
        setOnClick(binding.cbMeditationRecord) {
            it.isChecked = !it.isChecked
            if (it.isChecked) binding.cbOwnerRecord.isChecked = false
            reloadRecords()
        }
        setOnClick(binding.cbOwnerRecord) {
            it.isChecked = !it.isChecked
            if (it.isChecked) binding.cbMeditationRecord.isChecked = false
            reloadRecords()
        }
        // Jumping to the top switches to direction 1 (paging downward), and jumping to the bottom
        // to direction 2 (polling). Both reload.
        setOnClick(binding.tvToTop) {
            switchRefreshMode(true)
        }
        setOnClick(binding.tvToBottom) {
            switchRefreshMode(false)
        }
    }
    // endregion

    private var timingDisposable: Disposable? = null

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Missing extras become empty strings or false, so the lateinit fields are always assigned
        // here.
        roomId = intent.getStringExtra("key_room_id") ?: ""
        roomName = intent.getStringExtra("key_room_name") ?: ""
        isCreateRoom = intent.getBooleanExtra("key_is_create_room", false)
        showCourseRecommend = intent.getBooleanExtra("key_show_course_recommend", false)
    }

    private fun updateFlowLayout() {
        val flow = binding.flow
        // && binds tighter than ||. Non-admins, or anyone without VIP management, get a packed row
        // with a 34 dp gap. Example: an owner without VIP management still gets the packed row.
        if (!viewModel.managerState.get() && !viewModel.ownerState.get() || !viewModel.vipManageState.get()) {
            flow.setHorizontalStyle(Flow.CHAIN_PACKED)
            flow.setHorizontalGap(dipToPx(34.0f).toInt())
        } else {
            flow.setHorizontalStyle(Flow.CHAIN_SPREAD_INSIDE)
            flow.setHorizontalGap(0)
        }
    }

    /**
     * Holds the local placeholder row so getFilteredRecordList can drop it from server-backed
     * data.
     */
    private val localRecordData: ArrayList<IRoomDataType> by lazy {
        arrayListOf<IRoomDataType>().apply { add(noMeditatingMsgData) }
    }
    private val chatRecordDatasExcludeLocal: MutableList<IRoomDataType> by lazy { mutableListOf<IRoomDataType>() }
    /**
     * Optimistically shown sends, appended in sendAndAddItem and removed from the adapter when a
     * poll returns records.
     */
    private val notSyncRecordList: MutableList<IRoomDataType> by lazy { mutableListOf<IRoomDataType>() }
    private val roomAdapter: RoomAdapter by lazy { RoomAdapter() }
    /**
     * One instance for the activity, so list removal by equality finds the same row that the
     * chatRecord observer adds.
     */
    private val noMeditatingMsgData: NoMeditatingMsgData by lazy { NoMeditatingMsgData() }

    /**
     * NewInstanceFactory needs a no-argument constructor, and the provider keeps one view model
     * for this activity.
     */
    private val viewModel: RoomViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[RoomViewModel::class.java]
    }

    private val popupManager: RoomPopupManager by lazy { RoomPopupManager() }

    private val loadingDialog: LoadingDialog by lazy { DialogHelper.createDialog(this, cancelable = true) }
    private val noticeText: String by lazy { getString(R.string.room_notice_span) }
    private val noticeSpan by lazy { ColorTextSpan(noticeText, getColorCompat(R.color.room_notice)) }

    // 通知前缀被删除时关闭通知状态
    private val noticeReplaceSpan by lazy {
        // Created on first use. handleNoticeState points it at the current editable before each
        // use, and deleting the prefix it covers turns notice mode off.
        ReplacementSpanWatcher(binding.etMsg.text) {
            noticeEnabled = false
        }
    }
    private val onlineDetailBottomView by lazy { OnlineDetailBottomView(this) }

    private val sendCourseBottomView by lazy { SendCourseBottomView(this) }

    private val popupItemClickListener = object : RoomPopupManager.IRoomPopupItemClickListener {

        override fun onQuote(position: Int) {
            // Muted members who are neither owner nor manager cannot quote.
            if (!viewModel.ownerState.get() && !viewModel.managerState.get() && viewModel.openForbiddenWords.get()) {
                showToastByType(this@RoomActivity, R.string.room_send_failed)
                return
            }
            // If the row has no message data, selectedRecord becomes null and the quote bar stays
            // unchanged.
            selectedRecord = (roomAdapter.data[position] as IRoomDataType).getMsgData()?.also {
                quoteStringBuilder.clear()
                viewModel.inputEnabled.set(true)
                // 打开键盘
                binding.etMsg.showKeyboard()
                binding.tvQuote.text = quoteStringBuilder
                    .append("${it.username}：${it.text}")
                    .apply {
                        val defaultColor = this@RoomActivity.getColorCompat(R.color.room_notice)
                        // The colour covers the username plus the colon after it. Example:
                        // username "Ann" colours characters 0 to 4.
                        setSpan(ForegroundColorSpan(defaultColor), 0, it.username.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
            }
        }

        override fun onDeleteByType(position: Int, viewType: Int) {
            val item = roomAdapter.data[position] as IRoomDataType
            // Stops playback if this item's audio is playing, then asks for confirmation before
            // deleting it.
            roomAdapter.stopIfPlaying(item.getMsgData()?.audioUrl ?: "")
            showDeleteDialog(item.recordId, position)
        }

        override fun onDeleteQuestion(position: Int) {

        }

        override fun onAnswerQuestion(position: Int) {

        }
    }
}
