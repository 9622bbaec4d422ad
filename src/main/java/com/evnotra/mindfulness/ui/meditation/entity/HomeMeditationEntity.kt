/*
 * Carries a guide id and a guide type as one JsonTag record.
 */
package com.evnotra.mindfulness.ui.meditation.entity

import com.evnotra.mindfulness.entity.JsonTag

data class HomeMeditationEntity(
    val guideId: Int,
    val guideType: Int
) : JsonTag
