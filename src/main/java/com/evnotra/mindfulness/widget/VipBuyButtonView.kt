/*
 * Builds a purchase panel that shows the title, prices and tip from a guide entity or an optional
 * module good, a tip line with three clickable links, and an optional countdown row. setData fills
 * the views and, after a 100 ms post, starts a countdown from the stored user's
 * userRegisterSecond. The Rx timer rewrites textOne each second and calls onCountDownFinish when
 * it completes. The host sets onClickBuyVip and onCountDownFinish, and registers the view as a
 * lifecycle observer so that onDestroy disposes a running timer.
 */
package com.evnotra.mindfulness.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.formatHourMinSec
import com.evnotra.mindfulness.extension.formatHundredths
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.vip.VipProblemActivity
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.ui.vip.entity.VipGuideInfoEntity
import com.evnotra.mindfulness.util.PrefsUtil
import com.evnotra.mindfulness.util.RxSchedulers
import app.databinding.DialogCheckBinding
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 购买按钮封装
 */
class VipBuyButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Fetched on first use, inside setData's delayed callback, and cached for this view
     * afterwards.
     */
    private val userInfo by lazy { PrefsUtil.getUserInfo() }
    /**
     * Inflates dialog_check with this view as parent and attaches it, so the layout's views become
     * children of this ConstraintLayout.
     */
    private val binding = DialogCheckBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_check, this, true))
    private var countDownDisposable: Disposable? = null
    private var isShowCountDown = true

    init {
        initView()
    }

    var onClickBuyVip: (() -> Unit)? = null
    var onCountDownFinish: (() -> Unit)? = null

    /**
     * A registerSecond of -1 means no stored user info. That value, or any value at or above
     * PREFERENTIAL_TIME, hides the row and stops a running timer.
     */
    private fun countDown(registerSecond: Int) {
        val second = PREFERENTIAL_TIME - registerSecond
        if (registerSecond == -1 || second <= 0) {
            binding.layoutRow.visibility = View.GONE
            countDownDisposable?.dispose()
            return
        }
        binding.layoutRow.visibility = View.VISIBLE
        countDownDisposable?.dispose()
        // intervalRange emits 0 to second-1 once per second with no initial delay, so the text
        // counts from second down to 1. E.g. registerSecond 86000 gives second 400, which shows
        // 400, 399 … 1 and then completes. Any earlier subscription is disposed first so two
        // timers never write textOne.
        countDownDisposable = Flowable.intervalRange(0, second.toLong(), 0, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.flowableSchedulers())
            .subscribe(Consumer {
                binding.textOne.text = formatHourMinSec(second - it)
            }, Consumer { it.printStackTrace() }) {
                //结束的时候的回调
                onCountDownFinish?.invoke()
                countDownDisposable = null
            }
    }

    /**
     * Finds each link phrase in the full tip string by indexOf and spans its range. The
     * instruction phrase opens vipPrivacyUrl, the policy phrase opens privacyUrl, and the
     * accountCancel_nodal phrase starts VipProblemActivity. Each phrase must occur in the tip text
     * for its range to be valid.
     */
    private fun getTipSpan(): SpannableStringBuilder {
        val text = this.getViewString(R.string.vip_check_tip)
        val textPolicy = this.getViewString(R.string.policy)
        val textInstruction = this.getViewString(R.string.vip_check_tip_instruction)
        val textAN = this.getViewString(R.string.accountCancel_nodal)
        val instructionStart = text.indexOf(textInstruction)
        val instructionEnd = instructionStart + textInstruction.length
        val policyStart = text.indexOf(textPolicy)
        val policyEnd = policyStart + textPolicy.length
        val aNStart = text.indexOf(textAN)
        val aNEnd = aNStart + textAN.length
        val spannable = SpannableStringBuilder().append(text)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonActivity.startWebPage(context, ApiUrls.vipPrivacyUrl)
            }

            // Left empty so the link keeps the TextView's normal colour and has no underline.
            override fun updateDrawState(ds: TextPaint) {
            }
        }, instructionStart, instructionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonActivity.startWebPage(context, ApiUrls.privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                VipProblemActivity.start(context)
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }, aNStart, aNEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    private fun initView() {
        binding.textFour.text = getTipSpan()
        // A transparent highlight removes the tint shown on a pressed link. LinkMovementMethod is
        // what makes the ClickableSpans respond to taps.
        binding.textFour.highlightColor = Color.TRANSPARENT
        binding.textFour.movementMethod = LinkMovementMethod.getInstance()
        binding.textSeven.paint.flags = binding.textSeven.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.buttonConfirm.setOnClick {
            onClickBuyVip?.invoke()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        countDownDisposable?.dispose()
    }

    val policyCheckBos: CheckBox
        get() = binding.checkOption

    fun setData(info: VipGuideInfoEntity, moduleGood: ModuleVipGoodEntity? = null, isShowCountDown: Boolean = true) {
        isVisible = true
        binding.buttonConfirm.text = info.btn_text
        val title = moduleGood?.title ?: info.goods_title
        // Turns literal backslash-n sequences from the data into real line breaks.
        binding.textSix.text = title.replace("\\n", "\n")
        binding.textFive.text = formatHundredths(context, if (moduleGood != null) moduleGood.real_price else info.goods_info.real_price)
        binding.textSeven.text = String.format(context.getString(R.string.original_price), formatHundredths(context, if (moduleGood != null) moduleGood.price else info.goods_info.price))
        // The struck-through original price shows only when it differs from the real price, taken
        // from the same source as textFive.
        binding.textSeven.isVisible = if (moduleGood != null) moduleGood.real_price != moduleGood.price else info.goods_info.real_price != info.goods_info.price
        // The module good's length_nickname takes priority. Otherwise price_title is used, an
        // empty one becomes every_year, and a null one leaves tip null.
        val tip = moduleGood?.length_nickname ?: info.price_title?.let {
            if (it.isEmpty()) context.getString(R.string.every_year)
            else it
        }
        binding.textThree.text = tip
        if (isShowCountDown) {
            this.postDelayed({
                // Falls back to -1 when no user info is stored, which hides the row.
                countDown(userInfo?.userRegisterSecond ?: -1)
            }, 100)
        } else {
            binding.layoutRow.visibility = View.GONE
        }
    }

    companion object {
        const val PREFERENTIAL_TIME = 86400
    }
}
