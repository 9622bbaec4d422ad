/*
 * Collects small View, Context and Fragment helpers: dp-to-px conversion through DimenUtil, screen
 * size from display metrics, click wiring, width changes and toasts through ToastUtils. Later
 * functions mostly alias earlier ones under distinct JVM names.
 */
package com.evnotra.lib.utilandview.extension

import android.content.Context
import android.view.View
import androidx.constraintlayout.helper.widget.Layer
import androidx.fragment.app.Fragment
import app.helper.DimenUtil
import app.helper.ToastUtils

@Suppress("UNCHECKED_CAST")
fun <T : View> T.setClickAction(block: (view: T) -> Unit) {
    // The unchecked cast holds because the listener is given the view it was set on.
    setOnClickListener { block(it as T) }
}

/**
 * dp转换成px
 */
val Float.dp : Float
    get() = DimenUtil.dp2px(this)

/**
 * dp转换成px
 */
val Int.dp : Int
    get() = this.toFloat().dp.toInt()

/**
 * Get current screen height
 * @return height (px)
 */
inline val Context.screenHeight: Int
    get() {
        return resources.displayMetrics.heightPixels
    }

/**
 * Get current screen width
 * @return width (px)
 */
inline val Context.screenWidth : Int
    get() {
        return resources.displayMetrics.widthPixels
    }

fun View.getString(resId : Int) : String {
    return resources.getString(resId)
}

/**
 * 空字符串转换
 */
fun nullToEmpty(s: String?) = s ?: ""

fun Layer.setAllOnClickListenerLayer(onClickAction: () -> Unit) {
    // An id the root view cannot find is skipped; every found view gets the same action.
    referencedIds.forEach {
        rootView.findViewById<View>(it)?.setOnClickListener { onClickAction.invoke() }
    }
}

fun View.setWidth(width: Int) {
    with(layoutParams) {
        if (this != null) {
            this.width = width
            // Reassigning the params makes the new width take effect; null params leave the view
            // unchanged.
            layoutParams = this
        }
    }
}

fun Context?.showToast(text: CharSequence) = this?.let { ToastUtils.postShortToast(text.toString()) }

/**
 * A null fragment, or one without an activity, shows no toast.
 */
fun Fragment?.showToast(text: CharSequence) = this?.activity.showToast(text)

/**
 * dp转换成px（取整）
 */
@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dp

/**
 * Truncates toward zero, so a 2.75 px result becomes 2.
 */
fun dpToPxInt(dp: Int): Int = dp.dp

/**
 * dp转换成px
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dp

fun dpToPx(dp: Float): Float = dp.dp

fun Fragment?.showToastFromFragment(text: CharSequence) = showToast(text)

fun Layer.setAllOnClickListener(onClickAction: () -> Unit) = setAllOnClickListenerLayer(onClickAction)

@JvmName("screenWidthOf")
fun Context.getScreenWidth(): Int = screenWidth

@JvmName("screenHeightOf")
fun Context.getScreenHeight(): Int = screenHeight

@JvmName("setWidthOf")
fun setWidth(view: View, width: Int) = view.setWidth(width)
