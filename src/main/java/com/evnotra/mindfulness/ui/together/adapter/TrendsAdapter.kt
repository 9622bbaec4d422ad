/*
 * Shows a feed of trends entities as plain or forward rows, chosen by whether forward_data is
 * null. getItemViewType picks the type, getItemView builds the matching view, and onBindItem
 * routes each row to its bind method. Both bind methods apply the same background and top-padding
 * rules from the constructor flags, then pass the entity, position and detailMode to the view and
 * attach the listener.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.view.View

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsEventListener
import com.evnotra.mindfulness.widget.trends.ForwardChildView
import com.evnotra.mindfulness.widget.trends.TrendsChildView

/**
 * 动态列表，包含普通动态和转发动态两种条目。
 * detailMode 会传给每个条目的 setData。
 */
class TrendsAdapter(
    var detailMode: Boolean = false,
    private val backgroundColor: Int = -1,
    private val showTopPadding: Boolean = false
) :
    BaseRVAdapter() {

    companion object {
        private const val TYPE_COMMON = 0
        private const val TYPE_FORWARD = 1

        private const val POS_FIRST = 0
    }

    var listener: ITrendsEventListener? = null

    /**
     * Rows here come from getItemView, so no layout id is supplied.
     */
    override fun getItemLayoutId(position: Int): Int = 0

    override fun getItemId(position: Int) = (data[position] as TrendsEntity).tid.toLong()

    override fun getItemViewType(position: Int) =
        if ((data[position] as TrendsEntity).forward_data == null) TYPE_COMMON else TYPE_FORWARD

    /**
     * The argument is matched against the view type constants; any other value falls back to the
     * base class.
     */
    override fun getItemView(position: Int): View? {
        return when (position) {
            TYPE_COMMON -> TrendsChildView(context)
            TYPE_FORWARD -> ForwardChildView(context)
            else -> super.getItemView(position)
        }
    }

    override fun onBindItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_COMMON -> bindTrendsItem(holder, position)
            TYPE_FORWARD -> bindForwardItem(holder, position)
        }
    }

    private fun bindForwardItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        val view = holder.itemView as ForwardChildView
        val item = data[position] as TrendsEntity
        // -1 is the default and means the view keeps its own background.
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor)
        }
        // Only the first row gets bg_color_f5f5fb; later rows drop their background unless a
        // custom color was set, so a recycled first-row view does not keep it.
        if (showTopPadding) {
            if (position == POS_FIRST) {
                view.setBackgroundResource(R.drawable.bg_color_f5f5fb)
            } else if (backgroundColor == -1) {
                view.background = null
            }
            // For example, position 0 not topped gets 9 dp top padding; position 0 topped, or any
            // later row, gets 0. The other sides are always reset to 0.
            view.setPadding(0, if (!item.isTopped() && position == POS_FIRST) dipToPx(9f).toInt() else 0, 0, 0)
        }
        view.setData(item, position, detailMode)
        view.onTrendsEventListener = listener
    }

    private fun bindTrendsItem(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        val view = holder.itemView as TrendsChildView
        val item = data[position] as TrendsEntity
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor)
        }
        if (showTopPadding) {
            if (position == POS_FIRST) {
                view.setBackgroundResource(R.drawable.bg_color_f5f5fb)
            } else if (backgroundColor == -1) {
                view.background = null
            }
            view.setPadding(0, if (!item.isTopped() && position == POS_FIRST) dipToPx(9f).toInt() else 0, 0, 0)
        }
        view.setData(item, position, detailMode)
        view.onTrendsEventListener = listener
    }
}
