/*
 * Shows a list of message notifications in a RecyclerView, using a plain divider row for "HISTORY"
 * entries and a full message row for all others. For message rows, onBindItem fills the avatar,
 * nickname, relative time, a two-colour title from buildMessageTitle and a content preview from
 * bindNoteContent. It then sets a row click that opens a profile, post, comment, circle or room
 * screen depending on the type string. Item ids are hashed from message fields rather than taken
 * from the position.
 */
package com.evnotra.mindfulness.ui.personal.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.evnotra.mindfulness.GlideUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseRVAdapter
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.LiveDataSingleObserver
import com.evnotra.mindfulness.https.TServerImpl
import com.evnotra.mindfulness.ui.personal.entity.MyMessageEntity
import com.evnotra.mindfulness.ui.personal.entity.MyMessageNoteEntity
import com.evnotra.mindfulness.ui.room.RoomInfoActivity
import com.evnotra.mindfulness.ui.together.CircleActivity
import com.evnotra.mindfulness.ui.together.CommentsDetailsActivity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.TrendsContentFormat

/**
 * A null list is passed to the base class as null, not as an empty list. A non-null list is copied
 * into a MutableList<Any?>.
 */
class MyMessagesAdapter(list: List<MyMessageEntity>? = null) : BaseRVAdapter(list?.toMutableList<Any?>()) {


    companion object

    @LayoutRes
    override fun getItemLayoutId(viewType: Int): Int =
            if (viewType == 2)  R.layout.list_item_last_message
            else R.layout.list_item_my_message

    override fun getItemId(position: Int): Long {
        // A null item falls back to its position as its id.
        val entity = getItem(position) as MyMessageEntity? ?: return position.toLong()
        // The id is the hash of create time, type, content and uid joined by spaces, so two
        // messages with equal values in all four fields get the same id.
        return (entity.run { "$create_time $type $content $app_uid" }).hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The match is exact and case-sensitive. A null item gets type 1.
        val entity = getItem(position) as MyMessageEntity?
        return if (entity?.type == "HISTORY") 2 else 1
    }

    override fun onBindItem(holder: SimpleViewHolder, position: Int) {
        // The history layout is shown as inflated, with nothing bound.
        if (getItemViewType(position) == 2) return

        // A null item leaves the recycled views as they were.
        val mEntity = getItem(position) as MyMessageEntity? ?: return
        val ivAvatar = (holder.findViewById(R.id.iv_message_avatar) as ImageView?)?.apply {
            setOnClick { PersonalSpaceActivity.start(context, mEntity.app_uid) }
        }
        // The !! means the message layout must contain iv_message_avatar, or binding throws.
        GlideUtils.with(holder.itemView.context).load(mEntity.avatar).error(R.drawable.default_avatar)
                .into(ivAvatar!!)

        (holder.findViewById(R.id.tv_message_nick) as TextView?)?.apply {
            text = mEntity.nickname
            // Tapping the nickname reuses the avatar's click, so both open the same profile.
            setOnClick { ivAvatar?.performClick() }
        }
        (holder.findViewById(R.id.tv_message_time) as TextView?)?.apply {
            text = TimeFormatter.formatRelativeTime(mEntity.create_time)
        }
        (holder.findViewById(R.id.tv_message_title) as TextView?)?.apply {
            // The view's own text colour is passed so the content part keeps it, while the title
            // prefix is drawn in the hint colour.
            text = buildMessageTitle(holder.itemView.context, mEntity, currentTextColor)
        }
        bindNoteContent(holder.findViewById(R.id.tv_message_content) as TextView?,
                holder.findViewById(R.id.iv_message_content) as ImageView?, mEntity.note)

        //相互验证
        (holder.findViewById(R.id.tv_message_follow) as TextView?)?.apply {
            // Visibility is worked out again on each bind because rows are recycled. For example,
            // a "follow" message with follow_status 2 hides the button, and one with status 0
            // shows it.
            val visible = mEntity.type == "follow" &&
                    mEntity.note.follow_status != -1 && mEntity.note.follow_status != 2
            isVisible = visible
            text = getViewString(R.string.message_approve)
            setOnClick { view ->
                view.visibility = View.GONE
                TServerImpl.followUser(true, mEntity.app_uid).subscribe(LiveDataSingleObserver<Any>())
            }
        }

        holder.itemView.setOnClick {
            when (mEntity.type) {
                "follow" -> PersonalSpaceActivity.start(context, mEntity.app_uid)
                "forward", "circle_rm_thr" -> TrendsDetailsActivity.start(context, tid = mEntity.note.tid)
                "at", "laud" -> if (mEntity.note.cid ?: 0 > 0) {
                    CommentsDetailsActivity.start(context, tid = mEntity.note.tid,
                            cid = mEntity.note.cid, showKeyboard = true)
                } else {
                    TrendsDetailsActivity.start(context,tid = mEntity.note.tid)
                }
                "circle_allow", "circle_refuse" -> if (mEntity.note.cricle_id ?: 0 > 0) {
                    // The !! holds because the check above has already shown cricle_id is non-null
                    // and positive.
                    CircleActivity.start(context, mEntity.note.cricle_id!!)
                }
                "reply", "comment" -> {
                    CommentsDetailsActivity.start(context, tid = mEntity.note.tid,
                            cid = mEntity.note.cid, showKeyboard = true)
                }
                "home_invite" -> if ((mEntity.note.home_id ?: 0) > 0) {
                    // Only an invite asks RoomInfoActivity to start the apply flow; the admin,
                    // refuse and allow cases pass false.
                    RoomInfoActivity.startWithRoomId(context, mEntity.note.home_id.toString(),startApplyAli = true)
                }
                "home_add_admin" ->if ((mEntity.note.home_id ?: 0) > 0) {
                    RoomInfoActivity.startWithRoomId(context, mEntity.note.home_id.toString(), startApplyAli = false)
                }
                "home_refuse","home_allow"-> if ((mEntity.note.home_id ?: 0) > 0) {
                    RoomInfoActivity.startWithRoomId(context, mEntity.note.home_id.toString(), startApplyAli = false)
                }
            }
        }
    }

