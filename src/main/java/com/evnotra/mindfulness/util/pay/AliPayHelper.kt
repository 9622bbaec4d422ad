/*
 * Runs an Alipay order through the SDK and sends the outcome either to a listener or, when none is
 * given, to a toast. pay wraps the payV2 call in a Single and applies the project's scheduler
 * transformer. It then maps the returned status string onto one of the four listener methods.
 */
package com.evnotra.mindfulness.util.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.OrderInfoEntity
import com.evnotra.mindfulness.extension.showToastByType
import com.evnotra.mindfulness.extension.showToastText
import com.evnotra.mindfulness.util.Logger
import com.evnotra.mindfulness.util.RxSchedulers
import io.reactivex.Single

class AliPayHelper {
  fun pay(
    activity: Activity,
    orderInfoEntity: OrderInfoEntity,
    listener: OnAlipayResultListener?
  ) {
    Single.create<Map<String, String>> { emitter ->
      val alipay = PayTask(activity)
      // The second argument asks the SDK to show its loading UI, and the call returns a key/value
      // result map only once the payment flow ends.
      val payResult = alipay.payV2(orderInfoEntity.orderStr, true)
      emitter.onSuccess(payResult)
    }.compose(RxSchedulers.singleSchedulers()).subscribe({ resultMap ->
      val payResult = PayResult(resultMap)
      val resultInfo = payResult.result // 同步返回需要验证的信息
      Logger.info("payResult: $resultMap,$resultInfo")
      // 未设置监听时用Toast提示结果
      when (payResult.resultStatus) {
        "9000"//"操作成功"
        -> if (listener != null) {
          listener.paySuccess()
        } else {
          showToastByType(activity, R.string.pay_callback_success)
        }
        "6001"// "用户中途取消"
        -> if (listener != null) {
          listener.payCancel()
        } else {
          showToastByType(activity, R.string.pay_callback_cancel)
        }
        "8000"// "正在处理中"
        -> if (listener != null) {
          listener.payConfirming()
        } else {
          showToastByType(activity, R.string.pay_callback_confirming)
        }
        else -> if (listener != null) {
          listener.payFailed(payResult.memo)
        } else {
          showToastText(activity, activity.getString(R.string.pay_callback_errored, payResult.memo))
        }
      }
    }, { t -> t.printStackTrace() })
  }


  interface OnAlipayResultListener {
    fun paySuccess()
    fun payConfirming()
    fun payCancel()
    fun payFailed(msg: String)
  }
}
