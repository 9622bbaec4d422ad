/*
 * Fixed invitation item: empty record id, no notice count, never marked as sent.
 */
package com.evnotra.mindfulness.ui.room.entity

class InvitationData : IRoomDataType {

    override val recordId: String get() = ""

    override val noticeCount: Int? get() = null

    override val type: Int get() = IRoomDataType.TYPE_INVITATION

    override val isSender: Boolean get() = false

}
