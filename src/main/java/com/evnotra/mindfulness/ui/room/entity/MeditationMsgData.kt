/*
 * Wraps a chat record and processed meditation data as a room item of type 6, taking record id and
 * sender flag from the record.
 */
package com.evnotra.mindfulness.ui.room.entity

class MeditationMsgData(
    val chatRecord: NewChatRecord,
    var meditationProcessedData: MeditationProcessedData,
    val isStartMeditation: Boolean = true,
) : IRoomDataType {
    override val type: Int
        get() = 6

    override val recordId: String
        get() = chatRecord.record.recordId

    override val isSender: Boolean
        get() = chatRecord.isSentBySelf

    override val noticeCount: Int?
        get() = null
}
