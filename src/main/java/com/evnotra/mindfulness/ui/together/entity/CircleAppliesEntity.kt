/*
 * Holds one page of CircleApplyEntity items with page, limit and count values.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CircleAppliesEntity(
    val page: Int,
    val limit: Int,
    val count: Int,
    val list: List<CircleApplyEntity>
) : JsonTag
