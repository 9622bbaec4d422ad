/*
 * Shows a bottom sheet that lists room members in two tabs, with the data coming from
 * OnlineVModel. onViewCreated reads the room id from arguments, wires the pager, asks the view
 * model for today's members and all members, and then observes the results. Each member LiveData
 * sets a tab count and pushes its list into the matching child fragment. Avatar taps go through
 * handleMemberClick, where a host can open a menu to remove or view a member. A confirmed removal
 * calls removeMember, and its result prunes both lists, lowers the tab counts and posts a
 * MemberRemovedEvent.
 */
package com.evnotra.mindfulness.ui.room.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.getNavigationBarHeight
import com.evnotra.mindfulness.extension.getScreenHeight
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonBottomListDialogFragment
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.room.OnlineDetailFragment
import com.evnotra.mindfulness.ui.room.adapter.OnlineDetailVpAdapter
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity
import com.evnotra.mindfulness.ui.room.vm.OnlineVModel
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.StatusResult
import com.evnotra.mindfulness.util.Tools
import databinding.TabPagerBinding
import event.MemberRemovedEvent
import org.greenrobot.eventbus.EventBus

class OnlineDetailDialog : BaseViewBindingBottomDialogFragment<TabPagerBinding>() {
    private var roomId = ""
    private var startTime = 0
    /**
     * Only onCancel calls this, so a plain dismiss does not run it. It defaults to a no-op.
     */
    private var dismissAction: () -> Unit = {}

