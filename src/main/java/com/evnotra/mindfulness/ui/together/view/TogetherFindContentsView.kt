/*
 * Shows a card of recommended tags. Pinned tags always stay at the top, and the remaining tags
 * appear five at a time; tapping the count view steps to the next batch. setData splits off the
 * pinned tags, works out the pages and resets to the first one, then changeBatch rebuilds the
 * adapter from the shared page state. Tapping a row opens the trends screen for that tag. An empty
 * list hides the whole card.
 */
package com.evnotra.mindfulness.ui.together.view

import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TogetherFindContentsViewBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.together.TagTrendsActivity
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity
import kotlin.properties.Delegates

class TogetherFindContentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: TogetherFindContentsViewBinding

    private val findContentAdapter by lazy { FindContentAdapter() }
    private var tagRecommendList: List<TogetherHomeEntity.TagRecommend>? = null
    /**
     * Holds the pinned tags, which are shown ahead of every batch. setData assigns it before
     * changeBatch first reads it.
     */
    private var topTagList: List<TogetherHomeEntity.TagRecommend> by Delegates.notNull()
    private var page = 0
    private var totalPage = 0
    private val pageSize = 5
    private var totalSize = 0

    init {
        initView()
    }

    private fun initView() {
        binding = TogetherFindContentsViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.recycler_text3, this))
        setBackgroundResource(R.drawable.bg_item_layout)
        // Sets 15dp padding on the left, top and bottom, and none on the right.
        dipToPx(15f).toInt().apply { setPadding(this, this, 0, this) }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = findContentAdapter
            findContentAdapter.onItemClickListener = object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // position indexes the adapter's data, which holds the pinned tags followed by
                    // the current batch, so a tap on either kind opens its own tag.
                    val data = findContentAdapter.data[position] as TogetherHomeEntity.TagRecommend
                    TagTrendsActivity.start(context, tagName = data.name)
                }
            }
            isNestedScrollingEnabled = false
            // With no item animator, swapping batches through notifyDataSetChanged redraws without
            // change animations.
            itemAnimator = null
        }

        binding.countView.setOnClick {
            page++
            changeBatch()
        }

    }

    fun setData(tagRecommendList: MutableList<TogetherHomeEntity.TagRecommend>) {
        this.tagRecommendList = tagRecommendList
        val isEmpty = tagRecommendList.isEmpty()
        if (isEmpty) {
            visibility = View.GONE
            return
        }

        topTagList = tagRecommendList.filter { it.isTop }
        // Removes the pinned tags from the caller's list in place. Afterwards both the caller and
        // tagRecommendList hold only the pageable tags.
        tagRecommendList.removeAll(topTagList)

        visibility = View.VISIBLE
        page = 0

        totalSize = tagRecommendList.size
        // This is ceiling division: 12 tags give 2 + 1 = 3 pages, 10 give 2, and 0 give 0.
        totalPage = totalSize / pageSize + if (totalSize % pageSize == 0) 0 else 1
        // The batch-change control appears only when there are more pageable tags than fit on one
        // page.
        binding.countView.visibility = toVisibility(totalSize > pageSize)
        changeBatch()
    }

    private fun changeBatch() {
        // There are no pages when every tag is a top tag
        if (totalPage > 0) {
            // Wraps page back to 0 after the last page, so repeated taps cycle through the
            // batches.
            page %= totalPage
        }

        var s = page * pageSize
        var e = (page + 1) * pageSize
        // A short last page slides the window back so it still shows five tags. With 12 tags, page
        // 2 gives s=10 and e=15, which become s=7 and e=12. With fewer than five tags, s stays 0.
        if (e > totalSize) {
            e = totalSize
            s = maxOf(0, totalSize - pageSize)
        }


        val list = tagRecommendList
        if (list != null) {
            // Rebuilds the whole list on each call: pinned tags first, then the current window of
            // pageable tags.
            findContentAdapter.data.clear()
            findContentAdapter.data.addAll(topTagList)
            findContentAdapter.data.addAll(list.subList(s, e))
            findContentAdapter.notifyDataSetChanged()
        }
    }

}
