/*
 * Lists search results of a single kind, users or tags, fixed by the viewType given at
 * construction. Every row uses that one layout and binder whatever the item is, so data must hold
 * only UserState or TagState items that match it, or the casts fail. Taps open the same personal
 * space or tag trends pages as TogetherSearchAdapter. The keyword's first case-insensitive
 * occurrence is tinted in each name.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.TagTrendsActivity
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter.TagState
import com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter.UserState
import app.databinding.SearchTagItemBinding
import app.databinding.SearchUserItemBinding
import java.util.regex.Pattern

/**
 * 展示单一搜索结果的Adapter
 */
class TogetherSearchMoreAdapter(
    private val viewType: Int,
    private val keyword: String
) : BaseDataBindingRVAdapter() {

    /**
     * Lazy, so the primary color is resolved through context on the first highlight.
     */
    private val highlightColor: Int by lazy { context.getColorCompat(R.color.colorPrimary) }

    override fun getItemLayoutId(viewType: Int): Int {
        // The constructor's viewType is used instead of the parameter, so every row inflates the
        // same layout; any code other than TAG or USER falls back to the tag layout.
        return when (this.viewType) {
            TogetherSearchAdapter.TAG -> R.layout.search_tag_item
            TogetherSearchAdapter.USER -> R.layout.search_user_item
            else -> R.layout.search_tag_item
        }
    }

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val state = data[position] as TogetherSearchAdapter.IDataType
        // A viewType other than TAG or USER inflates the tag layout but binds nothing, leaving the
        // rows without text or click handling.
        when (viewType) {
            TogetherSearchAdapter.TAG -> bindTag(holder, state as TagState)
            TogetherSearchAdapter.USER -> bindUser(holder, state as UserState)
        }
    }

    private fun bindUser(holder: BindingViewHolder, state: UserState) {
        (holder.binding as SearchUserItemBinding).apply {
            root.setOnClick {
                // 用户的个人空间
                PersonalSpaceActivity.start(context, state.user.app_uid)
            }
            timeView.text = state.user.username.highlight()
        }
    }

    private fun bindTag(holder: BindingViewHolder, state: TagState) {
        (holder.binding as SearchTagItemBinding).apply {
            root.setOnClick {
                // 话题分享页
                TagTrendsActivity.start(context = context, tagName = state.tag.name)
            }
            titleView.text = state.tag.name.highlight()
            // The thread count is turned into a string to fill the share_number_to_together
            // resource.
            subtitleView.text = context.getString(R.string.share_number_to_together, state.tag.number_of_threads.toString())
        }
    }

    /**
     * 给文字着色
     */
    private fun String.highlight(): CharSequence {
        // An empty keyword returns the text as is. Otherwise the keyword is quoted for a literal,
        // case-insensitive match and only its first occurrence is colored; for "Sleep tips" and
        // "SLEEP", characters 0 to 5 are tinted.
        return if (keyword.isEmpty()) {
            this
        } else {
            val spannable = SpannableStringBuilder(this)
            val matcher = Pattern.compile("(?i)${Pattern.quote(keyword)}")
                    .matcher(this)
            if (matcher.find()) {
                spannable.setSpan(
                        ForegroundColorSpan(highlightColor),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannable
        }
    }
}
