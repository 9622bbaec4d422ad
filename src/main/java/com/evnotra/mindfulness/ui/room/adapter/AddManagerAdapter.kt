/*
 * Binds rows of a manager-picking list. Each data item must be an AddManagerState: its wrapped
 * manager supplies the avatar and username, and its isSelected flag sets the selected state of the
 * check image.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.widget.ImageView
import android.widget.TextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.ui.room.entity.RoomManagerEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.makeramen.roundedimageview.RoundedImageView

class AddManagerAdapter : BaseRVAdapter() {
    override fun getItemLayoutId(viewType: Int): Int = R.layout.add_manager_item

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        data[position].run {
            // The cast throws ClassCastException if any other item type is placed in data.
            val itemData = this as AddManagerState
            // 用户头像
            (holder.findViewById(R.id.avatarImageView) as RoundedImageView).apply {
                GlideUtil.displayImageAny(context, itemData.manager.avatar, this, R.drawable.ic_room_avatar_placeholder)

            }
            // 用户名
            (holder.findViewById(R.id.usernameTxv) as TextView).apply {
                text = itemData.manager.username
            }
            // 选中状态
            (holder.findViewById(R.id.selectedImageView) as ImageView).run {
                // Changing isSelected on a state only shows here after the row is bound again.
                isSelected = itemData.isSelected
            }
        }
    }

    data class AddManagerState(
        val manager: RoomManagerEntity, // 数据内容
        var isSelected: Boolean // 是否被选中
    )
}
