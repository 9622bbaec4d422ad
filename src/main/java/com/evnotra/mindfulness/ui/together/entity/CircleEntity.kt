/*
 * Describes one circle: counts, picture, recommendation fields and the current user's join state.
 * Only join and join_type are var, so a held instance can be updated in place.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CircleEntity(
    val app_uid: Int,
    val create_time: Int,
    val custom_recommend_html: String,
    val id: Int,
    val is_recommend: Int,
    var join: Int,
    val nickname: String,
    val number_of_threads: Int,
    val number_of_users: Int,
    val pic: String,
    val recommend: String,
    val status: Int,
    val title: String,
    val update_time: Int,
    val user_title: String,
    var join_type: Int,
    val iam: IAMEntity?
) : JsonTag {
    /**
     * True only when join is exactly 1; any other value, such as 0 or 2, reads as not joined.
     */
    fun isJoin(): Boolean = join == 1
}
