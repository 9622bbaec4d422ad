/*
 * Top-level guide payload, holding an optional info block and a private default intro list.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class VipGuideEntity(
    val info: VipGuideInfoEntity?,
    private val default: List<VipIntroEntity>,
) : JsonTag
