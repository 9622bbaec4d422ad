/*
 * Builds a circle's detail screen from a flat list of IDataType items: a header with the circle's
 * introduction, a title row, and member rows. Each item's dataType is used as the view type, which
 * picks the layout and the bind method. Every item must implement IDataType, and the binding cast
 * in each bind method must match the layout for that type. Taps on the title row go out through
 * onTitleClick and onManageClick, and a member row opens that member's personal space.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.CircleDetailsItemBinding
import app.databinding.CircleDetailsBinding
import app.databinding.CircleDetailsTitleItemBinding
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.ui.together.entity.CircleUserEntity

/**
 * 圈子详情适配器
 *
 */
class CircleDetailsAdapter : BaseDataBindingRVAdapter() {

    companion object

    /**
     * Every item in this adapter must implement this; getItemViewType casts to it.
     */
    interface IDataType {
        val dataType: Int
    }

    data class HeaderState(val circle: CircleEntity) : IDataType {
        override val dataType = 0
    }

    data class TitleState(
        val title: String,
        val num: String,
        val isShowManage: Boolean,
        val unreadApplyNumText: ObservableField<*>,
        val joinType: ObservableField<*>// 加入方式
    ) : IDataType {
        override val dataType = 1
    }

    data class MemberState(
        val isCreator: Boolean,
        val isManager: Boolean,
        val member: CircleUserEntity
    ) : IDataType {
        override val dataType = 2
        /**
         * The creator label takes precedence over the manager label, and anyone else gets an empty
         * string. Strings come from the application context, so this works without the adapter's
         * context.
         */
        val roleLabel: String
            get() = when {
                isCreator -> MindfulnessApplication.context.getString(R.string.circle_owner)
                isManager -> MindfulnessApplication.context.getString(R.string.manager)
                else -> ""
            }
    }

    /**
     * The base adapter passes the view type, which is the item's dataType: 0 header, 1 title,
     * 2 member. Other values reuse the header layout.
     */
    override fun getItemLayoutId(position: Int): Int {
        return when (position) {
            0 -> R.layout.circle_details_header_item
            1 -> R.layout.circle_details_title_item
            2 -> R.layout.circle_details_member_item
            else -> R.layout.circle_details_header_item
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Throws a ClassCastException if an item does not implement IDataType.
        return (data[position] as IDataType).dataType
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val itemViewData = data[position] as IDataType
        // A dataType outside 0 to 2 binds nothing, even though getItemLayoutId inflates the header
        // layout for it.
        when (itemViewData.dataType) {
            0 ->
                bindHeader(holder, itemViewData as HeaderState)
            1 ->
                bindTitle(holder, itemViewData as TitleState, position)
            2 ->
                bindMember(holder, itemViewData as MemberState)
        }
    }

    private fun bindHeader(holder: BindingViewHolder, state: HeaderState) {
        val mBinding = holder.binding as CircleDetailsItemBinding
        val text = context.getString(R.string.circle_intro_tip)
        // Only the prefix is coloured. For example, a 5-character prefix followed by a 3-character
        // intro gives 8 characters, and the span covers 0 to 5.
        mBinding.textName.text = SpannableStringBuilder().apply {
            append(text)
            append(state.circle.recommend)
            setSpan(
                ForegroundColorSpan(
                    context.getColorCompat(
                        R.color.text_dark_first_color
                    )
                ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindTitle(holder: BindingViewHolder, state: TitleState, position: Int) {
        val mBinding = holder.binding as CircleDetailsTitleItemBinding
        val mMarginLayoutParams = mBinding.statusText.layoutParams as ConstraintLayout.LayoutParams
        // The margins are reset on every bind because holders are reused. The left margin is
        // always 15dp, and the top margin is 21dp when the manage option is shown, otherwise 15dp.
        mMarginLayoutParams.setMargins(
            dipToPx(15f).toInt(),
            if (state.isShowManage) dipToPx(21f).toInt() else dipToPx(15f).toInt(),
            0,
            0
        )
        mBinding.statusText.layoutParams = mMarginLayoutParams
        // The lambdas read the callback fields when tapped, so callbacks assigned after binding
        // still take effect.
        mBinding.subtitleText.setOnClick { onTitleClick?.invoke() }
        mBinding.titleText.setOnClick { onManageClick?.invoke() }
    }

    private fun bindMember(holder: BindingViewHolder, state: MemberState) {
        val mBinding = holder.binding as CircleDetailsBinding
        // Opens the personal space of this row's member by app_uid.
        mBinding.root.setOnClick { PersonalSpaceActivity.start(context, state.member.app_uid) }
    }

    var onTitleClick: (() -> Unit)? = null

    var onManageClick: (() -> Unit)? = null

}
