/*
 * Binds CommentEntity rows in a post's comment list, showing photos, formatted text, a relative
 * time and the nested replies. onItemBound fills the views, then sets click listeners that pass
 * the row position to private handlers. Those handlers call commentListener only when one is set.
 * Tapping the user info group opens that commenter's personal space.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.graphics.Color
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.CommentItemBinding
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.entity.CommentEntity
import com.evnotra.mindfulness.ui.together.interf.ICommentListener
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.TrendsContentFormat

class TrendsCommentAdapter : BaseDataBindingRVAdapter() {

    /**
     * While null, the forward, reply, more and praise taps do nothing.
     */
    var commentListener: ICommentListener? = null

    override fun getItemLayoutId(position: Int): Int = R.layout.trends_details_comments_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val item = data[position] as CommentEntity
        val viewBinding = holder.binding as CommentItemBinding
        val photoPaths = item.file_content.img
        // A null or empty image list hides the photo view.
        if (photoPaths != null) {
            if (photoPaths.isNotEmpty()) {
                viewBinding.photoView.visibility = View.VISIBLE
                viewBinding.photoView.setData(photoPaths)
            } else {
                viewBinding.photoView.visibility = View.GONE
            }
        } else {
            viewBinding.photoView.visibility = View.GONE
        }
        viewBinding.textContent.apply {
            highlightColor = Color.TRANSPARENT
            text = TrendsContentFormat.formatContent(item.text_content, true, false)
            // Hiding the view on empty text keeps a comment that has only photos from showing a
            // blank text line.
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
        // create_time is converted to Long before it is formatted as a relative time.
        viewBinding.textReply.text = TimeFormatter.formatRelativeTime(item.create_time.toLong())
        viewBinding.replyView.setData(item.reply_data)

        viewBinding.groupInfo.setGroupOnClick {
            PersonalSpaceActivity.start(context, item.app_uid)
        }

        // Each listener captures the position at bind time, and the listener receives that value.
        viewBinding.textTime.setOnClickListener { onForwardClick(this, position, it) }
        viewBinding.textName.setOnClickListener { onReplyClick(this, position, it) }
        viewBinding.iconImage.setOnClickListener { onMoreClick(this, position, it) }
        viewBinding.textMore.setOnClickListener { onPraiseClick(this, item, position, it) }
    }

    private fun onMoreClick(adapter: TrendsCommentAdapter, position: Int, v: View) {
        adapter.commentListener?.onMore(position)
    }

    /**
     * Sends the opposite of the current praise state, so a praised comment asks to unpraise and an
     * unpraised one asks to praise.
     */
    private fun onPraiseClick(adapter: TrendsCommentAdapter, comment: CommentEntity, position: Int, v: View) {
        adapter.commentListener?.onPraise(!comment.isPraised, position)
    }

    private fun onForwardClick(adapter: TrendsCommentAdapter, position: Int, v: View) {
        adapter.commentListener?.onForward(position)
    }

    private fun onReplyClick(adapter: TrendsCommentAdapter, position: Int, v: View) {
        adapter.commentListener?.onReply(position)
    }

}
