/*
 * Immutable entry held in AlarmClockData.list; it implements JsonTag.
 */
package com.evnotra.mindfulness.energyalarm.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class AlarmClockList(
        val content: String,
        val time: String,
        val count: Int,
        val sound: String,
) : JsonTag
