/*
 * Binds search results, each a SearchUserEntity, into item_search_user rows showing an avatar, a
 * nickname and a follow label. Tapping a row opens that user's personal space.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.personal.entity.SearchUserEntity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity

class UserSearchAdapter : BaseRVAdapter() {

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_search_user
    }

    /**
     * Uses app_uid as the stable id, falling back to the base id when the item or its uid is null.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position) as SearchUserEntity?
        return item?.app_uid?.toLong() ?: super.getItemId(position)
    }

    override fun onBindItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        val item = getItem(position) as SearchUserEntity?
        //头像
        val imgHead = (holder.findViewById(R.id.img_head) as ImageView?)
        // The !! throws if the row layout has no img_head view.
        GlideUtils.with(holder.itemView.context).load(item?.avatar).into(imgHead!!)
        //昵称
        (holder.findViewById(R.id.tv_nickname) as TextView?)?.run {
            text = item?.nickname
        }
        //关注
        (holder.findViewById(R.id.img_checked) as CheckedTextView?)?.run {
            // Every row gets the same following label; no follow state is read from the item.
            setText(R.string.following)
        }

        holder.itemView.setOnClick {
            // When the item or its uid is missing, 0 is passed as the user id.
            PersonalSpaceActivity.start(it.context, item?.app_uid ?: 0)
        }
    }
}
