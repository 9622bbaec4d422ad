/*
 * Renders a forwarded post card, with the forwarder's own text on top and, below it, the forwarded
 * post's author, text, optional video cover, photos, meditation record and share link. setData
 * first formats the forwarder's text through an Rx Single. It then either shows only a notice,
 * when the forwarded post is deleted or is under review and viewed by someone other than its
 * author, or fills the card from forward_data.file_content. The post text, plus its image strings
 * when a share link exists, is gathered in a reused StringBuilder and formatted into contentView.
 * Taps on the header and body views are routed by id in onForwardClick.
 */
package com.evnotra.mindfulness.widget.trends

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import app.databinding.PostCardBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.checkLogin
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.meditation.MeditationVideoPlayerActivity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.evnotra.mindfulness.widget.ClickSpanMovementMethod
import kotlin.jvm.JvmOverloads
import io.reactivex.disposables.Disposable
import io.reactivex.Single as SingleUtil

/**
 * Desc: 转发
 */
class ForwardChildView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): TrendsContainerView(context, attrs, defStyleAttr) {

    /**
     * Looked up once and cached: setting a ViewStub to VISIBLE inflates it the first time, and
     * later visibility changes on the same stub object are passed on to the inflated view, so the
     * reference is kept rather than searched for again.
     */
    private val vsShareLink by lazy { findViewById<ViewStub>(R.id.vs_share_link) }
    private val vsTrendsPhoto by lazy { findViewById<ViewStub>(R.id.vs_trends_photo) }

    /**
     * Runs after the superclass constructor, so childView must already exist by then for bind to
     * find its children by id.
     */
    private val childBinding: PostCardBinding = PostCardBinding.bind(childView)
    /**
     * Reused across binds and cleared before each forwarded-content build.
     */
    private val sbContent = StringBuilder()

    private var titleDisposable: Disposable? = null
    private var contentDisposable: Disposable? = null

    init {
        childBinding.apply {
            titleView.apply {
                // Spans in the title are dispatched by ClickSpanMovementMethod; the transparent
                // highlight keeps a pressed span from being tinted.
                highlightColor = Color.TRANSPARENT
                movementMethod = ClickSpanMovementMethod.getInstance()
                isFocusable = false
                isClickable = false
                isLongClickable = false
            }
            contentView.highlightColor = Color.TRANSPARENT
        }
        initClick()
    }

    private fun initClick() {
        childBinding.apply {
            dateView.setOnClickListener(::onForwardClick)
            avatar.setOnClickListener(::onForwardClick)
            container.setOnClickListener(::onForwardClick)
            subtitleView.setOnClickListener(::onForwardClick)
            titleView.setOnClickListener(::onForwardClick)
            contentView.setOnClickListener(::onForwardClick)
            commentCountView.setOnClickListener(::onForwardClick)
        }
    }

    /**
     * date_view acts as the follow button, needs a login and reports this item's position to the
     * listener. Avatar and comment_count_view (which shows the nickname) open the forwarded
     * author's space. Container and content_view open the forwarded post's details by tid. With a
     * null forward_data, the last two cases do nothing.
     */
    fun onForwardClick(v: View?) {
        val id = v?.id
        when {
            id == R.id.date_view -> checkLogin(context) {
                onTrendsEventListener?.onFollow(position)
            }
            id == R.id.avatar || id == R.id.comment_count_view -> {
                itemData.forward_data?.run { PersonalSpaceActivity.start(context, app_uid) }
            }
            id == R.id.container || id == R.id.content_view -> {
                itemData.forward_data?.run { TrendsDetailsActivity.start(context, tid = tid) }
            }
            id == R.id.send -> checkLogin(context) {
                SendTrendsActivity.forwardStatus(context, itemData)
            }
        }
    }

