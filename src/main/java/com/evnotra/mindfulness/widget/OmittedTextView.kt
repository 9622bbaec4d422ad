/*
 * Keeps a trailing English double quote visible when the text view ellipsizes its last line. After
 * the normal measure, it checks whether the last line has ellipsized characters and the text ends
 * in a quote. If so, it cuts characters from the end until the last line's remaining text, then
 * "...", then the quote fit the layout width. That string then replaces the text.
 */
package com.evnotra.mindfulness.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
---------------------------------------------------------
@class desc：支持最后一个字是英文引号"的省略号
---------------------------------------------------------
 */
class OmittedTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(context, attributeSet) {

    @SuppressLint("SetTextI18n")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (layout.getEllipsisCount(lineCount - 1) == 0) {
            // 文本没有显示省略号的时候，就不做任何处理
            return
        }
        var str = text.toString()
        val temp = str.substring(str.length - 1, str.length)
        if ("\"".contentEquals(temp)) {
            // The budget is the text width of the last line, without padding; earlier lines stay
            // as they are laid out.
            val lineStart = layout.getLineStart(lineCount - 1)
            val maxWidth = layout.width
            var measureWidth = paint.measureText(str.substring(lineStart) + "..." + temp)
            // The lineStart bound keeps the trimming inside the last line, so at worst the last
            // line holds only the dots and the quote.
            while (measureWidth > maxWidth && str.length > lineStart) {
                str = str.substring(0, str.length - 1)
                measureWidth = paint.measureText(str.substring(lineStart) + "..." + temp)
            }
            text = str + "..." + temp
        }
    }

}
