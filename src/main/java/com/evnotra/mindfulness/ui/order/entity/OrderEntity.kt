/*
 * Holds one paid order and turns its fields into the texts a list row shows: a title from the type
 * name and description, a time from the pay timestamp, and a pay-method label from pay_type. The
 * properties can only be set from inside the class. Equality, hashing and toString cover all ten
 * properties.
 */
package com.evnotra.mindfulness.ui.order.entity

import com.evnotra.mindfulness.MindfulnessApplication
import com.evnotra.mindfulness.R
import com.evnotra.mindfulness.entity.JsonTag
import app.helper.DateUtils

class OrderEntity : JsonTag {
    var order_id = 0
        private set
    var order_type = 0
        private set
    var order_type_name = ""
        private set

    // 支付时间
    var pay_time = 0
        private set
    var order_desc = ""
        private set

    // 支付方式
    var pay_type = 0
        private set

    // 订单总价
    var amount = 0
        private set

    // 交易id
    var pay_order_id = 0
        private set
    var pay_order_no = ""
        private set

    var bzinner = ""
        private set

    /**
     * Passes pay_time to DateUtils.formatTimestamp with a date-only pattern when isSimple is true,
     * or with a date-and-time pattern otherwise.
     */
    fun formatPayTime(isSimple: Boolean): String {
        val format = if (isSimple) "yyyy-MM-dd" else "yyyy-MM-dd HH:mm:ss"
        return DateUtils.formatTimestamp(format, pay_time.toLong())
    }

    /**
     * 列表标题：商品名称，isSimple 为 false 时另起一行附上订单描述
     */
    fun getLabelText(isSimple: Boolean): String =
        if (isSimple || order_desc.isEmpty()) order_type_name else "$order_type_name\n$order_desc"

    /**
     * 列表时间：完整的支付时间
     */
    fun getTimeText(): String = formatPayTime(false)

    /**
     * 列表状态：支付方式，1 微信、2 支付宝、3 兑换码；其它为空串，行里不显示
     */
    fun getStatusText(): String {
        // Any pay_type other than 1, 2 or 3 returns an empty string at once and skips the resource
        // lookup. For example, pay_type 4 gives "".
        val payTypeId = when (pay_type) {
            1 -> R.string.reslib_pay_from_wechat
            2 -> R.string.reslib_pay_from_alipay
            3 -> R.string.reslib_pay_from_exchange_code
            else -> return ""
        }
        // The label comes from the application-wide context, so no Activity has to be passed in.
        return MindfulnessApplication.context.getString(payTypeId)
    }

    /**
     * Compares every property in declaration order. Keep this list the same as the one in
     * hashCode, so that equal orders always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderEntity) return false
        if (order_id != other.order_id) return false
        if (order_type != other.order_type) return false
        if (order_type_name != other.order_type_name) return false
        if (pay_time != other.pay_time) return false
        if (order_desc != other.order_desc) return false
        if (pay_type != other.pay_type) return false
        if (amount != other.amount) return false
        if (pay_order_id != other.pay_order_id) return false
        return if (pay_order_no != other.pay_order_no) false else bzinner == other.bzinner
    }

    override fun hashCode(): Int {
        // Folds each property into the result with the usual multiply-by-31 step. Int overflow
        // simply wraps, which is harmless for a hash.
        var result = order_id
        result = 31 * result + order_type
        result = 31 * result + order_type_name.hashCode()
        result = 31 * result + pay_time
        result = 31 * result + order_desc.hashCode()
        result = 31 * result + pay_type
        result = 31 * result + amount
        result = 31 * result + pay_order_id
        result = 31 * result + pay_order_no.hashCode()
        result = 31 * result + bzinner.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderEntity(order_id=$order_id, order_type=$order_type, order_type_name=$order_type_name, pay_time=$pay_time, order_desc=$order_desc, pay_type=$pay_type, amount=$amount, pay_order_id=$pay_order_id, pay_order_no=$pay_order_no, bzinner=$bzinner)"
    }
}
