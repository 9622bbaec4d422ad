/*
 * Describes a push message whose title, message and url default to empty, and whose type is one of
 * the three constants below.
 */
package com.evnotra.mindfulness.entity

data class PushMessage(
    val title: String = "",
    val message: String = "",
    val type: Int,
    val url: String = ""
) : JsonTag {
    companion object {
        const val TYPE_MESSAGE = 2

        const val TYPE_NOTIFY = 1

        const val TYPE_URL = 3
    }
}
