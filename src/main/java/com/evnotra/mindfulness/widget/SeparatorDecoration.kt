/*
 * Draws one separator line in front of a single chosen adapter position. getItemOffsets reserves
 * lineWidth pixels above that item (vertical) or to its left (horizontal), and onDraw fills the
 * reserved strip with the paint color. Color, width and position are set through setters. With the
 * defaults, the line has zero width and sits before position 0.
 */
package com.evnotra.mindfulness.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SeparatorDecoration : RecyclerView.ItemDecoration() {
    private var lineWidth = 0f
    private var position = 0
    private var orientation = RecyclerView.VERTICAL
    private val paint = Paint().apply {
        style = Paint.Style.FILL
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setLineWidth(width: Float) {
        lineWidth = width
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the matching position gets the gap, with lineWidth cut to whole pixels (2.5
        // reserves 2); every other item keeps outRect as it is.
        val currentItemPos = parent.getChildAdapterPosition(view)
        if (currentItemPos == position) {
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, lineWidth.toInt(), 0, 0)
            } else {
                outRect.set(lineWidth.toInt(), 0, 0, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Only attached children are visited, so nothing is drawn while the chosen item is off
        // screen.
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val parentPos = parent.getChildAdapterPosition(child)
            // save and restore leave the canvas state the same for each child.
            canvas.save()
            if (parentPos == position) {
                if (orientation == RecyclerView.VERTICAL) {
                    // The strip spans the parent's width inside its padding and ends at the
                    // child's top edge, which fills the gap reserved above it.
                    canvas.drawRect(parent.paddingLeft.toFloat(), child.top - lineWidth, (parent.width - parent.paddingRight).toFloat(), child.top.toFloat(), paint)
                } else {
                    // In the horizontal case the strip spans the parent's height inside its
                    // padding and ends at the child's left edge.
                    canvas.drawRect(child.left - lineWidth, parent.paddingTop.toFloat(), child.left.toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
                }
            }
            canvas.restore()
        }
    }
}