    /**
     * The title and content subscriptions are kept, so a later bind can dispose them.
     */
    @SuppressLint("CheckResult")
    override fun setData(itemData: TrendsEntity, position: Int, isHideMore: Boolean) {
        super.setData(itemData, position, isHideMore)

        // 原始内容
        titleDisposable?.dispose()
        contentDisposable?.dispose()
        // The expand action passed here opens details for the forwarding item itself, not for the
        // forwarded post.
        titleDisposable = SingleUtil.create<CharSequence> {
            it.onSuccess(
                TrendsContentFormat.formatWithTagsAndExpand(
                    itemData.text_content,
                    itemData.file_content.img,
                    true
                ) {
                    TrendsDetailsActivity.start(context, itemData)
                }
            )
        }
            .compose(RxSchedulers.singleSchedulers())
            .subscribe {
                childBinding.titleView.run {
                    // An empty formatted title hides the view, so it takes no space.
                    visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    text = it
                }
            }

        // Without forward_data only the title is refreshed; the other child views keep whatever
        // state an earlier bind left.
        val forwardData = itemData.forward_data ?: return
        val isSelf = uid == forwardData.app_uid

        // 被转发内容不可展示时
        if (forwardData.isDeleted() || (!isSelf && forwardData.isExamine())) {
            // The forwarded post's text_content is shown here as the notice, and the return skips
            // all the remaining binding.
            childBinding.subtitleView.run {
                visibility = View.VISIBLE
                text = forwardData.text_content
            }
            childBinding.container.visibility = View.GONE
            return
        }

        childBinding.subtitleView.visibility = View.GONE
        childBinding.container.visibility = View.VISIBLE

        // 被转发人信息
        GlideUtil.displayImageAny(context, forwardData.avatar, childBinding.avatar)
        childBinding.commentCountView.text = forwardData.nickname

        // 解析、展示被转发人内容
        sbContent.clear()
        sbContent.append(forwardData.text_content)

        // 关注按钮：非本人且关注状态为0或1时显示
        val isEdit = (0 == forwardData.follow_status || 1 == forwardData.follow_status) && forwardData.app_uid != uid
        // The follow button shows only for another user's post whose follow_status is 0 or 1; for
        // example, status 2 hides it.
        childBinding.dateView.visibility = if (isEdit) View.VISIBLE else View.GONE

        forwardData.file_content.run {
            // 文件内容：视频或图片
            if (!video.isNullOrEmpty()) {
                // Only the first video is shown; its cover opens the player with that video's url.
                val video = video!![0]
                childBinding.group.visibility = View.VISIBLE

                GlideUtil.displayImageAny(
                    context, video.cover, childBinding.cover, com.luck.picture.lib.R.drawable.ps_image_placeholder
                )
                childBinding.cover.setOnClick {
                    MeditationVideoPlayerActivity.start(
                        context,
                        originalVideo = video.url,
                        fromDynamic = true
                    )
                }
            } else {
                childBinding.group.visibility = View.GONE
            }

            // With a share link, image strings are appended to the text with spaces instead of
            // being shown as photos; "hi" with ["a", ""] becomes "hi a", because empty entries are
            // skipped.
            if (url != null && img != null) {
                img?.forEach { if (it.isNotEmpty()) sbContent.append(" ").append(it) }
            }

            // vs图片（当无分享链接时）
            if (url == null && img != null) {
                // Photos are shown only when there is no share link; trendsPhoto can be found only
                // once the stub has been inflated.
                childBinding.videoStub?.visibility = View.VISIBLE
                findViewById<TrendsPhotoView>(R.id.trendsPhoto)?.setData(img!!)
            } else {
                childBinding.videoStub?.visibility = View.GONE
            }

            // 冥想
            childBinding.likeCountView.visibility = if (mind != null) View.VISIBLE else View.GONE
            // is_assistant 0 selects icon_practice and any other value selects the auxiliary icon;
            // the label joins the title and length_of_time.
            if (mind != null) {
                childBinding.likeCountView.run {
                    setCompoundDrawablesWithIntrinsicBounds(
                        context.getDrawableCompat(if (0 == mind!!.is_assistant) R.drawable.icon_practice else R.drawable.icon_practice_auxiliary),
                        null, null, null
                    )
                    text = String.format("完成了“%s”%s分钟", mind!!.title, mind!!.length_of_time)
                }
            }

            // 分享链接
            val shareUrl = url
            // Copied to a local so the click lambda keeps this bind's link and can use it without
            // null checks.
            if (shareUrl != null) {
                vsShareLink?.visibility = View.VISIBLE
                findViewById<View>(R.id.shareLink)?.run {
                    setBackgroundResource(R.drawable.corners_10_gray_bg)

                    // 分享卡片icon
                    GlideUtil.displayImageAny(
                        context, shareUrl.img,
                        findViewById<View>(R.id.ivShare) as ImageView,
                        R.drawable.corners_5_placeholder
                    )

                    // 分享卡片内容
                    findViewById<TextView>(R.id.tv_share_subtitle).text = shareUrl.title

                    // 点击跳转
                    setOnClickListener { CommonActivity.startWebPage(context, shareUrl.url) }
                }
            } else {
                vsShareLink?.visibility = View.GONE
            }
        }

        // 格式化被转发内容
        val content = sbContent.toString()
        // When the content is empty it is neither formatted nor shown, and contentDisposable keeps
        // the subscription already disposed above.
        if (content.isNotEmpty()) {
            childBinding.contentView.visibility = View.VISIBLE
            contentDisposable = SingleUtil.create<CharSequence> {
                it.onSuccess(
                    TrendsContentFormat.formatContent(content, isClickable = true)
                )
            }
                .compose(RxSchedulers.singleSchedulers())
                .subscribe { childBinding.contentView.text = it }
        } else {
            childBinding.contentView.visibility = View.GONE
        }
    }

    /**
     * The layout whose root PostCardBinding binds as childView.
     */
    override fun getChildLayoutId(): Int = R.layout.post_card

}
