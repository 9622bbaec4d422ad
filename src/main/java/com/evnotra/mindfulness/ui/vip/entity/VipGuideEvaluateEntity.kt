/*
 * One review entry in a guide's evaluate_data list, parsed from JSON.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class VipGuideEvaluateEntity(
    val content: String,
    val img: String,
    val nickname: String,
) : JsonTag
