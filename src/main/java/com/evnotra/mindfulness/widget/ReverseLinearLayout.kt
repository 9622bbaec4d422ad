/*
 * Lays children out like a LinearLayout but draws them last to first, so earlier children paint
 * over later ones where they overlap.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Linear layout that can handle reversed view drawing orders
 */
class ReverseLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        setChildrenDrawingOrderEnabled(true)
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val lastIndex = childCount - 1
        // drawingPosition stays below childCount, so the order is reversed. With 3 children,
        // drawing position 0 draws child 2 and position 2 draws child 0.
        return if (lastIndex >= drawingPosition) lastIndex - drawingPosition else drawingPosition
    }
}
