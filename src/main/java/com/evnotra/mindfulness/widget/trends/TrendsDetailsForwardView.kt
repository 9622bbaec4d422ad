/*
 * Shows a trend's author header and text. Below it goes either the forwarded trend as a nested
 * TrendsDetailsView or, when that trend can't be shown to this user, its text_content in a plain
 * label. Set onTrendsClickListener before calling setData, because the nested view copies the
 * listener when it is created. Follow clicks go to that listener with the author's uid.
 * onFollowSuccess hides this view's follow button when the uid matches and passes the event on to
 * the nested view.
 */
package com.evnotra.mindfulness.widget.trends

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import butterknife.ButterKnife
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.ItemRoundedCardBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.setGroupOnClick
import com.evnotra.mindfulness.ui.together.PersonalSpaceActivity
import com.evnotra.mindfulness.ui.together.entity.TrendsEntity
import com.evnotra.mindfulness.ui.together.interf.ITrendsClickListener
import com.evnotra.mindfulness.ui.together.interf.ITrendsDetailsListener
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.TimeFormatter
import com.evnotra.mindfulness.util.TrendsContentFormat

class TrendsDetailsForwardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ITrendsDetailsListener {
    private val binding: ItemRoundedCardBinding
    private val myUid = PrefsUtil.getUid()
    private var trendsDetails: TrendsEntity? = null

    var onTrendsClickListener: ITrendsClickListener? = null
    /**
     * Also removes the nested view so a rebind doesn't keep the previous forward.
     */
    private fun hideForwardData() {
        binding.apply {
            frameContainer.apply {
                removeAllViews()
                visibility = GONE
            }
        }
    }

    private fun initClick() {
        binding.textTwo.setOnClickListener(this::onClick)
    }

    private fun initUser() {
        binding.run {
            trendsDetails?.run {
                GlideUtil.displayImageAny(context, avatar, imageCover, R.drawable.ic_default_avatar)
                textFour.text = nickname
                val s = TimeFormatter.formatRelativeTime(create_time)
                textFive.text = if (isPrivate()) "$s · ${context.getString(R.string.space_only_self)}" else s
                textOne.run {
                    highlightColor = Color.TRANSPARENT
                    movementMethod = LinkMovementMethod.getInstance()
                    // LinkMovementMethod makes any link spans in the formatted text tappable, and
                    // the transparent highlight hides the tap flash.
                    text = TrendsContentFormat.formatWithTags(text_content, file_content.img, true)
                    isGone = text.isEmpty()
                }
                // The follow button shows only for follow_status 0 or 1 and never on the viewer's
                // own trend. For example, status 2 hides it, and so does status 0 when app_uid
                // equals myUid.
                textTwo.isGone = !(follow_status == 0 || 1 == follow_status) || app_uid == myUid
                // Tapping anywhere in the details group opens the author's space.
                binding.groupDetails.setGroupOnClick {
                    PersonalSpaceActivity.start(context, app_uid)
                }
            }
        }
    }

    fun onClick(v: View?) {
        if (v?.id == R.id.text_two) {
            // Falls back to uid 0 when no trend has been set.
            onTrendsClickListener?.onFollowUserClick(trendsDetails?.app_uid ?: 0)
        }
    }

    fun setData(trendsEntity: TrendsEntity) {
        trendsDetails = trendsEntity
        initUser()
        val forwardData = trendsEntity.forward_data
        if (forwardData != null) {
            val self = myUid == forwardData.app_uid
            // && binds tighter than ||, so the placeholder is used when the forward is deleted, or
            // when it is under review or private and written by someone else. The author sees
            // their own forward in full even while it is under review or private.
            if (forwardData.isDeleted() || !self && forwardData.isExamine() || !self && forwardData.isPrivate()) {
                binding.textThree.apply {
                    text = forwardData.text_content
                    isVisible = true
                }
                hideForwardData()
            } else {
                binding.textThree.isGone = true
                binding.frameContainer.run {
                    removeAllViews()
                    // The listener is copied now, so setting onTrendsClickListener after setData
                    // won't reach this nested view.
                    val view = TrendsDetailsView(true, context).apply {
                        onTrendsClickListener = this@TrendsDetailsForwardView.onTrendsClickListener
                        setData(forwardData)
                    }
                    addView(view)
                    isVisible = true
                }
            }
        } else {
            binding.textThree.isGone = true
            hideForwardData()
        }
    }

    override fun onFollowSuccess(uid: Int) {
        trendsDetails?.run {
            if (app_uid == uid) binding.textTwo.isGone = true
        }
        // Only the nested forward view at index 0 is notified, and only when it implements
        // ITrendsDetailsListener.
        binding.frameContainer.getChildAt(0).apply {
            if (this is ITrendsDetailsListener) {
                onFollowSuccess(uid)
            }
        }
    }

    init {
        binding = ItemRoundedCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_rounded_card, this)
        )
        ButterKnife.bind(this)
        initClick()
    }
}
