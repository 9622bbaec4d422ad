/*
 * Immutable record whose start and end times are Int, unlike the String times in AlarmClockData.
 */
package com.evnotra.mindfulness.energyalarm.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class KnockTheBowlData(
        val name: String,
        val count: Int,
        val start_time: Int,
        val end_time: Int,
) : JsonTag
