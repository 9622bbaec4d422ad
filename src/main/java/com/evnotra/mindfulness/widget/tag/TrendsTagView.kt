/*
 * Shows a titled list of tag strings whose layout depends on a tag type read from XML attributes.
 * Every change to the backing list goes through toggleTagView. toggleTagView hides the view when
 * the list is empty and shows up to fifteen tags. For RECENT with more than fifteen tags it shows
 * the first fifteen plus a second text that expands to all of them. A tag click passes its
 * position and text to onTagClickAction.
 */
package com.evnotra.mindfulness.widget.tag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.together.adapter.TagAdapter
import com.evnotra.mindfulness.util.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.RecyclerTextBinding

class TrendsTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class TagType {
        RECENT,     // 最近分类
        ADDED,      // 已添加分类
        RECOMMEND   // 推荐分类
    }
    var onTagClickAction: ((Int, String) -> Unit)? = null

    private var tagType: TagType = TagType.RECENT
    private var typeTitle: String = ""
    /**
     * Lazy so the adapter is built only when initRv first touches it, after init has read tagType
     * from the attributes.
     */
    private val dataAdapter by lazy {
        TagAdapter(tagType)
    }
    private val allTags = arrayListOf<String>()

    private val binding: RecyclerTextBinding =
        RecyclerTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.recycler_text, this))

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TrendsTagView)
        // The attribute integer is used as an enum ordinal; without the attribute it stays
        // RECENT's ordinal, 0.
        tagType = TagType.values()[attributes.getInt(R.styleable.TrendsTagView_tagType, tagType.ordinal)]
        typeTitle = attributes.getString(R.styleable.TrendsTagView_typeTitle) ?: context.getString(R.string.recently_added)
        attributes.recycle()

        initRv()
        initView()
        setData(null)
    }

    /**
     * Returns the live backing list, so changes made through it skip toggleTagView and are not
     * shown until the next mutation.
     */
    fun getData(): ArrayList<String> {
        return allTags
    }

    /**
     * 展开查看全部
     */
    private fun expandAll() {
        binding.secondText.isGone = true
        // The next toggleTagView call truncates a RECENT list of more than fifteen tags again.
        dataAdapter.replaceAll(allTags)
    }

    private fun initRv() {
        binding.recyclerView.apply {
            // RECOMMEND gets a vertical list with 24dp dividers; the other types wrap tags in a
            // flex layout with spacing in both directions.
            if (tagType == TagType.RECOMMEND) {
                // Linear 推荐布局
                layoutManager =
                    object : LinearLayoutManager(context) {
                        // With vertical scrolling off, the list is laid out to its full height
                        // inside the parent.
                        override fun canScrollVertically(): Boolean = false
                    }
                addItemDecoration(Tools.createRecyclerDivider(context, 0, dipToPx(24f).toInt(), 1))
            } else {
                // Flex 自适应布局
                layoutManager =
                    object : FlexboxLayoutManager(context) {
                        override fun canScrollVertically(): Boolean = false
                    }
                addItemDecoration(Tools.createRecyclerDivider(context, 0, dipToPx(15f).toInt(), 1))
                addItemDecoration(Tools.createRecyclerDivider(context, 0, dipToPx(8f).toInt(), 0))
            }
            dataAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, pos: Int) {
                    // pos indexes the adapter's current data; a truncated list is the first
                    // fifteen, so pos also matches the index in allTags.
                    onTagClickAction?.invoke(pos, dataAdapter.data[pos] as String)
                }
            })
            adapter = dataAdapter
            isNestedScrollingEnabled = false
            itemAnimator = null
        }
    }

    private fun initView() {
        binding.run {
            firstText.text = typeTitle
            secondText.setOnClick { expandAll() }
        }
    }

    private fun toggleTagView() {
        binding.run {
            // Example: twenty RECENT tags show fifteen plus the expand text; twenty ADDED tags
            // show all twenty.
            when (allTags.size) {
                0 -> {
                    this@TrendsTagView.isGone = true
                }
                in 1..15 -> {
                    this@TrendsTagView.isVisible = true
                    secondText.isGone = true
                    dataAdapter.replaceAll(allTags)
                }
                else -> {
                    when (tagType) {
                        TagType.RECENT -> {
                            // 最近分类需要查看更多
                            this@TrendsTagView.isVisible = true
                            secondText.isVisible = true
                            dataAdapter.replaceAll(allTags.subList(0, 15))
                        }
                        else -> {
                            this@TrendsTagView.isVisible = true
                            secondText.isGone = true
                            dataAdapter.replaceAll(allTags)
                        }
                    }
                }
            }
        }
    }

    fun addData(tag: String) {
        allTags.add(tag)
        toggleTagView()
    }

    fun removeData(index: Int) {
        // Indices out of range are ignored and no refresh happens.
        if (index in allTags.indices) {
            allTags.removeAt(index)
            toggleTagView()
        }
    }

    fun removeData(tag: String) {
        // Removes only the first equal tag, and refreshes even when none matched.
        allTags.remove(tag)
        toggleTagView()
    }

    fun setData(tags: List<String>?) {
        allTags.clear()
        // A null argument just empties the list; init uses this to start hidden.
        tags?.let { allTags.addAll(it) }
        toggleTagView()
    }
}
