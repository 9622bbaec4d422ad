/*
 * Sets its line count from the height it is measured with, then measures normally: a 200px height
 * spec size with a 40px lineHeight sets 5 lines, and any remainder is dropped.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OmissionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        this.setLines(height / this.lineHeight)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
