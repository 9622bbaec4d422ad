/*
 * Spreads a fixed gap evenly between grid columns and adds it above every row except the first.
 * setSpanCount changes the column count used by later getItemOffsets calls.
 */
package com.evnotra.mindfulness.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Description: RecyclerView的间距
 */
class GridSpacingDecoration(
    private val spacing: Int,
    private var spanCount: Int
) : RecyclerView.ItemDecoration() {

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position: Int = parent.getChildAdapterPosition(view) // item position
        val column: Int = position % spanCount // item column

        // With spacing 12 and spanCount 3, columns 0, 1, 2 get left 0, 4, 8 and right 8, 4, 0.
        // Each gap between neighbours then sums to 12, and the outer edges get none.
        outRect.apply {
            // 设置左边缩进
            left = spacing * column / spanCount

            // 设置右边缩进：一个间距减去下一列的左边缩进值
            right = spacing - spacing * (column + 1) / spanCount
            // 为间距下一行
            if (position >= spanCount) {
                top = spacing
            }
        }
    }
}
