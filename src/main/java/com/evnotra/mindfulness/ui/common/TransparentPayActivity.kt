/*
 * Runs one payment on a transparent screen: the caller's extras select product and price,
 * CommonPayVModel requests an order, and the returned order goes to the Alipay or WeChat helper.
 * Alipay results come back through a listener and WeChat results through a local broadcast, and
 * both post into payStatusLiveData, whose observer chooses which dialog to show. isWeChat,
 * projectOrderId and payErrorMsg are shared state: they are written before a status is posted and
 * read when its dialog is built. The receiver and observers must be in place before the first
 * request, and the receiver is unregistered in onDestroy.
 */
package com.evnotra.mindfulness.ui.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseViewBindingActivity
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.common.vm.CommonPayVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.util.pay.AliPayHelper
import com.evnotra.mindfulness.util.pay.WeChatPayHelper
import com.evnotra.mindfulness.widget.LoadingDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.databinding.SimpleFrameBinding
import app.helper.JsonUtils

class TransparentPayActivity : BaseViewBindingActivity<SimpleFrameBinding>() {

    /**
     * Chooses the channel for the next refreshPayParams call and for the cancel branch. It starts
     * false and is set true only by the cancel dialog's retry button.
     */
    private var isWeChat = false

    /**
     * Null only when the activity has no intent. refreshPayParams compares it with 0 and 5, and
     * the cancel branch needs 0.
     */
    private val from: Int? by lazy {
        intent?.getIntExtra("key_from", 0)
    }

    private val price: Int by lazy {
        intent?.getIntExtra("key_price", 0) ?: 0
    }

    private val originalPrice: Int by lazy {
        intent?.getIntExtra("key_original_price", 0) ?: 0
    }

    private val productId: String by lazy {
        intent?.getStringExtra("key_product_id") ?: ""
    }

    private val vipGuideId: String by lazy {
        intent?.getStringExtra("key_vip_guide_id") ?: ""
    }

    private val showPayType: Int by lazy {
        intent?.getIntExtra("key_show_pay_type", 0) ?: 0
    }

    /**
     * Stays -1 until the first order response arrives, so a result sent before that carries -1.
     */
    private var projectOrderId = -1

    private val payStatusLiveData by lazy {
        MutableLiveData<CommonPayActivity.PayStatus>()
    }

    private val weChatPayHelper by lazy { WeChatPayHelper(this) }

    private val aliPayHelper by lazy {
        AliPayHelper()
    }

    /**
     * Filled by the Alipay failure callback or the WeChat broadcast before a status is posted, so
     * that the PAY_ERROR dialog can include it.
     */
    private var payErrorMsg = ""

