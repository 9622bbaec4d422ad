/*
 * Shows a VIP purchase bottom sheet for a single good. It carries the same three-link consent
 * sentence, a price, a struck-through original price and a buy button gated by the agreement
 * checkbox. doBusiness wires the views. The host then calls setData to fill and remember the good,
 * or failed to show a retry prompt, and each call swaps which of the tip view and the content
 * group is visible. The buy button hands the remembered good, which may be null, to onClickBuyVip.
 */
package com.evnotra.mindfulness.ui.vip.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.extension.checkAgreePolicyThenDo
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.extension.getViewString
import com.evnotra.mindfulness.extension.nullToEmpty
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.vip.VipProblemActivity
import com.evnotra.mindfulness.ui.vip.entity.ModuleVipGoodEntity
import com.evnotra.mindfulness.widget.BottomSheetView
import app.databinding.PopupOptionsBinding

/**
 * 购买vip底部弹窗（只有一个商品）
 */
class SingleVipBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomSheetView(context, attrs, defStyleAttr) {

    /**
     * Takes a nullable good because it receives goodEntity, which stays null until setData is
     * given a non-null value.
     */
    var onClickBuyVip: ((ModuleVipGoodEntity?) -> Unit)? = null
    var onFailedRetry: (() -> Unit)? = null
    /**
     * Written only by setData and read only by the buy button.
     */
    private var goodEntity: ModuleVipGoodEntity? = null

    private val rootBinding by lazy {
        PopupOptionsBinding.bind(childRootView)
    }

    override fun getLayoutId(): Int = R.layout.popup_options

    /**
     * Rebuilt on each read. Each of the three phrases must occur in the consent string, since
     * indexOf yields -1 when one is missing.
     */
    private val tipSpan: SpannableStringBuilder
        get() {
            val content = getViewString(R.string.vip_agree_to_pay_wechat)
            val privateText = getViewString(R.string.vip_disclaimer)
            val userText = getViewString(R.string.vip_agree_text)
            val vipText = getViewString(R.string.vip_service_text)

            // The vip_agree_text range opens vipPrivacyUrl, and the vip_disclaimer range opens
            // privacyUrl.
            val privateTextIndex = content.indexOf(userText)
            val privateTextEndIndex = privateTextIndex + userText.length

            val userTextIndex = content.indexOf(privateText)
            val userTextEndIndex = userTextIndex + privateText.length

            val vipTextIndex = content.indexOf(vipText)
            val vipTextEndIndex = vipTextIndex + vipText.length

            return SpannableStringBuilder().append(content).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 会员服务协议
                        CommonActivity.startWebPage(context, ApiUrls.vipPrivacyUrl)
                    }

                    // The empty override drops ClickableSpan's default link colour and underline,
                    // so the link text matches the rest of the sentence.
                    override fun updateDrawState(ds: TextPaint) = Unit
                }, privateTextIndex, privateTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 免费声明用户协议
                        CommonActivity.startWebPage(context, ApiUrls.privacyUrl)
                    }

                    override fun updateDrawState(ds: TextPaint) = Unit
                }, userTextIndex, userTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // 常见问题
                        VipProblemActivity.start(context)
                    }

                    override fun updateDrawState(ds: TextPaint) = Unit
                }, vipTextIndex, vipTextEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    override fun doBusiness() {
        setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        initView()
    }

    private fun initView() {
        with(rootBinding) {
            descriptionView.text = tipSpan
            descriptionView.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod routes taps to the spans, and the transparent highlight hides the
            // pressed-link background.
            descriptionView.movementMethod = LinkMovementMethod.getInstance()
            // Adds strikethrough to the paint flags this view already has.
            nameView.paint.flags = nameView.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            confirmButton.setOnClick {
                // Requires a FragmentActivity context or the cast throws; the callback runs only
                // from the agreement helper's block and passes whatever good setData last stored.
                agreeCheckBox.checkAgreePolicyThenDo(context as FragmentActivity) {
                    onClickBuyVip?.invoke(goodEntity)
                }
            }
            // failed() shows tipView and setData hides it, so tapping it asks the host to retry
            // loading.
            tipView.setOnClick {
                onFailedRetry?.invoke()
            }
        }
    }

    /**
     * 添加失败重试 ui
     */
    fun failed() {
        with(rootBinding) {
            // Shows the retry tip and hides the content group; setData reverses both.
            tipView.isVisible = true
            contentGroup.isGone = true
        }
    }

    /**
     * 填充数据
     */
    fun setData(info: ModuleVipGoodEntity?) {
        // Stored before the views are filled so the buy button passes this same good, null
        // included.
        goodEntity = info

        with(rootBinding) {
            tipView.isGone = true
            contentGroup.isVisible = true

            confirmButton.text = getViewString(R.string.vip_now_open)
            // Literal backslash-n pairs in the title become real line breaks.
            statusView.text = nullToEmpty(info?.title).replace("\\n", "\n")
            // A null good falls back to 0 before formatting.
            priceView.text = formatPrice(context, info?.real_price ?: 0)
            countView.text = nullToEmpty(info?.length_nickname)
            // The original price is formatted into the vip_price template and shown only when
            // real_price differs from price. For example, a real_price of 30 against a price of 60
            // shows the struck-through original, while equal prices, or a null good where both are
            // null, hide it.
            nameView.text = String.format(
                getViewString(R.string.vip_price),
                formatPrice(context, info?.price ?: 0)
            )
            // 显示原价
            nameView.isVisible = info?.real_price != info?.price
        }
    }
}
