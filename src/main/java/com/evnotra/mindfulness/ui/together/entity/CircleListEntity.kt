/*
 * Wraps one page of CircleEntity items with page, limit and count values.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CircleListEntity(
    val count: Int,
    val limit: Int,
    val list: List<CircleEntity>,
    val page: Int
) : JsonTag
