/*
 * Holds one module-scoped membership product parsed from JSON, plus a list of key/value config
 * entries that the isVipGuideEnabled getter searches again on every read.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 会员商品信息
 */
data class ModuleVipGoodEntity(
    private val id: Int,
    private val length: Int,
    private val module_id: Int,
    val module_key: String,
    private val platform: Int,
    val price: Int,
    val product_id: String,
    val real_price: Int,
    val title: String,
    private val unit: Int,
    val length_nickname: String,
    private val module_config_data: List<ModuleConfigData>,
) : JsonTag {

    // The guide is shown when the "goto_vip_guide" config value is 2 or 3
    val isVipGuideEnabled: Boolean
        get() {
            // Only the first entry with this key counts; a missing key gives null and so false,
            // while a non-numeric value makes toInt throw.
            val value = module_config_data.find { KEY_VIP_GUIDE.contentEquals(it.key) }?.value?.toInt()
            return value == 2 || value == 3
        }

    data class ModuleConfigData(
        val key: String,
        val value: String,
    ) : JsonTag

    companion object {
        const val KEY_VIP_GUIDE = "goto_vip_guide"
    }
}
