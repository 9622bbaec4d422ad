/*
 * Data object tying a guide id and app user id to courses.
 */
package com.evnotra.mindfulness.ui.shortcut.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CourseOfGuideEntity(
        var guide_id: Int,
        var app_uid: Int,
        var course_list: MutableList<CourseEntity>
) : JsonTag
