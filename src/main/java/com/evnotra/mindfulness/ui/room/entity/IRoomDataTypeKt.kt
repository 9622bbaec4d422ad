@file:JvmName("IRoomDataTypeKt")

package com.evnotra.mindfulness.ui.room.entity

/**
 * Only the listed chat message classes yield a record. Any other type, such as IntroductionData or
 * InvitationData, gives null, so a new message class must be added here.
 */
fun IRoomDataType.getMsgData(): Record? {
    return when (this) {
        is SendTxtMsgData -> this.getChatRecord().getRecord()
        is ReceiveTxtMsgData -> this.getChatRecord().getRecord()
        is SendVoiceMsgData -> this.getChatRecord().getRecord()
        is ReceiveVoiceMsgData -> this.getChatRecord().getRecord()
        is MeditationMsgData -> this.getChatRecord().getRecord()
        is SendPicMsgData -> this.getChatRecord().getRecord()
        is ReceivePicMsgData -> this.getChatRecord().getRecord()
        is SendTrendsMsgData -> this.getChatRecord().getRecord()
        is ReceiveTrendsMsgData -> this.getChatRecord().getRecord()
        is SendCourseMsgData -> this.getChatRecord().getRecord()
        is ReceiveCourseMsgData -> this.getChatRecord().getRecord()
        is JoinRoomMsgData -> this.getChatRecord().getRecord()
        else -> null
    }
}
