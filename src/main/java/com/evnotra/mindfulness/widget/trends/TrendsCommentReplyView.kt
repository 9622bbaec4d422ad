/*
 * Lists the replies under a comment as one text row per reply, with a "show more" row when there
 * are more replies than were sent. Each row starts with the nickname in spanColor. A colon follows
 * the nickname unless the reply text begins with a reply-to prefix that regexNickname detects. The
 * reply text and its image URLs then go through TrendsContentFormat.formatContent with clicks
 * disabled. setData removes and rebuilds every row on each call, reusing a single lazily built
 * "more" view.
 */
package com.evnotra.mindfulness.widget.trends

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.ui.together.entity.ReplyEntity
import com.evnotra.mindfulness.ui.together.entity.ReplyResultEntity
import com.evnotra.mindfulness.util.TrendsContentFormat

class TrendsCommentReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val spanColor: Int by lazy { context.getColorCompat(R.color.color_MidnightBlue) }
    /**
     * Matches text that begins with 回复@ followed by a run of CJK or word characters, meaning the
     * reply already names its target.
     */
    private val regexNickname by lazy { Regex(pattern = "^回复@[\\u4e00-\\u9fa5|\\w]+(.*?)$") }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_all_comment)
        val padding = dipToPx(10f).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Built once and re-added after each removeAllViews, since a view can have only one parent.
     */
    private val moreTextView: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            textSize = 14f
            setTextColor(context.getColorCompat(R.color.color_OceanGreen))
            setPadding(0, dipToPx(5f).toInt(), 0, 0)
            compoundDrawablePadding = dipToPx(6f).toInt()
            val drawable = context.getDrawableCompat(R.drawable.ic_comment_more_reply_arrow)?.apply {
                // setCompoundDrawables uses the drawable's bounds as they are, so they must be set
                // here or the arrow would not appear.
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun getTextContentFormat(replyEntity: ReplyEntity): CharSequence {
        val ssb = SpannableStringBuilder().apply {
            append(replyEntity.nickname)
            val content = replyEntity.text_content
            // Example: "回复@Li:ok" matches and gets no colon, while "nice" gives "nick:nice".
            if (!regexNickname.containsMatchIn(content)) {
                append(":")
            }
            // The colour covers only the nickname, not the colon or the content.
            setSpan(ForegroundColorSpan(spanColor), 0, replyEntity.nickname.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Content is the reply text, then a space before each image URL, then one trailing space.
        return ssb.append(TrendsContentFormat.formatContent(StringBuilder().apply {
            append(replyEntity.text_content)
            replyEntity.file_content.img?.forEach {
                append(" ")
                append(it)
            }
            append(" ")
        }.toString(), isClickable = false))
    }

    private fun getTextView(hasPadding:Boolean = true): AppCompatTextView {
        return AppCompatTextView(context).apply {
            textSize = 14f
            setTextColor(context.getColorCompat(R.color.color_MineShaft))
            // The first row goes without top padding, and later rows get 5dp of spacing.
            if(hasPadding) {
                setPadding(0, dipToPx(5f).toInt(), 0, 0)
            }
        }
    }

    fun setData(reply: ReplyResultEntity) {
        // An empty list hides the whole block and leaves the old rows in place.
        if (reply.list.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Clears the old rows so that repeated calls don't stack duplicates.
        removeAllViews()
        reply.list.forEachIndexed { index, replyEntity ->
            addView(getTextView(index > 0).apply { text = getTextContentFormat(replyEntity) })
        }
        // Example: count 8 with limit 3 gives 5 hidden replies and a "more" row, while a count at
        // or under the limit adds no row.
        val moreCount = reply.count - reply.limit
        if (moreCount > 0) {
            moreTextView.text = moreTextView.context.getString(R.string.str_show_more_reply, moreCount.toString())
            addView(moreTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
