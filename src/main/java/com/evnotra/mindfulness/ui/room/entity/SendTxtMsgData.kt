/*
 * Wraps a chat record as room item type 3, forwarding its id, notice count and sender flag.
 */
package com.evnotra.mindfulness.ui.room.entity

/**
 * isUnknownType defaults to false, and the type stays 3 either way.
 */
class SendTxtMsgData(
    val chatRecord: NewChatRecord,
    val isUnknownType: Boolean = false // 是否为未知的消息类型
) : IRoomDataType {
    override val type: Int
        get() = 3
    override val recordId: String
        get() = chatRecord.record.recordId
    override val noticeCount: Int?
        get() = chatRecord.noticeCount
    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
}
