/*
 * Reserves space for and draws one divider per item, extending RecyclerView's stock divider
 * decoration while replacing its offset and drawing logic. getItemOffsets sizes each gap to the
 * drawable's intrinsic size, and onDraw paints the drawable into those same gaps using each
 * child's decorated bounds. Both methods read the same drawable, so setDivider changes spacing and
 * painting together.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表分割线：在每个 item 之后（纵向列表在下方，横向列表在右侧）画 drawable，粗细取其固有高（宽）。
 *
 * [offset] indents the line at its start: from the left in a vertical list, from the top in a
 * horizontal one. With [onlyBottom] false the first item also gets a line before it; with true the
 * lines stand only after the items.
 */
class DividerItemDecoration @JvmOverloads constructor(
    context: Context,
    private val orientation: Int,
    private val offset: Int = 0,
    private val onlyBottom: Boolean = false
) : androidx.recyclerview.widget.DividerItemDecoration(context, orientation) {

    /**
     * Scratch rect reused for every child's decorated bounds, so no Rect is allocated per child
     * per frame.
     */
    private val bounds = Rect()

    fun setDivider(divider: Drawable) {
        setDrawable(divider)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable
        // Without a drawable no space is reserved, which matches onDraw returning early and
        // drawing nothing.
        if (divider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val before = !onlyBottom && parent.getChildAdapterPosition(view) == 0
        if (orientation == VERTICAL) {
            val size = divider.intrinsicHeight
            // Example: in a vertical list with a 2px divider and onlyBottom false, adapter
            // position 0 gets top 2 and bottom 2, and every other item gets only bottom 2.
            outRect.set(0, if (before) size else 0, 0, size)
        } else {
            val size = divider.intrinsicWidth
            outRect.set(if (before) size else 0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        // Without a layout manager there are no laid-out children to measure.
        if (parent.layoutManager == null) return
        c.save()
        if (orientation == VERTICAL) {
            val left = parent.paddingLeft + offset
            val right = parent.width - parent.paddingRight
            val size = divider.intrinsicHeight
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the line attached to its item while the item is
                // animating.
                val bottom = bounds.bottom + Math.round(child.translationY)
                // The line fills the last size pixels inside the decorated bottom, which is the
                // gap getItemOffsets reserved below the item.
                divider.setBounds(left, bottom - size, right, bottom)
                divider.draw(c)
                // The check uses the adapter position, so the leading line follows the first item
                // only while it is on screen.
                if (!onlyBottom && parent.getChildAdapterPosition(child) == 0) {
                    val top = bounds.top + Math.round(child.translationY)
                    divider.setBounds(left, top, right, top + size)
                    divider.draw(c)
                }
            }
        } else {
            val top = parent.paddingTop + offset
            val bottom = parent.height - parent.paddingBottom
            val size = divider.intrinsicWidth
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - size, top, right, bottom)
                divider.draw(c)
                if (!onlyBottom && parent.getChildAdapterPosition(child) == 0) {
                    val left = bounds.left + Math.round(child.translationX)
                    divider.setBounds(left, top, left + size, bottom)
                    divider.draw(c)
                }
            }
        }
        c.restore()
    }
}
