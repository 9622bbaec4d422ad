package com.evnotra.mindfulness.entity

/**
 * 功能描述： app信息
 */
data class AppInfo(
    val name: String,
    val version: String?
) : JsonTag
