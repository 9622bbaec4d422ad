/*
 * Appends one clickable colored label per image URL after the view's current text. Taps are
 * reported through onImageClickListener with the label's index and URL. The init block lets
 * clickable spans respond to touches without a highlight. setImages rebuilds the text in a shared
 * SpannableStringBuilder on each call.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat

/**
 * 富文本展示提示图片，外部控制是否支持[文字 图片] 链接点击
 */
class ImageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    var onImageClickListener: ((index: Int, url: String) -> Unit)? = null

    init {
        highlightColor = Color.TRANSPARENT
        // LinkMovementMethod routes touches to ClickableSpan.onClick; the transparent highlight
        // hides the pressed-link background.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private val spannableStringBuilder by lazy { SpannableStringBuilder() }
    private val viewImageText by lazy { context.getString(R.string.view_image) }
    private val foregroundColorSpan by lazy { ForegroundColorSpan(context.getColorCompat(R.color.FF4FA6EE)) }

    fun setImages(imgs: List<String>?) {
        // A null list leaves the text untouched; an empty list rewrites the same text with no
        // labels.
        if (imgs == null) return
        spannableStringBuilder.apply {
            clear()
            append(text)
            imgs.forEachIndexed { index, str ->
                append(viewImageText)
                // The same color span object is set again on each pass, so it moves rather than
                // multiplies. With text length 10 and a 4-character label, after two images it
                // covers 10 to 18, spanning every label.
                setSpan(
                    foregroundColorSpan,
                    this@ImageTextView.text.length,
                    this@ImageTextView.text.length + viewImageText.length * (index + 1),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {
                            onImageClickListener?.invoke(index, str)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    },
                    // each image link covers only its own label
                    this@ImageTextView.text.length + viewImageText.length * index,
                    this@ImageTextView.text.length + viewImageText.length * (index + 1),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannableStringBuilder
        }
    }
}
