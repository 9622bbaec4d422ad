/*
 * Wraps one page of chat records together with room state from JSON; each Boolean getter is true
 * only when its Int flag equals 1, and the companion names the record type codes.
 */
package com.evnotra.mindfulness.ui.room.entity

import com.evnotra.mindfulness.entity.JsonTag
import com.google.gson.annotations.SerializedName

data class NewChatRecordEntity(
    val count: Int,
    @SerializedName("is_creator")
    val isCreator: Int,
    @SerializedName("last_record_id")
    val lastRecordId: String? = null,
    @SerializedName("first_record_id")
    val firstRecordId: String? = null,
    @SerializedName("banned_to_post")
    val openForbiddenWords: Int,
    @SerializedName("somebody_meditating")
    val somebodyMeditating: Int,
    @SerializedName("allow_post_pic")
    var allowPostPic: Int,
    @SerializedName("notice_count")
    val noticeCount: Int,
    val list: List<NewChatRecord>,
) : JsonTag {

    val isRoomOwner: Boolean
        get() = isCreator == 1

    val isSomebodyMeditating: Boolean
        get() = somebodyMeditating == 1

    /**
     * allowPostPic is var, so assigning it changes this getter without parsing again.
     */
    val isAllowPostPic: Boolean
        get() = allowPostPic == 1

    // 是否是禁言群
    val isOpenForbiddenWords: Boolean
        get() = openForbiddenWords == 1

    /**
     * These codes are for NewChatRecord.type; the IRoomDataType classes use their own numbers, for
     * example ranking is 7 here but RankingMsgData reports 12.
     */
    companion object {

        const val TYPE_TXT_MSG = 1
        const val TYPE_VOICE_MSG = 2
        const val TYPE_START_MEDITATION_MSG = 3
        const val TYPE_END_MEDITATION_MSG = 4
        const val TYPE_PIC_MSG = 5
        const val TYPE_TRENDS_MSG = 6
        const val TYPE_RANKING_MSG = 7
        const val TYPE_COURSE = 8
        const val TYPE_JOIN_ROOM = 9
    }

}
