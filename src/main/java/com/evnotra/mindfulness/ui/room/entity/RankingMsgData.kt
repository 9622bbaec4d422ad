/*
 * Shows a chat record as a type 12 ranking item; its id is prefixed, so record 42 becomes
 * ranking_42.
 */
package com.evnotra.mindfulness.ui.room.entity

class RankingMsgData(val chatRecord: NewChatRecord) : IRoomDataType {


    override val type: Int
        get() = 12
    override val recordId: String
        get() = "ranking_${chatRecord.record.recordId}"
    override val isSender: Boolean
        get() = chatRecord.isSentBySelf
    override val noticeCount: Int?
        get() = null
}
