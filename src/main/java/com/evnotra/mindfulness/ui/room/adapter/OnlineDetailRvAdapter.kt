/*
 * Lists room members using one layout for every row, chosen by the type fixed at construction: 0,
 * 1, or any other value. Each row tap hands the member and an owner flag to the listener.
 */
package com.evnotra.mindfulness.ui.room.adapter

import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter.BindingViewHolder
import app.databinding.RoomOnlineDetailAllItemBinding
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity

class OnlineDetailRvAdapter(private val type: Int) : BaseDataBindingRVAdapter() {

    var listener: OnOnlineItemClickListener? = null

    override fun getItemViewType(position: Int) = type

    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.room_online_detail_meditation_item
            1 -> R.layout.room_online_detail_today_item
            else -> R.layout.room_online_detail_all_item
        }
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        // Only type 2 shows the description view, and only on the first row.
        if (type == 2) bindAllItem(holder, position)
        holder.itemView.setOnClickListener {
            val data = data[position] as MembersInfoEntity.MemberInfo
            // Type 2 flags position 0 as the owner; other types use is_creator == 1, so is_creator
            // 0 gives false.
            listener?.onClickAvatar(data, if (type == 2) position == 0 else data.is_creator == 1)
        }
    }

    private fun bindAllItem(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding as RoomOnlineDetailAllItemBinding
        binding.descView.isVisible = position == 0
    }

    interface OnOnlineItemClickListener {
        fun onClickAvatar(memberInfo: MembersInfoEntity.MemberInfo, isClickRoomOwner: Boolean)
    }
}
