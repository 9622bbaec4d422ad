/*
 * Holds mutable WeChat authorization status, nickname and unionid fields.
 */
package com.evnotra.mindfulness.entity

data class WeChatOauth(
    var authorized: Int,
    var nickname: String,
    var unionid: String
) : JsonTag
