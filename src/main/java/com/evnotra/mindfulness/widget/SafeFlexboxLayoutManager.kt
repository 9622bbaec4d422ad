/*
 * A flexbox layout manager whose generateLayoutParams always converts a child's existing params
 * into flexbox params, so every child it adopts carries the params type this manager reads.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

open class SafeFlexboxLayoutManager : FlexboxLayoutManager {
        constructor(context: Context) : super(context)
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
            context,
            attrs,
            defStyleAttr,
            defStyleRes
        )

        override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
            return FlexboxLayoutManager.LayoutParams(lp)
        }
}
