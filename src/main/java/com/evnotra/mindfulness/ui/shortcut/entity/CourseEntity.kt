/*
 * Data object describing one course: its cover, title, introduction, chapter count, link, normal
 * and VIP prices, the guide languages it offers and a UserBuyEntity, all held as mutable
 * properties.
 */
package com.evnotra.mindfulness.ui.shortcut.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.evnotra.mindfulness.ui.meditation.entity.GuideLanguageAndBgmEntity
import com.evnotra.mindfulness.ui.vip.entity.UserBuyEntity

data class CourseEntity(
        var chapter_num: Int,
        var cover: String,
        var guide_language_list: MutableList<GuideLanguageAndBgmEntity.GuideLanguage>,
        var id: Int,
        var introduction: String,
        var title: String,
        var price: Int,
        var vip_price: Int,
        var link: String,
        var user: UserBuyEntity
) : JsonTag
