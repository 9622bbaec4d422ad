/*
 * Help screen that shows a tip text in which two phrases become colored, clickable links, and each
 * link opens a web page through CommonActivity.startWebUrl. The back icon calls onBackPressed.
 */
package com.evnotra.mindfulness.ui.meditation

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import app.databinding.ActivityHeartRateHelpBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.common.CommonActivity

class HeartRateHelpActivity : BaseViewBindingActivity<ActivityHeartRateHelpBinding>() {

    companion object HeartRateHelpLauncher {
        /**
         * A null context does nothing.
         */
        fun start(context: Context?) {
            context?.let { ctx ->
                val intent = Intent(ctx, HeartRateHelpActivity::class.java)
                ctx.startActivity(intent)
            }
        }

    }

    override fun doBusiness() {
        binding.iconImage.setOnClick {
            onBackPressed()
        }
        val content = getString(R.string.heart_rate_help_tip_4)
        val keyWord1 = getString(R.string.first_learn_mindfulness)
        val keyWord2 = getString(R.string.pos_sit)

        // The positions of the two phrases inside the tip give the span ranges. For example, if
        // keyWord1 starts at 10 and has 6 characters, its span covers 10 up to, but not including,
        // 16.
        val index1 = content.indexOf(keyWord1)
        val index2 = content.indexOf(keyWord2)
        val spannableString = SpannableStringBuilder(content)
        spannableString.setColorSpans(getColorCompat(R.color.link_text), object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonActivity.startWebUrl(this@HeartRateHelpActivity, "https://www.meditation-app.example/app/mindfulness/course/beginners?fullpage=1#/")
            }
        }, index1, index1 + keyWord1.length)

        spannableString.setColorSpans(getColorCompat(R.color.link_text), object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonActivity.startWebUrl(this@HeartRateHelpActivity, "https://www.meditation-app.example/app/mindfulness/guide/#/3")
            }
        }, index2, index2 + keyWord2.length)

        binding.titleText.apply {
            // ClickableSpan receives taps only with a LinkMovementMethod, and the transparent
            // highlight hides the default tint while a link is pressed.
            movementMethod = LinkMovementMethod()
            highlightColor = Color.TRANSPARENT
            text = spannableString
        }
    }

}
