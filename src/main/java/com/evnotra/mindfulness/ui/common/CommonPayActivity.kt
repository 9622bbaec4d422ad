/*
 * Runs the payment step for an order or VIP upgrade. Callers launch it with a name, a price in
 * fen, a source code and ids as extras. It shows the tip texts and the formatted price, lets the
 * user pick WeChat or Alipay, and asks the view model to create an order. When the order comes
 * back, the selected helper starts the payment: Alipay reports through a listener and WeChat
 * through a local broadcast, and both feed payStatusLiveData. Status changes lead to a dialog
 * whose confirm button sends the outcome back through setResult and finishes; the receiver is
 * registered in doBusiness and unregistered in onDestroy.
 */
package com.evnotra.mindfulness.ui.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.formatDouble
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.observeStatus
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.dialog.CommonDialogFragment
import com.evnotra.mindfulness.ui.common.vm.CommonPayVModel
import com.evnotra.mindfulness.util.DialogHelper
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.Tools
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.evnotra.mindfulness.util.pay.AliPayHelper
import com.evnotra.mindfulness.util.pay.WeChatPayHelper
import app.databinding.CommonPayBinding
import app.helper.JsonUtils
import app.helper.StatusBarUtils

class CommonPayActivity : BaseDataBindingActivity<CommonPayBinding>() {

    /**
     * These codes are written into the result intent under KEY_PAY_STATUS. PAY_INIT stands for a
     * broadcast whose error code was not recognised, and showPayResult ignores it.
     */
    enum class PayStatus(val code: Int) {
        // 支付成功
        PAY_SUCCESSFUL(0),

        // 支付取消
        PAY_CANCEL(2),

        // 支付失败
        PAY_ERROR(1),

        PAY_INIT(-1)
    }

