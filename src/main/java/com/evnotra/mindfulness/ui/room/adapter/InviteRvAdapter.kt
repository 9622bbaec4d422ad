/*
 * Binds an invite list whose rows are IDataState items. Types 0 and 1 use the invited-user layout,
 * with avatar and invite taps, and type 2 uses a share layout whose whole row is tappable. Every
 * tap goes to the optional listener, which is read when the tap happens, so it can be set after
 * binding.
 */
package com.evnotra.mindfulness.ui.room.adapter

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter.BindingViewHolder
import app.databinding.ItemRoomManagerBinding
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.ui.personal.adapter.IDataState

class InviteRvAdapter : BaseDataBindingRVAdapter() {

    var listener: OnInviteItemClickListener? = null

    /**
     * Each item must implement IDataState, and its type picks both the layout and the binding
     * branch.
     */
    override fun getItemViewType(position: Int) = (data[position] as IDataState).type

    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            2 -> R.layout.invite_share_item
            else -> R.layout.room_invite_user_item
        }
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val data = data[position] as IDataState
        // Types other than 0, 1 and 2 get the user layout but no click handlers.
        when (data.type) {
            0, 1 -> {
                // Types 0 and 1 share one layout, and both must be InviteUserState.
                bindInviteUser(holder, data as InviteUserState, position)
            }

            2 -> {
                holder.itemView.setOnClickListener {
                    listener?.onClickItem(position)
                }
            }
        }
    }

    private fun bindInviteUser(
        holder: BindingViewHolder,
        data: InviteUserState,
        position: Int,
    ) {
        val binding = holder.binding as ItemRoomManagerBinding
        binding.groupLayout.setGroupOnClick {
            listener?.onClickAvatar(data.userInvitation.app_uid)
        }
        binding.checkedTextView.setOnClickListener {
            // Invite taps reach the listener only while status is 0; taps at any other status are
            // ignored.
            if (data.userInvitation.status == 0) {
                listener?.onClickInvite(data.userInvitation.app_uid, position)
            }
        }
    }

    interface OnInviteItemClickListener {
        fun onClickAvatar(appUid: Int)
        fun onClickInvite(appUid: Int, position: Int)
        fun onClickItem(position: Int)
    }
}
