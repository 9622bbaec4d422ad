/*
 * Holds a created payment order: order ids, a signed order string, prepay and result fields, plus
 * nested app parameters.
 */
package com.evnotra.mindfulness.entity

data class OrderInfoEntity(
    val orderStr: String,
    val order_id: String,
    val project_order_id: Int,
    val sign: String,
    val appParameters: AppParameters,
    val appid: String,
    val mch_id: String,
    val nonce_str: String,
    val prepay_id: String,
    val result_code: String,
    val return_code: String,
    val return_msg: String,
    val trade_type: String
) : JsonTag {
    /**
     * Backticks let this field be named package, which is a Kotlin keyword.
     */
    data class AppParameters(
        val `package`: String,
        val sign: String,
        val timestamp: Int
    ) : JsonTag
}
