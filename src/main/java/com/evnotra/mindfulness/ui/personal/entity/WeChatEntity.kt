/*
 * Carries an app id, user id, message, nickname and username as one JsonTag record.
 */
package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

data class WeChatEntity(
        val app_id: Int,
        val app_uid: Int,
        val msg: String,
        val nickname: String,
        val username: String) : JsonTag
