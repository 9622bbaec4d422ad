/*
 * Renders a card that summarizes new activity from followed users. It has a first and a third line
 * of text plus an overlapping row of avatars, and tapping it opens the followed-trends screen.
 * setData hides the card when the entity reports no follows. It then fills the text either with
 * default strings or with a summary built from the first user's name, the user count and the
 * thread count. Finally it rebuilds the avatar row from scratch. init calls initView, which
 * inflates the binding that setData relies on.
 */
package com.evnotra.mindfulness.ui.together.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ThreeTextRowBinding
import com.evnotra.lib.utilandview.view.CircleImageView
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.dipToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.toVisibility
import com.evnotra.mindfulness.ui.together.MyFollowTrendsActivity
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity
import com.evnotra.mindfulness.util.GlideUtil

class TogetherFollowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private lateinit var binding: ThreeTextRowBinding


    private fun initView() {
        binding = ThreeTextRowBinding.bind(LayoutInflater.from(context).inflate(R.layout.three_text_row, this))
        setBackgroundResource(R.drawable.bg_item_layout)
        // Sets 15dp padding on all four sides.
        dipToPx(15f).toInt().apply { setPadding(this, this, this, this) }

        // On tap, the text is reset to the default lines before the screen opens, so the card
        // keeps showing them until setData runs again.
        setOnClickListener {
            binding.firstText.text = this.getViewString(R.string.tips_my_follow_trends_default)
            binding.thirdText.text = this.getViewString(R.string.tips_my_follow_trends_default2)
            MyFollowTrendsActivity.start(context)
        }
    }


    fun setData(togetherHomeEntity: TogetherHomeEntity) {
        // When isHasFollow is false the card is hidden, but its text and avatars are still filled
        // in below.
        visibility = toVisibility(togetherHomeEntity.isHasFollow)

        if (togetherHomeEntity.isNoNewTrends) {
            binding.firstText.text = this.getViewString(R.string.tips_my_follow_trends_default)
            binding.thirdText.text = this.getViewString(R.string.tips_my_follow_trends_default2)
        } else {
            //第一行文字
            if (togetherHomeEntity.usersList.isNotEmpty()) {
                // If usersList is empty, the first line keeps whatever text it held before.
                binding.firstText.text = context.getString(
                    R.string.tips_my_follow_trends_default1,
                    togetherHomeEntity.usersList[0].username,
                    togetherHomeEntity.users.toString()
                )
            }
            //第二行文字
            val threadCount = togetherHomeEntity.threads.toString()
            val content = context.getString(R.string.tips_my_follow_trends_default3, threadCount)
            binding.thirdText.text = SpannableStringBuilder().apply {
                append(content)
                // Tints the count with the main colour where it first appears in the formatted
                // text.
                val start = content.indexOf(threadCount)
                setSpan(
                    ForegroundColorSpan(context.getColorCompat(R.color.c_main_color)),
                    start,
                    start + threadCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        //添加头像
        binding.container.removeAllViews()
        // Adds one avatar per user. The container was cleared just before, so repeated setData
        // calls don't stack avatars.
        for (i in 0 until togetherHomeEntity.usersList.size) {
            val imageView = CircleImageView(context).apply {
                setBorderColor(context.getColorCompat(R.color.white))
                borderWidth = 1f
                GlideUtil.displayImageAny(context, togetherHomeEntity.usersList[i].avatar, this)
            }

            val imageParams = LinearLayout.LayoutParams(dipToPx(30f).toInt(), dipToPx(30f).toInt()).apply {
                // Every avatar after the first gets a -10dp left margin, so the 30dp circles
                // overlap. Four users take 30 + 3 × 20 = 90dp.
                setMargins(if (i == 0) 0 else -dipToPx(10f).toInt(), 0, 0, 0)
            }
            binding.container.addView(imageView, imageParams)
        }
    }

    init {
        initView()
    }
}
