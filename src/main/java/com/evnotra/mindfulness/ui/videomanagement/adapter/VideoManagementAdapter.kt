/*
 * Shows a list of AudioStateEntity rows and lets the user reorder them. isSortMode decides which
 * buttons a row shows and whether its red point appears. Reordering comes from moveItem, for
 * example a drag, or from a row's move-to-top button. Both set isOrderChanged and rebind the
 * affected rows, because click listeners and margins are fixed per position at bind time. context
 * is only set in onCreateViewHolder, so redPointDrawable must not be read before the first row is
 * created.
 */
package com.evnotra.mindfulness.ui.videomanagement.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudioPlayerBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity
import java.util.Collections

class VideoManagementAdapter(
    private val itemType: Int
) : RecyclerView.Adapter<VideoManagementAdapter.BindingViewHolder>() {

    /**
     * The !! makes a missing drawable throw on first use, not bind a null.
     */
    private val redPointDrawable: Drawable by lazy { context.getDrawableCompat(R.drawable.red_point_right)!! }

    private var lastUpdateTime: Long = 0
    var isSortMode = false
    private lateinit var context: Context
    val data = ArrayList<AudioStateEntity>()
    var isOrderChanged = false

    var itemClickListener: ((Int) -> Unit)? = null
    var moreClickListener: ((Int, AudioStateEntity) -> Unit)? = null

    /**
     * Sends two full refreshes, one after the clear and one after the append.
     */
    fun replaceItems(new: List<AudioStateEntity>) {
        clearItems()
        appendItems(new)
    }

    fun clearItems() {
        data.clear()
        notifyDataSetChanged()
    }

    fun appendItems(new: List<AudioStateEntity>) {
        data.addAll(new)
        notifyDataSetChanged()
    }

    /**
     * Shifts by neighbour swaps. From 1 to 3: swap(1,2) then swap(2,3), so the item ends at 3 and
     * the rows between move up by one. From 3 to 1: swap(3,2), then swap(2,1) and stop at i == 2.
     * Equal positions swap nothing but still set isOrderChanged.
     */
    fun moveItem(fromPos: Int, toPos: Int) {
        isOrderChanged = true
        if (fromPos < toPos) {
            for (i in fromPos until toPos) {
                Collections.swap(data, i, i + 1)
            }
        } else if (toPos + 1 <= fromPos) {
            var i = fromPos
            while (true) {
                Collections.swap(data, i, i - 1)
                if (i == toPos + 1) {
                    break
                }
                i--
            }
        }
        notifyItemMoved(fromPos, toPos)
        // Every row from fromPos to toPos is rebound because their buttons, margins and captured positions depend on
        // pos.
        notifyItemRangeChanged(minOf(fromPos, toPos), Math.abs(toPos - fromPos) + 1)
    }

    //设置为首位
    private fun moveToTop(pos: Int) {
        isOrderChanged = true
        // Removing first and then inserting at 0 moves every row before pos down by one. For pos =
        // 3, rows 0..3 change, so the count is pos + 1 = 4.
        data.add(0, data.removeAt(pos))
        notifyItemMoved(pos, 0)
        notifyItemRangeChanged(0, pos + 1)
    }

    fun updateItem(pos: Int, new: AudioStateEntity) {
        // pos must lie within data; ArrayList.set throws otherwise.
        data[pos] = new
        notifyItemChanged(pos)
    }

    fun isDataEmpty(): Boolean {
        return data.isEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        context = parent.context
        return BindingViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.video_management_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: BindingViewHolder, pos: Int) {
        val item = data[pos]
        holder.binding.run {
            setVariable(1, item)
            shareButton.visibility = if (isSortMode) View.GONE else View.VISIBLE
            favoriteButton.visibility = if (isSortMode) View.VISIBLE else View.GONE
            // Row 0 never shows the move-to-top button, so moveToTop is never reached for it from
            // a tap.
            moreButton.visibility = if (isSortMode && pos > 0) View.VISIBLE else View.GONE
            // The red point on the right shows only outside sort mode and only when the item asks
            // for it.
            artistText.setCompoundDrawablesWithIntrinsicBounds(null, null, if (isSortMode || !item.isShowRedPoint) null else redPointDrawable, null)
            coverImage.setImageResource(
                if (item.isPlaying) R.drawable.ic_video_management_play else R.drawable.ic_video_management_pause
            )
            // These lambdas capture pos from this bind. They stay correct only because every move
            // rebinds the shifted rows.
            root.setOnClick {
                itemClickListener?.invoke(pos)
            }
            shareButton.setOnClick {
                moreClickListener?.invoke(pos, item)
            }
            moreButton.setOnClick {
                moveToTop(pos)
            }
            (root.layoutParams as ViewGroup.MarginLayoutParams).let {
                // The last row gets a 105dp bottom margin and the others 15dp. After an append,
                // the old last row is rebound through notifyDataSetChanged.
                root.layoutParams = it.apply { setMargins(
                    dipToPx(20f).toInt(),
                    0,
                    dipToPx(20f).toInt(),
                    dipToPx(if (pos == data.size - 1) 105f else 15f).toInt()
                ) }
            }
        }
    }

    override fun getItemCount() = data.size

    class BindingViewHolder(val binding: AudioPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }
}
