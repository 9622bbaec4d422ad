/*
 * Gives each grid item a left inset that grows with its column.
 */
package com.evnotra.mindfulness.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ColumnOffsetDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With spanCount 3 and spacing 8, position 4 is in column 1 and gets left 8, while the
        // other sides stay 0.
        outRect.left = parent.getChildAdapterPosition(view) % spanCount * spacing
    }
}
