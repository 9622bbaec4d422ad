/*
 * Returns the Record held in the chatRecord of each message type listed. Any other IRoomDataType,
 * including IntroductionData and InvitationData, yields null, so callers must handle a missing
 * record.
 */
@file:JvmName("IRoomDataTypeKt")

package com.evnotra.mindfulness.ui.room.entity

fun IRoomDataType.getMsgData(): Record? {
    return when (this) {
        is SendTxtMsgData -> this.chatRecord.record
        is ReceiveTxtMsgData -> this.chatRecord.record
        is SendVoiceMsgData -> this.chatRecord.record
        is ReceiveVoiceMsgData -> this.chatRecord.record
        is MeditationMsgData -> this.chatRecord.record
        is SendPicMsgData -> this.chatRecord.record
        is ReceivePicMsgData -> this.chatRecord.record
        is SendTrendsMsgData -> this.chatRecord.record
        is ReceiveTrendsMsgData -> this.chatRecord.record
        is SendCourseMsgData -> this.chatRecord.record
        is ReceiveCourseMsgData -> this.chatRecord.record
        is JoinRoomMsgData -> this.chatRecord.record
        else -> null
    }
}
