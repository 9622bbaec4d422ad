/*
 * Turns the chat room's list of IRoomDataType records into rows. Each record's type picks a layout
 * and one private bind method, and taps and long presses are forwarded to the optional listener.
 * Voice rows share one lazily created MusicPlayer. A tap plays that clip and queues the received
 * voice messages that follow it. The player's state callbacks drive the icon's frame animation and
 * move through the queue. playingAudioUrl and playingView link the player to whichever row is on
 * screen, and a rebind reattaches a row's icon when its url is the one playing. As a lifecycle
 * observer, the adapter stops playback on pause and releases the player on destroy.
 */
package com.evnotra.mindfulness.ui.room.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingRVAdapter
import app.databinding.TextPairBinding
import app.databinding.RoomInvitationItemBindingImpl
import app.databinding.JoinRoomMsgBinding
import app.databinding.RankingMsgBinding
import app.databinding.MeditationMsgItemBinding
import app.databinding.TextItemBinding
import app.databinding.ReceiveCourseMsgBinding
import app.databinding.ItemReceivePicMsgBinding
import app.databinding.ReceiveTrendsMsgBinding
import app.databinding.ReceiveTxtMsgItemBinding
import app.databinding.ReceiveVoiceMsgBinding
import app.databinding.SendCourseMsgItemBinding
import app.databinding.SendPicMsgBaseBinding
import app.databinding.SendTrendsMsgBinding
import app.databinding.ChatItemBinding
import app.databinding.SendVoiceMsgBinding
import com.evnotra.mindfulness.extension.dpToPixel
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.setOnLongClick
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.imagebrower.ImageBrowerActivity
import com.evnotra.mindfulness.ui.meditation.MeditationGuideConfigActivity
import com.evnotra.mindfulness.ui.room.entity.IRoomDataType
import com.evnotra.mindfulness.ui.room.entity.JoinRoomMsgData
import com.evnotra.mindfulness.ui.room.entity.MeditationMsgData
import com.evnotra.mindfulness.ui.room.entity.RankingMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceivePicMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveTrendsMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveTxtMsgData
import com.evnotra.mindfulness.ui.room.entity.ReceiveVoiceMsgData
import com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData
import com.evnotra.mindfulness.ui.room.entity.SendPicMsgData
import com.evnotra.mindfulness.ui.room.entity.SendTrendsMsgData
import com.evnotra.mindfulness.ui.room.entity.SendTxtMsgData
import com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.util.RoomImageDisplayUtil
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.music.MusicPlayer
import com.evnotra.mindfulness.util.music.interf.IPlayerStateChanged
import com.evnotra.mindfulness.widget.ClickSpanMovementMethod
import java.util.LinkedList
import java.util.Queue
import java.util.regex.Pattern

class RoomAdapter : BaseDataBindingRVAdapter(), IPlayerStateChanged, LifecycleObserver {

    /**
     * Click lambdas read this at click time, so setRoomOwner also affects rows already bound. It
     * chooses the long-press mode on text rows and gates the long-press callbacks on picture,
     * voice, trend and course rows.
     */
    private var isRoomOwner = false

    /**
     * Row actions that go through this listener do nothing while it is null. Long presses still
     * return true.
     */
    var listener: IRoomClickListener? = null

    /**
     * Received voice messages waiting to auto-play after the current clip. queueVoiceMessages
     * fills it, and onPlayerStateChange takes them one at a time on state 4.
     */
    private val audioPlayQueue: Queue<IRoomDataType> by lazy { LinkedList() }
    /**
     * Built from the application context on first access, so the player does not depend on any
     * row's context.
     */
    private val audioPlayer: MusicPlayer by lazy { MusicPlayer(MindfulnessApplication.getInstance()) }
    /**
     * The url last handed to the player, or empty when nothing counts as playing. Each voice row
     * compares its own url against it at bind time, and stopPlaying and stopIfPlaying check it
     * too.
     */
    private var playingAudioUrl = ""
    /**
     * The icon whose background animation shows playback. It is null after an auto-advance until
     * the new row is rebound.
     */
    private var playingView: View? = null

