/*
 * Shows one room's invitation screen, either as a paged list of users or as a fixed set of share
 * targets, depending on the type argument. newInstance packs type and room id into arguments, and
 * initArguments reads them back and builds the password text. doBusiness then wires the list,
 * subscribes to the view model and starts the first load. Load results arrive through
 * userInvitationsLiveData into handleLoadResult, which fills or clears the adapter and toggles the
 * count text. Invite taps go to the view model and come back through inviteLiveData to update one
 * row.
 */
package com.evnotra.mindfulness.ui.room

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ItemRecyclerBinding
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingFragment
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showFragmentToastText
import com.evnotra.mindfulness.ui.room.adapter.InviteRvAdapter
import com.evnotra.mindfulness.ui.room.adapter.InviteUserState
import com.evnotra.mindfulness.ui.room.adapter.SharePlatformState
import com.evnotra.mindfulness.ui.room.entity.InviteUsersEntity
import com.evnotra.mindfulness.ui.room.vm.RoomInvitationVModel
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.ShareHelper
import com.evnotra.mindfulness.util.StatusResult
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter

class InviteFragment : BaseViewBindingFragment<ItemRecyclerBinding>() {
    companion object {

        /**
         * The keys written here are the ones initArguments reads, so both must be renamed
         * together.
         */
        fun newInstance(type: Int, roomId: String): InviteFragment =
            InviteFragment().also {
                it.arguments = bundleOf(
                    "key_type" to type,
                    "key_room_id" to roomId
                )
            }
    }

    private var type: Int = 0
    private var page: Int = 0
    private val rvAdapter by lazy { InviteRvAdapter() }

    private var roomId: String = ""
    private var password: String = ""


