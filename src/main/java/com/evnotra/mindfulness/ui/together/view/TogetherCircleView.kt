/*
 * Shows a user's circles in a vertical list that scrolls with its parent, putting circles that
 * have updates first. setData splits the list by noUpdate(): if any circle has updates, only those
 * are listed and secondText offers to append the rest; otherwise every circle is listed and
 * secondText is hidden. Tapping a row clears that circle's update count, redraws the row and
 * reports the circle id through onCircleClickAction. An empty list hides the whole view.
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
import app.databinding.TogetherCircleViewBinding

class TogetherCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initView, which runs from init, so it is set before any public method can be
     * called.
     */
    private lateinit var binding: TogetherCircleViewBinding
    private val circleAdapter: PlainItemAdapter by lazy { PlainItemAdapter() }
    var onCircleClickAction: ((Int) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        binding = TogetherCircleViewBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.recycler_text_6, this)
        )
        setBackgroundResource(R.drawable.shape_together_trends_content_bg_white)
        val paddingHorizontal = dipToPx(15F)
        val paddingVertical = dipToPx(15f)
        // The right padding is 10dp while the other three sides are 15dp.
        setPadding(paddingHorizontal.toInt(), paddingVertical.toInt(), dipToPx(10F).toInt(), paddingVertical.toInt())
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            circleAdapter.onItemClickListener = (object : BaseDataBindingRVAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    (circleAdapter.data[position] as TogetherHomeEntity.Circle).apply {
                        // 点击圈子后清空更新数
                        updateThreads = 0
                        // Rebinds just this row so the cleared count shows; with itemAnimator set
                        // to null the change is not animated.
                        circleAdapter.notifyItemChanged(position)

                        onCircleClickAction?.invoke(this.id)
                    }
                }
            })
            recyclerView.adapter = circleAdapter
            // Nested scrolling is off so the list moves with the enclosing scroll container
            // instead of scrolling on its own.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(TopSpacingDecoration())
        }
    }

    class TopSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The first row has no top gap; every later row is pushed down by 28dp.
            outRect.set(0,
                 if (parent.getChildAdapterPosition(view) == 0) 0 else dipToPx(28F).toInt(),
                0, 0
            )
        }
    }

    fun setData(circleList: List<TogetherHomeEntity.Circle>) {
        // An empty list hides the view and leaves the adapter's previous items in place.
        if (circleList.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        val moreList = mutableListOf<TogetherHomeEntity.Circle>()
        val noUpdateList = mutableListOf<TogetherHomeEntity.Circle>()

        circleList.forEach {
            if (it.noUpdate()) {
                // 没有更新的
                noUpdateList.add(it)
            } else {
                // 有更新的
                moreList.add(it)
            }
        }

        // Clearing first makes each setData replace the listed circles instead of adding to them.
        circleAdapter.clearItems()
        // 如果没有新动态 直接显示全部
        if (moreList.isEmpty()) {
            circleAdapter.addAll(noUpdateList.toList())
        } else {
            circleAdapter.addAll(moreList)
        }

        binding.apply {
            // The more text shows only when both groups are non-empty; for example, 3 updated and
            // 4 idle circles list 3 rows, and the text carries the count 4.
            secondText.visibility = toVisibility(moreList.isNotEmpty() && noUpdateList.isNotEmpty())
            secondText.text = secondText.context.getString(R.string.together_trends_more, "${noUpdateList.size}")
            // The listener is replaced on each setData, so a tap appends the idle circles from the
            // latest call after the updated ones, then hides the text.
            secondText.setOnClick {
                circleAdapter.addAll(noUpdateList)
                secondText.visibility = View.GONE
            }
        }
    }
}
