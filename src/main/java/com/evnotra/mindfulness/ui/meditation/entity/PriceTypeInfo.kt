/*
 * Pairs a price type code with its full price and its discounted price.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

data class PriceTypeInfo(
    val price_type: Int,
    val price: Double,
    val discounted_price: Double
) : JsonTag
