/*
 * Groups upload key, token and url fields, all nullable and defaulting to null.
 */
package com.evnotra.mindfulness.entity

data class UploadToken(
    val upload_key: String? = null,
    val upload_token: String? = null,
    val upload_url: String? = null,
    val url: String? = null,
    val video_cover:String?=null,
    val video_gif:String?=null
) : JsonTag
