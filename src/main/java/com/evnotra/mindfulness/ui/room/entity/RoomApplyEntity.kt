/*
 * One room application: applicant uid, apply time, avatar and username.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag

data class RoomApplyEntity(
    val app_uid: Int,
    val apply_time: Int,
    val avatar: String,
    val username: String
) : JsonTag
