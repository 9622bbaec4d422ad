/*
 * Holds one quote's author and content, plus a mutable update time, and marks it with the JsonTag
 * interface.
 */
package com.evnotra.mindfulness.appwidget.entity

import com.evnotra.mindfulness.entity.JsonTag

data class FamousQuotesEntity(
    private val id: Int,
    /**
     * 名言作者
     */
    val author: String,

    /**
     * 名言
     */
    val content: String,

    /**
     *更新时间
     */
    var updateTime: String
) : JsonTag
