/*
 * Adapts a NewChatRecord to IRoomDataType, reading notice count, record id and sender flag live
 * from it.
 */
package com.evnotra.mindfulness.ui.room.entity

/**
 * 接收到的动态消息（的类型）
 */
class ReceiveTrendsMsgData(val chatRecord: NewChatRecord) : IRoomDataType {

    override val noticeCount: Int?
        get() = chatRecord.noticeCount

    override val recordId: String
        get() = chatRecord.record.recordId

    override val isSender: Boolean
        get() = chatRecord.isSentBySelf

    /**
     * Constant type code 11 marks this item kind.
     */
    override val type: Int
        get() = 11
}
