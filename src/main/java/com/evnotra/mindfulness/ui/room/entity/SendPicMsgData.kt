/*
 * Wraps a chat record as room item type 8, reading id, notice count and sender flag from the
 * record on each access.
 */
package com.evnotra.mindfulness.ui.room.entity

class SendPicMsgData(val chatRecord: NewChatRecord) : IRoomDataType {
    override val type: Int
        get() = 8
    override val recordId: String
        get() = chatRecord.record.recordId
    override val noticeCount: Int?
        get() = chatRecord.noticeCount
    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
}
