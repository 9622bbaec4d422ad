/*
 * Pairs a date label with a mutable checked flag.
 */
package com.evnotra.mindfulness.energyalarm.ui.alarm.entity

import com.evnotra.mindfulness.entity.JsonTag

data class AlarmRepeatEntity(
    val date: String,
    var isChecked: Boolean
) : JsonTag
