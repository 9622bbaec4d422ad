/*
 * Wraps another adapter and shows headers first, then the inner items shifted by the header count,
 * then footers. When the empty view is enabled, holds a child and the inner adapter has no items,
 * it shows a single empty-view row instead. Each header and footer is stored as a View keyed by
 * its own view type, and onCreateViewHolder returns that same View as the item view, so binding
 * only reaches the inner adapter. A registered observer translates the inner adapter's change
 * notices into this adapter's positions. On attach, grid and staggered layouts give headers and
 * footers a full row.
 */
package com.evnotra.mindfulness.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.core.view.isNotEmpty
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.evnotra.mindfulness.base.BaseRVAdapter

import androidx.collection.SparseArrayCompat

class HeaderFooterAdapter(
    private val innerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keys are header view types. SparseArrayCompat keeps them sorted, and because keys only grow,
     * keyAt(position) returns the type of the position-th header in the order they were added.
     */
    private val headerViews = SparseArrayCompat<View>()
    // Never reused, so a header added after a removal cannot take a kept header's type.
    private var nextHeaderType = ITEM_TYPE_HEADER_START
    /**
     * Keys run 200000, 200001, … in the order footers are added, so keyAt(index) gives a footer's
     * view type.
     */
    private val footerViews = SparseArrayCompat<View>()
    /**
     * Created by the first setEmptyView and kept afterwards. Later empty views replace its child,
     * so the empty row always uses the same container view.
     */
    private lateinit var emptyLayout: FrameLayout
    private var emptyEnabled = false
    private val footerCount
        get() = footerViews.size()
    private val innerItemCount: Int
        get() = innerAdapter.itemCount

    /**
     * All four conditions must hold. While this is true, getItemCount is 1 and headers and footers
     * are not shown either.
     */
    private fun shouldShowEmpty() =
        ::emptyLayout.isInitialized && emptyLayout.isNotEmpty() && emptyEnabled && innerAdapter.itemCount == 0

    /**
     * With 2 headers and 5 inner items, positions 7 and higher are footers.
     */
    private fun isFooterPosition(position: Int) = position >= headerCount + innerItemCount

    private fun isHeaderPosition(position: Int) = position < headerCount

    /**
     * A view that is already present is not added twice, but the adapter is still refreshed.
     */
    fun addFooter(view: View) {
        if (!footerViews.containsValue(view)) {
            footerViews.put(ITEM_TYPE_FOOTER_START + footerViews.size(), view)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns true when the view was already a header and nothing changed, and false when it was
     * just added.
     */
    fun addHeader(view: View): Boolean {
        val contains = headerViews.containsValue(view)
        if (!contains) {
            headerViews.put(nextHeaderType++, view)
            notifyDataSetChanged()
        }
        return contains
    }

    /**
     * header数量，不包括emptyView
     */
    val headerCount
        get() = headerViews.size()


    /**
     * Every inner position is shifted by headerCount, e.g. an insert at inner position 0 with 2
     * headers is reported at position 2.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            notifyItemRangeChanged(positionStart + headerCount, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // The first items may take the place of the empty row, which no insert range tells.
            if (emptyEnabled && innerItemCount == itemCount) notifyDataSetChanged()
            else notifyItemRangeInserted(positionStart + headerCount, itemCount)
        }

        // Only the start and target positions are shifted and reported as a single item move.
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            notifyItemRangeRemoved(positionStart + headerCount, itemCount)
        }
    }

    init {
        // Registered at construction, so inner changes are forwarded even before this adapter is
        // attached.
        innerAdapter.registerAdapterDataObserver(dataObserver)
    }

    override fun getItemCount(): Int {
        return when {
            shouldShowEmpty() -> 1
            else -> headerCount + footerCount + innerItemCount
        }
    }

    override fun getItemId(position: Int): Long {
        return when {
            isHeaderPosition(position) -> (position + ITEM_TYPE_HEADER_START).toLong()
            // Header and footer ids are their position plus a fixed base; inner rows keep the
            // inner adapter's own ids.
            isFooterPosition(position) -> (position + ITEM_TYPE_FOOTER_START).toLong()
            else -> innerAdapter.getItemId(position - headerCount)
        }
    }

    override fun getItemViewType(position: Int) = when {
        // Checked first, so while empty, position 0 maps to the empty type whatever headers exist.
        shouldShowEmpty() -> ITEM_TYPE_EMPTY
        isHeaderPosition(position) -> headerViews.keyAt(position)
        // With 2 headers and 5 inner items, position 8 is footer index 1.
        isFooterPosition(position) -> footerViews.keyAt(position - headerCount - innerItemCount)
        else -> innerAdapter.getItemViewType(position - headerCount)
    }

    fun bindInnerViewHolder(holder: BaseRVAdapter.SimpleViewHolder, position: Int) {
        when {
            // Header, footer and empty rows have nothing to bind, because their holder already
            // wraps the finished view.
            shouldShowEmpty() -> {}
            isHeaderPosition(position) -> Unit
            isFooterPosition(position) -> Unit
            else -> innerAdapter.onBindViewHolder(holder, position - headerCount)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRVAdapter.SimpleViewHolder {
        return when (viewType) {
            // The container is first removed from any parent it still has, since a View can have
            // only one parent before it is used as a new item view.
            ITEM_TYPE_EMPTY -> emptyLayout.apply { (this.parent as? ViewGroup)?.removeView(this) }
                .let { BaseRVAdapter.SimpleViewHolder(it) }

            else -> when {
                // A header or footer is found by its view type key. An inner view type equal to
                // one of these keys would be taken as that header or footer.
                headerViews.get(viewType) != null -> headerViews.get(viewType)!!.let {
                    BaseRVAdapter.SimpleViewHolder(
                        it
                    )
                }

                footerViews.get(viewType) != null -> footerViews.get(viewType)!!.let {
                    BaseRVAdapter.SimpleViewHolder(
                        it
                    )
                }

                else -> innerAdapter.onCreateViewHolder(parent, viewType) as BaseRVAdapter.SimpleViewHolder
            }
        }
    }

    /**
     * 让header和footer在StaggeredGridLayoutManager中占满整行
     * */
    fun fixStaggeredFullSpan(holder: BaseRVAdapter.SimpleViewHolder) {
        // Forwards the attach to the inner adapter first. It then uses layoutPosition to decide
        // whether the row is a header or footer.
        innerAdapter.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    fun removeHeader(view: View): Boolean {
        val contains = headerViews.containsValue(view)
        if (contains) {
            // The remaining headers keep their keys, and nextHeaderType is not lowered, so later
            // headers still get new types.
            headerViews.removeAt(headerViews.indexOfValue(view))
            notifyDataSetChanged()
        }
        return contains
    }

    /**
     * 如果[notify]为true，设置空视图后并刷新数据；
     * 否则[setEmptyEnabled]后，再[notifyDataSetChanged]可复现之前的空布局显示效果
     * */
    fun setEmptyView(emptyView: View, notify: Boolean = false) {
        if (!::emptyLayout.isInitialized) {
            // On the first call, the container takes the empty view's width and height, or
            // MATCH_PARENT when it has no layout params.
            emptyLayout = FrameLayout(emptyView.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    emptyView.layoutParams?.width ?: MATCH_PARENT,
                    emptyView.layoutParams?.height ?: MATCH_PARENT
                )
            }
        } else {
            emptyView.layoutParams?.let {
                // On later calls, only the width and height are copied into the existing container
                // params.
                emptyLayout.layoutParams = emptyLayout.layoutParams.apply {
                    width = it.width
                    height = it.height
                }
            }
        }
        // Swaps in the new view. The empty row counts only while the container holds a child.
        emptyLayout.removeAllViews()
        emptyLayout.addView(emptyView)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /**
     * 设置是否展示空布局
     * */
    fun setEmptyEnabled(enabled: Boolean) {
        // Nothing is refreshed here; the change shows after the next notifyDataSetChanged.
        emptyEnabled = enabled
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView)

        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            // Replaces any span lookup already set. With spanCount 3, headers and footers span 3
            // columns and every inner item spans 1.
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        isHeaderPosition(position) || isFooterPosition(position) -> lm.spanCount
                        else -> 1
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindInnerViewHolder(holder as BaseRVAdapter.SimpleViewHolder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops forwarding inner changes once the adapter is detached.
        innerAdapter.unregisterAdapterDataObserver(dataObserver)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        fixStaggeredFullSpan(holder as BaseRVAdapter.SimpleViewHolder)
    }

    companion object {
        /**
         * The three bases keep header, footer and empty types in separate ranges above ordinary
         * inner view types.
         */
        private const val ITEM_TYPE_HEADER_START = 100000
        private const val ITEM_TYPE_FOOTER_START = 200000
        private const val ITEM_TYPE_EMPTY = 300000
    }
}
