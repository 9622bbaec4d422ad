/*
 * Shows a list of id and text tag pairs as a wrapping, non-scrolling list in a RecyclerView
 * inflated from recycler_image, whose image is hidden. Construction reads the text colour and
 * background attributes into a TextTagAdapter, wires up the RecyclerView, then calls setData(null)
 * so the view starts hidden. Each setData call replaces allTags and either hides the whole view
 * when the list is empty or hands the tags to the adapter. A tap reports the tapped pair through
 * onCircleSelected.
 */
package com.evnotra.mindfulness.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.ui.together.adapter.TextTagAdapter
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.SafeFlexboxLayoutManager
import app.databinding.RecyclerImageBinding

/**
 * 以流式布局展示圈子标签，点击标签时回调 onCircleSelected
 */
class TrendsCommonTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the tapped pair; while it is null, taps do nothing.
     */
    var onCircleSelected: ((Pair<Int, String>) -> Unit)? = null

    /**
     * Built lazily on first use in initRv; vertical scrolling is turned off so the RecyclerView
     * never scrolls its own rows.
     */
    private val flexLayoutManager by lazy {
        @Suppress("LeakingThis")
        object : SafeFlexboxLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    /**
     * Both dividers use an 8dp gap and differ only in the last argument passed to
     * Tools.createRecyclerDivider.
     */
    private val horizontalDecoration: RecyclerView.ItemDecoration by lazy {
        Tools.createRecyclerDivider(context, LinearLayoutManager.HORIZONTAL, 8F.dipToPx().toInt(), 0)
    }
    private val verticalDecoration: RecyclerView.ItemDecoration by lazy {
        Tools.createRecyclerDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            8F.dipToPx().toInt(),
            1
        )
    }

    /**
     * Backing list shared by setData, toggleTagView and the data getter; each setData clears and
     * refills it.
     */
    private val allTags = mutableListOf<Pair<Int, String>>()

    private val binding: RecyclerImageBinding
    private val dataAdapter: TextTagAdapter

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_image, this, true)
        binding = RecyclerImageBinding.bind(view)
        // 获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrendsCommonTagView)
        // Falls back to R.color.text and R.drawable.bg_ffffff_r24 when the attribute is not set;
        // both ids are read before recycle, which must follow the last read.
        val textColorId = typedArray.getResourceId(R.styleable.TrendsCommonTagView_ttTextColor, R.color.text)
        val backgroundColorId = typedArray.getResourceId(R.styleable.TrendsCommonTagView_ttBgRes, R.drawable.bg_ffffff_r24)

        dataAdapter = TextTagAdapter(textColorId, backgroundColorId)
        typedArray.recycle()
        initRv()
        initView()
        // Starts with no tags, so the view stays GONE until setData receives a non-empty list.
        setData(null)
    }

    /**
     * Returns the live list itself, so callers see later setData changes.
     */
    val data get() = allTags

    private fun initRv() {
        with(binding.recyclerView) {
            layoutManager = flexLayoutManager
            addItemDecoration(horizontalDecoration)
            addItemDecoration(verticalDecoration)
            adapter = dataAdapter.apply {
                onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // position indexes the adapter's own list, which replaceAll filled from
                        // allTags; the cast expects every item to be an Int and String pair.
                        onCircleSelected?.invoke(dataAdapter.data[position] as Pair<Int, String>)
                    }
                })
            }
            isNestedScrollingEnabled = false
            // Without an item animator, replaceAll updates appear without change animations.
            itemAnimator = null
        }
    }

    private fun initView() {
        binding.image.visibility = View.GONE
    }

    private fun toggleTagView() {
        // An empty list hides the whole view and returns before replaceAll, leaving the adapter's
        // previous items in place.
        if (allTags.size <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        dataAdapter.replaceAll(allTags)
    }

    /**
     * A null list is treated as empty. Example: setData(listOf(1 to "A")) shows one tag, and a
     * later setData(null) hides the view.
     */
    fun setData(tags: List<Pair<Int, String>>?) {
        allTags.clear()
        if (tags != null) {
            allTags.addAll(tags)
        }

        toggleTagView()
    }
}
