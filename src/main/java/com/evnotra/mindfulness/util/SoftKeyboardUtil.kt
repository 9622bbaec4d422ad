package com.evnotra.mindfulness.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具：监听键盘弹出/收起，显示或隐藏键盘
 */
class SoftKeyboardUtil {

    private var isShow = false

    /**
     * 监听 [context] 所在 Activity 的软键盘：可见区域比窗口矮出屏幕高度的 1/4 以上即为弹出，
     * 只在状态变化时回调，heightDiff 为被遮挡的高度（像素）。非 Activity 的 context 不注册。
     */
    fun registerKeyboardListener(context: Context, listener: (heightDiff: Int, isShow: Boolean) -> Unit) {
        val activity = context as? Activity ?: return
        val decorView = activity.window.decorView
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)
                val heightDiff = decorView.rootView.height - rect.bottom
                val show = heightDiff > decorView.rootView.height / 4
                if (show != isShow) {
                    isShow = show
                    listener(heightDiff, show)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun showKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view.requestFocus()
            imm.showSoftInput(view, 0)
        }

        @JvmStatic
        fun hideKeyboard(context: Context, view: View) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
