/*
 * Gson-mapped record of one meditation's title, length and start time, keyed by meditation id.
 */
package com.evnotra.mindfulness.entity

import com.google.gson.annotations.SerializedName

data class LastTimeAxis(
    @SerializedName("meditation_id")
    val meditationId: Int,
    val title: String,
    @SerializedName("length_of_time")
    val lengthOfTime: Int,
    @SerializedName("start_time")
    val startTime: Int
) : JsonTag
