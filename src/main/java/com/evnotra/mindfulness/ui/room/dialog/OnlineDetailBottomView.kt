/*
 * Shows a room's members in a bottom sheet with two pager tabs, loads both lists through a shared
 * view model and lets hosts or controllers remove members. doBusiness sizes the sheet, wires the
 * pager and its indicator, starts both loads and then observes membersInfo, todayAvatar and
 * removeMember. roomId is read when loading starts, so setData has to supply it before doBusiness
 * runs. Avatar clicks come back from the tab fragments into onClickAvatar, which opens either a
 * removal menu or the member's personal space. A successful removal updates the tab counts and
 * posts a MemberRemovedEvent.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.OnlineDetailPagerBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.room.adapter.OnlineDetailVpAdapter
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity
import com.evnotra.mindfulness.ui.room.vm.OnlineVModel
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.BottomSheetView
import org.greenrobot.eventbus.EventBus
import event.MemberRemovedEvent

class OnlineDetailBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr) {

    private lateinit var childBinding: OnlineDetailPagerBinding

    private var startTime: Int = 0
    /**
     * Read from prefs on first use; onClickAvatar compares it with the clicked member's uid so a
     * controller is not offered removal of themselves.
     */
    private val appUid: Int by lazy { PrefsUtil.getUid() }
    private var roomId: String = ""

    /**
     * Defaults to a no-op; it runs each time the sheet callback reports the collapsed state.
     */
    private var dismissAction: () -> Unit = {}

    /**
     * Needs the view's context to be a FragmentActivity; any other context fails with a
     * ClassCastException on first access.
     */
    private val vpAdapter: OnlineDetailVpAdapter by lazy {
        OnlineDetailVpAdapter((context as FragmentActivity).supportFragmentManager)
    }

    /**
     * Scoped to the context as ViewModelStoreOwner, so any other caller asking the same owner for
     * OnlineVModel gets this same instance.
     */
    private val viewModel: OnlineVModel by lazy {
        ViewModelProvider(
            context as ViewModelStoreOwner,
            ViewModelProvider.NewInstanceFactory()
        ).get(OnlineVModel::class.java)
    }

    /**
     * The avatar listener is attached once, on first access; if findFragment returns null then,
     * lazy keeps that null for the life of this view.
     */
    private val allFragment by lazy {
        vpAdapter.findFragment(2)?.also {
            it.avatarClickListener = { memberInfo, isClickRoomOwner -> onClickAvatar(memberInfo, isClickRoomOwner) }
        }
    }
    private val todayFragment by lazy {
        vpAdapter.findFragment(1)?.also {
            it.avatarClickListener = { memberInfo, isClickRoomOwner -> onClickAvatar(memberInfo, isClickRoomOwner) }
        }
    }

    /**
     * Menu order matters: showRemoveMemberDialog maps index 0 to the removal confirm and index 1
     * to opening the personal space.
     */
    private val removeDataList: ArrayList<String> by lazy {
        arrayListOf(
            context.getString(R.string.set_remove_member),
            context.getString(R.string.set_complain)
        )
    }

    private fun initView() {
        childBinding.pager.adapter = vpAdapter
        childBinding.pager.setScroll(false)
        childBinding.indicator.apply {
            setTabLayoutGravity(Gravity.BOTTOM)
            setTabDrawableRes(R.drawable.bg_tab_primary)
            setTabTextColorRes(R.color.color_tab_strip_unenable_border)
        }.setViewPager(childBinding.pager)
        childBinding.indicator.setCurrentItem(0)
        setBottomSheetCallback {
            // state 4: sheet collapsed
            if (it == 4) dismissAction.invoke()
        }
    }

    /**
     * Both requests use roomId, which stays an empty string if setData was never called.
     */
    private fun loadData() {
        viewModel.apply {
            loadTodayAvatar(roomId)
            loadMembersInfo(roomId)
        }
    }

    private fun observeState() {
        childBinding.apply {
            viewModel.apply {
                (context as LifecycleOwner).run {
                    // A null entity, or a null or empty list, is ignored, so the tab count and the
                    // fragment keep whatever they showed before.
                    membersInfo.reobserve(this) { membersInfoEntity ->
                        membersInfoEntity ?: return@reobserve
                        membersInfoEntity.list?.takeIf { it.isNotEmpty() }?.also {
                            vpAdapter.setTabCount(1, membersInfoEntity.count)
                            indicator.notifyDataSetChanged()
                            allFragment?.setMembers(membersInfoEntity.list)
                        }
                    }
                    todayAvatar.reobserve(this) { membersInfoEntity ->
                        membersInfoEntity ?: return@reobserve
                        membersInfoEntity.list?.takeIf { it.isNotEmpty() }?.also {
                            vpAdapter.setTabCount(0, membersInfoEntity.count)
                            indicator.notifyDataSetChanged()
                            todayFragment?.setMembers(membersInfoEntity.list)
                        }
                    }
                    removeMember.reobserve(this) {
                        it ?: return@reobserve
                        when (it.status) {
                            StatusResult.Status.SUCCESS -> {
                                showToastText(context, context.getString(R.string.remove_success))
                                // The success payload is taken as the removed member's uid; a null
                                // payload becomes an empty string.
                                val appUid = it.data as String? ?: ""

                                // A tab's count drops only when its fragment reports that it
                                // removed the member, so a member missing from one tab leaves that
                                // tab's count as it was.
                                allFragment?.also { fragment ->
                                    if (fragment.removeMember(appUid)) {
                                        vpAdapter.decrementTabCount(1)
                                    }
                                }
                                todayFragment?.also { fragment ->
                                    if (fragment.removeMember(appUid)) {
                                        vpAdapter.decrementTabCount(0)
                                    }
                                }
                                // The indicator is refreshed once, after both tabs have been
                                // adjusted.
                                indicator.notifyDataSetChanged()
                                EventBus.getDefault().post(MemberRemovedEvent(appUid))
                            }
                            StatusResult.Status.ERROR -> {
                                // A null code counts as 0. A code of 2000 or more, e.g. 2003,
                                // opens the error dialog; a lower code, e.g. 500, only shows a
                                // toast, and only when there is a message.
                                if ((it.errorCode ?: 0) >= 2000) {
                                    showRoomErrorDialog(it.errorMsg)
                                } else {
                                    if (it.errorMsg?.isNotEmpty() == true) {
                                        showToastText(context, it.errorMsg)
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun onClickAvatar(memberInfo: MembersInfoEntity.MemberInfo, isClickRoomOwner: Boolean) {
        when {
            // A host may act on any member who is not the room owner; a controller may act on
            // anyone except the room owner and themselves; every other click opens the member's
            // personal space.
            viewModel.isHost() && isClickRoomOwner.not() -> {
                showRemoveMemberDialog(memberInfo)//房主+详情内当前历史非房主显示
            }
            viewModel.isController() && isClickRoomOwner.not() && memberInfo.app_uid != appUid -> {
                showRemoveMemberDialog(memberInfo)//非房主且非自己显示
            }
            else -> {
                PersonalSpaceActivity.start(context, memberInfo.app_uid, memberInfo.username ?: "")
            }
        }
    }


    /**
     * Returns this so callers can chain it; any argument left out falls back to its empty default.
     */
    fun setData(roomId: String = "", startTime: Int = 0, dismissAction: () -> Unit = {}): OnlineDetailBottomView {
        this.roomId = roomId
        this.startTime = startTime
        this.dismissAction = dismissAction
        return this
    }

    /**
     * Removal runs only from the confirm button and is keyed by member_id, while the success
     * handler matches members by the uid returned in the result data; cancel does nothing.
     */
    private fun showRemoveConfirmDialog(memberInfo: MembersInfoEntity.MemberInfo) {
        Tools.replaceDialogFragment(
            (context as FragmentActivity).supportFragmentManager,
            CommonDialogFragment.factory.builder()
                .setTitleRes(R.string.warm_tips_room_title)
                .setInfo(context.getString(R.string.room_remove_confirm_dialog_info))
                .setLeftButtonRes(R.string.cal_next_period_btn_cancel) {
                }
                .setRightButtonRes(R.string.set_remove_member) {
                    viewModel.removeMember(memberInfo.member_id)
                },
            "RemoveConfirmDialog"
        )
    }

    private fun showRemoveMemberDialog(memberInfo: MembersInfoEntity.MemberInfo) {
        Tools.replaceDialogFragment(
            (context as FragmentActivity).supportFragmentManager,
            CommonBottomListDialogFragment.newInstance(
                dataList = removeDataList,
                onItemClickListener = {
                    when (it) {
                        0 -> showRemoveConfirmDialog(memberInfo)
                        1 -> PersonalSpaceActivity.start(context, memberInfo.app_uid, memberInfo.username ?: "")
                    }
                },
                textColor = R.color.color_forbid_btn
            ),
            "RemoveDialog"
        )
    }

    /**
     * Nothing is shown when the message is null or empty, or when the context is not a
     * FragmentActivity; the button opens the feedback web page.
     */
    private fun showRoomErrorDialog(errorMsg: String?) {
        if (errorMsg?.isNotEmpty() == true && context is FragmentActivity) {
            Tools.replaceDialogFragment(
                (context as FragmentActivity).supportFragmentManager,
                CommonDialogFragment.factory.builder()
                    .setTitleRes(R.string.warm_tips_room_title)
                    .setInfo(errorMsg)
                    .setRightButtonRes(R.string.room_got_it) {
                        CommonActivity.startWebPage(context, ApiUrls.getFeedbackUrl())
                    },
                "RoomErrorDialog"
            )
        }
    }

    override fun doBusiness() {
        // The sheet height is 72.3% of screen plus navigation bar height, e.g. (2000 + 100) ×
        // 0.723 = 1518.3, which truncates to 1518 px; binding setup must finish before initView
        // touches childBinding.
        setLayout(parentHeight = ((context.getScreenHeight() + context.getNavigationBarHeight()) * .723).toInt())
        initView()
        loadData()
        observeState()
    }

    override fun initChildBinding() {
        // Binds the pager layout to the child root view and fills childBinding, which every later
        // step reads.
        childBinding = OnlineDetailPagerBinding.bind(childRootView)
    }

    /**
     * Layout inflated for the child content that initChildBinding binds.
     */
    override fun getLayoutId(): Int = R.layout.tab_pager_8
}
