/*
 * Shows the VIP FAQ as one styled text block with a back icon. buildProblemText finds each of
 * eight header strings in the FAQ string and marks it. The first seven headers get a 14dp
 * theme-coloured appearance, and the eighth becomes clickable and copies its own text to the
 * clipboard. doBusiness puts the result in the title view.
 */
package com.evnotra.mindfulness.ui.vip

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import app.databinding.VipProblemActivityBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.dpToPx
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showToastByType

class VipProblemActivity : BaseViewBindingActivity<VipProblemActivityBinding>() {

    companion object {
        /**
         * With a null context nothing is started.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, VipProblemActivity::class.java))
        }
    }

    private fun buildProblemText(): SpannableStringBuilder {
        // trimMargin strips the leading whitespace and margin prefix from each line; the headers
        // are then looked up in this trimmed text, and the builder is made from the same string so
        // the indices match.
        val text = getString(R.string.vip_problem).trimMargin()
        val headers = mutableListOf<String>()
        headers.add(getString(R.string.title1))
        headers.add(getString(R.string.title2))
        headers.add(getString(R.string.title3))
        headers.add(getString(R.string.title4))
        headers.add(getString(R.string.title5))
        headers.add(getString(R.string.title6))
        headers.add(getString(R.string.title7))
        headers.add(getString(R.string.title8))
        val spannableText = SpannableStringBuilder(text)
        for (header in headers) {
            // indexOf finds only the first occurrence, so only the first place a header appears is
            // styled.
            val startIndex = text.indexOf(header)
            val endIndex = startIndex + header.length
            // The check compares text, so any header whose text equals title8 is made clickable.
            if (header == getString(R.string.title8)) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The toast shows only when the copy succeeds.
                        if (copyToClipboard(header))
                            showToastByType(this@VipProblemActivity, R.string.copy_success)
                    }
                }
                spannableText.setSpan(
                    clickableSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // 应用标题特定的Span样式
                val textAppearanceSpan = TextAppearanceSpan(
                    null,
                    Typeface.NORMAL,
                    dpToPx(14).toInt(),
                    ColorStateList.valueOf(getColorCompat(R.color.vip_theme)),
                    null
                )
                spannableText.setSpan(
                    textAppearanceSpan,
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableText
    }

    override fun doBusiness() {
        binding.tvTitle.text = buildProblemText()
        // The back icon acts like the system back action.
        binding.ivIcon.setOnClick {
            onBackPressed()
        }
    }
}
