/*
 * Holds one alarm configuration as immutable values, including a nested list of AlarmClockList
 * entries, and implements JsonTag.
 */
package com.evnotra.mindfulness.energyalarm.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag

data class AlarmClockData(
        val name: String,
        val sound: String,
        val start_time: String,
        val end_time: String,
        val type: Int,
        val interval: Int,
        val count: Int,
        val switch: Int,
        val list: List<AlarmClockList>,
) : JsonTag
