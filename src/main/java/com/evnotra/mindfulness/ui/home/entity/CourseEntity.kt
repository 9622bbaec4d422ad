/*
 * Holds one course: cover, title, introduction, link, regular and vip prices, plus an attached
 * UserBuyEntity; it implements JsonTag.
 */
package com.evnotra.mindfulness.ui.home.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.ui.vip.entity.UserBuyEntity

data class CourseEntity(
        val cover: String,
        val id: Int,
        val introduction: String,
        val price: Int,
        val title: String,
        val link: String,
        val vip_price: Int,
        val user: UserBuyEntity
) : JsonTag
