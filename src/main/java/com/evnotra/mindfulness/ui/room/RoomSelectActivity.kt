/*
 * Lists the rooms the user created or joined, lets them pick one, and sends the tid item passed in
 * the launch intent to that room. doBusiness prepares the list, registers both observers and then
 * requests the rooms. A delivered room list rebuilds the adapter. Submitting requires a selection
 * in the adapter. A successful send shows a toast, opens the chosen room and closes this screen.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.ui.home.entity.HomeRoomsEntity
import com.evnotra.mindfulness.extension.observeStatus
import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.room.adapter.RoomSelectAdapter
import com.evnotra.mindfulness.ui.room.adapter.RoomSelectState
import com.evnotra.mindfulness.ui.room.vm.RoomSelectVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Tools
import app.databinding.ActivityRoomSelectBinding
import app.helper.StatusBarUtils

class RoomSelectActivity : BaseDataBindingActivity<ActivityRoomSelectBinding>() {

    /**
     * Updated only when a non-null room list arrives, so a null result clears the list without
     * changing this flag.
     */
    val emptyState = ObservableBoolean(false)

    private val dataAdapter by lazy {
        RoomSelectAdapter()
    }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomSelectVModel::class.java)
    }
    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }
    private val tid by lazy {
        // Defaults to 0 when the extra is absent.
        intent.getIntExtra("key_tid", 0)
    }

    override fun getLayoutId(): Int = R.layout.room_select_activity

    private fun initRecyclerView() {
        binding.list.run {
            addItemDecoration(Tools.createRecyclerDivider(this@RoomSelectActivity, getColorCompat(R.color.color_eeeeee), 1, 1))
            layoutManager = LinearLayoutManager(this@RoomSelectActivity, RecyclerView.VERTICAL, false)
            adapter = dataAdapter
        }
    }

    private fun observeData() {
        viewModel.roomListLiveData.observeStatus(this, null, {
            // The adapter is cleared before the null check, so a null result leaves an empty list.
            dataAdapter.clearItems()
            (it as HomeRoomsEntity?)?.let { entity ->
                val list = mutableListOf<RoomSelectState>()
                // 我的圈子
                list.addAll(entity.created.map { e ->
                    RoomSelectState(
                            roomId = e.homeId,
                            roomName = e.homeName,
                            isSilence = false,
                            isSelected = false
                    )
                })
                // 我加入的圈子
                list.addAll(entity.joined.map { e ->
                    RoomSelectState(
                            roomId = e.homeId,
                            roomName = e.homeName,
                            isSilence = e.isBannedToPost,
                            isSelected = false
                    )
                })
                dataAdapter.addAll(list)
                // Computed from the adapter after the add, so it reflects everything now shown,
                // not just this batch.
                emptyState.set(dataAdapter.data.isEmpty())
            }
        })
        viewModel.sendMsgResultLiveData.observeStatus(this, loadingDialog, {
            // A null result ends the callback without a toast, navigation or finish.
            val room = it as RoomSelectState? ?: return@observeStatus
            showToastText(this@RoomSelectActivity, getString(R.string.send_successfully))
            RoomActivity.launch(this, room.roomId, room.roomName, false)
            finish()
        })
    }

    fun submitSelection() {
        // The selection lives in the adapter, so this check and the read below both see the user's
        // current pick.
        if (null == dataAdapter.selectedRoom) {
            showToastText(this@RoomSelectActivity, getString(R.string.pls_select_room))
            return
        }
        viewModel.sendMessage(dataAdapter.selectedRoom!!, tid)
    }

    override fun doBusiness() {
        binding.setVariable(1, this)
        StatusBarUtils.setStatusBarColor(this, getColorCompat(R.color.color_f7f6fa), getColorCompat(R.color.color_f7f6fa), false)

        initRecyclerView()
        observeData()
        // The list request is made only after the adapter and observers are in place, so the first
        // result has a list to fill.
        viewModel.getRoomList()
    }

    companion object {
        fun start(context: Context?, tid: Int) {
            // With a null context nothing is started.
            context ?: return
            val intent = Intent(context, RoomSelectActivity::class.java)
            intent.putExtra("key_tid", tid)
            context.startActivity(intent)
        }
    }
}
