/*
 * One membership intro section parsed from JSON, grouping its SubVipIntroEntity items under a
 * title.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class VipIntroEntity(
    private val create_time: Int,
    val id: Int,
    private val introduction: String,
    private val sort: Int,
    val title: String,
    val data: List<SubVipIntroEntity>,
) : JsonTag
