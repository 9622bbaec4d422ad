/*
 * Holds a room id that Gson reads from the home_id key.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class CreateRoomEntity(
    @SerializedName("home_id")
    val roomId: String
    ) : JsonTag
