/*
 * Turns the base dialog into a full-width sheet pinned to the screen bottom that fits its content
 * height, ignores outside taps and uses the bottomDialog style.
 */
package com.evnotra.mindfulness.base

import android.view.Gravity
import com.evnotra.mindfulness.R

abstract class BaseBottomDialogFragment : BaseDialogFragment() {
    override fun applyWindowLayout() {
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setLayout(-1, -2)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun setDialogStyle() {
        setStyle(STYLE_NORMAL, R.style.bottomDialog)
    }
}
