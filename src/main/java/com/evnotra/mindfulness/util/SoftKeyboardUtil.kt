package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The soft keyboard: shown or hidden for an input view, and a listener told each time it opens or
 * closes over an activity.
 */
class SoftKeyboardUtil {

    /**
     * The listener gets the height the keyboard takes from the window and whether it is shown; it
     * is called on each change, not on every layout pass.
     */
    fun registerKeyboardListener(context: Context?, listener: (heightDiff: Int, isShow: Boolean) -> Unit) {
        var base = context
        while (base !is Activity && base is ContextWrapper) base = base.baseContext
        val root = (base as? Activity)?.window?.decorView ?: return
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val heightDiff = root.rootView.height - visible.bottom
            val isShow = heightDiff > root.rootView.height / 4
            if (isShow != shown) {
                shown = isShow
                listener(heightDiff, isShow)
            }
        }
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(context: Context?, view: View?) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }

        @JvmStatic
        fun showKeyboard(context: Context?, view: View?) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            view?.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
