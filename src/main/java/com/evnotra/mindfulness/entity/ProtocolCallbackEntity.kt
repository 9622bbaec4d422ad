/*
 * Carries a callback result of a given type: an error code, with data and error message text that
 * default to empty strings.
 */
package com.evnotra.mindfulness.entity

data class ProtocolCallbackEntity(
    val type: String,
    val error_code: Int,
    val data: String = "",
    val error_message: String = ""
) : JsonTag
