/*
 * Wraps a chat record as room item type 13, reading its id and sender flag from the record.
 */
package com.evnotra.mindfulness.ui.room.entity

class SendCourseMsgData(val chatRecord: NewChatRecord) : IRoomDataType {
    override val recordId: String
        get() = chatRecord.record.recordId
    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
    /**
     * Always null, so this wrapper never forwards the record's notice count.
     */
    override val noticeCount: Int?
        get() = null
    override val type: Int
        get() = 13

}
