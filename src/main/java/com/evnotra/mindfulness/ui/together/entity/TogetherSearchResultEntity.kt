/*
 * Holds one search response as two lists: matching users and matching tags.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class TogetherSearchResultEntity(
        val member: List<TogetherSearchUserEntity>,
        val tag: List<TogetherSearchTagEntity>
): JsonTag
