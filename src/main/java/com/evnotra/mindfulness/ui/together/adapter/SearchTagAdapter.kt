/*
 * Shows plain strings as text views built in code and colours the first case-insensitive match of
 * keyword in each one. Setting keyword does not refresh rows by itself; rows pick it up the next
 * time they are bound.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import java.util.regex.Pattern

/**
 * 搜索标签适配器
 *
 */
class SearchTagAdapter : BaseRVAdapter() {
    var keyword: String = ""

    /**
     * Lazy so that the colour is resolved on first use, once the adapter's context is available.
     */
    private val highlightColor: Int by lazy {
        context.getColorCompat(R.color.text_ff_7579)
    }

    private val commonColor: Int by lazy {
        context.getColorCompat(R.color.text_gray)
    }

    /**
     * Returns the text unchanged when keyword is empty. Only the first match is coloured: keyword
     * "yo" on "Yoga yoga" colours characters 0 to 2 and leaves the second match alone.
     */
    private fun highlightKeyword(text: String): CharSequence {
        if (keyword.isEmpty()) return text

        val escapedKeyword = Pattern.quote(keyword) // 避免正则特殊字符干扰
        val pattern = Pattern.compile("(?i)$escapedKeyword") // (?i)忽略大小写
        val matcher = pattern.matcher(text)
        return SpannableStringBuilder(text).apply {
            if (matcher.find()) { setSpan(
                ForegroundColorSpan(highlightColor),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) }
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        // No layout resource is used; getItemView builds each row.
        return -1
    }

    override fun getItemView(position: Int): View {
        return AppCompatTextView(context).apply {
            textSize = 14f
            setTextColor(commonColor)
        }
    }



    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        // Every item must be a String, otherwise the cast throws.
        val tagString = data[position] as String
        val textView = holder.itemView as AppCompatTextView
        textView.text = highlightKeyword(tagString)
    }


}
