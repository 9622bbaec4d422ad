/*
 * Two-state toggle between showing and hiding a mask. It is drawn as two overlapping checked text
 * views, and the chosen one is checked and brought to the front.
 */
package com.evnotra.mindfulness.ui.meditation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setOnClick

class OverlayMaskCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val ctvShow by lazy { findViewById<AppCompatCheckedTextView>(R.id.ctv_show_mask) }
    private val ctvHide by lazy { findViewById<AppCompatCheckedTextView>(R.id.ctv_hide_mask) }

    /**
     * Null until showMask is first called. While it is null, clicks do nothing and checkView
     * leaves both views unchanged.
     */
    private var mShowMask: Boolean? = null

    var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.overlay_mask_check_view, this)
        setupView()
    }

    private fun checkView() {
        if (mShowMask != null) {
            if (mShowMask!!) {
                ctvHide?.isChecked = false
                ctvShow?.isChecked = true
                ctvShow?.bringToFront()
            } else {
                ctvShow?.isChecked = false
                ctvHide?.isChecked = true
                ctvHide?.bringToFront()
            }
        }
    }

    private fun notifyListener(newCheck: Boolean) {
        // Fires only on a real change, so repeating the current value is silent. The first call
        // after null always fires.
        if (newCheck != mShowMask) {
            mShowMask = newCheck
            onCheckedChangeListener?.invoke(newCheck)
        }
    }

    private fun setupView() {
        // A tap flips the current state, which notifies the listener and redraws.
        setOnClick {
            mShowMask?.let {
                showMask(!it)
            }
        }

        checkView()
    }

    fun showMask(showMask: Boolean) {
        notifyListener(showMask)
        checkView()
    }


}
