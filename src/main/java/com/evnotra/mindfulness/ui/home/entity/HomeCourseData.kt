/*
 * Holds one home course entry, keyed by course_id, with every field non-null.
 */
package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class HomeCourseData(val course_id: Int, val cover: String, val introduction: String, val is_show: Int, val link: String, val title: String) : JsonTag
