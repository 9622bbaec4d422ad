/*
 * Describes one tag found by search, with its name, thread count and three integer flags.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class TogetherSearchTagEntity(
        val is_index: Int,
        val is_index_top: Int,
        val is_recommend: Int,
        val name: String,
        val number_of_threads: Int
): JsonTag
