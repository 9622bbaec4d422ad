package com.evnotra.mindfulness.ui.room.entity

class IntroductionData : IRoomDataType {

    /**
     * No backing record, so the id is empty and no count.
     */
    override fun getRecordId() = ""

    override fun getNoticeCount(): Int? = null

    override fun getType(): Int {
        return IRoomDataType.TYPE_INTRODUCTION
    }

    override fun isSender() = false

}
