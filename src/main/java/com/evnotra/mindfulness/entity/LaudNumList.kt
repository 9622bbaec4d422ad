/*
 * Gson reads two integer counts, home and chat, from JSON.
 */
package com.evnotra.mindfulness.entity

import com.google.gson.annotations.SerializedName

data class LaudNumList(
    @SerializedName("home")
    val home: Int,
    @SerializedName("chat")
    val chat: Int
) : JsonTag
