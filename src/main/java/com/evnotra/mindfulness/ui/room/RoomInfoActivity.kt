/*
 * Loads one room by id through RoomInfoVModel and copies the result into observable fields that
 * the layout reads, and into the three settings switches and the recommend view. Row clicks are
 * gated by the owner, manager and member flags taken from the last loaded RoomInfoEntity. Edits
 * made in other screens come back as results that patch roomInfo and the matching field without
 * reloading. Switch changes are sent only when fromUser is true, and each reply either stores the
 * new value in roomInfo or puts the switch back to the stored value. Exit and dissolve post
 * RoomRefreshEvent and finish; joining or paying ends in enterRoom.
 */
package com.evnotra.mindfulness.ui.room

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import app.databinding.RoomInfoBinding
import app.helper.DateUtils
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.room.entity.RoomInfoEntity
import com.evnotra.mindfulness.ui.room.vm.RoomInfoVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Tools
import event.RoomDismissEvent
import event.RoomRefreshEvent
import org.greenrobot.eventbus.EventBus

/**
 * 房间信息：成员看到房间资料并可进入、退出；非成员加入、付费加入或申请；群主和管理员修改房间设置。
 *
 * Views used from [RoomInfoBinding] (the layout binds the observables below through the
 * "activity" variable):
 * - coverImage: back;
 * - infoText16 (room name), infoText9 (introduction), infoText18 (my nickname in the room),
 *   infoText11 (join type), infoText3 (pending applications), layoutMembers (managers),
 *   layoutMute (welcome message): rows that open their editors;
 * - switchNotify / switchTop / switchSound: forbidden words, pictures allowed, hide practice count;
 * - recommendView: the room's recommended courses;
 * - layoutExit with infoText43: the bottom action (enter, join, apply, pay / exit, dissolve).
 */
class RoomInfoActivity : BaseDataBindingActivity<RoomInfoBinding>() {

    /**
     * The three keys name the extras written by startWithRoomId. The request codes are the only
     * ones onActivityResult acts on; a result under any other code is ignored.
     */
    companion object {
        private const val KEY_ROOM_ID = "key_room_id"
        private const val KEY_FROM_ROOM = "key_from_room"
        private const val KEY_START_APPLY = "key_start_apply"

        private const val REQUEST_MODIFY_INTRO = 100
        private const val REQUEST_MODIFY_NAME = 110
        private const val REQUEST_APPLY_LIST = 188

        /**
         * @param isFromRoom 从房间内打开：进入房间时直接返回，推荐课程交给房间页展示
         * @param startApplyAli 打开后对未加入的房间直接发起加入（邀请消息）
         */
        @JvmStatic
        fun startWithRoomId(
            context: Context?,
            roomId: String,
            isFromRoom: Boolean = false,
            startApplyAli: Boolean = false
        ) {
            // A null context starts nothing. All three extras are always put, so handleIntent
            // reads explicit values for screens started here.
            context ?: return
            context.startActivity(Intent(context, RoomInfoActivity::class.java).apply {
                putExtra(KEY_ROOM_ID, roomId)
                putExtra(KEY_FROM_ROOM, isFromRoom)
                putExtra(KEY_START_APPLY, startApplyAli)
            })
        }
    }

    // region 布局绑定的状态
    val hasWelcome = ObservableBoolean(false)
    val validDaysText = ObservableField("")
    val priceText = ObservableField("")
    /**
     * These role flags stay false until the first successful bindRoomInfo, so until then every
     * guarded row click returns early.
     */
    val member = ObservableBoolean(false)
    val owner = ObservableBoolean(false)
    val manager = ObservableBoolean(false)
    /**
     * True for any positive homePrice.
     */
    val paid = ObservableBoolean(false)
    /**
     * Needs both an opened VIP and one that has not expired.
     */
    val vipEnabled = ObservableBoolean(false)
    val hasValidEndDate = ObservableBoolean(false)
    val validDateText = ObservableField("")
    /**
     * Set to the load error message on failure, and cleared again by the next successful bind.
     */
    val errorMsg = ObservableField("")
    /**
     * Holds the pending application count as text, or an empty string when the count is 0, never
     * "0".
     */
    val applyNumText = ObservableField("")
    val roomName = ObservableField("")
    val roomDesc = ObservableField("")
    val tipText = ObservableField("")
    val adminCountText = ObservableField("")
    val joinTypeDesc = ObservableField("")
    val nickname = ObservableField("")
    // endregion

