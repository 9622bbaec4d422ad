/*
 * Holds one guide option: Int icon, name and description values, an audio URL, a duration, and a
 * mutable isSelected flag that starts false.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

data class GuideLanguageEntity(
    val iconId: Int,
    val name: Int,
    val musicUrl: String,
    val duration: Long,
    val desc: Int,
    var isSelected: Boolean = false,
) : JsonTag
