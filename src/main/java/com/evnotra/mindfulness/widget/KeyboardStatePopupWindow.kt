/*
 * Detects the soft keyboard by watching a zero-width, full-height, transparent popup that resizes
 * with the input method. On each global layout it compares the popup's visible frame bottom with
 * the tallest value seen so far. It turns that difference into open, height-change and closed
 * calls on the listener. isOpened and keyboardHeight hold the last reported state, so each change
 * is reported once.
 */
package com.evnotra.mindfulness.widget

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * 监听软键盘弹出/收起：一个不可见、宽度为 0 的全高 PopupWindow 随输入法调整大小，
 * 其可见区域变矮即键盘打开，高度差即键盘高度。
 *
 * The window is shown once [anchor] is attached; call [release] and dismiss when done.
 */
class KeyboardStatePopupWindow(private val activity: Activity, private val anchor: View) :
    PopupWindow(activity), ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyboardStateListener {
        fun onKeyboardOpened(keyboardHeight: Int)

        fun onKeyboardClosed()
    }

    private val popupView = View(activity)
    private var onKeyboardStateListener: OnKeyboardStateListener? = null
    /**
     * Taken as the keyboard-free height; if the keyboard is already up at the first layout,
     * differences are measured against that smaller value until a taller frame appears.
     */
    private var maxVisibleHeight = 0
    private var keyboardHeight = 0
    private var isOpened = false

    init {
        contentView = popupView
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        // Resize mode together with INPUT_METHOD_NEEDED lets the popup shrink above the keyboard,
        // which is what the visible frame measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        popupView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Showing is posted so it happens after the anchor has a window token, and it is skipped
        // when the activity is finishing or the popup is already shown.
        anchor.post {
            if (!isShowing && anchor.windowToken != null && !activity.isFinishing) {
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    fun setOnKeyboardStateListener(listener: OnKeyboardStateListener?) {
        onKeyboardStateListener = listener
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.bottom
        if (visibleHeight > maxVisibleHeight) {
            maxVisibleHeight = visibleHeight
        }
        // Example: with a 2000px maximum and a 1200px visible bottom, the difference of 800
        // exceeds 500, so the keyboard is reported open with height 800; a 100px difference stays
        // closed.
        val heightDiff = maxVisibleHeight - visibleHeight
        // A drop of more than a quarter of the full height counts as the keyboard, smaller ones as
        // bars appearing.
        val opened = heightDiff > maxVisibleHeight / 4
        if (opened) {
            // Reports again when an open keyboard changes height, but not on repeated layouts at
            // the same height.
            if (!isOpened || heightDiff != keyboardHeight) {
                isOpened = true
                keyboardHeight = heightDiff
                onKeyboardStateListener?.onKeyboardOpened(heightDiff)
            }
        } else if (isOpened) {
            isOpened = false
            keyboardHeight = 0
            onKeyboardStateListener?.onKeyboardClosed()
        }
    }

    /**
     * Stops listening; the listener is not called any more.
     */
    fun release() {
        // Removes the listener registered in init; the popup stays on screen until it is
        // dismissed.
        popupView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onKeyboardStateListener = null
    }
}
