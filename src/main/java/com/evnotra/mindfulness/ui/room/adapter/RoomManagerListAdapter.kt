/*
 * Shows room managers as rows with an avatar, a username and a cancel button. A tap on the button
 * is forwarded through onMemberClick with the row position and the manager's member_id.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.widget.TextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.room.entity.RoomManagerEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.makeramen.roundedimageview.RoundedImageView

/**
 * 房间管理员
 */
class RoomManagerListAdapter : BaseRVAdapter() {

    /**
     * While this is null, cancel taps do nothing; the position passed is the one captured at bind
     * time.
     */
    var onMemberClick: ((Int, Any?) -> Unit)? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.room_manager_item

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val itemData = data[position] as RoomManagerEntity
        (holder.findViewById(R.id.avatarImageView) as RoundedImageView).apply {
            // A null avatar is replaced before the load call, and the placeholder drawable is
            // passed along.
            GlideUtil.displayImageAny(context, itemData.avatar ?: "", this, R.drawable.ic_room_avatar_placeholder)
        }
        (holder.findViewById(R.id.usernameTxv) as TextView).apply {
            text = itemData.username
        }
        (holder.findViewById(R.id.cancelManagerTxv) as TextView).apply {
            setOnClick { onMemberClick?.invoke(position, itemData.member_id) }
        }
    }

}