    /**
     * Unknown types get an empty title. The content is added only when it is not blank.
     */
    private fun buildMessageTitle(context: Context, entity: MyMessageEntity, primaryColor: Int) = SpannableStringBuilder().apply {
        val title = when (entity.type) {
            "comment"-> context.getString(R.string.my_message_comment)
            "laud"-> context.getString(R.string.my_message_like)
            "forward" -> context.getString(R.string.my_message_forward)
            "follow" -> context.getString(R.string.my_message_like_follow)
            "at" -> context.getString(R.string.my_message_at)
            "reply" -> context.getString(R.string.my_message_reply)
            "circle_allow" -> context.getString(R.string.my_message_circle_allow)
            "circle_refuse" -> context.getString(R.string.my_message_circle_refuse)
            "circle_rm_thr" -> context.getString(R.string.my_message_circle_rm_thr)
            "home_allow" -> context.getString(R.string.my_message_home_allow)
            "home_invite"-> context.getString(R.string.invite_to_live)
            "home_add_admin"->context.getString(R.string.is_your_administrator)
            "home_refuse"->context.getString(R.string.live_reject_apply)
            else -> ""
        }
        // The span covers the whole title; for an empty title its length is 0.
        append(SpannableString(title).apply {
            setSpan(ForegroundColorSpan(context.getColorCompat(R.color.text_color_hint)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        if (!entity.content.isNullOrBlank()) {
            // Without content, the separator is left out too, so the title stands alone.
            append(":  ")
            append(TrendsContentFormat.formatContent(entity.content, isClickable = false,
                    linkReplace = R.string.video_uncaught, imgReplace = R.string.at_uncaught, color = primaryColor))
        }
    }

    private fun bindNoteContent(tvContent: TextView?, ivContent: ImageView?, note: MyMessageNoteEntity) {
        // Branches are tried in order: text first, then the first image, then a video url, else
        // both views are hidden. For example, a note with both text and images shows only the
        // text.
        when {
            !note.text_content.isNullOrBlank() -> {
                tvContent?.text = TrendsContentFormat.formatContent(note.text_content, false, linkReplace = R.string.video_uncaught,
                        imgReplace = R.string.at_uncaught, color = tvContent?.currentTextColor)
                tvContent?.isVisible = true
                ivContent?.isVisible = false
            }
            !note.file_content?.img.isNullOrEmpty() -> {
                tvContent?.isVisible = false
                ivContent?.isVisible = true
                // Only the first image is loaded. The !! means the layout must contain
                // iv_message_content whenever a note has images.
                GlideUtils.with(ivContent!!.context).load(note.file_content?.img?.firstOrNull())
                        .error(R.drawable.placeholder_trends_text).into(ivContent)
            }
            note.file_content?.url != null -> {
                // A note with only a url shows the video_uncaught placeholder string, not the url.
                tvContent?.setText(R.string.video_uncaught)
                tvContent?.isVisible = true
                ivContent?.isVisible = false
            }

            else -> {
                tvContent?.isVisible = false
                ivContent?.isVisible = false
            }
        }
    }
}
