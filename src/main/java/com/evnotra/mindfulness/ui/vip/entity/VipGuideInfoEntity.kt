/*
 * Describes a membership guide parsed from JSON, with its texts, a featured VipGoodEntity, reviews
 * and optional module goods, and a type field matched against TYPE_VIDEO or TYPE_EVALUATE.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class VipGuideInfoEntity(
    val btn_text: String,
    private val create_time: Int,
    val evaluate_data: List<VipGuideEvaluateEntity>,
    private val goods_id: Int,
    val goods_info: VipGoodEntity,
    val goods_title: String,
    val id: Int,
    private val register_time: Int,
    val sub_text: String,
    val text: String,
    private val title: String,
    val type: Int,
    private val uid_last_val: Int,
    val video_url: String,
    val price_title: String?,
    val module_goods: List<ModuleVipGoodEntity>?,
    private val register_time_end: Int,
    val noti_msg: String,
    private val rule_type: Int,
) : JsonTag {

    /**
     * Exposes only the zero case of the private rule_type.
     */
    val isRuleTypeZero: Boolean
        get() = rule_type == 0

    companion object {
        const val TYPE_VIDEO = 0 //视频
        const val TYPE_EVALUATE = 1 //评论
    }
}
