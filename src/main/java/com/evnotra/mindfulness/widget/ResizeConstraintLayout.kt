/*
 * Detects the soft keyboard from height changes of this layout. A shrink larger than a quarter of
 * the screen height counts as the keyboard shown, and an equal growth counts as it hidden. The
 * height difference is passed to the single registered listener.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnotra.mindfulness.extension.getScreenHeight

class ResizeConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var minKeyboardHeight = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The threshold is set on attach. For example, a 2400 px screen gives 600 px.
        minKeyboardHeight = context.getScreenHeight() / 4
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A zero height, as in the first size pass, gives no usable difference.
        if (h == 0 || oldh == 0) return

        // For example, a change from 2200 to 1400 is a drop of 800 > 600, which reports
        // shown(800). A change of 600 or less reports nothing.
        if (oldh - h > minKeyboardHeight) {
            //显示键盘
            keyboardListener?.onKeyboardShown(oldh - h)
        } else if (h - oldh > minKeyboardHeight) {
            //隐藏键盘
            keyboardListener?.onKeyboardHidden(h - oldh)
        }
    }

    /**
     * Only one listener is kept; each new set replaces the last.
     */
    private var keyboardListener: IKeyboardListener? = null

    fun setKeyboardListener(iKeyboardListener: IKeyboardListener) {
        keyboardListener = iKeyboardListener
    }

    interface IKeyboardListener {
        fun onKeyboardShown(height: Int)
        fun onKeyboardHidden(height: Int)
    }

}
