/*
 * Describes one purchasable membership product parsed from JSON, turning its integer flags into
 * booleans and matching android_show_pay against the pay-method constants below.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class VipGoodEntity(
    private val id: Int,
    val product_id: String,
    val title: String,
    private val length: Int,
    private val unit: Int,
    val real_price: Int,
    val price: Int,
    private val is_discount: Int,
    private val status_code: Int,
    val price_per_day: Double,
    val introduce: String,
    /** 可用的支付方式 */
    val android_show_pay: Int,
) : JsonTag {

    val isDiscount: Boolean get() = is_discount == 1

    /**
     * The conventions differ: is_discount is true at 1, but the status counts as OK only at 0.
     */
    val isStatusOk: Boolean get() = status_code == 0

    companion object {
        const val TYPE_SHOW_ALL = 3
        const val TYPE_SHOW_ALI = 1 // 支付宝
        const val TYPE_SHOW_WECHAT = 2 // 微信
    }
}
