/*
 * Binds one trends entry into a card that can show a video cover, a photo grid, a
 * meditation-completion line, a shared-article link and formatted text. setData first calls the
 * base class, then builds the text in the reused sbContent: the entry's text, plus any image URLs
 * when the entry is a shared link. It then shows or hides each optional block. The finished text
 * is formatted through a Single composed with RxSchedulers.singleSchedulers, and the previous
 * subscription is disposed first, so only the latest call's result is written to titleText.
 */
package com.evnotra.mindfulness.widget.trends

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.checkLoginAndRun
import com.evnotra.mindfulness.extension.getDrawableCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.meditation.MeditationVideoPlayerActivity
import com.evnotra.mindfulness.ui.together.SendTrendsActivity
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.RxSchedulers
import com.evnotra.mindfulness.util.TrendsContentFormat
import com.evnotra.mindfulness.widget.ClickSpanMovementMethod
import app.databinding.AvatarCardBinding
import io.reactivex.disposables.Disposable
import io.reactivex.Single as SingleUtil

/**
 * 动态内容有子动态样式的View
 */
class TrendsChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TrendsContainerView(context, attrs, defStyleAttr) {
    /**
     * Property initializers run after the superclass constructor, so the inherited childView must
     * already exist when this binding is created.
     */
    private val childBinding: AvatarCardBinding = AvatarCardBinding.bind(childView)
    /**
     * Once made visible, a ViewStub inflates itself and leaves the hierarchy, but later
     * setVisibility calls on the cached stub reach the inflated view, so these lazy references
     * stay usable on every setData call.
     */
    private val vsTrendsPhoto: ViewStub? by lazy { findViewById<ViewStub>(R.id.viewStub_trends_photo) }
    private val vsShareLink: ViewStub? by lazy { findViewById<ViewStub>(R.id.viewStub_share_link) }

    // 用于保存文字内容
    private val sbContent = StringBuilder()

    /**
     * Pending text-formatting subscription, kept so the next setData can cancel it before starting
     * another.
     */
    private var contentDisposable: Disposable? = null

    init {
        childBinding.apply {
            titleText.highlightColor = Color.TRANSPARENT
            // Setting a movement method makes a TextView focusable and clickable again, so the
            // flags below must be reset after this assignment, not before it.
            titleText.movementMethod = ClickSpanMovementMethod.getInstance()
            titleText.isFocusable = false
            titleText.isClickable = false
            titleText.isLongClickable = false
        }
        initClick()
    }

    override fun getChildLayoutId() = R.layout.avatar_card

    private fun initClick() {
        // Only action_two gets a listener here, which is why onTrendsClick handles that single id.
        binding.actionTwo.setOnClickListener { onTrendsClick(it) }
    }

    fun onTrendsClick(v: View?) {
        when (v?.id) {
            R.id.action_two -> {
                context.checkLoginAndRun {
                    // itemData is the entry most recently passed through super.setData.
                    SendTrendsActivity.forwardStatus(context, itemData)
                }
            }
        }
    }

    override fun setData(itemData: TrendsEntity, position: Int, isHideMore: Boolean) {
        // Runs first so itemData and the base views are updated before this class reads them.
        super.setData(itemData, position, isHideMore)
        val childBinding = childBinding
        // Without clearing, text from the previous entry would stay in front of the new one.
        sbContent.clear()
        sbContent.append(itemData.text_content)
        itemData.file_content.let { fileContent ->
            // 设置视频封面
            fileContent.video?.takeIf { it.isNotEmpty() }?.getOrNull(0).let { videoUrl ->
                if (videoUrl != null) {
                    childBinding.contentGroup.visibility = View.VISIBLE
                    GlideUtil.displayImageAny(
                        context,
                        videoUrl.cover,
                        childBinding.avatarImage,
                        com.luck.picture.lib.R.drawable.ps_image_placeholder
                    )
                    childBinding.avatarImage.setOnClick {
                        MeditationVideoPlayerActivity.start(context, originalVideo = videoUrl.url, fromDynamic = true)
                    }
                } else {
                    childBinding.contentGroup.visibility = View.GONE
                }
            }
            // 分享链接时把图片地址拼入文字内容
            if (fileContent.url != null && fileContent.img != null) {
                // Example: text "hi" with images ["a.jpg", ""] gives "hi a.jpg", because empty
                // URLs are skipped.
                fileContent.img.forEach { imgUrl ->
                    if (imgUrl.isNotEmpty()) {
                        sbContent.append(" $imgUrl")
                    }
                }
            }
            // 引用不显示图片
            if (fileContent.url == null && fileContent.img != null) {
                // Shown only when there are images and no shared link, so a shared link never
                // shows the photo grid.
                vsTrendsPhoto?.visibility = View.VISIBLE
                findViewById<TrendsPhotoView>(R.id.trendsPhoto)?.setData(fileContent.img)
            } else {
                vsTrendsPhoto?.visibility = View.GONE
            }
            // 冥想内容
            childBinding.detailText.isVisible = fileContent.mind != null
            if (fileContent.mind != null) {
                childBinding.detailText.setCompoundDrawablesWithIntrinsicBounds(
                    context.getDrawableCompat(
                        if (fileContent.mind.is_assistant == 0) R.drawable.ic_trends_detail_content else R.drawable.ic_trends_detail_content_meditation
                    ), null, null, null
                )
                // Example: title "Breath" and length_of_time 10 give 完成了“Breath”10分钟.
                childBinding.detailText.text = String.format(
                    "完成了“%s”%s分钟",
                    fileContent.mind.title,
                    fileContent.mind.length_of_time
                )
            }
            // 分享文章
            if (fileContent.url != null) {
                vsShareLink?.visibility = View.VISIBLE
                findViewById<View>(R.id.shareLink)?.let {
                    it.setBackgroundResource(R.drawable.bg_trends_share)
                    GlideUtil.displayImageAny(
                        it.context,
                        fileContent.url.img,
                        it.findViewById<ImageView>(R.id.ivShare),
                        R.drawable.ic_trends_share_placeholder
                    )
                    it.findViewById<TextView>(R.id.tv_article_desc).text = fileContent.url.title
                    it.setOnClickListener {
                        CommonActivity.startWebPage(it.context, fileContent.url.url)
                    }
                }
            } else {
                vsShareLink?.visibility = View.GONE
            }
            // 处理文本内容富文本
            val content = sbContent.toString()
            // Cancels a formatting call that is still pending from an earlier setData, so its text
            // can't overwrite the current entry.
            contentDisposable?.dispose()
            if (content.isNotEmpty()) {
                childBinding.titleText.visibility = View.VISIBLE
                contentDisposable = SingleUtil.create<CharSequence> {
                    // The second argument is true, and the lambda opens the details screen for
                    // this entry.
                    val formatContent = TrendsContentFormat._formatWithExpand(content, true) {
                        TrendsDetailsActivity.start(context, itemData)
                    }
                    it.onSuccess(formatContent)
                }
                    .compose(RxSchedulers.singleSchedulers())
                    .subscribe {
                        // Only a success consumer is passed, so the title is set only when
                        // formatting succeeds.
                        childBinding.titleText.text = it
                    }
            } else {
                // Empty text hides the title, and any earlier subscription has already been
                // disposed above.
                childBinding.titleText.visibility = View.GONE
            }
        }
    }
}
