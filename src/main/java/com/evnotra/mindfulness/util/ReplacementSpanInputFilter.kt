/*
 * When allowed is false, the edit starts at offset 0 and the text already holds a ColorTextSpan,
 * the edited range is replaced by the whole current text. In every other case the input passes
 * through unchanged.
 */
package com.evnotra.mindfulness.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 对于删除ReplacementSpan时划到第一个字而进行的修补
 */
class ReplacementSpanInputFilter : InputFilter {

    /**
     * Set this to true to let edits at offset 0 through even when a ColorTextSpan is present.
     */
    var allowed = false

    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        val spans = dest?.getSpans(0, dest.length, ColorTextSpan::class.java)
        //未允许修改、从开头编辑且已有span时返回dest，其余情况保留输入
        return if (allowed || dstart != 0 || spans == null || spans.isEmpty()) source else dest
    }
}
