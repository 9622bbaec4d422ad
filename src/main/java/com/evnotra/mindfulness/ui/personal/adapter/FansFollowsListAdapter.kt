/*
 * Shows a user list in which each row has an avatar, a nickname and a follow button. When the
 * status is not mutual, isFans decides whether the button invites the user to follow or reads as
 * already followed. Button taps go to onItemClickListener with the row position, while a tap on
 * the rest of the row opens that user's personal space.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.personal.entity.FansFollowsEntity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity

class FansFollowsListAdapter(private val isFans:Boolean):BaseRVAdapter(null) {

    override fun getItemLayoutId(@IntRange(from = 0L) viewType: Int): Int {
        return R.layout.layout_user_list_item
    }

    override fun getItemId(@IntRange(from = 0L) position: Int): Long {
        // A null item falls back to its position. Otherwise the id hashes app_uid joined with
        // follow_status, so uid 42 with status 1 hashes "421", and a change in status yields a new
        // id.
        val entity = getItem(position) as FansFollowsEntity? ?: return position.toLong()
        return ("${entity.app_uid}${entity.follow_status}").hashCode().toLong()
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val entity = getItem(position) as FansFollowsEntity?
        GlideUtils.with(holder.itemView.context)
            .load(entity?.avatar)
            .into((holder.findViewById(R.id.ivAvatar) as ImageView?)!!)
        (holder.findViewById(R.id.tvUserName) as TextView?)?.text = entity?.nickname
        (holder.findViewById(R.id.cbActionButton) as CheckedTextView?)?.apply {
            // Statuses -1 and 2 show the button as checked; a null status is read as 0 when
            // choosing the label.
            isChecked = (entity?.follow_status == -1) || (entity?.follow_status == 2)
            setText(getFollowStatusText(entity?.follow_status?:0))
            setOnClickListener { v -> onItemClickListener?.onItemClick(v, position) }
        }
        holder.itemView.setOnClick {
            PersonalSpaceActivity.start(
                it.context,
                entity?.app_uid ?: 0
            )
        }
    }

    @StringRes
    private fun getFollowStatusText(status: Int): Int {
        return when(status){
            2 -> R.string.followed_each_other
            else->if (isFans) R.string.to_follow else R.string.followed
        }
    }
}
