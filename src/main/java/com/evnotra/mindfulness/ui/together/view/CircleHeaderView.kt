/*
 * Shows one circle's picture, title, HTML recommendation text and a join button, and passes taps
 * on to caller-supplied callbacks. setData stores the entity and both callbacks, fills the views,
 * then calls updateJoin to style the button. A tap on the join button runs the join callback,
 * while a tap on the whole view runs the details callback only once an entity has been stored.
 * updateJoin reads the join state from the stored entity, so it can be called again later to
 * restyle the button without calling setData again.
 */
package com.evnotra.mindfulness.ui.together.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.together.entity.CircleEntity
import com.evnotra.mindfulness.util.GlideUtil
import com.evnotra.mindfulness.widget.IExcludeDecoration
import app.databinding.RoundedItemBinding

class CircleHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), IExcludeDecoration {
    /**
     * Both callbacks stay null until setData runs, so taps before then do nothing.
     */
    private var circleDetailsCallback: (() -> Unit)? = null
    private var circleJoinCallback: (() -> Unit)? = null
    private var circleEntity: CircleEntity? = null
    val binding: RoundedItemBinding = RoundedItemBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        // Defaults to full width and content height when a parent adds the view without its own
        // layout params.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.subtitleText.setOnClick {
            circleJoinCallback?.invoke()
        }

        // The entity check makes a tap before the first setData a no-op even if a callback is set.
        this.setOnClick {
            if (circleEntity != null) {
                circleDetailsCallback?.invoke()
            }
        }
    }

    fun setData(circleEntity: CircleEntity,
                circleJoinCallback: (() -> Unit)?,
                circleDetailsCallback: (() -> Unit)?) {
        this.circleDetailsCallback = circleDetailsCallback
        this.circleJoinCallback = circleJoinCallback
        this.circleEntity = circleEntity
        binding.apply {
            GlideUtil.displayImageAny(context, circleEntity.pic, avatarImage)
            timeText.text = circleEntity.title
            // A null HTML string becomes empty text rather than failing.
            countText.text = HtmlCompat.fromHtml(circleEntity.custom_recommend_html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // When recommend is empty the title row is hidden, although its text below is still
            // built.
            titleText.visibility = toVisibility(circleEntity.recommend.isNotEmpty())

            val tips = getViewString(R.string.together_circles_tips)
            titleText.text = SpannableStringBuilder().apply {
                append(tips)
                append(circleEntity.recommend)

                val color = context.getColorCompat(R.color.mfns_common_color_sub)
                // Only the tips prefix gets the sub color; for example, with a 5-character tips
                // string, characters 0 to 5 are coloured and the appended recommendation keeps the
                // default text color.
                setSpan(ForegroundColorSpan(color), 0, tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // updateJoin reads this.circleEntity, so the entity must be stored above before this
            // call.
            updateJoin()
        }
    }

    fun showBottomRound(isShow: Boolean) {
        binding.run {
            // Shows or hides the divider under the header.
            divider.visibility = toVisibility(isShow)
        }
    }

    fun updateJoin() {
        // With no entity yet, the button is drawn in the not-joined style.
        val isJoin = circleEntity?.isJoin() ?: false
        binding.run {
            subtitleText.run {
                // 背景
                setBackgroundResource(if (isJoin) R.drawable.shape_together_join_bg else R.drawable.shape_together_un_join_bg)
                // 文字内容
                text = getViewString(if (isJoin) R.string.together_joined else R.string.together_join)
                // 文字颜色
                setTextColor(context.getColorCompat(if (isJoin) R.color.mfns_common_color_body else R.color.mfns_white))
            }
        }
    }

}
