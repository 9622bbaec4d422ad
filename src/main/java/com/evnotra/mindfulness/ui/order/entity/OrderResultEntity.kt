/*
 * Wraps an order response from the server: a total count, one optional order in info and an
 * optional list of orders. Equality compares all three, and hashCode counts a null info or list as
 * 0.
 */
package com.evnotra.mindfulness.ui.order.entity

import com.evnotra.mindfulness.entity.JsonTag

class OrderResultEntity : JsonTag {
    var count = 0
        private set
    var info: OrderEntity? = null
        private set
    var list: List<OrderEntity>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderResultEntity) return false
        return if (count != other.count) false else if (info != other.info) false else list == other.list
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderResultEntity(count=$count, info=$info, list=$list)"
    }
}
