/*
 * Lists a room's managers, loaded through RoomManageVModel, in a pull-to-refresh list with
 * load-more turned off. The subtitle shows the adapter's item count and is recomputed after every
 * change to the rows. Tapping a row asks for confirmation, then calls setMemberRole with that
 * row's position, so the reply can remove the same row. Managers picked in the add screen come
 * back as a parcelable list and are added to the adapter without reloading.
 */
package com.evnotra.mindfulness.ui.room

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RoomManagerListBinding
import app.helper.StatusBarUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.room.adapter.RoomManagerListAdapter
import com.evnotra.mindfulness.ui.room.entity.RoomManagerEntity
import com.evnotra.mindfulness.ui.room.entity.RoomManagerListEntity
import com.evnotra.mindfulness.ui.room.vm.RoomManageVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Tools

/**
 * 房间管理员列表：查看、取消管理员，添加新的管理员
 */
class RoomManagerListActivity : BaseDataBindingActivity<RoomManagerListBinding>() {

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"

        fun start(context: Context?, roomId: String) {
            context ?: return
            context.startActivity(Intent(context, RoomManagerListActivity::class.java).apply {
                putExtra(KEY_ROOM_ID, roomId)
            })
        }
    }

    /**
     * Read on first use; a missing extra gives an empty room id.
     */
    private val roomId by lazy { intent.getStringExtra(KEY_ROOM_ID) ?: "" }
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomManageVModel::class.java)
    }
    private val dataAdapter by lazy { RoomManagerListAdapter() }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    private val addManagerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (RESULT_OK == it.resultCode) {
                @Suppress("DEPRECATION")
                val added = it.data?.getParcelableArrayListExtra<RoomManagerEntity>("key_add_result_data")
                // A missing or empty list leaves the rows and the count untouched.
                if (!added.isNullOrEmpty()) {
                    dataAdapter.addAll(added)
                    refreshCount()
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.room_manager_list_activity

    override fun doBusiness() {
        val color = getColorCompat(R.color.fdf_bg)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        binding.setVariable(1, this)
        initRecyclerView()
        initObserver()
        viewModel.fetchFirstResult(roomId)
    }

    private fun initRecyclerView() {
        binding.refreshListView.apply {
            setEnableLoadMoreExtra(false)
            // Pulling down fetches the first result again, and the success observer replaces all
            // rows with it.
            setOnRefreshListener { viewModel.fetchFirstResult(roomId) }
            rvRefresh.layoutManager = LinearLayoutManager(this@RoomManagerListActivity)
            rvRefresh.adapter = dataAdapter
        }
        // The member id comes in untyped and is cast to String. The position travels with the
        // request so the reply knows which row to drop.
        dataAdapter.onMemberClick = { position, memberId ->
            showCancelManagerDialog(position, memberId as String)
        }
    }

    private fun initObserver() {
        // refreshComplete is called on both success and error. A null entity leaves the current
        // rows in place.
        viewModel.firstResultLiveData.observeStatus(this, null, {
            binding.refreshListView.refreshComplete()
            (it as RoomManagerListEntity?)?.let { entity ->
                dataAdapter.replaceAll(entity.list)
                refreshCount()
            }
        }, onError = { _, _ ->
            binding.refreshListView.refreshComplete()
        })
        viewModel.updateRoleLiveData.observeStatus(this, loadingDialog, {
            // 成功后返回的是被取消的那一行的位置
            val position = it as Int
            // The payload is the position handed to setMemberRole. It is checked against itemCount
            // because a refresh may have shrunk the list in the meantime; for example, position 4
            // after a reload down to 3 rows is skipped.
            if (position in 0 until dataAdapter.itemCount) {
                dataAdapter.removeItem(position)
                // The full redraw follows removeItem so every later row is rebound at its new
                // index.
                dataAdapter.notifyDataSetChanged()
                refreshCount()
            }
        }, onError = { _, msg ->
            if (!msg.isNullOrEmpty()) showToastText(this, msg)
        })
    }

    private fun refreshCount() {
        // The count is read from the adapter at call time, so it must run after each add, remove
        // or replace.
        binding.subtitleText.text = getString(R.string.room_manager_count, dataAdapter.itemCount)
    }

    private fun showCancelManagerDialog(position: Int, memberId: String) {
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.dialog_default_title)
                .setInfoRes(R.string.room_manager_cancel_confirm)
                .setLeftButtonRes(R.string.cancel)
                .setRightButtonRes(R.string.confirm) { viewModel.setMemberRole(position, roomId, memberId) },
            "CancelManagerDialog"
        )
    }

    /**
     * 布局中“添加”按钮调用
     */
    fun openAddManager() {
        // The picked managers come back through addManagerLauncher under key_add_result_data.
        RoomAddManagerListActivity.launch(this, roomId, addManagerLauncher)
    }
}