    private val loadingDialog: LoadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    private val viewModel: CommonPayVModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[CommonPayVModel::class.java]
    }

    /**
     * Both maps are cleared and rebuilt on every request, so nothing from an earlier channel is
     * carried over.
     */
    private val productParams = HashMap<String, String>()
    private val extraParams = HashMap<String, String>()

    private fun observePayStatus() {
        // 正式开启监听支付结果
        payStatusLiveData.reobserve(this) { payStatus ->
            if (payStatus == CommonPayActivity.PayStatus.PAY_CANCEL
                && from == 0
                && !isWeChat
                && showPayType != 1
            ) {
                // A cancelled Alipay attempt with from == 0 and showPayType != 1 offers a WeChat
                // retry. Every other status, including a WeChat cancel, goes to the result dialog.
                showCancelPaymentDialog(projectOrderId)
            } else {
                showPayResultDialog(payStatus)
            }
        }
        // A non-null entity is assumed to be an order; its id is kept for the result and cancel
        // URL before the order is handed to the selected SDK helper.
        viewModel.getPayResult().observeStatus(this, loadingDialog, { entity ->
            if (entity == null) return@observeStatus
            entity as OrderInfoEntity
            projectOrderId = entity.project_order_id
            if (isWeChat) {
                weChatPayHelper.sendPayRequest(entity)
            } else {
                // The callbacks use postValue, so they may run on any thread; the observer still
                // runs on the main thread.
                aliPayHelper.pay(this, entity, object : AliPayHelper.OnAlipayResultListener {
                    override fun paySuccess() {
                        payStatusLiveData.postValue(CommonPayActivity.PayStatus.PAY_SUCCESSFUL)
                    }

                    // Only shows a toast and posts no status, so the screen stays open without a
                    // dialog.
                    override fun payConfirming() {
                        showToastByType(this@TransparentPayActivity, R.string.pay_confirming)
                    }

                    override fun payCancel() {
                        payStatusLiveData.postValue(CommonPayActivity.PayStatus.PAY_CANCEL)
                    }

                    override fun payFailed(msg: String) {
                        payErrorMsg = msg
                        payStatusLiveData.postValue(CommonPayActivity.PayStatus.PAY_ERROR)
                    }
                })
            }
        }
        )
    }

    private val wxPayReceiver by lazy {
        WXPayReceiver()
    }

    private inner class WXPayReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The message is stored before posting so the error dialog can read it.
            payErrorMsg = intent.getStringExtra("pay_error_str") ?: ""
            payStatusLiveData.postValue(
                when (intent.getIntExtra("pay_error_code", 0)) {
                    BaseResp.ErrCode.ERR_OK -> CommonPayActivity.PayStatus.PAY_SUCCESSFUL
                    BaseResp.ErrCode.ERR_USER_CANCEL -> CommonPayActivity.PayStatus.PAY_CANCEL
                    BaseResp.ErrCode.ERR_COMM -> CommonPayActivity.PayStatus.PAY_ERROR
                    else -> CommonPayActivity.PayStatus.PAY_INIT
                }
            )
        }
    }

    private fun registerWxPayReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Registered on the local manager, so only broadcasts sent in-process with this exact
        // action reach the receiver.
        localBroadcastManager.registerReceiver(
            wxPayReceiver,
            IntentFilter("com.evnotra.mindfulness.wxapi.WXPayEntryActivity.pay")
        )
    }

    /**
     * Builds the request for the current channel. Example: from=0, empty productId, price 6800,
     * Alipay gives product_type "1", product_id "-1", extras user_name/access_channel, tag
     * "mindfulness_membervip", channel "evnotra_ali", payType 31. The same call with price 12000
     * gives payType 30 and null extras. With WeChat it gives payType 2 and "mindfulness_app_wx".
     */
    private fun refreshPayParams() {
        productParams.clear()
        productParams["product_type"] = when (from) {
            0 -> "1"
            5 -> ""
            else -> "-1"
        }
        // An empty product id is sent as "-1".
        productParams["product_id"] = productId.ifEmpty { "-1" }
        if (vipGuideId.isNotEmpty()) {
            productParams["shopping_guide_id"] = vipGuideId
        }
        // Applies only to Alipay with price below 10_000; it decides both the extra fields and the
        // payType.
        val isRemittance = !isWeChat && price < 10_000
        // 支付渠道参数处理
        extraParams.clear()
        if (isRemittance) {
            extraParams["user_name"] = "admin"
            extraParams["access_channel"] = "ALIPAYAPP"
        }
        val productTag = when (from) {
            0 -> "mindfulness_membervip"
            5 -> "mindfulness_module"
            else -> ""
        }
        val channelTag = if (isWeChat) "mindfulness_app_wx" else "evnotra_ali"
        val payType = if (isWeChat) 2 else if (isRemittance) 31 else 30
        // This local shadows the field and holds its JSON text; a null serialization becomes "".
        val productParams = JsonUtils.toJsonString(productParams) ?: ""
        // With no extra fields the view model receives null rather than an empty JSON object.
        val extraParams = if (extraParams.isEmpty()) null else JsonUtils.toJsonString(extraParams) ?: ""
        viewModel.requestPay(productTag, payType, price, channelTag, productParams, extraParams)
    }

    /**
     * 显示取消支付的弹窗
     *
     * @param projectOrderId Int
     */
    private fun showCancelPaymentDialog(projectOrderId: Int) {
        // The left button opens the cancel page for the current order and returns PAY_CANCEL. The
        // right button switches to WeChat and requests a new order. Dismissing closes the screen
        // without setting a result.
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.common_dialog_title_default)
                .setInfoRes(R.string.pay_activity_dialog_cancel_payment_prompt_content)
                .setLeftButtonRes(R.string.cancel) { _ ->
                    CommonActivity.startWebPage(this@TransparentPayActivity, ApiUrls.cancelPaymentUrl + projectOrderId)
                    // Echoes every input extra back along with the status and order id, so the
                    // caller can relaunch with the same arguments.
                    val intent = Intent().apply {
                        putExtras(
                            bundleOf(
                                "is_pay_successful" to false,
                                "key_pay_status" to CommonPayActivity.PayStatus.PAY_CANCEL.code,
                                "key_product_id" to productId,
                                "key_project_order_id" to this@TransparentPayActivity.projectOrderId,
                                "key_price" to price,
                                "key_original_price" to originalPrice,
                                "key_from" to from,
                                "key_vip_guide_id" to vipGuideId,
                                "key_show_pay_type" to showPayType
                            )
                        )
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                    overridePendingTransition(0, 0)
                }
                .setRightButtonRes(R.string.pay_activity_dialog_cancel_payment_btn_text) { _ ->
                    isWeChat = true
                    // Reuses the observers that are already attached; the new order response
                    // routes to weChatPayHelper because isWeChat is now true.
                    refreshPayParams()
                }
                .setOnCancelAction {
                    // No setResult here, so the caller receives Android's default RESULT_CANCELED.
                    finish()
                    overridePendingTransition(0, 0)
                },
            "showCancelPaymentDialog"
        )
    }

    /**
     * 显示支付结果的弹窗
     *
     * @param payStatus PayStatus
     */
    private fun showPayResultDialog(payStatus: CommonPayActivity.PayStatus) {
        Logger.info("payStatus: $payStatus")
        // PAY_INIT is the status an unrecognized WeChat code maps to; no dialog is shown for it.
        if (payStatus == CommonPayActivity.PayStatus.PAY_INIT) return
        val payResultMsg = when (payStatus) {
            CommonPayActivity.PayStatus.PAY_SUCCESSFUL -> getString(R.string.pay_successful)
            CommonPayActivity.PayStatus.PAY_CANCEL -> getString(R.string.pay_cancel)
            // Uses whatever payErrorMsg holds at display time, which is "" if no failure text was
            // given.
            CommonPayActivity.PayStatus.PAY_ERROR -> getString(R.string.pay_error, payErrorMsg)
            else -> ""
        }
        // Computed once and captured by the button lambda, so the result matches the dialog that
        // was shown.
        val isPaySuccessful = payStatus == CommonPayActivity.PayStatus.PAY_SUCCESSFUL
        Tools.replaceDialogFragment(
            supportFragmentManager,
            CommonDialogFragment.newInstance()
                .setTitleRes(R.string.common_dialog_title_default)
                .setInfo(payResultMsg)
                .setRightButtonRes(R.string.confirm) { _ ->
                    val intent = Intent().apply {
                        putExtras(
                            bundleOf(
                                "is_pay_successful" to isPaySuccessful,
                                "key_pay_status" to payStatus.code,
                                "key_product_id" to productId,
                                "key_project_order_id" to projectOrderId,
                                "key_price" to price,
                                "key_original_price" to originalPrice,
                                "key_from" to from,
                                "key_vip_guide_id" to vipGuideId,
                                "key_show_pay_type" to showPayType
                            )
                        )
                    }
                    // RESULT_OK is sent for every status; callers must read is_pay_successful or
                    // key_pay_status to tell the outcomes apart.
                    setResult(RESULT_OK, intent)
                    finish()
                    overridePendingTransition(0, 0)
                }
                .setOnCancelAction {
                    // Closing without confirming leaves the result as RESULT_CANCELED and drops
                    // the status bundle.
                    finish()
                    overridePendingTransition(0, 0)
                },
            "showPayResultDialog"
        )
    }

    companion object Starter {

        /**
         * Does nothing when activity is null. The result arrives in the caller's onActivityResult
         * with request code 1005.
         */
        fun start(
            activity: Activity?,
            price: Int,
            originalPrice: Int,
            from: Int,
            productId: String = "",
            vipGuideId: String = "",
            showPayType: Int = 0,
        ) {
            activity?.run {
                Intent(activity, TransparentPayActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "key_price" to price,
                            "key_original_price" to originalPrice,
                            "key_from" to from,
                            "key_product_id" to productId,
                            "key_vip_guide_id" to vipGuideId,
                            "key_show_pay_type" to showPayType
                        )
                    )
                }.run {
                    activity?.startActivityForResult(this, 1005)
                }
                // A zero transition keeps the launch free of animation, so the transparent screen
                // appears over the caller.
                activity.overridePendingTransition(0, 0)
            }
        }

        /**
         * The same extras as start, but all are required and the result goes to the given launcher
         * instead of a request code.
         */
        fun startWithResult(
            activity: Activity?,
            price: Int,
            originalPrice: Int,
            from: Int,
            productId: String,
            vipGuideId: String,
            showPayType: Int,
            payActivityResult: ActivityResultLauncher<Intent>,
        ): Unit = Intent(activity, TransparentPayActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "key_price" to price,
                    "key_original_price" to originalPrice,
                    "key_from" to from,
                    "key_product_id" to productId,
                    "key_vip_guide_id" to vipGuideId,
                    "key_show_pay_type" to showPayType
                )
            )
        }.run {
            payActivityResult.launch(this)
            activity?.overridePendingTransition(0, 0)
        }
    }

    /**
     * The order matters: the receiver and observers are attached before refreshPayParams sends the
     * first request, and the first attempt always uses Alipay.
     */
    override fun doBusiness() {
        binding.container.setBackgroundColor(Color.TRANSPARENT)
        registerWxPayReceiver()
        observePayStatus()
        isWeChat = false
        refreshPayParams()
    }

    /**
     * Undoes registerWxPayReceiver so the local manager no longer holds this activity's receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消注册
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver)
    }
}
