/*
 * Lets the user pick rooms in an order and saves that order. sortedIds keeps the selected homeIds
 * in tap order, and each room's serialNum mirrors it as position plus one, so rows can show their
 * number. Loaded rooms rebuild sortedIds from their saved serialNum values, taps add or remove
 * ids, and the title shows the count with the number highlighted. submitSortedIds sends the list
 * as JSON, and a successful save shows a toast and runs the back-press handling.
 */
package com.evnotra.mindfulness.ui.together

import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.showToastByType
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity
import com.evnotra.mindfulness.ui.home.entity.HomeRoomsEntity
import com.evnotra.mindfulness.ui.together.adapter.RoomShowAdapter
import com.evnotra.mindfulness.ui.together.vm.PersonalRoomVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.StatusResult
import app.databinding.PersonalSpaceRoomEditBinding
import app.helper.JsonUtils
import app.helper.StatusBarUtils

class PersonalSpaceRoomEditActivity : BaseDataBindingActivity<PersonalSpaceRoomEditBinding>() {

    /**
     * Order here is the display order: index 0 is room number 1. Taps add at most 99 ids.
     */
    private val sortedIds by lazy { arrayListOf<String>() }

    private val choseNumSpannable by lazy { SpannableStringBuilder() }

    private val viewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PersonalRoomVModel::class.java) }
    private val dataAdapter by lazy { RoomShowAdapter() }
    private val loadingDialog by lazy { DialogHelper.createDialog(this) }

    val selectAll = ObservableBoolean(false)

    override fun getLayoutId(): Int {
        return R.layout.personal_space_room_edit_activity
    }

    override fun doBusiness() {
        val color = getColorCompat(R.color.white)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        binding.setVariable(1, this)
        setupRecyclerView()
        observeViewModel()
        viewModel.loadRoomList()
    }

    /**
     * Set up the RecyclerView
     */
    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@PersonalSpaceRoomEditActivity)
            // With no item animator, the notify calls redraw rows without change animations.
            itemAnimator = null
            dataAdapter.onItemClickListener = (itemClickListener)
            this.adapter = dataAdapter
        }
    }

    private val itemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            val homeRoomEntity = dataAdapter.data[position] as HomeRoomEntity
            // Removing renumbers every room, since later ones shift down: removing b from a, b, c
            // gives a 1, c 2 and b 0. That is why the whole list is refreshed.
            if (homeRoomEntity.isSerialNumPositive) {
                // Item is currently selected
                sortedIds.remove(homeRoomEntity.homeId)
                updateRoomOrders()
                dataAdapter.notifyDataSetChanged()
            } else {
                // Item is currently deselected
                if (sortedIds.size >= 99) {
                    showToastByType(this@PersonalSpaceRoomEditActivity, R.string.room_max_tips)
                    return
                } else {
                    sortedIds.add(homeRoomEntity.homeId)
                    // A new id goes last, so its number is the new size: the third pick gets 3,
                    // and other rows keep their numbers.
                    homeRoomEntity.serialNum = sortedIds.size
                    dataAdapter.notifyItemChanged(position)
                }
            }
            updateChoseNumText()
        }
    }

    private fun applySelectedCounts() {
        // Sets each room found in sortedIds to its index plus one. Rooms not found keep their
        // current serialNum, unlike in updateRoomOrders.
        dataAdapter.data.map { it as HomeRoomEntity }.forEach { entity ->
            sortedIds.forEachIndexed { index, id ->
                if (id.contentEquals(entity.homeId)) {
                    entity.serialNum = index + 1
                }
            }
        }
    }

    private fun updateChoseNumText() {
        choseNumSpannable.clear()
        binding.titleText.run {
            choseNumSpannable.append(
                getString(R.string.together_select_room, sortedIds.size.toString())
            )
            // The highlight assumes the count starts at offset 3 of the formatted title and covers
            // its digits: a count of 12 colours offsets 3 to 5.
            choseNumSpannable.setSpan(
                ForegroundColorSpan(getColorCompat(R.color.color_FFCC22)),
                3,
                (3 + sortedIds.size.toString().length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = choseNumSpannable
        }
    }

    private fun updateRoomOrders() {
        dataAdapter.data.map { it as HomeRoomEntity }.forEach {
            val indexOf = sortedIds.indexOf(it.homeId)
            // indexOf gives -1 for an id that is not selected, so such rooms get 0.
            it.serialNum = indexOf + 1
        }
    }

    private fun observeViewModel() {
        viewModel.roomList.reobserve(this, Observer {
            handleRoomsResult(it)
        })
        viewModel.sortedRoomIds.observeStatus(this, loadingDialog, onSuccess = {
            showToastByType(this@PersonalSpaceRoomEditActivity, R.string.submit_success)
            onBackPressed()
        })
    }

    private fun handleRoomsResult(roomsResult: StatusResult) {
        when (roomsResult.status) {
            StatusResult.Status.SUCCESS -> {
                dataAdapter.run {
                    clearItems()
                    addAll((roomsResult.data as HomeRoomsEntity?)?.created ?: emptyList())
                }
                sortedIds.clear()
                // Only rooms with a positive saved serialNum count as selected, ordered by that
                // value. applySelectedCounts then closes the gaps: saved numbers 2 and 5 become 1
                // and 2.
                sortedIds.addAll(
                    (roomsResult.data as HomeRoomsEntity?)?.created?.filter { it.serialNum > 0 }?.sortedWith(RoomFrequencyComparator())?.map { it.homeId }
                        ?: emptyList()
                )
                applySelectedCounts()
            }
            else -> {}
        }

        // Runs for every status, so a failed load still refreshes the title and the flag.
        updateChoseNumText()
        // selectAll ends up true exactly when there are no rooms.
        selectAll.set(dataAdapter.data.isEmpty())
    }

    fun submitSortedIds() {
        // A null JSON result is sent as an empty string.
        viewModel.saveSortedRoomIds(JsonUtils.toJsonString(sortedIds).orEmpty())
    }

    companion object Launcher {
        fun launch(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, PersonalSpaceRoomEditActivity::class.java))
        }
    }

    class RoomFrequencyComparator : Comparator<HomeRoomEntity> {
        override fun compare(o1: HomeRoomEntity, o2: HomeRoomEntity): Int {
            return compareValues(o1.serialNum, o2.serialNum)
        }
    }
}
