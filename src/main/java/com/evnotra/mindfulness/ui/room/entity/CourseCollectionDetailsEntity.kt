/*
 * Holds a course collection's details and course list, and exposes its integer flags and price as
 * booleans.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

/**
 * 课程集合详情
 * */
data class CourseCollectionDetailsEntity(
    val audio_count: Int,
    val collection_id: Int,
    val collection_name: String,
    val cover: String,
    val describe: String,
    var is_buy: Int,
    val is_creator: Int,
    val list: List<CourseRecommendListEntity.CourseRecommend>,
    val price: Int,
    val avatar: String,
    val username: String

) : JsonTag {

    /**
     * Only 1 counts as true here; is_buy is a var, so this can change after parsing.
     */
    val isBuy get() = is_buy == 1

    val isCreator get() = is_creator == 1

    val isFree get() = price == 0

}
