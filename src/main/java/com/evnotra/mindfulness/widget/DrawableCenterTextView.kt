/*
 * Text view that centres a left or right compound drawable, together with its text, across the
 * view's width by shifting the canvas before the normal draw. Gravity is reset to vertical-only
 * centring whenever a side drawable is set, so the manual shift is not added on top of horizontal
 * gravity.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

open class DrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    init {
        // An explicit CENTER, for example from XML, is kept; any other gravity becomes
        // vertical-only.
        if (gravity != Gravity.CENTER) {
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawableLeft = drawables[0]
        // The content width is the text plus the icon plus the padding between them, and the
        // canvas is shifted by half of what is left over; e.g. width 300, text 120, icon 24 and
        // padding 6 give 150, so the shift is 75.
        drawableLeft?.let {
            //文字与图标总宽度
            val textViewWidth =
                paint.measureText(text.toString()) + it.intrinsicWidth + this.compoundDrawablePadding
            //居中
            canvas.translate(((this.width - textViewWidth) / 2), 0f)
        }
        val drawableRight = drawables[2]
        drawableRight?.let {
            //文字与图标总宽度
            val textViewWidth =
                paint.measureText(text.toString()) + it.intrinsicWidth + this.compoundDrawablePadding
            //居中
            this.setPadding(0, 0, ((this.width - textViewWidth).toInt()), 0)
            // For a right drawable, the leftover width is first set as right padding so the
            // drawable sits right after the text, and then the same half-shift is applied.
            canvas.translate(((this.width - textViewWidth) / 2), 0f)
        }
        super.onDraw(canvas)
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // Side drawables get vertical centring, top or bottom ones get horizontal centring, and no
        // drawables gets full CENTER.
        gravity = when {
            left != null || right != null -> {
                Gravity.CENTER_VERTICAL
            }
            top != null || bottom != null -> {
                Gravity.CENTER_HORIZONTAL
            }
            else -> {
                Gravity.CENTER
            }
        }
        super.setCompoundDrawables(left, top, right, bottom)
    }

}