    private val msgSpannableString: SpannableStringBuilder by lazy { SpannableStringBuilder() } // 引用消息
    private val txtMsgSpannableString: SpannableStringBuilder by lazy { SpannableStringBuilder() } // 文本消息总的Spannable
    private val httpPattern: Pattern by lazy { Pattern.compile("http(s)?://.*?(?=(\\s|\\r|\\n|$))") } // 匹配 http 文本消息

    //计算音频宽度
    private fun computeVoiceWidth(duration: Long): Int {
        // Width grows linearly with duration, which is treated as seconds. Up to 2 gives the 87 dp
        // minimum and above 60 gives the 260 dp maximum. In between, the minimum is raised by (s −
        // 2) / 58 of the range, so exactly 60 also yields the maximum. Example: 31 gives 87 + 0.5
        // × 173 = 173.5 dp, which is converted to pixels and truncated.
        val maxWidth = context.dpToPixel(260)
        val minWidth = context.dpToPixel(87)
        val seconds = duration * 1.0f
        return when {
            seconds > 60 -> maxWidth.toInt()
            seconds > 2 -> (minWidth + (seconds - 2) / (60 - 2) * (maxWidth - minWidth)).toInt()
            else -> minWidth.toInt()
        }
    }


    /**
     * Types outside 0–15 fall back to the introduction layout, but onItemBound has no branch for
     * them, so such rows are inflated and left unbound.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            0 -> R.layout.room_introduction_item //0 话题简介
            1 -> R.layout.room_invitation_item //1 邀请函
            2 -> R.layout.room_receive_txt_msg_item //2 文字
            3 -> R.layout.room_send_txt_msg_item //3 文字
            4 -> R.layout.room_receive_voice_msg_item //4 音频
            5 -> R.layout.room_send_voice_msg_item //5  音频
            6 -> R.layout.room_meditation_status_msg_item //6  冥想记录
            7 -> R.layout.room_no_one_meditating_msg_item //7  没有人冥想记录
            8 -> R.layout.room_send_pic_msg_item //8  图片
            9 -> R.layout.room_receive_pic_msg_item //9  图片
            10 -> R.layout.room_send_trends_msg_item //10  动态
            11 -> R.layout.room_receive_trends_msg_item //11  动态
            12 -> R.layout.room_meditaiton_ranking_msg_item //12  排行榜
            13 -> R.layout.room_send_course_msg_item //13  课程
            14 -> R.layout.room_receive_course_msg_item //14  课程
            15 -> R.layout.room_join_room_status_msg_item //15  加入房间
            else -> R.layout.room_introduction_item
        }
    }

    override fun getItemId(position: Int): Long {
        // Derived from the hash of recordId, so a record keeps its id when rows shift. Every
        // element of data must be an IRoomDataType, or the cast throws.
        return (data[position] as IRoomDataType).recordId.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // This type chooses both the layout in getItemLayoutId and the branch in onItemBound, so
        // the two tables must stay in step.
        return (data[position] as IRoomDataType).type
    }

    /**
     * Each branch casts the binding to the class generated for the layout that getItemLayoutId
     * picked for the same type. Each bind method then checks the record's class with as? and
     * returns without binding when it does not match.
     */
    override fun onItemBound(holder: BaseDataBindingRVAdapter.BindingViewHolder, position: Int) {
        val binding = holder.binding
        val viewType = holder.itemViewType

        when (viewType) {
            0 -> {
                bindIntroduction(binding as TextPairBinding)
            }
            1 -> {
                bindInvitation(binding as RoomInvitationItemBindingImpl)
            }
            2 -> {
                bindReceiveTxtMsg(binding as ReceiveTxtMsgItemBinding, position)
            }
            3 -> {
                bindSendTxtMsg(binding as ChatItemBinding, position)
            }
            8 -> {
                bindSendPicMsg(binding as SendPicMsgBaseBinding, position)
            }
            9 -> {
                bindReceivePicMsg(binding as ItemReceivePicMsgBinding, position)
            }
            4 -> {
                bindReceiveVoiceMsg(binding as ReceiveVoiceMsgBinding, position)
            }
            5 -> {
                bindSendVoiceMsg(binding as SendVoiceMsgBinding, position)
            }
            13 -> {
                bindSendCourseMsg(binding as SendCourseMsgItemBinding, position)
            }
            14 -> {
                bindReceiveCourseMsg(binding as ReceiveCourseMsgBinding, position)
            }
            6 -> {
                bindMeditationMsg(binding as MeditationMsgItemBinding, position)
            }
            7 -> {
                bindNoOneMeditatingMsg(binding as TextItemBinding)
            }
            10 -> {
                bindSendTrendsMsg(binding as SendTrendsMsgBinding, position)
            }
            11 -> {
                bindReceiveTrendsMsg(binding as ReceiveTrendsMsgBinding, position)
            }
            12 -> {
                bindRankingMsg(binding as RankingMsgBinding, position)
            }
            15 -> {
                bindJoinRoomMsg(binding as JoinRoomMsgBinding, position)
            }
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Only stops the clip. audioPlayQueue and playingAudioUrl are left as they are.
        stopPlaying()
    }

    override fun onPlayerStateChange(playState: Int) {
        // State values other than 0–4 are ignored.
        if (playState == 0) {
            audioPlayer.setPlayWhenReady(true)
        } else if (playState == 1) {
            startPlayAnimation(playingView)
        } else if (playState == 2 || playState == 3) {
            stopPlayAnimation(playingView)
            // Clearing the url makes later binds reset their icons, and makes stopPlaying and
            // stopIfPlaying skip.
            playingAudioUrl = ""
        } else if (playState == 4) {
            // Auto-advance refreshes the polled message's row first, found by indexOf in data.
            // When that row is rebound after playVoice has set playingAudioUrl, the bind method
            // sets playingView to its icon and starts the animation. playVoice gets a null view
            // here because the row's current view is not known.
            val poll = audioPlayQueue.poll() as ReceiveVoiceMsgData?
            if (poll != null) {
                notifyItemChanged(data.indexOf(poll))
                val url = poll.chatRecord.record.audioUrl
                playVoice(url, null)
            } else {
                stopPlayAnimation(playingView)
                playingAudioUrl = ""
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseAudioPlayer() {
        // The player is only stopped while playingAudioUrl is non-empty, and is always released.
        if (playingAudioUrl.isNotEmpty()) {
            audioPlayer.stop()
        }
        // Reading audioPlayer here creates a player even if no clip was ever played, and the lazy
        // property keeps returning this released instance afterwards.
        audioPlayer.release()
    }

    private fun bindInvitation(binding: RoomInvitationItemBindingImpl) {
        binding.rootLayout.setOnClick {
            listener?.onInvitationClick()
        }
    }

    private fun bindIntroduction(binding: TextPairBinding) {
        binding.subtitleText.setOnClick {
            listener?.onIntroductionClick()
        }
    }

    private fun bindSendTxtMsg(binding: ChatItemBinding, position: Int) {
        val item = data[position] as? SendTxtMsgData ?: return
        val msg = item.chatRecord.record.text
        // One builder is shared by every text row. It is cleared and refilled on each bind, so the
        // spans are rebuilt from scratch each time.
        txtMsgSpannableString.clear()
        txtMsgSpannableString.append(msg)
        // Urls become tappable only in posts by the room owner or a manager, and stay plain text
        // for other senders. Each match gets a color span and a SendLinkSpan over the same range.
        if (item.chatRecord.isRoomManagerPost || item.chatRecord.isRoomOwnerPost) {
            val m = httpPattern.matcher(msg)
            while (m.find()) {
                val s = m.group()
                txtMsgSpannableString.setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_msg_link)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtMsgSpannableString.setSpan(SendLinkSpan(s), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val textView = binding.timeView
        textView.text = txtMsgSpannableString // SpannableStringBuilder
        textView.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what routes taps to the ClickableSpans, and the transparent
        // highlight hides the pressed-link background.
        textView.movementMethod = LinkMovementMethod.getInstance()

        val quote = item.chatRecord.quote
        if (quote != null) {
            val quoteTxt = "${quote.username}：${quote.text}"
            msgSpannableString.clear()
            val quoteView = binding.contentView
            quoteView.text = msgSpannableString.append(quoteTxt).apply {
                // The span covers the name and the full-width colon after it. For username "Li"
                // the text is "Li：hi", and the range 0–3 colors "Li：".
                setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), 0, quote.username.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Unknown-type messages consume the long press without a callback. Other messages pass
        // mode 5 when the viewer owns the room or sent the message, and 4 otherwise.
        binding.rootLayout.setOnLongClick {
            if (item.isUnknownType) true
            else {
                listener?.onMsgLongClick(it, position, if (isRoomOwner || item.isSender) 5 else 4)
                true
            }
        }

        binding.circleAvatarView.setOnClick {
            listener?.onAvatarClick(item.isSender, item.chatRecord.record)
        }

        binding.avatarView.setOnClick {
            listener?.onQuoteClick(position)
        }
    }

    private fun bindReceiveTxtMsg(binding: ReceiveTxtMsgItemBinding, position: Int) {
        val item = data[position] as? ReceiveTxtMsgData ?: return
        val sb = item.chatRecord.record.text
        txtMsgSpannableString.clear()
        txtMsgSpannableString.append(sb)
        // Works like the sent-text path, but wraps links in ReceiveLinkSpan and colors them with
        // the quote-name color.
        if (item.chatRecord.isRoomManagerPost || item.chatRecord.isRoomOwnerPost) {
            val m = httpPattern.matcher(sb)
            while (m.find()) {
                val s = m.group()
                txtMsgSpannableString.setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtMsgSpannableString.setSpan(ReceiveLinkSpan(s), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val textView = binding.textMessage
        textView.text = txtMsgSpannableString
        textView.highlightColor = Color.TRANSPARENT
        textView.movementMethod = LinkMovementMethod.getInstance()

        val quote = item.chatRecord.quote
        if (quote != null) {
            val quoteTxt = "${quote.username}：${quote.text}"
            msgSpannableString.clear()
            val quoteView = binding.textBadge
            quoteView.text = msgSpannableString.append(quoteTxt).apply {
                setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), 0, quote.username.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.rootLayout.setOnLongClick {
            if (item.isUnknownType) true
            else {
                listener?.onMsgLongClick(it, position, if (isRoomOwner || item.isSender) 5 else 4)
                true
            }
        }

        binding.avatar.setOnClick {
            listener?.onAvatarClick(item.isSender, item.chatRecord.record)
        }

        // The time text triggers the same avatar action as the avatar itself.
        binding.textTime.setOnClick {
            listener?.onAvatarClick(item.isSender, item.chatRecord.record)
        }

        binding.imageAvatarBg.setOnClick {
            listener?.onQuoteClick(position)
        }
    }

    private fun bindSendPicMsg(binding: SendPicMsgBaseBinding, position: Int) {
        val item = data[position] as? SendPicMsgData ?: return
        val quote = item.chatRecord.quote
        if (quote != null) {
            val quoteTxt = "${quote.username}：${quote.text}"
            msgSpannableString.clear()
            val quoteView = binding.tvContent
            quoteView.text = msgSpannableString.append(quoteTxt).apply {
                setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), 0, quote.username.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val picRecord = item.chatRecord.record
        RoomImageDisplayUtil.loadRoomImage(context, binding.ivPic, picRecord.picUrl, picRecord.width, picRecord.height, R.drawable.ic_image_placeholder)
        binding.ivUserAvatar.setOnClick {
            listener?.onAvatarClick(item.isSender, picRecord)
        }
        //点击查看大图
        binding.ivPic.setOnClick { v ->
            if (picRecord.isImageOrigin) {
                val thumbUrl = Tools.getThumbnailUrl(picRecord.picUrl)
                ImageBrowerActivity.launch(context, v, thumbUrl, picRecord.picUrl, picRecord.size)
            } else {
                ImageBrowerActivity.launch(context, v, picRecord.picUrl)
            }
        }
        // The long press is always consumed. Only the room owner or the sender gets the mode-6
        // callback.
        binding.ivPic.setOnLongClick {
            if (isRoomOwner || item.isSender) {
                listener?.onMsgLongClick(it, position, 6)
            }
            true
        }
    }

    private fun bindReceivePicMsg(binding: ItemReceivePicMsgBinding, position: Int) {
        val item = data[position] as? ReceivePicMsgData ?: return
        val quote = item.chatRecord.quote
        if (quote != null) {
            val quoteTxt = "${quote.username}：${quote.text}"
            msgSpannableString.clear()
            val quoteView = binding.nameText
            quoteView.text = msgSpannableString.append(quoteTxt).apply {
                setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), 0, quote.username.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        val picRecord = item.chatRecord.record
        RoomImageDisplayUtil.loadRoomImage(context, binding.pictureView, picRecord.picUrl, picRecord.width, picRecord.height, R.drawable.ic_image_placeholder)
        binding.avatarView.setOnClick {
            listener?.onAvatarClick(item.isSender, picRecord)
        }
        binding.pictureView.setOnClick { v ->
            if (picRecord.isImageOrigin) {
                val thumbUrl = Tools.getThumbnailUrl(picRecord.picUrl)
                ImageBrowerActivity.launch(context, v, thumbUrl, picRecord.picUrl, picRecord.size)
            } else {
                ImageBrowerActivity.launch(context, v, picRecord.picUrl)
            }
        }
        binding.pictureView.setOnLongClick {
            if (isRoomOwner || item.isSender) {
                listener?.onMsgLongClick(it, position, 6)
            }
            true
        }
    }

    private fun bindReceiveVoiceMsg(binding: ReceiveVoiceMsgBinding, position: Int) {
        val item = data[position] as? ReceiveVoiceMsgData ?: return
        val voiceRecord = item.chatRecord.record
        // Writes the width straight into the row's existing layout params. It is recomputed on
        // every bind, so a recycled row never keeps another clip's width.
        binding.rootLayout.layoutParams.width = computeVoiceWidth(voiceRecord.duration)

        val quote = item.chatRecord.quote
        if (quote != null) {
            val quoteTxt = String.format("%s：%s", quote.username, quote.text)
            msgSpannableString.clear()
            val quoteView = binding.textStatus
            quoteView.text = msgSpannableString.append(quoteTxt).apply {
                // Here the span ends at the username's length, so only the name is colored and the
                // colon keeps the default color.
                setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), 0, quote.username.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        val audioUrl = voiceRecord.audioUrl
        if (playingAudioUrl.isNotEmpty() && playingAudioUrl == audioUrl) {
            //说明此view刚好滚动到可见区，需要重新赋值view并更新播放动画
            playingView = binding.iconImage
            startPlayAnimation(playingView)
        } else {
            // A recycled icon may still be animating from a clip shown in another row, so rows
            // that are not playing are reset to the first frame.
            stopPlayAnimation(binding.iconImage)
        }

        binding.textDuration.setOnClick {
            listener?.onAvatarClick(item.isSender, voiceRecord)
        }
        binding.avatarImage.setOnClick {
            listener?.onAvatarClick(item.isSender, voiceRecord)
        }
        binding.rootLayout.setOnClick {
            // playVoice runs first and may empty the queue when it stops a clip.
            // queueVoiceMessages then refills the queue from the rows after this one.
            playVoice(audioUrl, binding.iconImage)
            queueVoiceMessages(position + 1)
        }
        binding.rootLayout.setOnLongClick {
            // On voice rows only the room owner gets the mode-6 callback, not the sender. The
            // press is consumed either way.
            if (!isRoomOwner) {
                true
            } else {
                listener?.onMsgLongClick(it, position, 6)
                true
            }
        }
    }

    private fun bindSendVoiceMsg(binding: SendVoiceMsgBinding, position: Int) {
        val item = data[position] as? SendVoiceMsgData ?: return
        val voiceRecord = item.chatRecord.record
        binding.rootLayout.layoutParams.width = computeVoiceWidth(voiceRecord.duration)

        val quote = item.chatRecord.quote
        if (quote != null) {
            val quoteTxt = String.format("%s：%s", quote.username, quote.text)
            msgSpannableString.clear()
            val quoteView = binding.duration
            quoteView.text = msgSpannableString.append(quoteTxt).apply {
                setSpan(ForegroundColorSpan(context.getColorCompat(R.color.room_quote_name)), 0, quote.username.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val audioUrl = voiceRecord.audioUrl
        if (playingAudioUrl.isNotEmpty() && playingAudioUrl == audioUrl) {
            //说明此view刚好滚动到可见区，需要重新赋值view并更新播放动画
            playingView = binding.voiceIcon
            startPlayAnimation(playingView)
        } else {
            stopPlayAnimation(binding.voiceIcon)
        }
        binding.avatar.setOnClick {
            listener?.onAvatarClick(item.isSender, voiceRecord)
        }

        binding.rootLayout.setOnClickListener {
            playVoice(audioUrl, binding.voiceIcon)
            queueVoiceMessages(position + 1)
        }
        binding.rootLayout.setOnLongClick {
            if (!isRoomOwner) {
                true
            } else {
                listener?.onMsgLongClick(it, position, 6)
                true
            }
        }
    }

    private fun playVoice(audioUrl: String, voiceView: View?) {
        // When a different url is tapped, the old icon's animation is stopped and any playing clip
        // is stopped first, so the check below can start the new url. When the same url is tapped
        // while it plays, the else branch stops it and empties the queue.
        if (playingAudioUrl != audioUrl) {
            stopPlayAnimation(playingView)
            if (audioPlayer.isPlaying()) audioPlayer.stop()
        }
        // playingView is replaced even when the tap stops playback, and it is null during
        // auto-advance.
        playingView = voiceView
        if (!audioPlayer.isPlaying()) {
            // Passing this registers the adapter for the callbacks handled in onPlayerStateChange.
            audioPlayer.playUrl(audioUrl, this)
            playingAudioUrl = audioUrl
        } else {
            audioPlayQueue.clear()
            audioPlayer.stop()
        }
    }

    fun stopPlaying() {
        // Does nothing when no url is recorded or the player is idle. playingAudioUrl itself is
        // cleared only by the state callback.
        if (playingAudioUrl.isNotEmpty() && audioPlayer.isPlaying()) {
            audioPlayer.stop()
        }
    }

    fun stopIfPlaying(audioUrl: String) {
        // Stops only when audioUrl is the clip currently recorded. An empty url never matches,
        // even while nothing is recorded.
        if (audioUrl.isNotEmpty() && audioUrl == playingAudioUrl) {
            stopPlaying()
        }
    }

    private fun startPlayAnimation(playView: View?) {
        playView?.let {
            // The view's background must be an AnimationDrawable, or the cast throws. A null view
            // is ignored, and start is skipped while the animation is already running.
            val frameAnim = it.background as AnimationDrawable
            if (!frameAnim.isRunning) frameAnim.start()
        }
    }

    private fun stopPlayAnimation(playView: View?) {
        playView?.let {
            val frameAnim = it.background as AnimationDrawable
            frameAnim.stop()
            // Showing frame 0 makes a stopped icon look idle instead of frozen partway through the
            // animation.
            frameAnim.selectDrawable(0)
        }
    }

    // 将紧随其后的连续接收语音消息（跳过冥想记录）加入自动播放队列
    private fun queueVoiceMessages(fromIndex: Int) {
        // Scans from fromIndex to the end, skipping type-6 rows, and queues received voice
        // messages until the first row of any other kind. Example: rows 6 receive-voice, 7
        // meditation, 8 receive-voice and 9 send-voice, with fromIndex 6, give a queue of rows 6
        // and 8. A fromIndex past the last row gives an empty queue.
        audioPlayQueue.clear()
        val toIndex = data.size
        val candidates =
            if (fromIndex > data.size - 1)
                emptyList<IRoomDataType>()
            else
                data.subList(fromIndex, toIndex).map { it as IRoomDataType }.filter { it.type != 6 }
        for (it in candidates) {
            if (it !is ReceiveVoiceMsgData) break
            audioPlayQueue.offer(it)
        }
    }

    fun setRoomOwner(isRoomOwner: Boolean) {
        this.isRoomOwner = isRoomOwner
    }

    private fun bindMeditationMsg(binding: MeditationMsgItemBinding, position: Int) {
        val item = data[position] as? MeditationMsgData ?: return
        val textView = binding.textContent
        // The description and its clickable parts come prebuilt in meditationProcessedData, and
        // this method only supplies the callbacks.
        textView.text = item.meditationProcessedData.meditationDesc // SpannableStringBuilder
        val meditationRecord = item.chatRecord.record
        textView.movementMethod = ClickSpanMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        // These lines come after setting the movement method, because setting one makes a TextView
        // focusable, clickable and long-clickable again. Clearing the flags keeps the text view
        // from claiming taps and long presses for itself.
        textView.isFocusable = false
        textView.isClickable = false
        textView.isLongClickable = false
        // The callbacks capture position from this bind, so they report the index the row had when
        // it was bound.
        item.meditationProcessedData.setOnEventListener(
            { listener?.onLikeMeditationMsg(position, meditationRecord.recordId) },
            { listener?.onJumpLikeList(meditationRecord.recordId) },
            {
                // A guideId of -2 opens the configuration screen with no guide. Any other value
                // opens it for that guide with the record's duration.
                if (meditationRecord.guideId == -2) {
                    MeditationGuideConfigActivity.launch(context)
                } else {
                    MeditationGuideConfigActivity.launchForGuide(context, meditationRecord.guideId, meditationRecord.duration)

                }
            },
            { firstRecordId, lastRecordId ->
                listener?.onExpandAllRecord(position, "4", firstRecordId, lastRecordId, item.chatRecord.foldList)
            }
        )

        // Tapping the row opens the personal space of the record's appUid.
        binding.root.setOnClick { PersonalSpaceActivity.start(context, item.chatRecord.record.appUid) }
    }

    private fun bindSendTrendsMsg(binding: SendTrendsMsgBinding, position: Int) {
        val item = data[position] as? SendTrendsMsgData ?: return
        val trendsRecord = item.chatRecord.record
        binding.avatarImage.setOnClick {
            listener?.onAvatarClick(item.isSender, trendsRecord)
        }

        binding.rootLayout.setOnClick {
            CommonActivity.startWebPage(context, trendsRecord.rUrl)
        }
        binding.rootLayout.setOnLongClick {
            if (isRoomOwner || item.isSender) {
                listener?.onMsgLongClick(it, position, 6)
            }
            true
        }
    }

    private fun bindReceiveTrendsMsg(binding: ReceiveTrendsMsgBinding, position: Int) {
        val item = data[position] as? ReceiveTrendsMsgData ?: return
        val trendsRecord = item.chatRecord.record
        binding.avatar.setOnClick {
            listener?.onAvatarClick(item.isSender, trendsRecord)
        }

        binding.layout.setOnClick {
            CommonActivity.startWebPage(context, trendsRecord.rUrl)
        }

        binding.layout.setOnLongClick {
            if (isRoomOwner || item.isSender) {
                listener?.onMsgLongClick(it, position, 6)
            }
            true
        }
    }

    private fun bindSendCourseMsg(binding: SendCourseMsgItemBinding, position: Int) {
        val item = data[position] as? SendCourseMsgData ?: return
        val courseRecord = item.chatRecord.record
        binding.avatarImage.setOnClick {
            listener?.onAvatarClick(item.isSender, courseRecord)
        }

        binding.filterImage.setOnClick {
            listener?.onCourseClick(position, courseRecord)
        }
        binding.filterImage.setOnLongClick {
            if (isRoomOwner || item.isSender) {
                listener?.onMsgLongClick(it, position, 6)
            }
            true
        }

    }

    private fun bindReceiveCourseMsg(binding: ReceiveCourseMsgBinding, position: Int) {
        val item = data[position] as? ReceiveCourseMsgData ?: return
        val courseRecord = item.chatRecord.record
        binding.avatar.setOnClick {
            listener?.onAvatarClick(item.isSender, courseRecord)
        }

        binding.vipBadge.setOnClick { //跳转课程
            listener?.onCourseClick(position, courseRecord)
        }
        binding.vipBadge.setOnLongClick {
            if (isRoomOwner || item.isSender) {
                listener?.onMsgLongClick(it, position, 6)
            }
            true
        }
    }

    private fun bindJoinRoomMsg(binding: JoinRoomMsgBinding, position: Int) {
        val item = data[position] as? JoinRoomMsgData ?: return
        val textView = binding.countView
        textView.text = item.joinRoomProcessedData.joinRoomDesc // SpannableStringBuilder
        val joinRoomRecord = item.chatRecord.record
        textView.movementMethod = ClickSpanMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        // These flags are cleared after the movement method is set, for the same reason as on
        // meditation rows.
        textView.isFocusable = false
        textView.isClickable = false
        textView.isLongClickable = false
        item.joinRoomProcessedData.setOnEventListener(
            {
                // The value supplied by joinRoomProcessedData for the tapped part is used as the
                // personal-space target.
                PersonalSpaceActivity.start(context, it)
            },
            { firstRecordId, lastRecordId ->
                listener?.onExpandAllRecord(position, "9", firstRecordId, lastRecordId, item.chatRecord.foldList)
            }
        )
    }

    private fun bindRankingMsg(binding: RankingMsgBinding, position: Int) {
        val item = data[position] as? RankingMsgData ?: return
        // The whole layer opens the ranking record's rUrl as a web page.
        binding.layer.setOnClickListener {
            CommonActivity.startWebPage(context, item.chatRecord.record.rUrl)
        }

    }

    private fun bindNoOneMeditatingMsg(binding: TextItemBinding) {
        val text = context.getString(R.string.no_one_in_meditating)
        // A link movement method is needed for MeditationGuideSpan to receive taps.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        binding.textView.highlightColor = Color.TRANSPARENT
        val s = SpannableStringBuilder(text)
        val color = binding.textView.context.getColorCompat(R.color.room_quote_name)
        // Both spans cover the last four characters, so the string resource must end with the
        // tappable phrase and have at least four characters. For a 12-character string the range
        // is 8 to 12.
        s.setColorSpans(
            ForegroundColorSpan(color),
            MeditationGuideSpan(binding.textView),
            text.length - 4,
            text.length
        )
        binding.textView.text = s
    }


}