    companion object {
        /**
         * Only start uses this request code; startForResult delivers its result through the
         * launcher instead.
         */
        private const val REQUEST_CODE = 33

        private const val KEY_ORDER_NAME = "key_order_name"
        private const val KEY_ORDER_PRICE = "key_price" // 这里统一单位为分
        private const val KEY_FROM = "key_from"
        private const val KEY_ROOM_ID = "key_room_id"
        /**
         * Public, unlike the other keys, so callers can read the product id back from the returned
         * intent.
         */
        const val KEY_PRODUCT_ID = "key_product_id"
        private const val KEY_VIP_GUIDE_ID = "key_vip_guide_id"

        private const val KEY_PAY_STATUS = "key_pay_status"
        private const val KEY_IS_PAY_SUCCESSFUL = "is_pay_successful"
        private const val KEY_PROJECT_ORDER_ID = "key_project_order_id"

        /*  页面跳转  */

        /**
         * @param activity Activity
         * @param orderName from == ODER 展示商品名称 from == VIP Vip升级名称
         * @param price from == ODER 展示商品价格(分) from == VIP 展示Vip升级价格
         * @param from 页面来源
         * @param productId 商品费用id
         * @param roomId 房间ID
         * @param vipGuideId Vip引导页id
         */
        fun start(
            activity: Activity?,
            orderName: String,
            price: Int,
            from: Int,
            productId: String = "",
            roomId: String = "",
            vipGuideId: String = ""
        ) {
            // A null activity makes this a no-op; the result comes back to that activity's
            // onActivityResult with REQUEST_CODE.
            activity?.let {
                Intent(it, CommonPayActivity::class.java)
                    .apply {
                        putExtras(
                            bundleOf(
                                KEY_ORDER_NAME to orderName,
                                KEY_ORDER_PRICE to price,
                                KEY_FROM to from,
                                KEY_ROOM_ID to roomId,
                                KEY_PRODUCT_ID to productId,
                                KEY_VIP_GUIDE_ID to vipGuideId
                            )
                        )
                    }
                    .run { it.startActivityForResult(this, REQUEST_CODE) }
            }
        }

        /**
         * Puts the same extras as start, but the result arrives in the callback registered with
         * the given launcher.
         */
        fun startForResult(
            context: Context?,
            orderName: String,
            price: Int,
            from: Int,
            productId: String = "",
            roomId: String = "",
            vipGuideId: String = "",
            payActivityResult: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, CommonPayActivity::class.java)
                .apply {
                    putExtras(
                        bundleOf(
                            KEY_ORDER_NAME to orderName,
                            KEY_ORDER_PRICE to price,
                            KEY_FROM to from,
                            KEY_ROOM_ID to roomId,
                            KEY_PRODUCT_ID to productId,
                            KEY_VIP_GUIDE_ID to vipGuideId
                        )
                    )
                }
            payActivityResult.launch(intent)
        }
    }

    /**
     * Bound to the layout: true selects WeChat and false selects Alipay. It is read both when
     * building the request and again when the order returns, so switching in between changes the
     * channel used.
     */
    val wxPayEnabled = ObservableBoolean(true)
    val orderName = ObservableField("")
    val tipText = ObservableField("")
    val subText = ObservableField("")
    val priceText = ObservableField<SpannableStringBuilder>()

    /**
     * NewInstanceFactory needs CommonPayVModel to have a no-argument constructor.
     */
    private val viewModel: CommonPayVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(CommonPayVModel::class.java)
    }

    //设置请求支付参数
    private val payParams = HashMap<String, String>()
    private val wxPayReceiver: WXPayReceiver by lazy {
        WXPayReceiver()
    }

    /**
     * The source code decides the tip texts, product_type, source name and how a cancel is
     * handled; it defaults to 1 when the extra is absent.
     */
    private val from: Int by lazy {
        intent.getIntExtra(KEY_FROM, 1)
    }

    /**
     * Price in fen, 0 when the extra is missing; it is sent to the server unchanged and divided by
     * 100 only for display.
     */
    private val price: Int by lazy {
        intent.getIntExtra(KEY_ORDER_PRICE, 0)
    }

    // 房间ID
    private val roomId: String by lazy {
        intent.getStringExtra(KEY_ROOM_ID) ?: ""
    }

    // 商品费用id
    private val productId: String by lazy {
        intent.getStringExtra(KEY_PRODUCT_ID) ?: ""
    }

    // Vip引导页id
    private val vipGuideId: String by lazy {
        intent.getStringExtra(KEY_VIP_GUIDE_ID) ?: ""
    }

    /**
     * A single funnel for both channels; the callbacks use postValue, so the observer always runs
     * on the main thread.
     */
    private val payStatusLiveData: MutableLiveData<PayStatus> by lazy {
        MutableLiveData()
    }

    private val weChatPayHelper: WeChatPayHelper by lazy {
        WeChatPayHelper(this)
    }

    private val aliPayHelper: AliPayHelper by lazy {
        AliPayHelper()
    }

    /**
     * Set by an Alipay failure or by the WeChat broadcast, and formatted into the PAY_ERROR dialog
     * text.
     */
    private var payErrorMsg: String = ""

    private val loadingDialog by lazy {
        DialogHelper.createDialog(this)
    }

    // 下单返回的订单id
    private var projectOrderId = -1

    override fun getLayoutId(): Int {
        return R.layout.common_pay_activity
    }

    /**
     * The activity is bound before bindPayTexts fills the observable fields. The observers are in
     * place before any order can be requested.
     */
    override fun doBusiness() {
        val statusBarColor = getColorCompat(R.color.color_f8f5ff)
        StatusBarUtils.setStatusBarColor(this, statusBarColor, statusBarColor, false)

        binding.setVariable(BR.activity, this)

        // 设置支付提示文字和付款金额
        bindPayTexts()

        // viewModel
        observeViewModel()
        registerWxReceiver()
    }

    /**
     * 设置支付提示文字和付款金额
     */
    private fun bindPayTexts() {
        // A from value outside 0..5 leaves both tip texts at their empty defaults.
        when (from) {
            0 -> {
                tipText.set(getString(R.string.mf_pay_text))
                subText.set("")
            }
            1 -> {
                tipText.set(getString(R.string.mf_free_tip))
                subText.set(getString(R.string.mf_you_know))
            }
            2, 3 -> {
                tipText.set(getString(R.string.mf_open_vip))
                subText.set(getString(R.string.mf_buy_hint))
            }
            4 -> {
                tipText.set(getString(R.string.mf_mustPay))
                subText.set(getString(R.string.mf_reiki_payHint))
            }
            5 -> {
                tipText.set(getString(R.string.mf_pay_text))
                subText.set("")
            }
        }

        val priceString =
            "\u00a5${formatDouble(price / 100.0)}"
        // The span covers the last three characters; for a two-decimal result such as ¥19.90
        // (price 1990) that is ".90".
        val unitStartIndex = priceString.length - 3
        SpannableStringBuilder().also {
            it.append(priceString)
                .run {
                    // 最后三位单独设置大小
                    val abs = AbsoluteSizeSpan(14, true)
                    // AbsoluteSizeSpan with dip=true means 14dp. The exclusive flags keep the span
                    // from growing over text inserted at its edges.
                    setSpan(abs, unitStartIndex, priceString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        }.run { priceText.set(this) }
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        // The order name is read here rather than lazily, and falls back to an empty string.
        orderName.set(intent.getStringExtra(KEY_ORDER_NAME) ?: "")
    }

    private fun observeViewModel() {
        // Every status change, from either channel, goes to onPayStatusChanged.
        payStatusLiveData.reobserve(this) {
            onPayStatusChanged(it)
        }
        // Receives the order created by requestPay and ignores a null result. Otherwise it keeps
        // project_order_id for the result intent and the cancel link, then starts the payment on
        // the currently selected channel.
        viewModel.getPayResult().observeStatus(this, loadingDialog, {
            it ?: return@observeStatus
            // Smart cast; a value that is not an OrderInfoEntity throws ClassCastException here.
            it as OrderInfoEntity
            projectOrderId = it.project_order_id
            if (wxPayEnabled.get()) {
                // The WeChat outcome does not come back here; it arrives later in WXPayReceiver.
                weChatPayHelper.sendPayRequest(it)
            } else {
                aliPayHelper.pay(this, it, object : AliPayHelper.OnAlipayResultListener {
                    override fun payCancel() {
                        payStatusLiveData.postValue(PayStatus.PAY_CANCEL)
                    }

                    // A pending confirmation only shows a toast; no status is posted, so no result
                    // dialog appears.
                    override fun payConfirming() {
                        showToastByType(this@CommonPayActivity, R.string.mf_pay_confirm)
                    }

                    override fun payFailed(msg: String) {
                        // 发生错误
                        payErrorMsg = msg
                        payStatusLiveData.postValue(PayStatus.PAY_ERROR)
                    }

                    override fun paySuccess() {
                        // 支付成功
                        payStatusLiveData.postValue(PayStatus.PAY_SUCCESSFUL)
                    }
                })
            }
        })
    }

    fun useAliPay() {
        wxPayEnabled.set(false)
    }

    fun useWeChatPay() {
        wxPayEnabled.set(true)
    }

    /**
     * The pay button is disabled for 500 ms to damp repeated taps, each of which would send
     * another order request.
     */
    fun requestPay() {
        val v = binding.secondTextView
        v.isEnabled = false
        v.postDelayed({ v.isEnabled = true }, 500)

        // The map is rebuilt on every call so keys from an earlier attempt, such as home_id, do
        // not linger.
        payParams.clear()
        if (roomId.isNotEmpty()) {
            payParams["home_id"] = roomId
        }
        // Sources 0 and 1 share type "1", and sources 2 to 4 send their own number. Source 5 sends
        // an empty string and any other value sends "-1".
        payParams["product_type"] = when (from) {
            0, 1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> ""
            else -> "-1"
        }
        // An empty product id is sent as "-1".
        payParams["product_id"] = productId.ifEmpty { "-1" }

        if (vipGuideId.isNotEmpty()) {
            payParams["shopping_guide_id"] = vipGuideId
        }
        val sourceName = getSourceName(from)
        // The pay way and the channel name both follow wxPayEnabled at the moment of the tap.
        val payWay = if (wxPayEnabled.get()) {
            2
        } else {
            30
        }
        val channelName = if (wxPayEnabled.get()) "mindfulness_app_wx" else "evnotra_ali"
        // All params travel as one JSON string; a null serialisation is sent as an empty string.
        val toJsonString = JsonUtils.toJsonString(payParams)

        viewModel.requestPay(sourceName, payWay, price, channelName, toJsonString ?: "")
    }

    /**
     * 支付成功或失败后 设置用于返回的结果
     * @param isPaySuccessful 是否支付成功
     */
    private fun setResultAndFinish(isPaySuccessful: Boolean, payStatus: PayStatus, view: View) {
        // The result carries the success flag, the status code, both ids and projectOrderId, which
        // stays -1 if no order was ever returned.
        val intent = Intent()
        intent.putExtra(KEY_IS_PAY_SUCCESSFUL, isPaySuccessful)
        intent.putExtra(KEY_PAY_STATUS, payStatus.code)
        intent.putExtra(KEY_ROOM_ID, roomId)
        intent.putExtra(KEY_PRODUCT_ID, productId)
        intent.putExtra(KEY_PROJECT_ORDER_ID, projectOrderId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Back reports a failed payment with status 2, the same code as PAY_CANCEL. It still uses
     * RESULT_OK so the caller reads the extras; openOrderDetail reuses this path.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra(KEY_IS_PAY_SUCCESSFUL, false)
        intent.putExtra(KEY_PAY_STATUS, 2)
        intent.putExtra(KEY_PRODUCT_ID, productId)
        intent.putExtra(KEY_ROOM_ID, roomId)
        intent.putExtra(KEY_PROJECT_ORDER_ID, projectOrderId)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * 根据页面来源获取支付来源名
     * @param from Int
     * @return String
     */
    private fun getSourceName(from: Int): String {
        // Source 0 maps to the member VIP name, 5 to the module name, and all others to the order
        // name.
        return when (from) {
            0 -> {
                "mindfulness_membervip"
            }
            5 -> {
                "mindfulness_module"
            }
            else -> "mindfulness_pay_order"
        }
    }

    /**
     * Only a cancel from source 0 gets the order-detail dialog; every other status, including
     * cancels from other sources, goes to showPayResult.
     */
    private fun onPayStatusChanged(payStatus: PayStatus) {
        when (payStatus) {
            PayStatus.PAY_CANCEL -> {
                // 取消支付
                if (from == 0) {
                    showCancelPaymentDialog(projectOrderId)
                } else {
                    showPayResult(payStatus)
                }
            }
            else -> {
                showPayResult(payStatus)
            }
        }
    }

    /*  微信支付  */
    private inner class WXPayReceiver : BroadcastReceiver() {
        /**
         * Error code 0 means success, -2 cancel and -1 error, and any other code becomes PAY_INIT.
         * A missing code defaults to 0 and so counts as success.
         */
        override fun onReceive(context: Context?, intent: Intent) {
            payErrorMsg = intent.getStringExtra("pay_error_str") ?: ""
            val errCode = intent.getIntExtra("pay_error_code", 0)
            payStatusLiveData.postValue(
                when (errCode) {
                    0 -> PayStatus.PAY_SUCCESSFUL
                    -2 -> PayStatus.PAY_CANCEL
                    -1 -> PayStatus.PAY_ERROR
                    else -> PayStatus.PAY_INIT
                }
            )
        }
    }

    /**
     * Only local broadcasts with exactly this action string inside this process reach the
     * receiver.
     */
    private fun registerWxReceiver() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(wxPayReceiver, IntentFilter("com.evnotra.mindfulness.wxapi.WXPayEntryActivity.pay"))
    }

    /**
     * Pairs with registerWxReceiver in doBusiness so the receiver does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(wxPayReceiver)
    }

    /**
     * 显示取消支付的dialog
     * @param orderId Int
     */
    private fun showCancelPaymentDialog(orderId: Int) {
        // Only the left button has a handler; it opens the cancel page for this order and leaves
        // through onBackPressed.
        val dialog = CommonDialogFragment.newInstance()
            .setTitleRes(R.string.mf_tip)
            .setInfoRes(R.string.mf_cancel_payment_dialog_message)
            .setLeftButtonRes(R.string.mf_cancel) {
                openOrderDetail(orderId, it)
            }
            .setRightButtonRes(R.string.pay_loading)
        Tools.showDialogFragment(this, dialog, "showCancelPaymentDialog")
    }

    /**
     * 进入订单详情页面
     * @param orderId Int
     */
    private fun openOrderDetail(orderId: Int, view: View) {
        // The numeric order id is appended to the base URL, so id 123 yields cancelPaymentUrl +
        // "123". The following onBackPressed returns the cancel result and closes this screen.
        CommonActivity.startWebPage(this, ApiUrls.cancelPaymentUrl + orderId)
        onBackPressed()
    }

    /**
     * 展示支付结果的Dialog
     */
    private fun showPayResult(payStatus: PayStatus) {
        Logger.info("payStatus: $payStatus")
        // PAY_INIT comes from an unrecognised WeChat code and produces no dialog.
        if (PayStatus.PAY_INIT == payStatus) {
            return
        }
        val info = when (payStatus) {
            PayStatus.PAY_SUCCESSFUL -> getString(R.string.mf_pay_successful)
            PayStatus.PAY_CANCEL -> getString(R.string.mf_pay_cancel)
            // The error text includes the message stored by whichever channel failed.
            PayStatus.PAY_ERROR -> getString(R.string.mf_pay_error, payErrorMsg)
            else -> ""
        }
        val isPaySuccessful = payStatus == PayStatus.PAY_SUCCESSFUL

        // Confirming calls setResultAndFinish with the outcome captured here.
        Tools.replaceDialogFragment(
            supportFragmentManager, CommonDialogFragment.newInstance()
                .setTitleRes(R.string.mf_tip)
                .setInfo(info)
                .setRightButtonRes(R.string.mf_sure) {
                    setResultAndFinish(isPaySuccessful, payStatus, it)
                },
            "showPayResultDialog"
        )
    }
}
