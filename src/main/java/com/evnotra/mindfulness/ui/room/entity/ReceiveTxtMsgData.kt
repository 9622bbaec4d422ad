/*
 * Adapts a NewChatRecord to IRoomDataType as a text item; recordId comes from the nested record.
 */
package com.evnotra.mindfulness.ui.room.entity

/**
 * 接收到的文字消息（的类型）
 */
class ReceiveTxtMsgData(
    val chatRecord: NewChatRecord,
    val isUnknownType: Boolean = false
) : IRoomDataType {

    override val noticeCount: Int?
        get() = chatRecord.noticeCount

    override val recordId: String
        get() = chatRecord.record.recordId

    override val isSender: Boolean
        get() = chatRecord.isSentBySelf

    /**
     * Type code 2, unchanged by isUnknownType.
     */
    override val type: Int
        get() = 2
}
