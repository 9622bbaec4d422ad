/*
 * Renders one trends post as a card, either as a compact forwarded card (isForward true) or as the
 * full post. The init block inflates the card layout and applies the mode's sizes, colours and
 * text sizes once through initView. Each later setData call stores the entity and refreshes the
 * header, chart, images, link preview and video in a fixed order, and initImage depends on the
 * text that initUser has just set. Follow taps go out through onTrendsClickListener, and
 * onFollowSuccess hides the follow button when the followed uid is this post's author.
 */
package com.evnotra.mindfulness.widget.trends

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setHeight
import com.evnotra.mindfulness.extension.setLayerOnClick
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.setWidth
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.meditation.MeditationVideoPlayerActivity
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.TrendsDetailsActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsClickListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsDetailsListener
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.TrendsContentFormat
import app.databinding.TrendsCardBinding

class TrendsDetailsView @JvmOverloads constructor(
    private val isForward: Boolean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ITrendsDetailsListener {
    /**
     * Lazy, and used only as the avatar's top margin in full mode.
     */
    private val dp6 by lazy { dipToPx(6f).toInt() }
    private val binding: TrendsCardBinding
    /**
     * Read once at construction, so the own-post check in initUser uses the uid stored when the
     * card was built.
     */
    private val myUid = PrefsUtil.getUid()
    /**
     * Null until setData is called. With null, initUser and initVideo do nothing, while the chart,
     * photo grid and link preview are hidden.
     */
    private var trendsDetails: TrendsEntity? = null
    var onTrendsClickListener: ITrendsClickListener? = null
    private fun initChart() {
        val data = trendsDetails?.file_content?.mind
        if (data != null) {
            with(binding.chartView) {
                visibility = View.VISIBLE
                // The chart gets the inverse of the forward flag and whether the post is prime.
                setData(data, !isForward, trendsDetails?.isPrime() == true)
            }
        } else {
            binding.chartView.visibility = View.GONE
        }
    }

    private fun initImage() {
        val url = trendsDetails?.file_content?.url
        if (url != null) {
            // A shared link hides the image grid; the image addresses are appended to the text instead
            binding.photoView.visibility = View.GONE
            // The builder starts from the text that initUser has just formatted, so initUser has
            // to run first. For example, text "hi" with images ["a", "b"] becomes "hi a b " before
            // it is formatted again.
            val builder = StringBuilder(binding.contentText.text)
            builder.append(" ")
            trendsDetails?.file_content?.img?.forEach {
                builder.append(it)
                builder.append(" ")
            }
            binding.contentText.text = TrendsContentFormat.formatContent(builder.toString(), true)
            binding.contentText.visibility = if (binding.contentText.text.isEmpty()) View.GONE else View.VISIBLE
            return
        }
        val img = trendsDetails?.file_content?.img
        if (img != null) {
            // A null image list and an empty one both hide the grid.
            if (img.isNotEmpty()) {
                binding.photoView.visibility = View.VISIBLE
                binding.photoView.setData(img, true)
            } else {
                binding.photoView.visibility = View.GONE
            }
        } else {
            binding.photoView.visibility = View.GONE
        }
    }

    private fun initLink() {
        val url = trendsDetails?.file_content?.url
        if (url != null) {
            binding.photoLayer.visibility = View.VISIBLE
            GlideUtil.displayImageAny(
                context, url.img, binding.thumbView,
                R.drawable.ic_zxjl_zixun_place_logo
            )
            // In a link preview, timeText shows the link's title, not a time.
            binding.timeText.text = url.title
        } else {
            binding.photoLayer.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initUser() {
        trendsDetails?.let {
            GlideUtil.displayImageAny(
                context, it.avatar, binding.avatarView,
                R.drawable.ic_default_avatar
            )
            binding.subtitleText.text = it.nickname
            var time = TimeFormatter.formatRelativeTime(it.create_time)
            // Private posts get a visibility note after the relative time, separated by a middle
            // dot.
            if (it.isPrivate()) time += " · " + context.getString(R.string.trends_private_visibly)
            binding.dateText.text = time
            binding.contentText.run {
                highlightColor = Color.TRANSPARENT
                text = TrendsContentFormat.formatContent(it.text_content, true)
                visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
            }
            // The follow button shows only for follow_status 0 or 1 on someone else's post. Status
            // 2, or a post whose app_uid equals myUid, hides it.
            val showFollow = (it.follow_status == 0 || 1 == it.follow_status) && it.app_uid != myUid
            binding.titleText.visibility = if (showFollow) View.VISIBLE else View.GONE
            binding.tagLayer.setLayerOnClick {
                PersonalSpaceActivity.start(context, it.app_uid)
            }
        }
    }

    private fun initVideo() {
        // Only the first video is shown. When file_content is null, the group keeps whatever
        // visibility it had before.
        trendsDetails?.file_content?.let { fileContent ->
            if (!fileContent.video.isNullOrEmpty()) {
                val videoUrl = fileContent.video[0]
                binding.group.visibility = View.VISIBLE
                GlideUtil.displayImageAny(
                    context, videoUrl.cover, binding.coverView,
                    com.luck.picture.lib.R.drawable.ps_image_placeholder
                )
                binding.coverView.setOnClick {
                    MeditationVideoPlayerActivity.start(context, originalVideo = videoUrl.url, fromDynamic = true)
                }
            } else {
                binding.group.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        // A local copy of the binding, so the long styling block below reads it directly.
        val binding = binding
        if (isForward) {
            binding.avatarView.apply {
                setWidth(context.resources.getDimensionPixelOffset(R.dimen.w_36))
                setHeight(context.resources.getDimensionPixelOffset(R.dimen.w_36))
            }
            binding.subtitleText.run {
                textSize = 12f
                setTextColor(context.getColorCompat(R.color.color_8c827a))
            }
            binding.dateText.visibility = View.GONE
            binding.titleText.run {
                textSize = 12f
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = context.resources.getDimensionPixelOffset(R.dimen.w_57)
                    height = context.resources.getDimensionPixelOffset(R.dimen.h_20)
                }
                setBackgroundResource(R.drawable.shape_f5ad62_c14)
            }
            binding.contentText.apply {
                textSize = 12f
                setTextColor(context.getColorCompat(R.color.color_forward_content))
                maxLines = 2
            }
            // Only forward cards are clickable as a whole. The detail screen receives whichever
            // entity is stored when the tap happens.
            setOnClickListener {
                TrendsDetailsActivity.start(context, trendsDetails)
            }
        } else {
            binding.avatarView.apply {
                setWidth(context.resources.getDimensionPixelOffset(R.dimen.w_55))
                setHeight(context.resources.getDimensionPixelOffset(R.dimen.w_55))
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, dp6, 0, 0)
                }
            }
            binding.subtitleText.run {
                textSize = 14f
                setTextColor(context.getColorCompat(R.color.color_2b2214))
            }
            binding.dateText.visibility = View.VISIBLE
            binding.titleText.run {
                textSize = 14f
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = context.resources.getDimensionPixelOffset(R.dimen.w_68)
                    height = context.resources.getDimensionPixelOffset(R.dimen.h_26)
                }
                setBackgroundResource(R.drawable.shape_ffddb8_c14)
            }
            binding.contentText.apply {
                textSize = 16f
                setTextColor(context.getColorCompat(R.color.color_2b2214))
                maxLines = Int.MAX_VALUE
            }
        }

        // These listeners are attached once, for both modes. Their handlers read trendsDetails
        // when tapped, so they always act on the latest setData.
        binding.photoLayer.setOnClickListener(this::onClickLink)
        binding.titleText.setOnClickListener(this::onClick)
    }

    fun onClick(v: View?) {
        when (v?.id) {
            R.id.titleText -> {
                // Without an entity, the uid sent to the listener falls back to 0.
                onTrendsClickListener?.onFollowUserClick(trendsDetails?.app_uid ?: 0)
            }
        }
    }

    fun onClickLink(v: View?) {
        // Does nothing unless the post has a link with a non-null address.
        trendsDetails?.file_content?.url?.url?.let {
            CommonActivity.startWebPage(context, it)
        }
    }

    override fun onFollowSuccess(uid: Int) {
        // Any uid other than this card's author leaves the button as it is.
        trendsDetails?.takeIf { it.app_uid == uid }?.let {
            binding.titleText.visibility = GONE
        }
    }

    /**
     * Can be called again to reuse the card for another post. Each init method overwrites the
     * visibility it manages, except when noted above.
     */
    fun setData(trendsEntity: TrendsEntity?) {
        trendsDetails = trendsEntity
        initUser()
        initChart()
        initImage()
        initLink()
        initVideo()
    }

    init {
        // inflate attaches the layout to this view and returns it, so the binding is bound to this
        // view's own children.
        binding = TrendsCardBinding.bind(LayoutInflater.from(context).inflate(R.layout.trends_card, this))
        ButterKnife.bind(this)
        // Styling is applied once here, before any data arrives, and setData does not apply it
        // again.
        initView()
    }
}
