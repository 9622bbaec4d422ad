/*
 * Describes one application to a circle: applicant id, username, avatar, circle id, message,
 * status and creation time.
 */
package com.evnotra.mindfulness.ui.together.entity

import com.evnotra.mindfulness.entity.JsonTag

data class CircleApplyEntity(
    val app_uid: Int,
    val avatar: String,
    val circle_id: Int,
    val content: String,// 申请内容
    val create_time: Int,
    val id: Int,
    val status: Int,
    val username: String
) : JsonTag
