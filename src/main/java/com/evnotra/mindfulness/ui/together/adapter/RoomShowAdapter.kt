/*
 * Binds each HomeRoomEntity to a room row: the check view takes its checked state and serial
 * number from the entity, and the name line shows a formatted room name.
 */
package com.evnotra.mindfulness.ui.together.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.RoomItemBinding
import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity

class RoomShowAdapter : BaseDataBindingRVAdapter() {
    override fun getItemLayoutId(position: Int): Int = R.layout.personal_space_room_show_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val entity = data[position] as HomeRoomEntity
        val viewBinding = holder.binding as RoomItemBinding
        viewBinding.checkView.apply {
            isChecked = entity.isSerialNumPositive
            serialNum = entity.serialNum
        }
        // fmt_room gets the home name first and the home id second as its format arguments.
        viewBinding.nameText.text = context.getString(R.string.fmt_room, entity.homeName, entity.homeId)
    }
}
