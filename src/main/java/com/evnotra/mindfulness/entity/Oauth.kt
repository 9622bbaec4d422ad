package com.evnotra.mindfulness.entity

/**
 * 功能描述：Oauth
 */
data class Oauth(
    val wechat: WeChatOauth
) : JsonTag
