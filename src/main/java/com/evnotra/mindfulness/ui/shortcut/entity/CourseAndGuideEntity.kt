/*
 * Data object holding a list of guide languages alongside a list of courses, both mutable and
 * replaceable.
 */
package com.evnotra.mindfulness.ui.shortcut.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity

data class CourseAndGuideEntity(
        var guide_language_list: MutableList<GuideLanguageAndBgmEntity.GuideLanguage>,
        var course_list: MutableList<CourseEntity>
) : JsonTag
