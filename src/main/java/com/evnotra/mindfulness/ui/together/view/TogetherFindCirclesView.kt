/*
 * Shows recommended circles five at a time and lets the user cycle through batches. setData stores
 * the list, resets the page to 0, works out the page count and shows the batch button only when
 * there is more than one page. Each tap on that button advances the page, and changeBatch wraps it
 * round and swaps the adapter's content for that page's slice. A short last page is shifted back
 * so it still holds a full batch. Tapping a row reports the circle id through onCircleClickAction.
 */
package com.evnotra.mindfulness.ui.together.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity
import app.databinding.RecyclerPanelBinding

class TogetherFindCirclesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: RecyclerPanelBinding
    private val findCirclesAdapter: EmptyItemAdapter by lazy { EmptyItemAdapter() }
    var onCircleClickAction: ((Int) -> Unit)? = null
    /**
     * Kept after setData so later batch changes can slice it again.
     */
    private var circleRecommendList: List<TogetherHomeEntity.CircleRecommend>? = null
    private val pageSize: Int = 5
    /**
     * Zero-based batch index, incremented per tap and wrapped into range by changeBatch.
     */
    private var page: Int = 0
    private var totalPage: Int = 0
    private var totalSize: Int = 0

    init {
        initView()
    }

    private fun initView() {
        binding = RecyclerPanelBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.recycler_panel, this)
        )

        setBackgroundResource(R.drawable.shape_together_trends_content_bg_white)
        val paddingHorizontal = dipToPx(15F)
        val paddingVertical = dipToPx(15f)
        // The right padding is zero while the other sides are 15dp.
        setPadding(paddingHorizontal.toInt(), paddingVertical.toInt(), 0, paddingVertical.toInt())
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            findCirclesAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (findCirclesAdapter.data[position] as TogetherHomeEntity.CircleRecommend).apply {
                        onCircleClickAction?.invoke(this.id)
                    }
                }
            })
            recyclerView.adapter = findCirclesAdapter
            // Nested scrolling is off so the list moves with the enclosing scroll container.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(TopSpacingDecoration())

            emptyText.setOnClick {
                // The page may pass the last index here; changeBatch wraps it back to 0.
                page++
                changeBatch()
            }
        }
    }

    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(0,
                if (parent.getChildAdapterPosition(view) == 0) 0 else dipToPx(28F).toInt(),
                0, 0
            )
        }
    }

    fun setData(circleRecommendList: List<TogetherHomeEntity.CircleRecommend>) {
        this.circleRecommendList = circleRecommendList
        if (circleRecommendList.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        page = 0

        totalSize = circleRecommendList.size

        // Ceiling division: 12 items give 12 / 5 = 2 plus 1 for the remainder, 3 pages; 10 items
        // give exactly 2.
        totalPage = totalSize / pageSize + if (totalSize % pageSize == 0) 0 else 1

        binding.apply {
            // With 5 or fewer items there is one page, so the batch button is hidden.
            emptyText.visibility = toVisibility(totalSize > pageSize)
            changeBatch()
        }

    }

    private fun changeBatch() {
        // Wraps the page back round: with 3 pages, page 3 becomes 0.
        page %= totalPage

        var startIndex = page * pageSize
        var endIndex = ((page + 1) * pageSize)
        // A slice that would run past the end is shifted back to end at the last item: 12 items on
        // page 2 give 10 to 15, which becomes 7 to 12.
        if (endIndex > totalSize) {
            // With fewer items than a batch, the start is held at 0; for example, 3 items give the
            // slice 0 to 3.
            startIndex = (totalSize - pageSize).coerceAtLeast(0)
            endIndex = totalSize
        }

        // The list is null only before the first setData, and then no slice is shown.
        circleRecommendList?.let {
            findCirclesAdapter.replaceAll(it.subList(startIndex, endIndex))
        }
    }

}
