/*
 * Settings screen with two switches tied to preference flags, plus a tip text whose tail opens a
 * meditation help dialog. Each switch starts from its stored flag and writes back only when its
 * listener reports a valid switch. buildRecordTip joins two strings and gives only the second one
 * a colour and a click action.
 */
package com.evnotra.mindfulness.ui.personal

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.databinding.ItemSwitchSettingsBinding
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.ui.meditation.MeditationHelpDialogFragment
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.Tools

class MindfulnessVideoSettingsActivity : BaseViewBindingActivity<ItemSwitchSettingsBinding>() {

    override fun doBusiness() {
        binding.iconImage.setOnClick {
            onBackPressed()
        }

        binding.valueText.apply {
            text = buildRecordTip()
            // Transparent highlight hides the background that LinkMovementMethod paints on a
            // pressed span.
            highlightColor = Color.TRANSPARENT
            // Without a link movement method, the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.costMoreTraffic.apply {
            // 冥想助手
            setOn(PrefsUtil.isMeditationAssistantStatus)
            // The flag is written only when validSwitch is true; otherwise the stored value stays
            // as it was.
            setOnSwitchStateChangeListener { isSelected, validSwitch ->
                if (validSwitch) {
                    PrefsUtil.isMeditationAssistantStatus = isSelected
                }
            }
        }
        binding.autoClean.apply {
            // 练习记录
            setOn(PrefsUtil.isRecordStatus)
            setOnSwitchStateChangeListener { isSelected, validSwitch ->
                if (validSwitch) {
                    PrefsUtil.isRecordStatus = isSelected
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_switch_settings

    private fun buildRecordTip(): SpannableStringBuilder {
        val lead = getString(R.string.record_tip_1)
        val highlight = getString(R.string.record_tip_2)
        // The span covers only the second string; for example, a 10-character lead and a
        // 4-character highlight give the range 10 to 14.
        val start = lead.length
        val end = start + highlight.length
        return SpannableStringBuilder().append(lead).append(highlight).apply {
            // Exclusive-exclusive bounds keep text inserted at either edge from taking on the
            // colour.
            setSpan(
                ForegroundColorSpan(getColorCompat(R.color.primary_color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        showMeditationHelp()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Not calling super leaves the default link colour and underline
                        // unapplied, so the ForegroundColorSpan colour shows without an underline.
                        ds.isUnderlineText = false
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun showMeditationHelp() {
        val fragment = MeditationHelpDialogFragment.newInstance()
        val tag = MeditationHelpDialogFragment::class.java.simpleName
        Tools.replaceDialogFragment(supportFragmentManager, fragment, tag)
    }

    companion object {
    }
}
