/*
 * Fixed room item: type 7, constant record id, null notice count, never marked as sent by self.
 */
package com.evnotra.mindfulness.ui.room.entity

class NoMeditatingMsgData : IRoomDataType {

    override val type: Int
        get() = 7

    override val recordId: String
        get() = "noMeditatingMsgId"

    override val noticeCount: Int?
        get() = null

    override val isSender: Boolean
        get() = false
}
