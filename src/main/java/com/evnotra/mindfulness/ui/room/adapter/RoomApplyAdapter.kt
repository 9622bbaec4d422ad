/*
 * Renders room join applications, creating the ApplyItemBinding for the row's views on every bind.
 * Each row shows the applicant's avatar, name and relative apply time. bindApplyState then shows
 * either a status label or an action button, depending on status. A tap on the button hands the
 * item to listener, and the caller can pass the updated item to updateApplyStatus to redraw that
 * row.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.widget.CheckedTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.base.BaseRVAdapter.SimpleViewHolder
import app.databinding.ApplyItemBinding
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.TimeFormatter

class RoomApplyAdapter : BaseRVAdapter() {

    var listener: ((RoomApplyStatus) -> Unit)? = null

    override fun getItemLayoutId(viewType: Int) = R.layout.rounded_item_2

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val applyStatus = data[position] as RoomApplyStatus
        // bind attaches to the already-inflated row view, so no inflation happens here.
        val binding = ApplyItemBinding.bind(holder.itemView)
        GlideUtil.displayImageAny(
            context,
            applyStatus.roomApplyEntity.avatar,
            binding.coverImage,
            R.drawable.home_topic_head,
        )
        binding.coverImage.setOnClick {
            PersonalSpaceActivity.start(context, applyStatus.roomApplyEntity.app_uid)
        }
        binding.countText.text = applyStatus.roomApplyEntity.username
        binding.subtitleText.text = context.getString(R.string.room_user_apply_for_join)
        binding.subtitleText.setTextColor(context.getColorCompat(R.color.color_ABABAB))
        binding.timeText.text =
            TimeFormatter.formatRelativeTime(applyStatus.roomApplyEntity.apply_time.toLong())
        // The constraints and maxWidth are set on each bind and override what the row layout
        // declares.
        binding.titleText.layoutParams =
            (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Top and bottom tied to the parent, so the status label sits centred in the row.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        binding.titleText.maxWidth = Int.MAX_VALUE
        bindApplyState(binding.checkBox, binding.titleText, applyStatus)
    }

    private fun bindApplyState(
        checkBox: CheckedTextView,
        textView: TextView,
        applyStatus: RoomApplyStatus,
    ) {
        // Every branch sets the visibility of both views, because recycled rows keep the previous
        // item's state. For example, a row that showed the button for status 2 must hide it when
        // rebound with status 1.
        when (applyStatus.status) {
            0 -> {
                checkBox.isVisible = false
                textView.text = textView.context.getString(R.string.waiting)
                textView.isVisible = true
            }

            1 -> {
                checkBox.isVisible = false
                textView.text = textView.context.getString(R.string.add_completed)
                textView.isVisible = true
            }

            2 -> {
                textView.isVisible = false
                checkBox.text = checkBox.context.getString(R.string.fuse)
                checkBox.isVisible = true
                // The click listener is set only in this branch. In the other states the checkbox
                // is hidden, so a stale listener left on a recycled row cannot be tapped.
                checkBox.setOnClick {
                    listener?.invoke(applyStatus)
                }
            }

            else -> {
                checkBox.isVisible = false
                textView.isVisible = false
            }
        }
    }

    fun updateApplyStatus(applyStatus: RoomApplyStatus) {
        // indexOf matches by equals and returns -1 when the item is absent; the range check turns
        // -1 into an early return with no change.
        val index = data.indexOf(applyStatus).takeIf { it in 0..<data.size } ?: return
        setItem(index, applyStatus)
        notifyItemChanged(index)
    }
}
