/*
 * Renders a mixed list of search results made of section titles, "more" links, users and tags.
 * Every item in data implements IDataType. Its code drives both getItemViewType and the layout
 * choice, and onItemBound casts the item to the matching state class before binding it. Taps open
 * a user's personal space, a tag's trends page or the full result list for one kind, carrying the
 * current query. User and tag names get their first case-insensitive match of query tinted.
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
import com.evnotra.mindfulness.ui.together.TogetherSearchMoreResultActivity
import com.evnotra.mindfulness.ui.together.entity.TogetherSearchTagEntity
import com.evnotra.mindfulness.ui.together.entity.TogetherSearchUserEntity
import app.databinding.SimpleTextBinding
import app.databinding.SearchTagItemBinding
import app.databinding.SearchUserItemBinding
import java.util.regex.Pattern

/**
 * 搜索结果的Adapter
 */
class TogetherSearchAdapter : BaseDataBindingRVAdapter() {

    /**
     * View type codes returned by the state classes; TogetherSearchMoreAdapter reuses TAG and USER
     * as its single fixed type.
     */
    companion object {
        const val TITLE = 0
        const val MORE = 1
        const val USER = 2
        const val TAG = 3
    }

    /**
     * highlight reads this when a row is bound and the MORE click reads it when tapped, so rows
     * bound earlier keep their old tint until they are rebound.
     */
    var query: String = ""

    /**
     * Lazy, so the color is looked up once through context, on the first highlight rather than at
     * construction.
     */
    private val highlightColor: Int by lazy { context.getColorCompat(R.color.colorPrimary) }

    /**
     * Any unknown code falls back to the title layout, the same as TITLE.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            TAG -> R.layout.search_tag_item
            USER -> R.layout.search_user_item
            MORE -> R.layout.search_more_item
            TITLE -> R.layout.search_title_item
            else -> R.layout.search_title_item
        }
    }

    override fun getItemViewType(position: Int) = (data[position] as IDataType).getDataType()

    override fun onItemBound(holder: BindingViewHolder, position: Int) {
        val state = data[position] as IDataType
        // TITLE rows have no branch and get no binding here; each other branch relies on the state
        // class returning its own code so that the cast fits.
        when (state.getDataType()) {
            MORE -> bindMore(holder, state as MoreState)
            USER -> bindUser(holder, state as UserState)
            TAG -> bindTag(holder, state as TagState)
        }
    }

    private fun bindMore(holder: BindingViewHolder, state: MoreState) {
        (holder.binding as SimpleTextBinding).textView.setOnClick {
            // 搜索更多结果
            TogetherSearchMoreResultActivity.start(context, state.moreType, query)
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
            // number_of_threads is turned into a string and used to fill the
            // share_number_to_together resource.
            subtitleView.text = context.getString(R.string.share_number_to_together, state.tag.number_of_threads.toString())
        }
    }

    /**
     * 给文字着色
     */
    private fun String.highlight(): CharSequence {
        // An empty query returns the text unchanged. Otherwise the query is quoted so characters
        // such as '.' or '*' match literally, and (?i) makes the match case-insensitive. Only the
        // first match is tinted: for the name "Calm calm" and the query "CALM", only characters 0
        // to 4 turn the primary color.
        return if (query.isEmpty()) {
            this
        } else {
            val spannable = SpannableStringBuilder(this)
            val matcher = Pattern.compile("(?i)${Pattern.quote(query)}")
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

    /**
     * 标题栏
     */
    data class TitleState(val title: String, val isShowDivider: Boolean) : IDataType {
        override fun getDataType(): Int = TITLE
    }

    /**
     * 更多搜索结果
     */
    data class MoreState(val moreType: Int) : IDataType {
        override fun getDataType(): Int = MORE
    }

    /**
     * 用户
     */
    data class UserState(val user: TogetherSearchUserEntity) : IDataType {
        override fun getDataType(): Int = USER
    }

    /**
     * 话题
     */
    data class TagState(val tag: TogetherSearchTagEntity) : IDataType {
        override fun getDataType(): Int = TAG
    }

    /**
     * Each state class returns its own companion code, which keeps the layout choice and the casts
     * in onItemBound in step with the object's class.
     */
    interface IDataType {
        fun getDataType(): Int
    }
}
