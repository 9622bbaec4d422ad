/*
 * Overrides the view-binding dialog's window and style hooks so it shows full width at the screen
 * bottom, fits its content height, and is not cancelled by outside taps.
 */
package com.evnotra.mindfulness.base

import android.view.Gravity
import androidx.viewbinding.ViewBinding
import com.evnotra.mindfulness.R

/**
 * 基类BaseViewBindingBottomDialogFragment
 *
 */
abstract class BaseViewBindingBottomDialogFragment<VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {

    override fun adjustWindowSize() {
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setLayout(-1, -2)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun applyStyle() {
        setStyle(STYLE_NORMAL, R.style.bottomDialog)
    }

}
