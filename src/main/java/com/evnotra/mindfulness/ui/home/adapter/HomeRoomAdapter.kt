/*
 * Binds a mixed list where each item's IDataState.type selects a title, a primary room card or a
 * recommendation card. Title rows are TextViews built in code, and the two card kinds inflate
 * layouts filled through view bindings. Both card binders rebuild a horizontal strip of
 * overlapping oval avatars on every bind, and add a more icon when there are more members than the
 * card shows.
 */
package com.evnotra.mindfulness.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import app.databinding.HomeRoomRecommendItemBinding
import app.databinding.RoomMembersItemBinding
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.formatHundredths
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity
import com.evnotra.mindfulness.ui.personal.adapter.IDataState
import com.evnotra.mindfulness.util.GlideUtil
import com.makeramen.roundedimageview.RoundedImageView

class HomeRoomAdapter : BaseRVAdapter() {

    /**
     * The pixel sizes are lazy, so context is read only on first use, and toInt truncates any
     * fractional pixel.
     */
    private val bottomPadding by lazy { (context.dpToPixel(10).toInt()) }
    private val avatarSize by lazy { (context.dpToPixel(18).toInt()) }
    private val overlap by lazy { (context.dpToPixel(6).toInt()) }
    private val borderWidth by lazy { (context.dpToPixel(1).toInt()) }
    private val topPadding by lazy { (context.dpToPixel(4).toInt()) }

    /**
     * Caps the avatars in a primary room card; the recommendation card shadows this with its own
     * local cap of 2.
     */
    private val maxAvatars = 6

    /**
     * Title rows get -1 here, because their view comes from getItemView instead.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            TYPE_PRIMARY -> R.layout.room_members_item
            TYPE_SECONDARY -> R.layout.item_card2
            else -> -1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return (data[position] as IDataState).type
    }

    override fun getItemView(viewType: Int): View? {
        return when (viewType) {
            TYPE_TITLE -> {
                TextView(context).apply {
                    setTextColor(context.getColorCompat(R.color.colorTextSecondary))
                    textSize = 14f
                    setPadding(0, topPadding, 0, bottomPadding)
                }
            }
            else -> null
        }
    }

    /**
     * Each state class must match its type constant or the cast throws, and an unknown type binds
     * nothing.
     */
    override fun onBindItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        val itemState = data[position] as IDataState
        when (itemState.type) {
            TYPE_TITLE -> (holder.itemView as TextView).text = (itemState as HomeTitleState).title
            TYPE_PRIMARY -> bindRoomState(holder, (itemState as HomeRoomPrimaryState).roomEntity)
            TYPE_SECONDARY -> bindRecommendState(holder, (itemState as HomeRoomSecondaryState).roomEntity)
        }
    }

    private fun bindRoomState(holder: BaseRVAdapter.SimpleViewHolder, entity: HomeRoomEntity) {
        val binding = RoomMembersItemBinding.bind(holder.itemView)
        binding.tvTime.text =
            context.getString(R.string.meditation_time_with_room, entity.homeName, entity.homeId)
        binding.tvName.text = context.getString(R.string.room_members_with_num, entity.memberNum)

        // avatars
        val displayAvatars = entity.memberAvatars.take(maxAvatars)
        // Rows are reused, so old avatars are cleared first; otherwise a rebound row would keep
        // the previous room's avatars.
        binding.llContainer.removeAllViews()
        // Every shown avatar gets the negative overlap margin, the last one included, and the more
        // icon has none. Example: 9 members show 6 avatars plus the icon, while 6 members show 6
        // avatars and no icon.
        displayAvatars.forEachIndexed { _, avatar ->
            val avatarView = createAvatarView(avatar)
            val layoutParams = createAvatarParams(false)
            binding.llContainer.addView(avatarView, layoutParams)
        }
        if (entity.memberAvatars.size > maxAvatars) {
            val moreView = createMoreView()
            val layoutParams = createAvatarParams(true)
            binding.llContainer.addView(moreView, layoutParams)
        }
    }


    private fun bindRecommendState(holder: BaseRVAdapter.SimpleViewHolder, entity: HomeRoomEntity) {
        val binding = HomeRoomRecommendItemBinding.bind(holder.itemView)
        binding.textSubtitle.text = entity.homeName
        binding.textTime.text =
            context.getString(R.string.meditation_time_number_minutes, entity.homeId)
        // A positive price shows a yuan sign before formatHundredths; a price of zero or less
        // shows the free label.
        binding.textTitle.text =
            if (entity.price > 0) "￥" + context.formatHundredths(entity.price) else context.getString(
                R.string.course_price_free
            )
        val maxAvatars = 2
        val displayAvatars = entity.memberAvatars.take(maxAvatars)
        binding.layoutContainer.removeAllViews()
        displayAvatars.forEachIndexed { index, avatar ->
            val avatarView = createAvatarView(avatar)
            // An avatar drops the overlap only when it is the last member overall. With 2 members,
            // index 1 has no margin; with 5, both shown avatars overlap and the more icon follows.
            val layoutParams =
                createAvatarParams(index >= (entity.memberAvatars.size - 1))
            binding.layoutContainer.addView(avatarView, layoutParams)
        }
        if (entity.memberAvatars.size > maxAvatars) {
            val moreView = createMoreView()
            val layoutParams = createAvatarParams(true)
            binding.layoutContainer.addView(moreView, layoutParams)
        }

    }


    /**
     * Sets each view to an avatarSize square. A non-last view gets a right margin of -overlap, so
     * the next view slides 6dp over it and each step advances only 12dp.
     */
    private fun createAvatarParams(isLast: Boolean): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = avatarSize
            height = avatarSize
            if (!isLast) {
                val margin = -overlap
                setMargins(0, 0, margin, 0)
            }
        }
        return layoutParams
    }

    private fun createMoreView(): RoundedImageView {
        return RoundedImageView(context).apply {
            isOval = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtil.displayImageAny(context, R.drawable.ic_avatar_more, this, R.drawable.ic_avatar_more)
        }
    }

    /**
     * Draws an oval avatar with a 1dp ring in the background color, which keeps overlapping
     * circles visually apart.
     */
    private fun createAvatarView(avatar: String): RoundedImageView {
        return RoundedImageView(context).apply {
            borderColor = context.getColorCompat(R.color.colorBackground)
            // Inside apply, a plain borderWidth would name the image view's own property; the
            // qualifier reads the adapter's pixel value instead.
            borderWidth = this@HomeRoomAdapter.borderWidth.toFloat()
            isOval = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            GlideUtil.displayImage(context, avatar, this, R.drawable.drawable_default_avatar)
        }
    }

    /**
     * These are the values an item's IDataState.type must return to pick its row kind.
     */
    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_PRIMARY = 1
        private const val TYPE_SECONDARY = 2
    }
}
