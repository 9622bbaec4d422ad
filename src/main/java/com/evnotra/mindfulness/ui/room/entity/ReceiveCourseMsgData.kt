/*
 * Shows a chat record as a type 14 course item, reusing its record id and sender flag, with no
 * notice count.
 */
package com.evnotra.mindfulness.ui.room.entity

class ReceiveCourseMsgData(val chatRecord: NewChatRecord) : IRoomDataType {

    override val type: Int
        get() = 14
    override val recordId: String
        get() = chatRecord.record.recordId
    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
    override val noticeCount: Int?
        get() = null
}
