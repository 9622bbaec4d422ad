/*
 * Shows the members of one room, lets the user tick any number of them, submits the ticked
 * members' ids to the view model and then returns those members to the caller. doBusiness loads
 * the list by room id, and the list observer fills the adapter with unselected rows, then updates
 * the empty flag and the title count. Each row click flips the row's isSelected flag and adds or
 * removes its entity in selectedMembers, which feeds both the title count and the submitted ids.
 * Once the submit call reports true, the activity finishes with RESULT_OK and the chosen entities.
 */
package com.evnotra.mindfulness.ui.room

import com.evnotra.mindfulness.extension.observeStatus
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.ui.room.adapter.AddManagerAdapter
import com.evnotra.mindfulness.ui.room.entity.RoomManagerEntity
import com.evnotra.mindfulness.ui.room.entity.RoomManagerListEntity
import com.evnotra.mindfulness.ui.room.vm.RoomManageVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.StatusResult
import app.databinding.RoomAddManagerListBinding
import app.helper.StatusBarUtils

class RoomAddManagerListActivity : BaseDataBindingActivity<RoomAddManagerListBinding>() {

    /**
     * Kept in click order and sent back whole as a parcelable list extra, so its element type must
     * be Parcelable.
     */
    private val selectedMembers: ArrayList<RoomManagerEntity> by lazy { ArrayList() }
    /**
     * One builder reused for every title update; refreshSelectedCount clears it before each
     * rebuild so old text does not pile up.
     */
    private val choseNumSpannable by lazy { SpannableStringBuilder() }

    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(RoomManageVModel::class.java) }
    /**
     * Room id from the launch extra, made non-null by nullToEmpty and read once on first use.
     */
    private val roomId by lazy { nullToEmpty(intent.getStringExtra(KEY_ROOM_ID)) }
    private val dataAdapter by lazy { AddManagerAdapter() }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }
    /**
     * True when the adapter holds no rows after the latest list result.
     */
    val emptyState = ObservableBoolean(false)

    companion object {
        private const val KEY_ROOM_ID = "key_room_id"

        // Starts the screen through the given launcher, so the caller receives the result that
        // initObservers sets on success.
        fun launch(context: Context?, roomId: String, activityResult: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, RoomAddManagerListActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        KEY_ROOM_ID to roomId
                    )
                )
            }
            activityResult.launch(intent)
        }
    }

    override fun getLayoutId() = R.layout.room_add_manager_list_activity

    /**
     * Order matters: the recycler view, its click listener and the observers are set up before the
     * fetch starts, so the first result has an adapter to fill.
     */
    override fun doBusiness() {
        val statusBarColor = getColorCompat(R.color.fdf_bg)
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor, false)
        binding.setVariable(1, this)
        initRecyclerView()
        initObservers()
        // 加载房间成员列表
        viewModel.fetchSecondResult(roomId)
    }

    private fun initObservers() {
        viewModel.apply {
            // 房间成员
            secondResultLiveData.reobserve(this@RoomAddManagerListActivity) {
                // Only a success replaces the rows, and every new row starts unselected. Any other
                // status leaves the rows as they were, but the empty flag and the count below are
                // still refreshed.
                if (it.status == StatusResult.Status.SUCCESS) {
                    dataAdapter.clearItems()
                    (it.data as RoomManagerListEntity?)?.list?.run {
                        if (!isNullOrEmpty()) {
                            dataAdapter.addAll(map { itemProfile -> AddManagerAdapter.AddManagerState(itemProfile, false) })
                        }
                    }
                }
                emptyState.set(dataAdapter.isEmpty())
                refreshSelectedCount()
            }
        }
        // 添加管理员
        viewModel.removeMembersLiveData.observeStatus(this, loadingDialog, onSuccess = {
            if (it == true) {
                // Sent only when the call reports true; the caller gets the same entities whose
                // ids were submitted.
                val data = Intent()
                data.putParcelableArrayListExtra("key_add_result_data", selectedMembers)
                setResult(RESULT_OK, data)
                finish()
            }
        })
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@RoomAddManagerListActivity)
            // With no item animator, notifyItemChanged on a toggle redraws the row at once,
            // without the default change animation.
            itemAnimator = null
            // itemClickListener is a property set during construction, so it is already assigned
            // when this runs from doBusiness.
            dataAdapter.onItemClickListener = (itemClickListener)
            adapter = dataAdapter
        }
    }

    /**
     * With an empty selection only a toast is shown and no request is made. Otherwise the ids of
     * the selected entities are sent in click order, together with the room id.
     */
    fun addMembers() {
        when {
            selectedMembers.isEmpty() -> {
                //没选任何成员不可添加
                val errorMsg = getString(R.string.pls_select_member)
                showToastText(this@RoomAddManagerListActivity, errorMsg)
                return
            }
            else -> {
                viewModel.removeMembers(roomId, selectedMembers.map { it.member_id })
            }
        }
    }

    //选中人数刷新
    private fun refreshSelectedCount() {
        choseNumSpannable.clear()
        binding.titleText.apply {
            val strChoseNum = selectedMembers.size.toString()
            choseNumSpannable.run {
                append(getString(R.string.add_manager_selected_number, strChoseNum))
                // Colors the characters from offset 3 for as many characters as the count has
                // digits. With 12 selected, the span covers offsets 3 up to 5, end excluded. The
                // formatted text must be at least 3 plus that digit count long, or setSpan throws.
                setSpan(ForegroundColorSpan(getColorCompat(R.color.main_color)), 3, strChoseNum.length + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = this
            }
        }
    }

    private val itemClickListener =
            object : BaseRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, pos: Int) {
                    (dataAdapter.data[pos] as AddManagerAdapter.AddManagerState).let {
                        if (it.isSelected) {
                            selectedMembers.remove(it.manager)
                            it.isSelected = false
                            dataAdapter.notifyItemChanged(pos)
                        } else {
                            selectedMembers.add(it.manager)
                            it.isSelected = true
                            dataAdapter.notifyItemChanged(pos)
                        }
                    }
                    // Runs after either branch, so the title always shows the current
                    // selectedMembers.size.
                    refreshSelectedCount()
                }
            }

}
