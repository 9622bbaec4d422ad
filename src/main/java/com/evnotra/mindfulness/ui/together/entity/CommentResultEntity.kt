/*
 * Wraps one list of comment entries with its count, limit and page values.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CommentResultEntity(
    val count: Int,
    val limit: Int,
    val list: List<CommentEntity>,
    val page: Int
) : JsonTag