    /**
     * Scoped to this dialog fragment and built with the no-argument factory.
     */
    private val viewModel: OnlineVModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[OnlineVModel::class.java]
    }

    private val vpAdapter: OnlineDetailVpAdapter by lazy {
        OnlineDetailVpAdapter(childFragmentManager)
    }

    /**
     * The lookup and the click-listener hookup run once, on first use. If the lookup returns null,
     * lazy caches that null, so later all-members updates skip setMembers.
     */
    private val allFragment: OnlineDetailFragment? by lazy {
        vpAdapter.findFragment(2)?.apply {
            setAvatarClickListener { info, clickRoomOwner ->
                handleMemberClick(info, clickRoomOwner)
            }
        }
    }

    /**
     * Same pattern as allFragment, for the list fed by todayAvatar.
     */
    private val todayFragment: OnlineDetailFragment? by lazy {
        vpAdapter.findFragment(1)?.apply {
            setAvatarClickListener { info, clickRoomOwner ->
                handleMemberClick(info, clickRoomOwner)
            }
        }
    }

    /**
     * Order matters: index 0 is the remove entry and index 1 the details entry, matching the
     * positions handled in showMemberActions.
     */
    private val removeDataList: ArrayList<String> by lazy {
        arrayListOf<String>().apply {
            add(getString(R.string.remove_member))
            add(getString(R.string.view_member_details))
        }
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.TransparentAppTheme)
    }

    override fun adjustWindowSize() {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            // The height is a fraction of the screen height plus the navigation bar. For example,
            // (2000 + 120) * 0.723 = 1532.76, truncated to 1532 px. Without an activity, the
            // window wraps its content.
            val contentHeight = activity?.let {
                ((getScreenHeight(it) + it.getNavigationBarHeight()) * 0.723).toInt()
            } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key falls back to its default in getString and getInt.
        arguments?.let {
            roomId = it.getString("extra_room_id", "")
            startTime = it.getInt("extra_start_time")
        }
        initViewPager()
        loadMembers()
        observeViewModel()
    }

    private fun initViewPager() = binding.run {
        pager.adapter = vpAdapter
        pager.setScroll(false)
        pager.setScroll(false)
        indicator.setTabLayoutGravity(Gravity.BOTTOM)  // 设置indicator展示方向
        indicator.setTabDrawableRes(R.drawable.bg_radius8_app_bottom_indicator)  // 设置indicator样式
        indicator.setTabTextColorRes(R.color.app_color)  // 设置tab title的颜色
        // Binds the tabs to the pager. The observers below call notifyDataSetChanged to refresh
        // the indicator after the counts change.
        indicator.setViewPager(pager)
    }

    private fun loadMembers() = viewModel.run {
        loadTodayAvatar(roomId)
        loadMembersInfo(roomId)
    }

    private fun observeViewModel() = viewModel.run {
        membersInfo.removeObservers(this@OnlineDetailDialog)
        membersInfo.observe(viewLifecycleOwner) { entity ->
            if (entity == null || entity.list.isNullOrEmpty()) return@observe
            // membersInfo drives tab slot 1 and the fragment held in allFragment.
            vpAdapter.setTabCount(1, entity.count)
            binding.indicator.notifyDataSetChanged()
            val fragment = allFragment ?: return@observe
            fragment.setMembers(entity.list ?: mutableListOf())
        }
        todayAvatar.removeObservers(this@OnlineDetailDialog)
        todayAvatar.observe(viewLifecycleOwner) { entity ->
            if (entity == null || entity.list.isNullOrEmpty()) return@observe
            // todayAvatar drives tab slot 0 and the fragment held in todayFragment.
            vpAdapter.setTabCount(0, entity.count)
            binding.indicator.notifyDataSetChanged()
            val fragment = todayFragment ?: return@observe
            fragment.setMembers(entity.list ?: mutableListOf())
        }
        removeResult.removeObservers(this@OnlineDetailDialog)
        removeResult.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                StatusResult.Status.SUCCESS -> {
                    showFragmentToastText(requireContext().getString(R.string.remove_success))
                    // The removed user's id arrives in result.data. Missing data becomes "".
                    val userId: String = result.data.orEmpty()
                    // Each tab count is lowered only when that fragment reports it held the user.
                    // A member listed in just one tab therefore decrements just one count.
                    val removed = allFragment?.removeMember(userId) == true
                    if (removed) {
                        vpAdapter.decrementTabCount(1)
                    }
                    val removedToday = todayFragment?.removeMember(userId) == true
                    if (removedToday) {
                        vpAdapter.decrementTabCount(0)
                    }
                    // A single indicator refresh covers both count changes.
                    binding.indicator.notifyDataSetChanged()
                    EventBus.d().l(MemberRemovedEvent(userId))
                }

                StatusResult.Status.ERROR -> {
                    // A missing code counts as 0. Codes of 2000 and above open a dialog with a
                    // help button. Lower codes only show a toast, and only when a message exists.
                    // For example, 2003 opens the dialog and 401 shows a toast.
                    val errorCode = result.errorCode ?: 0
                    if (errorCode >= 2000) {
                        showErrorDialog(result.errorMsg)
                    } else if (!result.errorMsg.isNullOrEmpty()) {
                        context.showToastText(result.errorMsg)
                    }
                }

                else -> {}
            }
        }
    }

    private fun handleMemberClick(info: MembersInfoEntity.MemberInfo, clickRoomOwner: Boolean) {
        // Non-hosts, and anyone tapping the room owner, go straight to the personal space page.
        // Only a host tapping another member gets the action menu.
        if (!viewModel.isHost || clickRoomOwner) {
            PersonalSpaceActivity.start(context, info.app_uid, info.username.orEmpty())
        } else {
            showMemberActions(info)
        }
    }

    private fun showMemberActions(info: MembersInfoEntity.MemberInfo) {
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonBottomListDialogFragment.newInstance(
                dataList = removeDataList,
                action = { position ->
                    when (position) {
                        0 -> {
                            // Removal is not requested directly; it first passes through a
                            // confirmation dialog.
                            showRemoveConfirm(info)
                        }
                        1 -> {
                            // 查看成员详情
                            PersonalSpaceActivity.start(
                                context,
                                info.app_uid,
                                info.username.orEmpty()
                            )
                        }
                    }
                },
                indicatorColorRes = R.color.color_333333,
                showIndicator = true
            ),
            "RemoveDialog"
        )
    }

    private fun showRemoveConfirm(info: MembersInfoEntity.MemberInfo) {
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonDialogFragment.factory()
                .setTitle(R.string.tips)
                .setMessage(getString(R.string.confirm_delete_member))
                .setPositiveButton(R.string.confirm) {
                    // The outcome comes back through removeResult, which observeViewModel handles.
                    viewModel.removeMember(info.member_id)
                }
                .setNegativeButton(R.string.cancel),
            "RemoveConfirmDialog"
        )
    }

    private fun showErrorDialog(errorMsg: String?) {
        // With no message, no dialog is shown at all.
        if (errorMsg.isNullOrEmpty()) return
        Tools.replaceDialogFragment(
            childFragmentManager,
            CommonDialogFragment.factory()
                .setTitle(R.string.tips)
                .setMessage(errorMsg)
                .setLeftButton(R.string.cancel)
                .setRightButton(R.string.help) {
                    // The help button opens the feedback page through CommonActivity.
                    CommonActivity.startWebPage(context, ApiUrls.feedbackUrl)
                },
            "RoomErrorDialog"
        )
    }

    companion object
}
