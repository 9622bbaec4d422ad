/*
 * Groups the domain, key and token of a Qiniu upload into one value.
 */
package com.evnotra.mindfulness.entity

data class QiNiuUploadToken(
    val domain: String,
    val key: String,
    val token: String
) : JsonTag
