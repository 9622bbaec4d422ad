/*
 * Holds one time point with its float value, marked as JsonTag.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

data class StabilityEntity(val time: Int,
                           val value: Float) : JsonTag
