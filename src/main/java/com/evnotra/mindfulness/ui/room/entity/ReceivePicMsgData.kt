/*
 * Shows a chat record as a type 9 picture item that, unlike the ranking and course items, passes
 * through the record's notice count.
 */
package com.evnotra.mindfulness.ui.room.entity

class ReceivePicMsgData(
    val chatRecord: NewChatRecord,
) : IRoomDataType {

    override val type: Int
        get() = 9

    override val noticeCount: Int?
        get() = chatRecord.noticeCount

    override val recordId: String
        get() = chatRecord.record.recordId

    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
}
