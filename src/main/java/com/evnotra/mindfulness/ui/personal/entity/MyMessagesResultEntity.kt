/*
 * Pairs a mutable list of MyMessageEntity items with two Long timestamps.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

data class MyMessagesResultEntity(
        val last_create_time: Long,
        val last_get_time: Long,
        val list: MutableList<MyMessageEntity>
) : JsonTag
