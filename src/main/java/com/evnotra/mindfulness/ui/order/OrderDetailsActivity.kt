/*
 * Shows one order's details, loaded by the id that start() puts in the launching intent.
 * doBusiness hands this activity to the binding and sets the status bar. It then builds the
 * clickable feedback hint, wires pull-to-refresh and subscribes to the view model's order result.
 * Only after that does it request the order. Each successful result is copied into the public
 * ObservableField properties and into currentOrder. copyOrderSn and openOrderLink then read that
 * stored state.
 */
package com.evnotra.mindfulness.ui.order

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProvider
import com.evnotra.mindfulness.BR
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.base.BaseDataBindingActivity
import com.evnotra.mindfulness.extension.copyToClipboard
import com.evnotra.mindfulness.extension.formatPrice
import com.evnotra.mindfulness.extension.getColorCompat
import com.evnotra.mindfulness.extension.reobserve
import com.evnotra.mindfulness.extension.setColorSpans
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.https.ApiUrls
import com.evnotra.mindfulness.ui.common.CommonActivity
import com.evnotra.mindfulness.ui.order.entity.OrderEntity
import com.evnotra.mindfulness.ui.order.viewmodel.OrderVModel
import com.evnotra.mindfulness.util.SchemeHelper
import com.evnotra.mindfulness.util.StatusResult
import app.databinding.OrderDetailsActivityBinding
import app.helper.DateUtils
import app.helper.StatusBarUtils

/**
 * Description：订单详情
 */
class OrderDetailsActivity : BaseDataBindingActivity<OrderDetailsActivityBinding>() {

    companion object {
        /**
         * A null context returns without starting anything. The id travels under "key_order_id",
         * the same key orderId reads back.
         */
        fun start(context: Context?, orderId: Int) {
            context ?: return
            val intent = Intent(context, OrderDetailsActivity::class.java).apply {
                putExtras(bundleOf("key_order_id" to orderId))
            }
            context.startActivity(intent)
        }

    }

    private val viewModel: OrderVModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[OrderVModel::class.java]
    }

    /**
     * Read once, on first use; a missing extra gives 0, which is still sent to the view model.
     */
    private val orderId: Int by lazy {
        intent.getIntExtra("key_order_id", 0)
    }

    val productName = ObservableField("")
    val orderNo = ObservableField("")
    val amount = ObservableField("")
    val orderSn = ObservableField("")
    val payType = ObservableField("")
    val createTime = ObservableField("")
    /**
     * Null until the first successful load; openOrderLink depends on it.
     */
    private var currentOrder: OrderEntity? = null

    override fun getLayoutId(): Int = R.layout.order_details_activity

    override fun doBusiness() {
        binding.setVariable(BR.activity, this)
        val color = getColorCompat(R.color.mind_mediation_back)
        StatusBarUtils.setStatusBarColor(this, color, color, false)
        setupFeedbackText()
        setupRefresh()
        observeOrderStatus()
        loadOrder()
    }

    /**
     * The hint text is located inside the full tip, and only that range is coloured and made
     * clickable. For example, a hint found at index 10 with length 2 gets spans over 10 to 12.
     */
    private fun setupFeedbackText() {
        val feedbackHint = getString(R.string.fankui)
        val feedbackContent = getString(R.string.order_feedback_tip)
        val feedbackHintStart = feedbackContent.indexOf(feedbackHint)
        val feedbackSpannable = SpannableStringBuilder(feedbackContent)
        feedbackSpannable.setColorSpans(
            ForegroundColorSpan(getColorCompat(R.color.colorPrimary)),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonActivity.startWebPage(this@OrderDetailsActivity, ApiUrls.feedbackUrl)
                }
            },
            feedbackHintStart,
            feedbackHintStart + feedbackHint.length
        )
        binding.subtitleText.apply {
            text = feedbackSpannable
            // A ClickableSpan gets no clicks unless the TextView has a LinkMovementMethod.
            movementMethod = LinkMovementMethod()
        }
    }

    private fun observeOrderStatus() {
        // Both outcomes end the refresh indicator: SUCCESS ends it with true and ERROR with false.
        // An error leaves the previously shown fields untouched, and any other status is ignored.
        viewModel.orderResult.reobserve(this) { status ->
            when (status?.status) {
                StatusResult.Status.SUCCESS -> {
                    // The payload is cast to a nullable OrderEntity; a null payload is dropped
                    // inside bindOrder.
                    bindOrder(status?.data as OrderEntity?)
                    binding.refreshLayout.finishRefresh(true)
                }
                StatusResult.Status.ERROR -> {
                    binding.refreshLayout.finishRefresh(false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Pull-to-refresh reloads the same order id; load-more is off because the page holds a single
     * order.
     */
    private fun setupRefresh() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadOrder()
            }
        }
    }

    private fun loadOrder() {
        viewModel.loadOrderResult(orderId)
    }

    /**
     * A null entity returns early, keeping both the fields and currentOrder from the last success.
     */
    private fun bindOrder(orderEntity: OrderEntity?) {
        orderEntity ?: return
        currentOrder = orderEntity
        productName.set(orderEntity.order_type_name)
        orderNo.set(orderEntity.order_desc)
        // Example: the label resource, then ": ", then the formatted price.
        amount.set("${getString(R.string.reslib_order_pay_amount)}: ${formatPrice(this, orderEntity.amount)}")
        orderSn.set(orderEntity.pay_order_no)
        payType.set(getPayTypeText(orderEntity.pay_type))
        // pay_time is converted to Long and passed straight to the formatter with a fixed pattern.
        createTime.set(DateUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss", orderEntity.pay_time.toLong()))

    }

    /**
     * Only codes 1, 2 and 3 map to labels. Any other code, such as 4, hits else, yields -1 and
     * returns an empty string.
     */
    private fun getPayTypeText(payType: Int): String {
        val payTypeId = when (payType) {
            1 -> R.string.reslib_pay_from_wechat
            2 -> R.string.reslib_pay_from_alipay
            3 -> R.string.reslib_pay_from_exchange_code
            else -> -1
        }
        return if (payTypeId != -1) getString(payTypeId) else ""
    }

    /**
     * Does nothing when the field is null. The toast appears only when copyToClipboard reports
     * success.
     */
    fun copyOrderSn() {
        orderSn.get()?.let {
            if (copyToClipboard(it)) {
                val tips = getString(R.string.copy_success)
                showToastText(this, tips)
            }
        }
    }

    /**
     * Does nothing before an order has loaded or when the order's bzinner is null.
     */
    fun openOrderLink() {
        currentOrder?.bzinner?.let {
            SchemeHelper.openUrl(this, it)
        }
    }

}
