/*
 * Pulls three string entries out of a payment result map; a null map or an absent key leaves that
 * field empty.
 */
package com.evnotra.mindfulness.util.pay

/**
 * 支付宝 PayTask.payV2 返回结果的解析：resultStatus 为结果码，result 为同步返回需要验证的信息，memo 为说明
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus").orEmpty()
    val result: String = rawResult?.get("result").orEmpty()
    val memo: String = rawResult?.get("memo").orEmpty()

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
