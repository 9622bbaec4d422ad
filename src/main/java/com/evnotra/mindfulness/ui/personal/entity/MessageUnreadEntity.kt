package com.evnotra.mindfulness.ui.personal.entity

import com.evnotra.mindfulness.entity.JsonTag

//未读站内信
data class MessageUnreadEntity(
        var notification_unread_num: Int
) : JsonTag
