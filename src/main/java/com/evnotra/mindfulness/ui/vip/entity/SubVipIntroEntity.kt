/*
 * Carries one JSON-parsed sub-item of a membership intro section, exposing only id, pic and url.
 */
package com.evnotra.mindfulness.ui.vip.entity

import com.evnotra.mindfulness.entity.JsonTag

data class SubVipIntroEntity(
    private val click: Int,
    private val create_time: Int,
    val id: Int,
    private val introduction: String,
    val pic: String,
    private val pid: Int,
    private val sort: Int,
    val url: String,
) : JsonTag
