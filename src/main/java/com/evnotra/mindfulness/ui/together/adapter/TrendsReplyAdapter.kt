/*
 * Binds ReplyEntity rows under a comment: formatted text that can hold tappable spans, an optional
 * photo set, and a group that opens the replier's personal space. Taps on the nickname, badge and
 * reply count go through private handlers with the row position to the optional ICommentListener.
 * It is the same listener interface the comment adapter uses.
 */
package com.evnotra.mindfulness.ui.together.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.ReplyItemBinding
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.entity.ReplyEntity
import com.evnotra.mindfulness.ui.together.interf.ICommentListener
import com.evnotra.mindfulness.util.TrendsContentFormat

class TrendsReplyAdapter : BaseDataBindingRVAdapter() {
    /**
     * While null, reply, more and praise taps are ignored.
     */
    var commentListener: ICommentListener? = null

    override fun getItemLayoutId(position: Int): Int = R.layout.comment_details_reply_item

    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val entity = data[position] as ReplyEntity
        val replyItemViewBinding = holder.binding as ReplyItemBinding
        replyItemViewBinding.contentText.apply {
            highlightColor = Color.TRANSPARENT
            text = TrendsContentFormat.formatContent(entity.text_content, true, false)
            // LinkMovementMethod makes spans in the formatted text react to taps, and the
            // transparent highlight keeps a pressed span from being tinted.
            movementMethod = LinkMovementMethod.getInstance()
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE

        }
        val paths = entity.file_content.img
        // A null or empty list hides the photos.
        if (paths != null) {
            if (paths.isNotEmpty()) {
                replyItemViewBinding.photo.visibility = View.VISIBLE
                replyItemViewBinding.photo.setData(paths)
            } else {
                replyItemViewBinding.photo.visibility = View.GONE
            }
        } else {
            replyItemViewBinding.photo.visibility = View.GONE
        }

        replyItemViewBinding.group.setGroupOnClick {
            PersonalSpaceActivity.start(context, entity.app_uid)
        }

        replyItemViewBinding.nicknameText.setOnClickListener { onReplyClick(this, position, it) }
        replyItemViewBinding.badge.setOnClickListener { onMoreClick(this, position, it) }
        replyItemViewBinding.replyCountText.setOnClickListener { onPraiseClick(this, entity, position, it) }
    }

    private fun onReplyClick(adapter: TrendsReplyAdapter, position: Int, v: View) {
        adapter.commentListener?.onReply(position)
    }

    private fun onMoreClick(adapter: TrendsReplyAdapter, position: Int, v: View) {
        adapter.commentListener?.onMore(position)
    }

    /**
     * Sends the inverse of isPraised, so each tap asks to flip the current praise state.
     */
    private fun onPraiseClick(adapter: TrendsReplyAdapter, reply: ReplyEntity, position: Int, v: View) {
        adapter.commentListener?.onPraise(!reply.isPraised, position)
    }
}
