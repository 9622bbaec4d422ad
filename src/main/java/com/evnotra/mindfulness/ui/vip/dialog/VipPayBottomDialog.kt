/*
 * A bottom-sheet fragment that shows a price, lets the user pick one of two payment options, asks
 * the view model for an order and passes that order to the WeChat or Alipay helper. The factory's
 * arguments fix the price, the original price, the source code `from`, the product and guide ids,
 * and which options appear. Taps flip `useWeChatPay`, which requestPayOrder later turns into
 * channel codes. Both payment paths report into payStatusLiveData: Alipay through listener
 * callbacks and WeChat through a local broadcast. Its observer opens a cancel-confirmation or
 * result dialog, and the result dialog's OK button hands a Bundle to the callback.
 */
package com.evnotra.mindfulness.ui.vip.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.ActionPanelBinding
import app.helper.JsonUtils
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingBottomDialogFragment
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setOnClick
import com.evnotra.mindfulness.extension.showFragmentToast
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.common.CommonPayActivity
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.common.vm.CommonPayVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.pay.AliPayHelper
import com.evnotra.mindfulness.util.pay.WeChatPayHelper
import com.evnotra.mindfulness.widget.LoadingDialog

class VipPayBottomDialog : BaseViewBindingBottomDialogFragment<ActionPanelBinding>() {

    /**
     * Set only by create as a plain field, not stored in arguments; it is invoked only from the OK
     * button of the result dialog.
     */
    private var callback: ((Bundle) -> Unit)? = null

    /**
     * Unlike the others this stays nullable, so with no arguments `from == 0` is false and every
     * `when (from)` falls to its else branch.
     */
    private val from by lazy { arguments?.getInt("key_from", 0) }
    private val price by lazy { arguments?.getInt("key_price", 0) ?: 0 }
    private val originalPrice by lazy { arguments?.getInt("key_original_price", 0) ?: 0 }
    private val productId by lazy { arguments?.getString("key_product_id") ?: "" }
    private val vipGuideId by lazy { arguments?.getString("key_vip_guide_id") ?: "" }
    /**
     * Stays -1 until an order response arrives; it is then used in the cancel URL and the result
     * bundle.
     */
    private var projectOrderId = -1

    private var useWeChatPay = false
    /**
     * Both payment paths post here, and postValue lets them report from any thread.
     */
    private val payStatusLiveData: MutableLiveData<CommonPayActivity.PayStatus> by lazy { MutableLiveData<CommonPayActivity.PayStatus>() }

