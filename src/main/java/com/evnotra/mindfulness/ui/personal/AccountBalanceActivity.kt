/*
 * Shows the user's account balance. On start the activity binds itself to the layout and paints
 * the status bar white. It then fills two observable balance strings from the stored user info.
 * Finally it turns the feedback word inside the payment tip into a colored link that opens the
 * feedback web page. The layout reads the balances through data binding, so they must be set via
 * the ObservableFields for the screen to update.
 */
package com.evnotra.mindfulness.ui.personal

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.view.isVisible
import androidx.databinding.ObservableField

import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.util.PrefsUtil

import app.databinding.AccountBalanceBinding
import app.helper.StatusBarUtils

/**
 * @desc 账户余额
 */
class AccountBalanceActivity : BaseDataBindingActivity<AccountBalanceBinding>() {

    /**
     * Both stay empty until refreshBalance finds stored user info.
     */
    val userCoinAndroid = ObservableField("")
    val userCoinIOS = ObservableField("")

    override fun getLayoutId(): Int = R.layout.account_balance_activity

    companion object {
        fun start(context: Context?) {
            // A null context starts nothing.
            context?.run { startActivity(Intent(this, AccountBalanceActivity::class.java)) }
        }
    }

    override fun doBusiness() {
        // 1 为布局中绑定本页面的变量 id
        binding.setVariable(1, this@AccountBalanceActivity)
        val color = getColorCompat(R.color.white_ffffff)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        refreshBalance()
        setupTipLink()
    }

    /**
     * 显示账户余额
     */
    private fun refreshBalance() {
        // When no user info is stored, both balances keep their empty text and dateText keeps its
        // layout visibility.
        PrefsUtil.getUserInfo()?.let { info ->
            userCoinAndroid.set(formatPrice(this, info.userCoinAndroid))
            userCoinIOS.set(formatPrice(this, info.userCoinIOS))
            // dateText is shown only for a positive iOS balance. A balance of 0 hides it.
            binding.dateText.isVisible = info.userCoinIOS > 0
        }
    }

    /**
     * 设置反馈点击跳转链接
     */
    private fun setupTipLink() {
        val targetText = getString(R.string.fankui)
        val text = getString(R.string.android_pay_tip)
        // The color and click spans cover the feedback word from here to here plus its length. For
        // example, a word of length 2 found at 10 gets the span 10 to 12.
        val indexOf = text.indexOf(targetText)
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setColorSpans(
            ForegroundColorSpan(getColorCompat(R.color.theme_normal)),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonActivity.startWebPage(this@AccountBalanceActivity, ApiUrls.feedbackUrl)
                }
            }, indexOf, indexOf + targetText.length
        )
        binding.expenseText.text = spannableStringBuilder
        // Without LinkMovementMethod the ClickableSpan would never receive taps, and the link
        // would do nothing.
        binding.expenseText.movementMethod = LinkMovementMethod()
    }

}
