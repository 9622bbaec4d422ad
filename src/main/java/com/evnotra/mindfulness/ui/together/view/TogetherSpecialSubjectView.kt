/*
 * Shows a featured-topic card with a title, a subtitle and a cover image, and opens its url as a
 * web page when tapped. setData hides the card for null input; otherwise it fills the card and
 * stores the url that the click listener reads.
 */
package com.evnotra.mindfulness.ui.together.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ItemInfoBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity
import com.evnotra.mindfulness.util.GlideUtil

class TogetherSpecialSubjectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var binding: ItemInfoBinding
    /**
     * Stays empty until setData supplies a url. The click listener treats an empty value as no
     * link.
     */
    private var url: String = ""

    private fun initView() {
        binding = ItemInfoBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_info, this))
        setOnClickListener {
            // Taps before setData, or when the topic's url is empty, do nothing.
            if (url.isNotEmpty()) {
                CommonActivity.startWebPage(context, url)
            }
        }
    }

    fun setData(threadSpecialInfo: TogetherHomeEntity.ThreadSpecialInfo?) {
        if (threadSpecialInfo == null) {
            visibility = View.GONE
            return
        }
        // Made visible again here because an earlier null call may have hidden the card.
        visibility = View.VISIBLE
        binding.unitView.text = threadSpecialInfo.title
        binding.valueView.text = threadSpecialInfo.sub_title
        url = threadSpecialInfo.url
        GlideUtil.displayCircleImage(context, threadSpecialInfo.cover, binding.iconView, 8, R.color.color_placeholder)
    }

    init {
        initView()
    }
}