    private val weChatPayHelper by lazy { WeChatPayHelper(requireContext()) }
    private val aliPayHelper by lazy { AliPayHelper() }
    private var payErrorMessage = ""

    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(requireContext())
    }

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(CommonPayVModel::class.java)
    }

    /**
     * Both maps are reused and cleared at the start of each requestPayOrder call.
     */
    private val productParams = HashMap<String, Any>()
    private val extraParams = HashMap<String, Any>()

    private fun initClickListeners() {
        binding.run {
            footerText.setOnClick {
                useWeChatPay = true
                refreshPayIcons()
            }
            titleText.setOnClick {
                useWeChatPay = false
                refreshPayIcons()
            }
            actionButton.setOnClick {
                // Disabling the button for 500 ms keeps quick repeated taps from creating several
                // orders.
                it.isEnabled = false
                it.postDelayed({ it.isEnabled = true }, 500) // 防抖 0.5s
                requestPayOrder()
            }
        }
    }

    private fun initPayViews() {
        binding.run {
            rightText.text = formatPrice(context, price)
            leftText.paint.flags = leftText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            leftText.text = String.format(getString(R.string.original_price), formatPrice(context, originalPrice))
            // The struck-through original price shows only on a discount; for example, price 990
            // with originalPrice 1990 shows it, and equal values hide it.
            groupLayout.visibility = if (price != originalPrice) View.VISIBLE else View.GONE
            when (arguments?.getInt("key_show_pay_type", 0)) {
                1 -> { // 显示 支付宝支付
                    footerText.visibility = View.GONE
                    titleText.visibility = View.VISIBLE
                    // performClick runs the listener from initClickListeners to set useWeChatPay
                    // and the icons, so that method must run first, as onViewCreated does.
                    titleText.performClick()
                }
                2 -> {// 显示 微信支付
                    titleText.visibility = View.GONE
                    footerText.visibility = View.VISIBLE
                    footerText.performClick()
                }
                else -> {
                    titleText.visibility = View.VISIBLE
                    footerText.visibility = View.VISIBLE

                    // 1 万及以上默认选中微信支付，否则选中支付宝支付
                    if (price >= 10000) {
                        footerText.performClick()
                    } else {
                        titleText.performClick()
                    }
                }
            }
        }
    }

    private fun initObservers() {
        payStatusLiveData.reobserve(this) { payStatus ->
            if (payStatus == CommonPayActivity.PayStatus.PAY_CANCEL && from == 0) {
                showCancelPaymentDialog(projectOrderId)
            } else {
                showPayResult(payStatus)
            }
        }
        viewModel.getPayResult().observeStatus(this, loadingDialog, { data ->
            val result = data as OrderInfoEntity? ?: return@observeStatus
            // Saved before launching payment so that the later cancel dialog or result bundle
            // carries this order's id.
            projectOrderId = result.project_order_id
            if (useWeChatPay) {
                weChatPayHelper.sendPayRequest(result)
            } else {
                aliPayHelper.pay(requireActivity(), result, object : AliPayHelper.OnAlipayResultListener {
                    override fun payFailed(msg: String) {
                        payErrorMessage = msg
                        payStatusLiveData.postValue(CommonPayActivity.PayStatus.PAY_ERROR)
                    }

                    override fun paySuccess() {
                        payStatusLiveData.postValue(CommonPayActivity.PayStatus.PAY_SUCCESSFUL)
                    }

                    override fun payCancel() {
                        payStatusLiveData.postValue(CommonPayActivity.PayStatus.PAY_CANCEL)
                    }

                    override fun payConfirming() {
                        // Only a toast is shown here; no status is posted, so no result dialog
                        // opens for this case.
                        showFragmentToast(this@VipPayBottomDialog, R.string.common_vip_confirming)
                    }
                })
            }
        })
    }

    private fun registerWxPayReceiver() {
        // The action string must match the one the WeChat result sender broadcasts; onDestroy
        // unregisters this same lazy receiver.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            wxPayReceiver, IntentFilter("com.evnotra.mindfulness.wxapi.WXPayEntryActivity.pay")
        )
    }

    private fun requestPayOrder() {
        productParams.apply {
            clear()
            // Source 0 sends "1", source 5 sends an empty string, and any other source sends "-1".
            put("product_type", when (from) {
                0 -> "1"
                5 -> ""
                else -> "-1"
            })
            // An empty product id is sent as "-1"; a guide id is added only when one was given.
            put("product_id", productId.ifEmpty { "-1" })
            if (vipGuideId.isNotEmpty()) {
                put("shopping_guide_id", vipGuideId)
            }
        }
        // For example, Alipay at 5000 sets this true, which gives pay type 31 and adds the channel
        // fields; Alipay at 12000 gives type 30 with no extras; WeChat always gives type 2.
        val isOnlyAlipay = !useWeChatPay && price < 10000 // 支付宝支付且金额低于 1 万时附加渠道参数
        extraParams.apply {
            clear()
            if (isOnlyAlipay) {
                put("user_name", "admin")
                put("access_channel", "ALIPAYAPP")
            }
        }
        // The first argument is chosen by source as "mindfulness_membervip", "mindfulness_module"
        // or empty. The extra JSON is passed as null rather than an empty object when no extras
        // were added.
        viewModel.requestPay(
            when (from) {
                0 -> "mindfulness_membervip"
                5 -> "mindfulness_module"
                else -> ""
            },
            when {
                useWeChatPay -> 2
                isOnlyAlipay -> 31
                else -> 30
            },
            price,
            if (useWeChatPay) "mindfulness_app_wx" else "evnotra_ali",
            JsonUtils.toJsonString(productParams) ?: "",
            extraParams.takeIf { it.isNotEmpty() }?.run { JsonUtils.toJsonString(this) ?: "" },
        )
    }

    /**
     * Each option shows its marker only while selected: WeChat shows badgeImage and hides
     * iconImage, and Alipay does the reverse.
     */
    private fun refreshPayIcons() {
        binding.apply {
            footerText.run {
                badgeImage.visibility = if (useWeChatPay) View.VISIBLE else View.GONE
            }
            titleText.run {
                iconImage.visibility = if (useWeChatPay) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The left button opens the cancel page with the order id appended to cancelPaymentUrl, then
     * closes this sheet; no action is attached to the right button here.
     */
    private fun showCancelPaymentDialog(orderId: Int) {
        Tools.replaceDialogFragment(
            childFragmentManager, CommonDialogFragment.newInstance()
                .setTitleRes(R.string.common_info)
                .setInfoRes(R.string.common_cancel_payment_info)
                .setLeftButtonRes(R.string.common_cancel) {
                    CommonActivity.startWebPage(requireContext(), ApiUrls.cancelPaymentUrl + orderId)
                    dismissAllowingStateLoss()
                }
                .setRightButtonRes(R.string.common_continue), "showCancelPaymentDialog"
        )
    }

    private fun showPayResult(payStatus: CommonPayActivity.PayStatus) {
        Logger.info("payStatus: $payStatus")
        // PAY_INIT, which the receiver yields for unrecognised codes, shows no dialog at all.
        if (payStatus == CommonPayActivity.PayStatus.PAY_INIT) return
        val message = when (payStatus) {
            CommonPayActivity.PayStatus.PAY_SUCCESSFUL -> getString(R.string.common_vip_activation_success)
            CommonPayActivity.PayStatus.PAY_CANCEL -> getString(R.string.common_payment_cancel)
            CommonPayActivity.PayStatus.PAY_ERROR -> getString(
                R.string.common_payment_fail, payErrorMessage
            )
            else -> ""
        }
        // Computed once so that the button's lambda reports the status this dialog was opened for.
        val isPaySuccess = payStatus == CommonPayActivity.PayStatus.PAY_SUCCESSFUL
        Tools.replaceDialogFragment(
            childFragmentManager, CommonDialogFragment.newInstance()
                .setTitleRes(R.string.common_info)
                .setInfo(message)
                .setRightButtonRes(R.string.common_ok) {
                    // The caller learns the outcome only when OK is tapped; closing the sheet any
                    // other way skips the callback.
                    callback?.invoke(
                        bundleOf(
                            "is_pay_successful" to isPaySuccess,
                            "key_pay_status" to payStatus.code,
                            "key_product_id" to productId,
                            "key_project_order_id" to projectOrderId,
                        )
                    )
                    dismissAllowingStateLoss()
                }, "showPayResultDialog"
        )
    }

    /**
     * Lazy, so registration and unregistration use the same instance.
     */
    private val wxPayReceiver by lazy { WXPayReceiver() }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(wxPayReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners must exist before initPayViews fires performClick, and the receiver is
        // registered before any order can start.
        initClickListeners()
        registerWxPayReceiver()
        initPayViews()
        initObservers()
    }

    private inner class WXPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The error text is stored before posting so that showPayResult can put it in the
            // failure message.
            payErrorMessage = intent.getStringExtra("pay_error_str") ?: ""
            payStatusLiveData.postValue(
                when (intent.getIntExtra("pay_error_code", 0)) {
                    0 -> CommonPayActivity.PayStatus.PAY_SUCCESSFUL
                    -1 -> CommonPayActivity.PayStatus.PAY_ERROR
                    -2 -> CommonPayActivity.PayStatus.PAY_CANCEL
                    else -> CommonPayActivity.PayStatus.PAY_INIT
                }
            )
        }
    }

    companion object Factory {

        /**
         * @param callback payStatus: [CommonPayActivity.PayStatus]
         */
        fun create(
            price: Int,
            originalPrice: Int,
            from: Int,
            productId: String = "",
            vipGuideId: String = "",
            showPayType: Int,
            callback: ((Bundle) -> Unit)? = null,
        ): VipPayBottomDialog {
            // The values go into arguments so that the lazy fields above can read them back; the
            // callback is attached to this instance only.
            return VipPayBottomDialog().apply {
                this.callback = callback
                arguments = bundleOf(
                    "key_price" to price,
                    "key_original_price" to originalPrice,
                    "key_from" to from,
                    "key_product_id" to productId,
                    "key_vip_guide_id" to vipGuideId,
                    "key_show_pay_type" to showPayType,
                )
            }
        }
    }

}