    private var roomId = ""
    /**
     * When true, members get "exit" instead of "enter", entering only finishes this screen, and
     * "more courses" posts RoomDismissEvent instead of opening the room.
     */
    private var isFromRoom = false
    /**
     * Cleared in the first bindRoomInfo, so a later reload of the same screen does not start a
     * second join.
     */
    private var startApply = false
    /**
     * The last loaded entity. While it is null, the bottom action does nothing and the result
     * handlers skip patching it.
     */
    private var roomInfo: RoomInfoEntity? = null

    /**
     * NewInstanceFactory builds RoomInfoVModel through its no-argument constructor. The provider
     * returns the same instance to this activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomInfoVModel::class.java)
    }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    /**
     * The order is significant: onClickJoinType turns list position p into join type p + 1.
     */
    private val joinTypeList by lazy {
        arrayListOf(
            getString(R.string.need_owner_approval),
            getString(R.string.join_in_public),
            getString(R.string.not_allowed_to_join)
        )
    }

    /**
     * Only the observable nickname is updated; roomInfo keeps its old value. A result without
     * key_nickname is ignored.
     */
    private val nicknameLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                val name = it.data?.getStringExtra("key_nickname") ?: return@registerForActivityResult
                nickname.set(name)
            }
        }

    /**
     * Copies the new welcome text and the insert-nickname flag (stored as 1 or 0) into
     * roomInfo.highFunction when it exists, so reopening the editor starts from them. A missing
     * text extra counts as an empty welcome and clears hasWelcome.
     */
    private val welcomeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                it.data?.let { data ->
                    val welcome = data.getStringExtra("key_room_welcome") ?: ""
                    val insertNickname = data.getBooleanExtra("key_is_insert_nickname", false)
                    roomInfo?.highFunction?.apply {
                        welcomeWord = welcome
                        nicknameSwitch = if (insertNickname) 1 else 0
                    }
                    hasWelcome.set(welcome.isNotEmpty())
                }
            }
        }

    /**
     * Only RESULT_OK together with is_pay_successful = true leads to enterRoom. A cancelled
     * result, or one without the flag, leaves the screen as it is.
     */
    private val payLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode && it.data?.getBooleanExtra("is_pay_successful", false) == true) {
                // 付费成功即成为成员
                enterRoom()
            }
        }

    override fun getLayoutId(): Int = R.layout.room_info_activity

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // Missing extras fall back to an empty room id and false flags.
        roomId = intent.getStringExtra(KEY_ROOM_ID) ?: ""
        isFromRoom = intent.getBooleanExtra(KEY_FROM_ROOM, false)
        startApply = intent.getBooleanExtra(KEY_START_APPLY, false)
    }

    override fun doBusiness() {
        val color = getColorCompat(R.color.app_background)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        binding.setVariable(1, this)
        // Listeners and observers are attached before getRoomInfo is called, so the rows are wired
        // by the time the first reply is bound.
        initListener()
        initObserver()
        // The reply arrives through roomInfoLiveData; an error only sets errorMsg and keeps any
        // earlier roomInfo.
        viewModel.getRoomInfo(roomId)
    }

    private fun initListener() {
        binding.coverImage.setOnClickListener { finish() }
        binding.infoText16.setOnClickListener { onClickRoomName() }
        binding.infoText9.setOnClickListener { onClickRoomDesc() }
        binding.infoText18.setOnClickListener { onClickNickname() }
        binding.infoText11.setOnClickListener { onClickJoinType() }
        binding.infoText3.setOnClickListener { onClickApplyList() }
        binding.layoutMembers.setOnClickListener { onClickManagers() }
        binding.layoutMute.setOnClickListener { onClickWelcome() }
        binding.layoutExit.setOnClickListener { onClickBottomAction() }
        // A request is sent only when fromUser is true, with 1 for on and 0 for off. The switch
        // already shows the new state when the request goes out.
        binding.switchNotify.setOnSwitchStateChangeListener { isOn, fromUser ->
            if (fromUser) viewModel.updateForbiddenWords(roomId, if (isOn) 1 else 0)
        }
        binding.switchTop.setOnSwitchStateChangeListener { isOn, fromUser ->
            if (fromUser) viewModel.updatePostImg(roomId, if (isOn) 1 else 0)
        }
        binding.switchSound.setOnSwitchStateChangeListener { isOn, fromUser ->
            if (fromUser) viewModel.updateHidePractice(roomId, if (isOn) 1 else 0)
        }
        // Inside a room, this screen closes and RoomDismissEvent is posted for the room screen to
        // handle. Otherwise RoomActivity is launched with its last argument true.
        binding.recommendView.onMoreCourseAction = {
            if (isFromRoom) {
                // 房间页收到后打开推荐课程
                EventBus.getDefault().post(RoomDismissEvent())
                finish()
            } else {
                RoomActivity.launch(this, roomId, roomName.get().orEmpty(), false, true)
            }
        }
    }

    private fun initObserver() {
        // A null payload is ignored, so roomInfo and the fields keep their previous values.
        viewModel.roomInfoLiveData.observeStatus(this, loadingDialog, {
            (it as RoomInfoEntity?)?.let { info -> bindRoomInfo(info) }
        }, onError = { _, msg ->
            errorMsg.set(msg ?: "")
        })
        // Join type 1 needs approval, so success there only means the application was sent and the
        // user stays here. Any other join type is treated as membership, and the room opens.
        viewModel.joinRoomLiveData.observeStatus(this, loadingDialog, {
            // 需要审核的房间只是提交了申请
            if (roomInfo?.management?.joinType == 1) {
                showToastText(this, getString(R.string.room_info_apply_sent))
            } else {
                enterRoom()
            }
        }, onError = { _, msg ->
            if (!msg.isNullOrEmpty()) showToastText(this, msg)
        })
        // Exit and dissolve both post RoomRefreshEvent before finishing, for subscribers elsewhere
        // to pick up the change.
        viewModel.exitRoomLiveData.observeStatus(this, loadingDialog, {
            showToastText(this, getString(R.string.logout_success))
            EventBus.getDefault().post(RoomRefreshEvent())
            finish()
        })
        viewModel.dissolveLiveData.observeStatus(this, loadingDialog, {
            showToastText(this, getString(R.string.room_info_dissolved))
            EventBus.getDefault().post(RoomRefreshEvent())
            finish()
        })
        // On success, the switch's current isOn is copied into roomInfo. On failure, the switch is
        // reset from roomInfo. For example, if the user turns forbidden words on and the request
        // fails, isOpenForbiddenWords is still false, so the switch goes back off. No loading
        // dialog is passed for these three switch requests.
        viewModel.updateForbiddenWordsLiveData.observeStatus(this, null, {
            roomInfo?.management?.openForbiddenWords = if (binding.switchNotify.isOn) 1 else 0
        }, onError = { _, _ ->
            binding.switchNotify.isOn = roomInfo?.management?.isOpenForbiddenWords == true
        })
        viewModel.updatePostImgLiveData.observeStatus(this, null, {
            roomInfo?.management?.allowPostPic = if (binding.switchTop.isOn) 1 else 0
        }, onError = { _, _ ->
            binding.switchTop.isOn = roomInfo?.management?.isAllowPostPic == true
        })
        viewModel.updateHidePracticeLiveData.observeStatus(this, null, {
            roomInfo?.management?.hidePractice = if (binding.switchSound.isOn) 1 else 0
        }, onError = { _, _ ->
            binding.switchSound.isOn = roomInfo?.management?.isHidePractice == true
        })
        // The payload must be the new join type as an Int. The description is recomputed from
        // management after the value is stored; with no management, nothing changes.
        viewModel.updateJoinTypeLiveData.observeStatus(this, loadingDialog, {
            val management = roomInfo?.management ?: return@observeStatus
            management.joinType = it as Int
            joinTypeDesc.set(management.getJoinTypeDesc())
        })
    }

    private fun bindRoomInfo(info: RoomInfoEntity) {
        // Every successful load replaces roomInfo and rewrites every observable, switch and the
        // recommend view from it. Unsaved local edits are overwritten.
        roomInfo = info
        errorMsg.set("")
        roomName.set(info.homeName)
        roomDesc.set(info.homeDesc)
        nickname.set(info.nickname)
        member.set(info.isMemberFlag)
        owner.set(info.isOwner)
        manager.set(info.isManager)
        paid.set(info.homePrice > 0)
        vipEnabled.set(info.isOpenedVip && !info.isVipExpired)
        priceText.set(formatPrice(this, info.homePrice))
        validDaysText.set(getString(R.string.room_info_valid_days, info.validDays))
        // A validEndDate of 0 or less means no end date: the flag is false and the text is empty.
        // Otherwise the date is formatted as yyyy-MM-dd.
        hasValidEndDate.set(info.validEndDate > 0)
        validDateText.set(
            if (info.validEndDate > 0) DateUtils.formatTimestamp("yyyy-MM-dd", info.validEndDate.toLong()) else ""
        )
        // 付费房间过了购买截止时间后不能再加入
        tipText.set(
            if (info.homePrice > 0 && !info.isMemberFlag && info.isBuyDeadline) getString(R.string.room_info_buy_closed) else ""
        )
        // A null highFunction or an empty welcome word both count as no welcome.
        hasWelcome.set(!info.highFunction?.welcomeWord.isNullOrEmpty())
        // The let block runs even when management is null, so every read has a default: count 0
        // gives an empty text, the admin count shows "0", the join text is empty, and all three
        // switches are off. For example, applyNum 3 sets "3".
        info.management.let { management ->
            val applyNum = management?.applyNum ?: 0
            applyNumText.set(if (applyNum > 0) applyNum.toString() else "")
            adminCountText.set((management?.adminNum ?: 0).toString())
            joinTypeDesc.set(management?.getJoinTypeDesc() ?: "")
            binding.switchNotify.isOn = management?.isOpenForbiddenWords == true
            binding.switchTop.isOn = management?.isAllowPostPic == true
            binding.switchSound.isOn = management?.isHidePractice == true
        }
        binding.recommendView.roomId = info.homeId
        binding.recommendView.isRoomMember = info.isMemberFlag
        binding.recommendView.isRoomOwner = info.isOwner
        binding.recommendView.setData(info.courseRecommend, info.courseCount)
        // The label comes from the same role and price checks that onClickBottomAction uses on
        // click.
        binding.infoText43.text = getString(bottomActionText(info))
        // Runs the same path as tapping the bottom button, once per screen, and only for
        // non-members, so an invitation opened by an existing member does nothing extra.
        if (startApply) {
            // 只发起一次
            startApply = false
            if (!info.isMemberFlag) onClickBottomAction()
        }
    }

    /**
     * The checks run in order: an owner always gets dissolve, a member gets enter or exit, and
     * only non-members reach pay, apply or join. For example, a non-member in a free room with
     * join type 1 gets apply. Join type 3 still shows join here; the refusal happens on click.
     */
    private fun bottomActionText(info: RoomInfoEntity): Int = when {
        info.isOwner -> R.string.room_info_dissolve
        info.isMemberFlag -> if (isFromRoom) R.string.room_info_exit else R.string.room_info_enter
        info.homePrice > 0 -> R.string.room_info_pay_join
        info.management?.joinType == 1 -> R.string.room_info_apply_join
        else -> R.string.room_info_join
    }

    /**
     * Owner or manager gates the intro, apply list and welcome rows. Renaming, the join type and
     * the manager list are owner-only, and the nickname row is members-only.
     */
    private fun isOwnerOrManager() = owner.get() || manager.get()

    private fun onClickRoomName() {
        if (!owner.get()) return
        // The new name is applied in onActivityResult when it comes back under REQUEST_MODIFY_NAME
        // with key_room_name.
        CreateFreeRoomActivity.startForResult(this, roomId, roomName.get().orEmpty())
    }

    private fun onClickRoomDesc() {
        if (!isOwnerOrManager()) return
        // The new intro is applied in onActivityResult under REQUEST_MODIFY_INTRO with
        // key_room_intro.
        RoomModifyIntroActivity.start(this, roomId, roomDesc.get().orEmpty())
    }

    private fun onClickNickname() {
        if (!member.get()) return
        RoomModifyNicknameActivity.start(this, roomId, nickname.get().orEmpty(), nicknameLauncher)
    }

    private fun onClickJoinType() {
        if (!owner.get()) return
        // Dialog positions 0, 1 and 2 become join types 1, 2 and 3. For example, picking the
        // second entry sends 2 (public join). The new type is stored only when the updateJoinType
        // reply arrives.
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonBottomListDialogFragment.newInstance("", joinTypeList, { position ->
                // 1 需审核，2 公开加入，3 不允许加入
                viewModel.updateJoinType(roomId, position + 1)
            }),
            "JoinTypeDialog"
        )
    }

    private fun onClickApplyList() {
        if (!isOwnerOrManager()) return
        // Passes the current pending count, or 0 when nothing has loaded yet. A returned
        // key_apply_count is applied in onActivityResult.
        RoomApplyListActivity.launchForResult(this, roomId, roomInfo?.management?.applyNum ?: 0)
    }

    private fun onClickManagers() {
        if (!owner.get()) return
        RoomManagerListActivity.start(this, roomId)
    }

    private fun onClickWelcome() {
        if (!isOwnerOrManager()) return
        // The editor starts from the stored welcome text and flag, or from empty and false when
        // highFunction is null. Its result comes back through welcomeLauncher.
        val highFunction = roomInfo?.highFunction
        RoomWelcomeActivity.launch(
            this,
            roomId,
            highFunction?.welcomeWord ?: "",
            highFunction?.isInsertNickname == true,
            welcomeLauncher
        )
    }

    /**
     * Does nothing before the first load. Join type 3 is checked before the price, so a paid room
     * closed to joining shows the refusal toast and not payment. A paid room past isBuyDeadline
     * shows a toast; otherwise payment opens, and success returns through payLauncher. Any other
     * non-member calls joinRoom, whose reply decides between a toast and entering.
     */
    private fun onClickBottomAction() {
        val info = roomInfo ?: return
        when {
            info.isOwner -> showConfirmDialog(R.string.room_info_dissolve_confirm) { viewModel.dissolveRoom(roomId) }
            info.isMemberFlag ->
                if (isFromRoom) {
                    showConfirmDialog(R.string.room_info_exit_confirm) { viewModel.exitRoom(roomId) }
                } else {
                    enterRoom()
                }
            info.management?.joinType == 3 -> showToastText(this, getString(R.string.not_allowed_to_join))
            info.homePrice > 0 ->
                if (info.isBuyDeadline) {
                    showToastText(this, getString(R.string.room_info_buy_closed))
                } else {
                    CommonPayActivity.startForResult(
                        this, info.homeName, info.homePrice, 1, roomId = roomId, payActivityResult = payLauncher
                    )
                }
            else -> viewModel.joinRoom(roomId)
        }
    }

    /**
     * Exit and dissolve share one dialog tag. The request runs only from the confirm button's
     * callback.
     */
    private fun showConfirmDialog(messageRes: Int, onConfirm: () -> Unit) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.dialog_default_title)
                .setInfoRes(messageRes)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.confirm) { onConfirm() },
            "RoomInfoConfirmDialog"
        )
    }

    /**
     * Used for a member tapping enter, after a non-approval join, and after payment. From inside
     * the room, finishing simply returns there; otherwise RoomActivity is opened first.
     */
    private fun enterRoom() {
        if (!isFromRoom) {
            RoomActivity.launch(this, roomId, roomName.get().orEmpty(), false)
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results and null data are dropped. A missing string extra returns before anything
        // changes.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_MODIFY_NAME -> {
                val name = data.getStringExtra("key_room_name") ?: return
                roomInfo?.homeName = name
                roomName.set(name)
            }
            REQUEST_MODIFY_INTRO -> {
                val intro = data.getStringExtra("key_room_intro") ?: return
                roomInfo?.homeDesc = intro
                roomDesc.set(intro)
            }
            REQUEST_APPLY_LIST -> {
                val count = data.getIntExtra("key_apply_count", 0)
                roomInfo?.management?.applyNum = count
                // A missing key_apply_count defaults to 0, which blanks the pending text.
                applyNumText.set(if (count > 0) count.toString() else "")
            }
        }
    }
}
