/*
 * Wraps a chat record as room item type 5, forwarding its id, notice count and sender flag.
 */
package com.evnotra.mindfulness.ui.room.entity

/**
 * isReply defaults to true and changes neither the type nor any forwarded property.
 */
class SendVoiceMsgData(
    val chatRecord: NewChatRecord,
    val isReply:Boolean = true //是否需要显示回复的组件
) : IRoomDataType {
    override val recordId: String
        get() = chatRecord.record.recordId
    override val type: Int
        get() = 5
    override val noticeCount: Int?
        get() = chatRecord.noticeCount
    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
}
