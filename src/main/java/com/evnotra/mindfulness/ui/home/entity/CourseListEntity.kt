/*
 * Wraps one page of CourseEntity items with its page, limit and count values.
 */
package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CourseListEntity(val page: Int, val limit: Int,
                            val count: Int,
                            val list: List<CourseEntity>) : JsonTag
