/*
 * Adapts a NewChatRecord to IRoomDataType as a voice item, with isReply defaulting to true.
 */
package com.evnotra.mindfulness.ui.room.entity

/**
 * 接收到的语音消息（的类型）
 */
class ReceiveVoiceMsgData(
    val chatRecord: NewChatRecord,
    val isReply: Boolean = true
) : IRoomDataType {

    override val noticeCount: Int?
        get() = chatRecord.noticeCount

    override val recordId: String
        get() = chatRecord.record.recordId

    override val isSender: Boolean
        get() = chatRecord.isSentBySelf

    /**
     * Type code 4, whatever isReply holds.
     */
    override val type: Int
        get() = 4
}
