/*
 * Shows string tags on a single horizontal row that does not scroll, with an expand image that
 * appears only when the row overflows. Tapping the image switches the same RecyclerView to a
 * wrapping flex layout that shows every tag. setData fills allTags, can append a localized add-tag
 * entry, and stores that choice in the adapter's selected flag, which the click handler later
 * reads. A tap on the add entry opens MyTagActivity with the real tags, and a tap on any other tag
 * opens TagTrendsActivity with the appUid and userName stored by setAppUid, so setAppUid should be
 * called before tags are tapped.
 */
package com.evnotra.mindfulness.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.together.MyTagActivity
import com.evnotra.mindfulness.ui.together.TagTrendsActivity
import com.evnotra.mindfulness.ui.together.adapter.SelectableTextAdapter
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.widget.SafeFlexboxLayoutManager
import app.databinding.RecyclerImageBinding

/**
 * 单行展示标签，点击展开按钮后以流式布局展示全部
 */
class TrendsSingleLineTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Together with userName, this is set only by setAppUid and passed to TagTrendsActivity; until
     * then the two stay 0 and empty.
     */
    private var appUid: Int = 0

    private val dataAdapter by lazy { SelectableTextAdapter() }

    /**
     * Initial layout manager; horizontal scrolling is off, so items that do not fit are cut off
     * instead of scrolled, and the overflow check in toggleTagView detects this.
     */
    private val horizontalLayoutManager by lazy {
        @Suppress("LeakingThis")
        object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
    }

    private val horizontalDecoration: RecyclerView.ItemDecoration by lazy {
        Tools.createRecyclerDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            8F.dipToPx().toInt(),
            0
        )
    }
    /**
     * Swapped in by expandAll; vertical scrolling is off, so the RecyclerView does not scroll the
     * wrapped rows itself.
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
     * Added together with horizontalDecoration in initRv; both stay attached when the layout
     * manager changes.
     */
    private val verticalDecoration: RecyclerView.ItemDecoration by lazy {
        Tools.createRecyclerDivider(
            context,
            LinearLayoutManager.HORIZONTAL,
            8F.dipToPx().toInt(),
            1
        )
    }

    /**
     * Holds the shown strings, including the trailing add-tag entry when isShowAdd was true, so
     * data also returns that entry.
     */
    private val allTags = mutableListOf<String>()

    private var userName = ""

    private val binding: RecyclerImageBinding

    init {
        // With a non-null root and no attachToRoot argument, the inflated layout is attached to
        // this view.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_image, this)
        binding = RecyclerImageBinding.bind(view)
        initRv()
        initView()
        // Passes the adapter's current selected value back in; if that flag is set, the add-tag
        // entry is added and the view is visible, otherwise it starts GONE.
        setData(null, dataAdapter.selected)
    }

    val data get() = allTags

    /**
     * Refills the adapter and swaps in the flex layout manager; the expand image is hidden and
     * both decorations stay attached.
     */
    private fun expandAll() {
        dataAdapter.replaceAll(allTags)
        binding.image.visibility = View.GONE
        binding.recyclerView.layoutManager = flexLayoutManager
    }

    private fun initRv() {
        with(binding.recyclerView) {
            layoutManager = horizontalLayoutManager
            addItemDecoration(horizontalDecoration)
            addItemDecoration(verticalDecoration)
            adapter = dataAdapter.apply {
                onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Example: three tags with isShowAdd true give four entries and
                        // lastPosition 3; tapping position 3 opens MyTagActivity, and tapping
                        // position 1 opens TagTrendsActivity for the second tag. Without the add
                        // entry, every position opens TagTrendsActivity.
                        val lastPosition = allTags.size - 1
                        // The view's context is cast to FragmentActivity, and subList(0,
                        // lastPosition) drops the add entry; the result is copied into a new
                        // ArrayList because subList is only a view of allTags.
                        if (dataAdapter.selected && position == lastPosition) {
                            // 点击添加标签按钮
                            MyTagActivity.launch(
                                this@with.context as FragmentActivity,
                                ArrayList(allTags.subList(0, lastPosition))
                            )
                        } else {
                            // 点击跳转标签动态页
                            TagTrendsActivity.start(
                                this@with.context,
                                appUid,
                                userName,
                                dataAdapter.data[position] as String
                            )
                        }
                    }
                })
            }
            isNestedScrollingEnabled = false
            itemAnimator = null
        }
    }

    private fun initView() {
        binding.image.setOnClick {
            expandAll()
        }
    }

    private fun toggleTagView() {
        if (allTags.size <= 0) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        dataAdapter.replaceAll(allTags)
        // 如果没有溢出，则隐藏展开按钮
        binding.recyclerView.post {
            // Runs in a posted block so the check happens after the new items are laid out.
            // Example: with five items and index 3 as the last fully visible one, 3 differs from
            // 4, so the expand image is shown.
            val layoutManager = binding.recyclerView.layoutManager
            // The check runs only while a LinearLayoutManager is attached, such as the initial
            // horizontalLayoutManager.
            if (layoutManager is LinearLayoutManager) {
                val lastItemCompletelyVisible =
                    layoutManager.findLastCompletelyVisibleItemPosition() == dataAdapter.itemCount - 1
                binding.image.visibility = if (lastItemCompletelyVisible) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Only stores the values; they are read on the next tap.
     */
    fun setAppUid(appUid: Int, userName: String) {
        this.appUid = appUid
        this.userName = userName
    }

    /**
     * selected is set first so the click handler matches the list. Null tags with isShowAdd true
     * still leave one entry, the add-tag string, so the view stays visible.
     */
    fun setData(tags: List<String>?, isShowAdd: Boolean) {
        dataAdapter.selected = isShowAdd
        allTags.clear()
        if (tags != null) {
            allTags.addAll(tags)
        }
        // 需要时在末尾增加一个添加标签的按钮
        if (isShowAdd) {
            allTags.add(context.getString(R.string.add_tag))
        }

        toggleTagView()
    }
}
