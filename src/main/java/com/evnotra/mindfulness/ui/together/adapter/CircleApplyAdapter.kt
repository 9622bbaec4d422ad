/*
 * Lists requests to join a circle, one row per CircleApplyStatus, showing the applicant's avatar,
 * name, a fixed message and a relative time. onBindItem fills those fields and then hands the
 * status to bindApplyState, which picks between a clickable checkbox and a plain label. When the
 * caller changes a request's state, updateApplyStatus swaps the item and rebinds only that row.
 * Taps on the rejected-state checkbox are passed out through onStatusClick.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.ApplyItemBinding
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.TimeFormatter

/**
 * 申请加入圈子列表适配器
 *
 */
class CircleApplyAdapter : BaseRVAdapter() {

    /**
     * Called with the row's status when its checkbox is tapped; this is wired only for status 0.
     */
    var onStatusClick: ((data: CircleApplyStatus) -> Unit)? = null
    /**
     * Each branch sets the visibility of both views, so a recycled row never keeps the previous
     * row's checkbox or label. Status -1 and 1 show a text label, 0 shows the tappable checkbox,
     * and any other value hides both.
     */
    private fun bindApplyState(mCheckBox: CheckedTextView, mApplyState: TextView, applyStatus: CircleApplyStatus) {
        when (applyStatus.status) {
            -1 -> {
                mCheckBox.visibility = View.GONE
                mApplyState.text = mApplyState.context.getString(R.string.circle_apply_result_other_audit)
                mApplyState.visibility = View.VISIBLE
            }
            0 -> {
                mApplyState.visibility = View.GONE
                mCheckBox.text = mCheckBox.context.getString(R.string.already_rejected)
                mCheckBox.visibility = View.VISIBLE
                mCheckBox.setOnClick { onStatusClick?.invoke(applyStatus) }
            }
            1 -> {
                mCheckBox.visibility = View.GONE
                mApplyState.text = mApplyState.context.getString(R.string.agree_to)
                mApplyState.visibility = View.VISIBLE
            }
            else -> {
                mCheckBox.visibility = View.GONE
                mApplyState.visibility = View.GONE
            }
        }
    }

    override fun getItemLayoutId(position: Int): Int = R.layout.rounded_item_2

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        val applyStatus = data[position] as CircleApplyStatus
        // Destructuring takes only the first component of CircleApplyStatus; that entity supplies
        // the avatar, uid, name and time used below.
        val (circleApplyEntity) = applyStatus
        val binding = ApplyItemBinding.bind(holder.itemView)
        GlideUtil.displayImageAny(
            context,
            circleApplyEntity.avatar,
            binding.coverImage,
            R.drawable.default_avatar_66dp
        )
        binding.coverImage.setOnClick {
            PersonalSpaceActivity.start(
                context,
                circleApplyEntity.app_uid
            )
        }
        binding.countText.text = circleApplyEntity.username
        binding.subtitleText.text = context.getString(R.string.apply_message)
        binding.subtitleText.setTextColor(context.getColorCompat(R.color.text_666666))
        binding.timeText.text = TimeFormatter.formatRelativeTime(circleApplyEntity.create_time.toLong())
        val params = binding.titleText.layoutParams as ConstraintLayout.LayoutParams
        // Top and bottom tied to the parent, so the status label sits centred in the row.
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.titleText.layoutParams = params
        // Removes any width cap on the status label.
        binding.titleText.maxWidth = Int.MAX_VALUE
        bindApplyState(binding.checkBox, binding.titleText, applyStatus)
    }

    /**
     * Finds the item by equals(); if it is not in the list (index -1) nothing happens. Otherwise
     * the item is replaced and only that row is rebound, so bindApplyState runs again with the new
     * status.
     */
    fun updateApplyStatus(applyStatus: CircleApplyStatus) {

        val findIndex = data.indexOf(applyStatus)
        if (findIndex >= 0 && findIndex < data.size) {
            setItem(findIndex, applyStatus)
            notifyItemChanged(findIndex)
        }

    }
}
