/*
 * Treats each ColorTextSpan as one unit by recording every span's character length. When a span's
 * range changes to a different length, it deletes the rest of that range from the held Editable.
 * It reports span removals through the optional callback.
 */
package com.evnotra.mindfulness.util

import android.text.Editable
import android.text.SpanWatcher
import android.text.Spannable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable

class ReplacementSpanWatcher(
    //持有的editable实例，span长度变化时从中删除对应文字
    private var editable: Editable,
    //当删除span的时候的callback
    private val onSpanRemovedCallback: (() -> Unit)? = null
) : SpanWatcher {

    //此Map的内容为ColorTextSpan对应的从start到end的长度。
    private val spanLengths: MutableMap<Any, Int> = LinkedHashMap()

    /**
     * Trampoline scheduling runs this action synchronously on the constructing thread, so existing
     * spans are recorded before the constructor returns.
     */
    init {
        //记录已有ColorTextSpan的长度
        Completable.fromAction {
            this.editable.getSpans(0, this.editable.length, ColorTextSpan::class.java).forEach { span ->
                val spanLength = this.editable.getSpanEnd(span) - this.editable.getSpanStart(span)
                if (spanLength > 0) {
                    spanLengths[span] = spanLength
                }
            }
        }.subscribeOn(Schedulers.trampoline()).subscribe()
    }

    fun setEditable(editable: Editable) {
        this.editable = editable
    }

    override fun onSpanAdded(spanned: Spannable?, what: Any?, start: Int, end: Int) {
    }

    //span改变后的回调
    override fun onSpanChanged(
        spanned: Spannable?, what: Any?, oldStart: Int, oldEnd: Int, start: Int, end: Int
    ) {
        if (what is ColorTextSpan) {
            val newLength = end - start
            // A span first seen here has its current length recorded, so this change itself causes
            // no deletion.
            if (!spanLengths.containsKey(what)) {
                spanLengths[what] = newLength
            }
            //如果span为ColorTextSpan，则只需要比对其start与end之间的文字长度，长度变化时删除该段文字
            if (spanLengths[what]!! != newLength) {

                // The deletion is made on the held editable rather than on spanned, so the two
                // should be the same text. For example, removing one character from a
                // five-character span leaves four, and those four are then deleted.
                editable.delete(start, end)
            }
        }
    }

    //span移除的回调
    override fun onSpanRemoved(spanned: Spannable?, what: Any?, start: Int, end: Int) {
        if (what is ColorTextSpan) {
            onSpanRemovedCallback?.invoke()
        }
    }
}