    private val viewModel: RoomInvitationVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[RoomInvitationVModel::class.java]
    }

    override fun getLayoutId() = R.layout.item_recycler

    override fun doBusiness() {
        setupRecyclerView()
        observeViewModel()
        loadData()
    }

    override fun initArguments(arguments: Bundle?) {
        super.initArguments(arguments)
        arguments?.apply {
            type = getInt("key_type")
            roomId = getString("key_room_id") ?: ""
        }
        // Formats the room id into the string resource; the result is what both the copy action
        // and the share action send.
        password = requireContext().getString(R.string.room_password_default, roomId)
    }

    /**
     * 邀请成功后更改UI
     */
    private fun handleInviteResult(result: StatusResult) {
        when (result.status) {
            StatusResult.Status.SUCCESS -> {
                val msg = getString(R.string.already_send_invitation);
                showFragmentToastText(this@InviteFragment, msg)
                // The result data is read as an adapter position; that row's invitation is given
                // status 2 and written back so the adapter redraws it.
                val index = (result.data as Number).toInt()
                val item = rvAdapter.getItem(index) as InviteUserState
                item.userInvitation.updateStatus(2)
                rvAdapter.setItem(index, item)
            }

            else -> {}
        }
    }

    private fun setupRecyclerView() {
        // Resetting page here, before loadData runs in doBusiness, makes the first request ask for
        // page 1, which handleLoadResult treats as a fresh list.
        page = 0
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LRecyclerViewAdapter(rvAdapter)
            setPullRefreshEnabled(false)
            // Only types 0 and 1 load further pages when scrolled to the end; type 2 shows a fixed
            // list.
            if (type == 0 || type == 1) {
                setLoadMoreEnabled(true)
                setOnLoadMoreListener {
                    loadData()
                }
            } else {
                setLoadMoreEnabled(false)
            }
        }
        rvAdapter.listener = object : InviteRvAdapter.OnInviteItemClickListener {
            override fun onClickAvatar(appUid: Int) {
                PersonalSpaceActivity.start(requireContext(), appUid)
            }

            override fun onClickInvite(appUid: Int, position: Int) {
                viewModel.postRoomInvitation(roomId.toString(), appUid, position)
            }

            // The parameter is used as an adapter position, not a type; it shadows the field, so
            // the field is reached through this@InviteFragment.
            override fun onClickItem(type: Int) {
                if (this@InviteFragment.type == 2) {
                    val state = rvAdapter.getItem(type) as SharePlatformState
                    share(state.platformName)
                }
            }
        }
    }

    private fun loadData() {
        when (type) {
            0 -> {
                // Type 0 sends 1 as the second argument and type 1 sends 2, each with the next
                // page: the first call sends page 1, the next call page 2.
                viewModel.loadUserInvitations(roomId.toString(), 1, ++page)
            }

            1 -> {
                viewModel.loadUserInvitations(roomId.toString(), 2, ++page)
            }

            2 -> {
                // Type 2 fills the share targets locally and sends 3 with no page; its success
                // result is never shown, because handleLoadResult returns early for this type.
                addShareItems()
                viewModel.loadUserInvitations(roomId.toString(), 3)
            }
        }
    }

    private fun addShareItems() {
        // Clearing first keeps repeated loads from stacking duplicate share rows.
        rvAdapter.clearItems()
        rvAdapter.appendItem(
            SharePlatformState(
                Wechat.NAME, requireContext().getDrawableCompat(R.drawable.share_wx_friend),
                requireContext().getString(R.string.mind_reading_room_invite_platform_wx_friend)
            )
        )
        rvAdapter.appendItem(
            SharePlatformState(
                WechatMoments.NAME, requireContext().getDrawableCompat(R.drawable.share_wx_moments),
                requireContext().getString(R.string.mind_reading_room_invite_platform_wx_moments)
            )
        )
        rvAdapter.appendItem(
            SharePlatformState(
                "COPY", requireContext().getDrawableCompat(R.drawable.ic_round_content_copy),
                requireContext().getString(R.string.invite_code_copy)
            )
        )
    }

    private fun share(platformName: String) {
        // COPY matches the third entry added by addShareItems; any other name is passed to
        // ShareHelper as a platform.
        if ("COPY".contentEquals(platformName)) {
            if (requireContext().copyToClipboard(password)) {
                showFragmentToast(this@InviteFragment, R.string.room_password_copied)
            }
        } else {
            ShareHelper.shareTextOnly(requireContext(), password, listOf(platformName), null)
        }
    }

    private fun handleLoadResult(status: StatusResult) {
        when (status.status) {
            StatusResult.Status.LOADING -> {
                if (type != 2) {
                    binding.countText.apply {
                        text = getViewString(R.string.loading)
                        visibility = View.VISIBLE
                    }
                }
            }

            StatusResult.Status.ERROR -> {
                binding.countText.visibility = View.GONE
            }

            StatusResult.Status.SUCCESS -> {
                // Returning here skips both the list update and the setNoMore call at the end of
                // the method.
                if (type == 2) {
                    return
                }
                // Page 1 means a fresh load, so old rows are dropped and the list scrolls to the
                // top before new rows are added; later pages append.
                if (page == 1) {
                    binding.recyclerView.scrollToPosition(0)
                    rvAdapter.clearItems()
                }

                val data = status.data as InviteUsersEntity?
                data?.list?.let { rvAdapter.addAll(it.map { InviteUserState(it) }) }
                // When no rows remain after the merge, the list is hidden and a per-type message
                // is shown in its place.
                if (rvAdapter.isEmpty()) {
                    binding.countText.apply {
                        text = when (type) {
                            0 -> getViewString(R.string.invite_never_empty)
                            1 -> getViewString(R.string.invite_already_empty)
                            else -> {
                                ""
                            }
                        }
                        visibility = View.VISIBLE
                    }
                    binding.recyclerView.visibility = View.GONE
                } else {
                    binding.countText.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
        // Marks the end of paging once the adapter holds at least the entity's count, for example
        // 45 rows against a count of 45. When data is null the count falls back to 0, so the list
        // is marked as having no more.
        binding.recyclerView.setNoMore(rvAdapter.itemCount >= (status.data as InviteUsersEntity?)?.count ?: 0)
    }

    private fun observeViewModel() {
        viewModel.userInvitationsLiveData.reobserve(this) {
            handleLoadResult(it)
        }
        viewModel.inviteLiveData.reobserve(this) {
            handleInviteResult(it)
        }
    }
}
