/*
 * Reorders children inside each layout pass, before GridLayout positions them, so only the visible
 * ones fill the leading cells.
 */
package com.evnotra.mindfulness.ui.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout

// Moves GONE children to the end of the grid and restores them to their slots once visible again
class HomeMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : GridLayout(context, attrs) {
  /**
   * Holds one flag per original slot, where false means that slot's child sits in the tail;
   * hindCount counts those tail children.
   */
  private var indexList: BooleanArray? = null
  private var hindCount = 0

  override fun onLayout(
      changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
  ) {
    if (indexList == null) {
      // Sized only on the first layout, so children added later have no slot flag.
      indexList = BooleanArray(childCount) { true }
    } else {
      indexList?.withIndex()?.forEach {
        if (!it.value) {
          // Tail children are reinserted in ascending slot order: A C E B D with slots 1 and 3
          // hidden puts B back at 1, then D at 3, restoring A B C D E.
          val view = getChildAt(childCount - hindCount)
          removeViewAt(childCount - hindCount)
          addView(view, it.index)
          indexList?.set(it.index, true)
          hindCount--
        }
      }
    }
    var count = childCount
    var i = 0
    while (i < count) {
      getChildAt(i).apply {
        if (visibility == View.GONE) {
          removeViewAt(i)
          addView(this)
          // Each earlier move shifted later children left, so i + hindCount gives the original
          // slot; in A B C D E with B gone, D is found at 2 and recorded as 3.
          indexList?.set(i + hindCount, false)
          hindCount++
          count--
        } else {
          i++
        }
      }
    }
    super.onLayout(changed, left, top, right, bottom)
  }
}
