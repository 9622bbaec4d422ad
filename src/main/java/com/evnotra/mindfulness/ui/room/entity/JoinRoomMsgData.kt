/*
 * Wraps a chat record and processed join-room data as a room item of type 15, taking record id and
 * sender flag from the record.
 */
package com.evnotra.mindfulness.ui.room.entity

class JoinRoomMsgData(
    val chatRecord: NewChatRecord,
    var joinRoomProcessedData: JoinRoomProcessedData,
) : IRoomDataType {
    override val type: Int
        get() = 15

    override val recordId: String
        get() = chatRecord.record.recordId

    override val isSender: Boolean
        get() = chatRecord.isSentBySelf

    override val noticeCount: Int?
        get() = null
}
